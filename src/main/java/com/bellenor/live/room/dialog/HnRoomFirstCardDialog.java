/*
 * Shows a small dialog that tells the user how many free gift cards they received and offers one
 * "立即使用" item. newInstance stores the three values in the fragment arguments, onCreate reads them
 * back, and onCreateDialog builds the dialog from num; tapping the item calls onUse on the
 * listener given through setListener.
 */
package com.bellenor.live.room.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 首次进房：赠送的免费礼物卡，可立即使用
 */
public class HnRoomFirstCardDialog extends AppCompatDialogFragment {

    private String num;
    private String onceTipUser;
    private String showSource;

    public static HnRoomFirstCardDialog newInstance(String num, String onceTipUser, String showSource) {
        HnRoomFirstCardDialog dialog = new HnRoomFirstCardDialog();
        // Kept in the arguments, so a dialog the system makes again has them too.
        Bundle args = new Bundle();
        args.putString("num", num);
        args.putString("onceTipUser", onceTipUser);
        args.putString("showSource", showSource);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        num = requireArguments().getString("num");
        onceTipUser = requireArguments().getString("onceTipUser");
        showSource = requireArguments().getString("showSource");
    }

    /**
     * Not kept in the arguments, so after the system rebuilds the dialog it is null until
     * setListener is called again; a tap then only closes the dialog.
     */
    private OnUseListener mListener;

    public HnRoomFirstCardDialog setListener(OnUseListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnUseListener {
        void onUse();
        void dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"立即使用"};
        // The count is joined into the title as given, e.g. num "2" gives "获得2张免费礼物卡".
        return new AlertDialog.Builder(requireContext())
                .setTitle("获得" + num + "张免费礼物卡")
                .setItems(items, (d, which) -> {
                    if (mListener != null) {
                        mListener.onUse();
                    }
                })
                .create();
    }
}
