/*
 * Sends a short line of text to every room through one POST with the room id and content, then
 * closes on success. The send button is disabled while the request runs and enabled again only
 * after a failure, so one tap makes at most one request at a time.
 */
package com.bellenor.live.room.dialog.allroom;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.R;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;

/**
 * 全服喊话：输入一句话，花金币发到所有房间，各房间顶部的全服广播条显示（服务器经 IM 推送 all_platform_broadcast）
 */
public class HnSendAllRoomDialog extends AppCompatDialogFragment {

    public static HnSendAllRoomDialog newInstance(String roomId) {
        HnSendAllRoomDialog dialog = new HnSendAllRoomDialog();
        Bundle args = new Bundle();
        args.putString("roomId", String.valueOf(roomId));
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_send_all_room, null);
        EditText etContent = view.findViewById(R.id.etAllRoomContent);
        view.findViewById(R.id.tvAllRoomSend).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // Content is trimmed first, so input made only of spaces counts as empty and sends no
            // request.
            if (TextUtils.isEmpty(content)) {
                HnToastUtils.showToastShort("请输入喊话内容");
                return;
            }
            // Disabled before the request goes out so repeat taps cannot send the broadcast twice
            // while waiting.
            v.setEnabled(false);
            OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/broadcast/send"))
                    .params("room_id", getArguments() == null ? "" : getArguments().getString("roomId"))
                    .params("content", content)
                    .isMultipart(true)
                    .execute(new JsonCallback<BaseResponseModel>() {
                        @Override
                        public void onRequestSuccess(BaseResponseModel model, String msg) {
                            HnToastUtils.showToastShort("喊话成功");
                            // dismissAllowingStateLoss lets the dialog close even when the reply
                            // arrives after the activity has saved its state.
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onRequestFailure(int code, String msg) {
                            // Re-enabled only here, so after a failure the user can change the
                            // text and try again.
                            v.setEnabled(true);
                            HnToastUtils.showToastShort(msg);
                        }
                    });
        });
        // A plain Dialog with the center style is used, so the inflated layout supplies the whole
        // look and no AlertDialog frame is drawn.
        Dialog dialog = new Dialog(getActivity(), R.style.PXCenterDialog);
        dialog.setContentView(view);
        return dialog;
    }
}
