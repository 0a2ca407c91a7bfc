/*
 * Binds a centred system line into a chat row: a pat notice, a gift or follow prompt with a
 * coloured call to action, or plain notice text, plus an optional date. Only the notice text gets
 * a click listener, and that listener is the holder itself. All text building runs in a try block
 * with an empty catch, so an exception there just ends the bind with the text as far as it got.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hn.library.control.HnUserControl;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.HnUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public class RevokeMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;
    private TextView mTvNoticeMsg;

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_revoke_msg, parent, false);
        return new RevokeMsgHolder(view, avatarClickListener, msgClickListener, msgLongClickListener);
    }

    private RevokeMsgHolder(View itemView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mTvDate = itemView.findViewById(R.id.tv_date);
        mTvNoticeMsg = itemView.findViewById(R.id.mTvNoticeMsg);
        mTvNoticeMsg.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowDate) {
        super.setData(data, isShowDate);
        // Message type "notice" never shows a date, whatever isShowDate says.
        if ("notice".equals(data.getImMessage().getMsgType())) {
            mTvDate.setVisibility(View.GONE);
        } else {
            if (isShowDate) {
                mTvDate.setVisibility(View.VISIBLE);
                if (data.getTime() > 0) {
                    mTvDate.setText(DataTimeUtils.timecha(data.getTime() + ""));
                } else {
                    mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000 + ""));
                }
            } else {
                mTvDate.setVisibility(View.GONE);
            }
        }
        try {
            if ("beat".equals(data.getImMessage().getMsgType())) {//拍一拍
                // The wording depends on who sent the pat: when the current user sent it, the line
                // names the recipient; when anyone else did, it names the sender.
                if (HnUserControl.getInstance().isMe(data.getFromUserId())) {
                    mTvNoticeMsg.setText("你 “拍了拍” " + data.getImMessage().getToUser().getUser_nickname());
                } else {
                    mTvNoticeMsg.setText(data.getImMessage().getFromUser().getUser_nickname() + " “拍了拍” 你");
                }

            } else {
                if ("send_gift".equals(data.getClickType())) {
                    // Empty content is replaced by the default string and written back into the
                    // message, so later binds see it too.
                    if (TextUtils.isEmpty(data.getContent())) {
                        data.setContent(HnUiUtils.getString(R.string.chat_default_send_gift));
                    }
                    SpannableString ss = new SpannableString(data.getContent() + "    " + "点击送礼");
                    // The span starts right after the content and covers eight chars: four spaces
                    // plus the four-character prompt. For content of length 3 it colours indices 3
                    // to 11, the end of the string.
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(HnUiUtils.getContext(), R.color.comm_text_color_main)),
                            data.getContent().length(), data.getContent().length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvNoticeMsg.setText(ss);
                } else if ("follow".equals(data.getClickType())) {
                    if (TextUtils.isEmpty(data.getContent())) {
                        data.setContent(HnUiUtils.getString(R.string.chat_default_follow));
                    }
                    SpannableString ss = new SpannableString(data.getContent() + "    " + "点击关注");
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(HnUiUtils.getContext(), R.color.comm_text_color_main)),
                            data.getContent().length(), data.getContent().length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvNoticeMsg.setText(ss);

                } else {
                    // For "chat" the content is set even when empty; other click types change the
                    // text only when the content is non-empty.
                    if ("chat".equals(data.getClickType())) {
                        mTvNoticeMsg.setText(data.getContent());
                    } else {
                        if (!TextUtils.isEmpty(data.getContent())) {
                            mTvNoticeMsg.setText(data.getContent());
                        }
                    }
                }
            }
        } catch (final Exception e) {
        }
    }

}
