/*
 * Shows the room emojis as a list and sends the tapped one to the viewer's seat. Two requests run
 * in a row: the first fetches the categories and takes the first category's id, the second fetches
 * that category's emojis. The list fills after the dialog is already on screen. mEmojis and the
 * adapter are filled in the same order, so a tapped position picks the emoji at that index.
 */
package com.bellenor.live.room.dialog.mic;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.calnotix.chatui.enity.EmojiCateEnity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 麦位表情：房间表情（第一个表情分类）列表，选中后发到自己的麦位；服务器通过 IM 推送
 * send_room_seat_emoticon，各端在该麦位播放并在公屏显示。不在麦上时服务器拒绝并提示。
 */
public class HnRoomMicEmojiDialog extends AppCompatDialogFragment {

    private String roomId;
    /**
     * Emoji records in display order, kept next to the adapter's names so a tapped position maps
     * back to its id.
     */
    private final List<EmojiCateEnity.DBean.ListBean> mEmojis = new ArrayList<>();

    public static HnRoomMicEmojiDialog newInstance(String roomId) {
        HnRoomMicEmojiDialog dialog = new HnRoomMicEmojiDialog();
        dialog.roomId = roomId;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Starts empty and is filled by the callback; ArrayAdapter redraws on add by default, so
        // the shown list updates without more code.
        final ArrayAdapter<String> items = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        OkGo.<EmojiCateEnity>post(NetConstant.setHttpUrl("/live/room/getExpressionCategory"))
                .isMultipart(true)
                .execute(new JsonCallback<EmojiCateEnity>() {
                    @Override
                    public void onRequestSuccess(EmojiCateEnity data, String msg) {
                        // With no categories, no second request is sent and the list stays empty
                        // with no message.
                        if (data.getD() != null && data.getD().getList() != null && !data.getD().getList().isEmpty()) {
                            loadEmojis(data.getD().getList().get(0).getExpression_category_id(), items);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
        // Built before any reply arrives; a tap is possible only once names exist, and each name
        // has a record at the same index.
        return new AlertDialog.Builder(requireContext())
                .setTitle("上麦表情")
                .setAdapter(items, (d, which) -> sendEmoji(mEmojis.get(which)))
                .create();
    }

    private void loadEmojis(String categoryId, ArrayAdapter<String> items) {
        OkGo.<EmojiCateEnity>post(NetConstant.setHttpUrl("/live/room/getExpression"))
                .params("category_id", categoryId)
                .isMultipart(true)
                .execute(new JsonCallback<EmojiCateEnity>() {
                    @Override
                    public void onRequestSuccess(EmojiCateEnity data, String msg) {
                        // Both lists are cleared together before refilling, so a second load
                        // cannot leave names and records out of step.
                        mEmojis.clear();
                        items.clear();
                        if (data.getD() != null && data.getD().getList() != null) {
                            mEmojis.addAll(data.getD().getList());
                        }
                        // Names are added from mEmojis, not from the reply, so both hold the same
                        // count even when the reply has no list.
                        for (EmojiCateEnity.DBean.ListBean emoji : mEmojis) {
                            items.add(emoji.getExpression_name());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    private void sendEmoji(EmojiCateEnity.DBean.ListBean emoji) {
        // Sends the room id and emoji id. A refusal, such as when the viewer is off a seat, shows
        // the server's message.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/sendSeatEmoticon"))
                .params("room_id", roomId)
                .params("emoticon_id", emoji.getExpression_id())
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    // Nothing is done on success; the seat effect is left to the room's push
                    // handling.
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}
