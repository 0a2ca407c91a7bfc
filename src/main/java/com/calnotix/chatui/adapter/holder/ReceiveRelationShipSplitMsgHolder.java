/*
 * Binds a received request to end a relationship to its list row and sends the receiver's accept
 * or refuse taps to an OnRelationShipSplitListener. createHolder inflates the split layout, and
 * the constructor keeps the listener and looks up the views once. setData fills the avatar, frame
 * and time, then writes a hint naming the sender and the relation, with the relation phrase
 * highlighted by generateSp. operate_status decides which buttons and spacer show and whether the
 * buttons have listeners. Each path sets every visibility and listener, so no earlier bind carries
 * over.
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

public class ReceiveRelationShipSplitMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;
    private TextView mTvDate;
    private ImageView mIvVip;
    private FrescoImageView mIvHeadWear;
    /**
     * Named like the request holder's field but typed as the split listener; it is stored so the
     * button listeners built in setData can call onSplitAccept and onSplitRefuse, and it may be
     * null.
     */
    private OnRelationShipSplitListener mOnRelationShipListener;
    private QMUISpanTouchFixTextView tvRelationHint;
    private View viewSpace;
    private TextView tvRelationRefruse;
    private TextView tvRelationSure;


    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onPhotoClickListener,
                                                 OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                                 OnRelationShipSplitListener onRelationShipListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_relation_ship_split, parent, false);
        return new ReceiveRelationShipSplitMsgHolder(view, onPhotoClickListener, onMsgClickListener, onMsgLongClickListener, onRelationShipListener);
    }

    private ReceiveRelationShipSplitMsgHolder(View itemView, OnAvatarClickListener onPhotoClickListener,
                                              OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnRelationShipSplitListener onRelationShipListener) {
        // As in the request holder, the fifth base-holder argument is null and this listener is
        // passed as the sixth.
        super(itemView, onPhotoClickListener, onMsgClickListener, onMsgLongClickListener, null, onRelationShipListener);
        this.mOnRelationShipListener = onRelationShipListener;
        initView(itemView);
    }

    private void initView(View view) {
        mTvDate = view.findViewById(R.id.tv_date);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mIvHeadWear = view.findViewById(R.id.mIvHeadWear);
        mIvVip = view.findViewById(R.id.mIvVip);
        // Only the avatar is clickable here; the two buttons get listeners per bind in setData.
        mIvAvatar.setOnClickListener(this);
        tvRelationHint = view.findViewById(R.id.tvRelationHint);
        tvRelationRefruse = view.findViewById(R.id.tvRelationRefruse);
        tvRelationSure = view.findViewById(R.id.tvRelationSure);
        viewSpace = view.findViewById(R.id.viewSpace);
    }

    @Override
    public void setData(IMessage data, boolean showTimeStamp) {
        if (showTimeStamp) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        FrescoExtKt.setControllerDefUrl(mIvAvatar, data.getHeader());

        // The frame shows only for a sender with a non-empty frame source; both other paths hide
        // it.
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

        // A non-positive time falls back to the current time in seconds, passed to timecha as a
        // decimal string.
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha(data.getTime() + ""));
        } else {
            mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000 + ""));
        }

        if (data.getImMessage() != null) {
            if (data.getImMessage().getIntimacy_relation() != null) {
                // A missing sender leaves an empty name before the fixed text, which ends in a
                // line break so the relation name starts the second line. Example: nickname Ann
                // and relation R give 3 name characters plus a 7-character prefix including the
                // newline, so the marker (R plus two characters) starts at index 10.
                String text = (data.getImMessage().getFromUser() != null ? data.getImMessage().getFromUser().getUser_nickname() : "") + "申请和你解除\n" + data.getImMessage().getIntimacy_relation().getRelation_name() + "关系";
                // Only the suffixed relation phrase is passed as a marker, so the nickname is not
                // highlighted.
                tvRelationHint.setText(generateSp(text, data.getImMessage().getIntimacy_relation().getRelation_name() + "关系"));

                // With no operate_status the method hides both buttons and the spacer, drops both
                // listeners and returns here.
                if (TextUtils.isEmpty(data.getImMessage().getIntimacy_relation().getOperate_status())) {
                    viewSpace.setVisibility(View.GONE);
                    tvRelationRefruse.setVisibility(View.GONE);
                    tvRelationSure.setVisibility(View.GONE);
                    tvRelationRefruse.setOnClickListener(null);
                    tvRelationSure.setOnClickListener(null);
                    return;
                }
                // Pending "0" and "6" share one layout, as do refused "2" and "7". "1" and "4"
                // both keep only the accept-side button, with different final labels. "3" keeps
                // only the refuse-side button, and any other value hides both.
                switch (data.getImMessage().getIntimacy_relation().getOperate_status()) {
                    case "0":
                    case "6":
                        viewSpace.setVisibility(View.VISIBLE);
                        tvRelationRefruse.setVisibility(View.VISIBLE);
                        // Both buttons are selected only in the pending case; each final-state
                        // case sets the button it keeps to unselected.
                        tvRelationRefruse.setSelected(true);
                        tvRelationRefruse.setText("拒绝");
                        tvRelationSure.setVisibility(View.VISIBLE);
                        tvRelationSure.setSelected(true);
                        tvRelationSure.setText("同意");

                        // The position is read at tap time through getAdapterPosition, while data
                        // is the message captured at this bind; a later bind replaces or clears
                        // the listener.
                        tvRelationRefruse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnRelationShipListener != null) {
                                    mOnRelationShipListener.onSplitRefuse(data.getImMessage(), getAdapterPosition());
                                }
                            }
                        });

                        tvRelationSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnRelationShipListener != null) {
                                    mOnRelationShipListener.onSplitAccept(data.getImMessage(), getAdapterPosition());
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
                        // Clearing both listeners here and in each final case stops a tap from
                        // reaching an onSplitAccept or onSplitRefuse set during an earlier pending
                        // bind.
                        tvRelationRefruse.setOnClickListener(null);
                        tvRelationSure.setOnClickListener(null);
                        break;
                    case "2":
                    case "7":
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
                    case "4":
                        viewSpace.setVisibility(View.GONE);
                        tvRelationRefruse.setVisibility(View.GONE);
                        tvRelationSure.setVisibility(View.VISIBLE);
                        tvRelationSure.setSelected(false);
                        tvRelationSure.setText("已解除");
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
     * Sets one highlighted span over the first occurrence of the marker; in the Ann/R example it
     * covers 10 to 13. Because the first occurrence is used, a nickname that contains the marker
     * moves the span onto the nickname. If the marker is not found, indexOf returns -1, setSpan
     * throws, and the catch returns the text unstyled.
     */
    private SpannableString generateSp(String text, String ziffen2) {
        SpannableString spannableString = new SpannableString(text);
        try {
            // Both colors are parsed from the same hex string, and onSpanClick does nothing, so
            // tapping the phrase runs no code of this holder.
            spannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#FFFF00"), Color.parseColor("#FFFF00"), 0, 0) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, text.indexOf(ziffen2), text.indexOf(ziffen2) + ziffen2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
        }

        return spannableString;
    }
}
