/*
 * Renders one chat-log row for an intimacy-relation proposal: the sender's avatar and frame, a
 * timestamp, the relation gift image, the quoted declaration, and a line with the deadline after
 * which the proposal lapses if the other side does not act on it. createHolder inflates the layout
 * and passes it to the private constructor, which hands the listeners to ChatLogBaseHolder and
 * calls initView to look up the child views. setData runs on each bind. The relation fields come
 * from the message's intimacy_relation object and are filled inside a try block, so a missing
 * relation or a malformed end time stops the filling without throwing.
 */
package com.calnotix.chatui.adapter.holder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.DateUtils;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public class SendRelationShipMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvHeadWear;
    private FrescoImageView mIvAvatar;
    private ImageView mIvVip;
    private TextView mTvDate;
    private OnRelationShipListener mOnRelationShipListener;
    private FrescoImageView mIvGift;
    private TextView tvRelationText;
    private TextView tvRelationDate;

    /**
     * Passes null where the other send holders pass a failed-click listener, because this row has
     * no resend icon; the relation listener goes to the base class and is also kept in
     * mOnRelationShipListener.
     */
    private SendRelationShipMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener,
                                      OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                      OnRelationShipListener onRelationShipListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, null, onRelationShipListener);
        mOnRelationShipListener = onRelationShipListener;
        initView(itemView);
    }

    /**
     * Inflates with attachToRoot false, so the parent's layout params apply but the parent itself
     * attaches the row later.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener,
                                                 OnRelationShipListener onRelationShipListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_relation_ship, parent, false);
        return new SendRelationShipMsgHolder(view, onAvatarClickListener, onMsgClickListener,
                onMsgLongClickListener, onRelationShipListener);
    }

    /**
     * Only the avatar gets a click listener, and it is this holder, so the base class decides what
     * an avatar tap does.
     */
    private void initView(View view) {
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mIvHeadWear = view.findViewById(R.id.mIvHeadWear);
        mIvVip = view.findViewById(R.id.mIvVip);
        mTvDate = view.findViewById(R.id.tv_date);
        mIvAvatar.setOnClickListener(this);
        mIvGift = view.findViewById(R.id.mIvGift);
        tvRelationText = view.findViewById(R.id.tvRelationText);
        tvRelationDate = view.findViewById(R.id.tvRelationDate);
    }

    @Override
    public void setData(IMessage data, boolean needShowTime) {
        // The date header is hidden rather than removed, so its text is still set below even when
        // needShowTime is false.
        if (needShowTime) {
            mTvDate.setVisibility(View.VISIBLE);

        } else {
            mTvDate.setVisibility(View.GONE);

        }
        // The avatar comes from the message's header, not from the logged-in user as in the plain
        // send holders.
        FrescoExtKt.setControllerDefUrl(mIvAvatar, data.getHeader());

        // Both branches set visibility, so a frame from an earlier bind of the same holder does
        // not linger on a sender who has none.
        if (data.getImMessage().getFromUser() != null && !TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, data.getImMessage().getFromUser().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }

        // timecha receives seconds as a string; a time of 0 or less falls back to now, for example
        // 1700000000123 ms becomes "1700000000".
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha("" + data.getTime()));
        } else {
            mTvDate.setText(DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000));
        }

        try {
            // Returning here leaves the gift, declaration and deadline views with whatever they
            // showed before.
            if (data.getImMessage() == null || data.getImMessage().getIntimacy_relation() == null) {
                return;
            }
            if (mIvGift != null) {
                FrescoExtKt.setControllerDefUrl(mIvGift, data.getImMessage().getIntimacy_relation().getRelation_gift_url());
            }
            if (tvRelationText != null) {
                tvRelationText.setText("“" + data.getImMessage().getIntimacy_relation().getDeclaration() + "”");
            }
            // end_time is read as epoch seconds and scaled to milliseconds, so "1700000000"
            // becomes 1700000000000 before formatting as "MM月dd日 HH:mm"; a non-numeric value
            // throws NumberFormatException, which the catch below absorbs, leaving the deadline
            // text unchanged.
            if (tvRelationDate != null && !TextUtils.isEmpty(data.getImMessage().getIntimacy_relation().getEnd_time())) {
                tvRelationDate.setText("对方在" + DateUtils.getDateFormat(Long.parseLong(data.getImMessage().getIntimacy_relation().getEnd_time()) * 1000, "MM月dd日 HH:mm") + "前未处理，则自动失效");
            }
        } catch (Exception e) {

        }
    }


    /**
     * Wraps str in two yellow touchable spans, one over the first occurrence of key and one over
     * the first occurrence of key1; the click handlers are empty, so a tap only shows the span
     * colors. If key1 is missing, indexOf gives -1 and setSpan throws, but the first span stays
     * and the string is still returned.
     */
    private SpannableString generateSp(String str, String key, String key1) {

        SpannableString spannableString = new SpannableString(str);
        try {
            spannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#FFFF00"),
                            Color.parseColor("#FFFF00"),
                            0, 0) {
                        @Override
                        public void onSpanClick(View widget) {

                        }
                    },
                    str.indexOf(key),
                    str.indexOf(key) + key.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#FFFF00"),
                            Color.parseColor("#FFFF00"),
                            0, 0) {
                        @Override
                        public void onSpanClick(View widget) {

                        }
                    },
                    str.indexOf(key1),
                    str.indexOf(key1) + key1.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return spannableString;
    }
}
