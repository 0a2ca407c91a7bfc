/*
 * Renders the chat-log row that reports the user has applied to end a relation with another user.
 * The text reads "已申请和<nickname>解除" followed by a second line with the relation name plus "关系",
 * and that second line is highlighted. The holder is built and bound the same way as the other
 * send holders: createHolder inflates the layout, the constructor wires listeners and looks up
 * views, and setData fills the avatar, frame, time and relation text on each bind. Relation text
 * is built inside a try block that returns early when the message carries no intimacy_relation.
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
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public class SendRelationShipSplitMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvHeadWear;
    private FrescoImageView mIvAvatar;
    private ImageView mIvVip;
    private TextView mTvDate;
    private OnRelationShipListener mOnRelationShipListener;
    private TextView tvRelationDate;

    /**
     * Passes null in the failed-click slot, since this row has no resend icon; the relation
     * listener reaches the base class and is also stored locally.
     */
    private SendRelationShipSplitMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener,
                                           OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                           OnRelationShipListener onRelationShipListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, null, onRelationShipListener);
        mOnRelationShipListener = onRelationShipListener;
        initView(itemView);
    }

    /**
     * Inflates the split-relation layout without attaching it; the parent attaches the row itself.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener,
                                                 OnRelationShipListener onRelationShipListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_relation_ship_split, parent, false);
        return new SendRelationShipSplitMsgHolder(view, onAvatarClickListener, onMsgClickListener,
                onMsgLongClickListener, onRelationShipListener);
    }

    /**
     * Only the avatar is made clickable, with this holder as listener, so the base class handles
     * the tap.
     */
    private void initView(View view) {
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mIvHeadWear = view.findViewById(R.id.mIvHeadWear);
        mIvVip = view.findViewById(R.id.mIvVip);
        mTvDate = view.findViewById(R.id.tv_date);
        mIvAvatar.setOnClickListener(this);
        tvRelationDate = view.findViewById(R.id.tvRelationDate);
    }

    @Override
    public void setData(IMessage data, boolean needShowTime) {
        if (needShowTime) {
            mTvDate.setVisibility(View.VISIBLE);

        } else {
            mTvDate.setVisibility(View.GONE);

        }
        // The avatar uses the message's own header URL rather than the logged-in user's avatar.
        FrescoExtKt.setControllerDefUrl(mIvAvatar, data.getHeader());

        // An empty or missing frame source hides the headwear view, so a reused holder does not
        // keep an old frame.
        if (data.getImMessage().getFromUser() != null && !TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, data.getImMessage().getFromUser().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }

        // A time of 0 or less is replaced by the current time in seconds, the unit timecha is
        // given in both branches.
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha("" + data.getTime()));
        } else {
            mTvDate.setText(DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000));
        }

        try {
            // Without a relation object the date line keeps its previous text.
            if (data.getImMessage() == null || data.getImMessage().getIntimacy_relation() == null) {
                return;
            }
            // showStr2 is both the second line of the message and the key that gets highlighted,
            // so building it once keeps the two equal.
            String showStr2 = data.getImMessage().getIntimacy_relation().getRelation_name() + "关系";
            // A missing recipient gives an empty name, so the sentence still forms as "已申请和解除".
            String targetName = data.getImMessage().getToUser() != null ? data.getImMessage().getToUser().getUser_nickname() : "";
            if (tvRelationDate != null) {
                // For relation name "X" and nickname "Y", the text is "已申请和Y解除\nX关系", and showStr2
                // "X关系" starts on the second line.
                String showStr = "已申请和" + targetName + "解除\n" + showStr2;
                // The highlight lands on the first occurrence of showStr2, so a nickname that
                // itself contains it would move the highlight into the first line.
                tvRelationDate.setText(generateSp(showStr, showStr2));
            }

        } catch (Exception e) {

        }
    }


    /**
     * Two-key variant: yellow touchable spans over the first occurrence of key and of key1. A key
     * that is absent makes setSpan throw on index -1; the catch returns the string with any span
     * added before the failure.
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

    /**
     * Single-key variant used by setData: one yellow touchable span from the first index of key to
     * that index plus its length, with an empty click handler. An absent key throws and the catch
     * returns unstyled text.
     */
    private SpannableString generateSp(String str, String key) {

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
        } catch (Exception e) {
        }
        return spannableString;
    }
}
