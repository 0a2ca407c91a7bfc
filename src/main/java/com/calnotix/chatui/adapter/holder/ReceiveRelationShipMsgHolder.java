/*
 * Binds a received relationship-request message to its list row and routes the receiver's accept
 * or refuse taps back out. createHolder inflates the row and passes an OnRelationShipListener both
 * to the base holder and to a local field. setData fills the avatar, frame and time as the
 * red-packet holder does. It then builds a highlighted hint, the quoted declaration and the gift
 * image from the message's intimacy relation. operate_status picks which buttons show and whether
 * they carry listeners, and generateSp adds the two highlighted spans to the hint.
 */
package com.calnotix.chatui.adapter.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public class ReceiveRelationShipMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;

    private TextView mTvDate;
    private ImageView mIvVip;
    private FrescoImageView mIvHeadWear;
    /**
     * Kept locally as well as in the base holder, because the button listeners created in setData
     * call it directly; it may be null, in which case taps do nothing.
     */
    private OnRelationShipListener mOnRelationShipListener;
    private QMUISpanTouchFixTextView tvRelationHint;
    private FrescoImageView mIvGift;
    private View viewSpace;
    private TextView tvRelationText;
    private TextView tvRelationRefruse;
    private TextView tvRelationSure;


    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onPhotoClickListener,
                                                 OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                                 OnRelationShipListener onRelationShipListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_relation_ship, parent, false);
        return new ReceiveRelationShipMsgHolder(view, onPhotoClickListener, onMsgClickListener, onMsgLongClickListener, onRelationShipListener);
    }

    private ReceiveRelationShipMsgHolder(View itemView, OnAvatarClickListener onPhotoClickListener,
                                         OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnRelationShipListener onRelationShipListener) {
        // The fifth base-holder argument is null, and the relationship listener goes in as the
        // sixth.
        super(itemView, onPhotoClickListener, onMsgClickListener, onMsgLongClickListener, null, onRelationShipListener);
        this.mOnRelationShipListener = onRelationShipListener;
        initView(itemView);
    }

    private void initView(View view) {
        mTvDate = view.findViewById(R.id.tv_date);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mIvHeadWear = view.findViewById(R.id.mIvHeadWear);
        mIvVip = view.findViewById(R.id.mIvVip);
        // Only the avatar is clickable from here; the action buttons get their listeners per bind
        // in setData.
        mIvAvatar.setOnClickListener(this);
        tvRelationHint = view.findViewById(R.id.tvRelationHint);
        tvRelationText = view.findViewById(R.id.tvRelationText);
        tvRelationRefruse = view.findViewById(R.id.tvRelationRefruse);
        tvRelationSure = view.findViewById(R.id.tvRelationSure);
        mIvGift = view.findViewById(R.id.mIvGift);
        viewSpace = view.findViewById(R.id.viewSpace);
    }

    @Override
    public void setData(IMessage data, boolean showTimeStamp) {
        if (showTimeStamp) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // Avatar, frame and time are filled before the relation block, so they are set even when
        // that block is skipped.
        FrescoExtKt.setControllerDefUrl(mIvAvatar, data.getHeader());

        if (data.getImMessage().getFromUser() != null) {
            if (!TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_frame_source())) {
                mIvHeadWear.setVisibility(View.VISIBLE);
                FrescoExtKt.setControllerHeadWear(mIvHeadWear, data.getImMessage().getFromUser().getUser_frame_source());
            } else {
                mIvHeadWear.setVisibility(View.GONE);
            }
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }

        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha(data.getTime() + ""));
        } else {
            mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000 + ""));
        }

        // Without a message or an intimacy relation, this bind leaves the hint, declaration, gift
        // and buttons untouched.
        if (data.getImMessage() != null) {
            if (data.getImMessage().getIntimacy_relation() != null) {
                // The relation name is inserted twice, each time with a different suffix; those
                // same two suffixed strings are what generateSp highlights.
                String text = "我送出了" + data.getImMessage().getIntimacy_relation().getRelation_name() + "信物，想要和你结成" + data.getImMessage().getIntimacy_relation().getRelation_name() + "关系。";

                tvRelationHint.setText(generateSp(text, data.getImMessage().getIntimacy_relation().getRelation_name() + "信物", data.getImMessage().getIntimacy_relation().getRelation_name() + "关系"));

                // The declaration is wrapped in curly quotation marks; by Java string
                // concatenation, a null declaration shows as the word null between them.
                tvRelationText.setText("“" + data.getImMessage().getIntimacy_relation().getDeclaration() + "”");

                FrescoExtKt.setControllerDefUrl(mIvGift, data.getImMessage().getIntimacy_relation().getRelation_gift_url());
                // With no operate_status both buttons are hidden, their listeners are dropped and
                // the method returns here.
                if (TextUtils.isEmpty(data.getImMessage().getIntimacy_relation().getOperate_status())) {
                    viewSpace.setVisibility(View.GONE);
                    tvRelationRefruse.setVisibility(View.GONE);
                    tvRelationSure.setVisibility(View.GONE);
                    tvRelationRefruse.setOnClickListener(null);
                    tvRelationSure.setOnClickListener(null);
                    return;
                }
                // "0" is pending and shows both buttons with live listeners, "1" keeps only the
                // accept-side button as a final label, "2" and "3" keep only the refuse-side
                // button with two different final labels, and any other value hides both.
                switch (data.getImMessage().getIntimacy_relation().getOperate_status()) {
                    case "0":
                        viewSpace.setVisibility(View.VISIBLE);
                        tvRelationRefruse.setVisibility(View.VISIBLE);
                        // Selected is true only in this pending case; each final-state case sets
                        // the button it keeps to unselected.
                        tvRelationRefruse.setSelected(true);
                        tvRelationRefruse.setText("拒绝");
                        tvRelationSure.setVisibility(View.VISIBLE);
                        tvRelationSure.setSelected(true);
                        tvRelationSure.setText("同意");

                        // getAdapterPosition is read when the button is tapped, not at bind time,
                        // so the reported position is the row's current one; data is the message
                        // captured at this bind.
                        tvRelationRefruse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnRelationShipListener != null) {
                                    mOnRelationShipListener.onRefuse(data.getImMessage(), getAdapterPosition());
                                }
                            }
                        });

                        tvRelationSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnRelationShipListener != null) {
                                    mOnRelationShipListener.onAccept(data.getImMessage(), getAdapterPosition());
                                }
                            }
                        });
                        break;
                    case "1":
                        viewSpace.setVisibility(View.GONE);
                        tvRelationRefruse.setVisibility(View.GONE);
                        tvRelationSure.setVisibility(View.VISIBLE);
                        tvRelationSure.setSelected(false);
                        tvRelationSure.setText("已同意");
                        // Both listeners are cleared in every non-pending case, so a tap on a
                        // final label cannot fire an onAccept or onRefuse left from an earlier
                        // pending bind of this holder.
                        tvRelationRefruse.setOnClickListener(null);
                        tvRelationSure.setOnClickListener(null);
                        break;
                    case "2":
                        viewSpace.setVisibility(View.GONE);
                        tvRelationRefruse.setVisibility(View.VISIBLE);
                        tvRelationRefruse.setSelected(false);
                        tvRelationRefruse.setText("已拒绝");
                        tvRelationSure.setVisibility(View.GONE);
                        tvRelationRefruse.setOnClickListener(null);
                        tvRelationSure.setOnClickListener(null);
                        break;
                    case "3":
                        viewSpace.setVisibility(View.GONE);
                        tvRelationRefruse.setVisibility(View.VISIBLE);
                        tvRelationRefruse.setSelected(false);
                        tvRelationRefruse.setText("已失效");
                        tvRelationSure.setVisibility(View.GONE);
                        tvRelationRefruse.setOnClickListener(null);
                        tvRelationSure.setOnClickListener(null);
                        break;
                    default:
                        viewSpace.setVisibility(View.GONE);
                        tvRelationRefruse.setVisibility(View.GONE);
                        tvRelationSure.setVisibility(View.GONE);
                        tvRelationRefruse.setOnClickListener(null);
                        tvRelationSure.setOnClickListener(null);
                        break;
                }

            }
        }
    }

    /**
     * Each span starts at the first index of its marker and ends after the marker's length.
     * Example with relation name R: the text opens with a four-character prefix, so the first
     * marker (R plus two characters) spans 4 to 7. The second, after a comma and six more
     * characters, spans 14 to 17. If a marker is missing, indexOf returns -1, setSpan throws, and
     * the catch returns the text with whatever spans were already set.
     */
    private SpannableString generateSp(String text, String ziffen1, String ziffen2) {
        SpannableString spannableString = new SpannableString(text);
        try {
            // Both color arguments are parsed from the same hex string, and onSpanClick is empty,
            // so tapping a marker runs no code of this holder.
            spannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#FFFF00"), Color.parseColor("#FFFF00"), 0, 0) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, text.indexOf(ziffen1), text.indexOf(ziffen1) + ziffen1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // This second span is reached only if the first setSpan succeeded, because an
            // exception there jumps straight to the catch.
            spannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#FFFF00"), Color.parseColor("#FFFF00"), 0, 0) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, text.indexOf(ziffen2), text.indexOf(ziffen2) + ziffen2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }

        // The result is returned even after a caught exception, so the hint always gets its plain
        // text.
        return spannableString;
    }
}
