/*
 * Shows a one-item list to a user waiting in the mic queue. Choosing the item creates an HnRoomBiz
 * on the host activity, attaches a request-state listener and asks it to remove this user from the
 * wait list of roomId. On success the caller's listener receives HnOnDialogDismissBean("0", "N").
 * On failure the server message appears as a short toast and the listener is not called.
 */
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
 * 排麦（普通用户）：查看排麦人数，取消自己的排麦
 */
public class HnRoomMicRankUserDialog extends AppCompatDialogFragment {

    private String roomId;
    private String category;
    private HnRoomBiz mBiz;

    public static HnRoomMicRankUserDialog newInstance(String roomId, String category) {
        HnRoomMicRankUserDialog dialog = new HnRoomMicRankUserDialog();
        dialog.roomId = roomId;
        dialog.category = category;
        return dialog;
    }

    private HnOnDialogDismissListener mListener;

    /**
     * Returns this so it can be chained after newInstance. Without a listener the cancel request
     * still runs, but nobody is told when it succeeds.
     */
    public HnRoomMicRankUserDialog setOnItemClickListener(HnOnDialogDismissListener listener) {
        mListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"取消排麦"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("排麦")
                .setItems(items, (d, which) -> {
                    // A new HnRoomBiz is built on each tap, and its listener is attached before
                    // the request starts so the reply is always observed.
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
                    mBiz.setRoomCancelMicWaitList(roomId);
                })
                .create();
    }
}
