package com.bellenor.live.room.dialog.mic;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.biz.HnRoomBiz;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.dialogDismissLis.HnOnDialogDismissBean;
import com.hn.library.dialogDismissLis.HnOnDialogDismissListener;
import com.hn.library.utils.HnToastUtils;

/**
 * 排麦管理（房主/管理员）：清空排麦列表
 */
public class HnRoomMicRankAdminDialog extends AppCompatDialogFragment {

    private String roomId;
    private String category;
    private HnRoomBiz mBiz;

    public static HnRoomMicRankAdminDialog newInstance(String roomId, String category) {
        HnRoomMicRankAdminDialog dialog = new HnRoomMicRankAdminDialog();
        dialog.roomId = roomId;
        dialog.category = category;
        return dialog;
    }

    private HnOnDialogDismissListener mListener;

    public HnRoomMicRankAdminDialog setOnItemClickListener(HnOnDialogDismissListener listener) {
        mListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"清空排麦列表"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("排麦")
                .setItems(items, (d, which) -> {
                    mBiz = new HnRoomBiz(getActivity());
                    mBiz.setListener(new BaseRequestStateListener() {
                        @Override
                        public void requesting() {
                        }

                        @Override
                        public void requestSuccess(String type, String response, Object data) {
                            if (mListener != null) {
                                mListener.onDismiss(new HnOnDialogDismissBean("0", "N"));
                            }
                        }

                        @Override
                        public void requestFail(String type, int code, String msg) {
                            HnToastUtils.showToastShort(msg);
                        }
                    });
                    mBiz.setRoomClearMicWaitList(roomId, "ordinary");
                })
                .create();
    }
}
