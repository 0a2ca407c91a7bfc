/*
 * Binds a chat row that reports the state of a skill order carried in the message. A static
 * factory inflates the row, and the private constructor keeps the order click listener and caches
 * the child views. setData fills in the date, skill name, accompany type, creation time and order
 * count. It then picks the title, hint and an optional action button from three inputs: whether
 * the logged-in user sent the message, the order status string and the action status number. The
 * whole row and the action button both report clicks through the same OnOrderClickListener, told
 * apart by a second argument of 0 or 1.
 */
package com.calnotix.chatui.adapter.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coorchice.library.SuperTextView;
import com.hn.library.control.HnUserControl;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.HnDateUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;

/**
 * 技能相关订单消息记录
 */
public class SkillOrderStateHolder extends ChatLogBaseHolder {
    private TextView mTvDate;
    private TextView mTvStateTitle;
    private TextView mTvStateHint;
    private TextView mTvTime;
    private TextView mTvSkillName;
    private TextView mTvAccompanyType;
    private SuperTextView mTvSkillOperation;
    private RelativeLayout mLlOrderClick;
    private TextView tvOrderTime;

    /**
     * Receives both row clicks and action-button clicks. It may be null, in which case clicks do
     * nothing.
     */
    private OnOrderClickListener mOnOrderClickListener;

    /**
     * This is the only way to create the holder. No failed-send listener exists here, and the
     * super call passes on just the avatar, message and long-click listeners.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener listener, OnMsgLongClickListener longListener,
                                                 OnOrderClickListener onOrderClickListener) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skill_order_state, parent, false);
        return new SkillOrderStateHolder(holderView, onAvatarClickListener, listener, longListener, onOrderClickListener);
    }

    private SkillOrderStateHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener listener, OnMsgLongClickListener longListener,
                                  OnOrderClickListener onOrderClickListener) {
        super(itemView, onAvatarClickListener, listener, longListener);
        mOnOrderClickListener = onOrderClickListener;
        initView(itemView);
    }

    private void initView(View itemView) {
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mTvStateTitle = (TextView) itemView.findViewById(R.id.mTvStateTitle);
        mTvStateHint = (TextView) itemView.findViewById(R.id.mTvStateHint);
        mTvTime = (TextView) itemView.findViewById(R.id.mTvTime);
        mTvSkillName = (TextView) itemView.findViewById(R.id.mTvSkillName);
        mTvAccompanyType = (TextView) itemView.findViewById(R.id.mTvAccompanyType);
        mTvSkillOperation = (SuperTextView) itemView.findViewById(R.id.mTvSkillOperation);
        mLlOrderClick = (RelativeLayout) itemView.findViewById(R.id.mLlOrderClick);
        tvOrderTime = itemView.findViewById(R.id.tvOrderTime);
    }

    @Override
    public void setData(IMessage msg, boolean isShowDate) {
        //时间
        if (isShowDate) {
            // The date text is set only when it will be shown. A time of zero or less uses the
            // current time in whole seconds, matching the seconds the message time is passed as.
            mTvDate.setVisibility(View.VISIBLE);
            if (msg.getTime() > 0) {
                mTvDate.setText(DataTimeUtils.timecha(msg.getTime() + ""));
            } else {
                mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000L + ""));
            }
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // All order views depend on the order bean. Without one, the method stops after the date,
        // so nothing else in the row is bound.
        IMMessageImpl.OrderBean mOrder = msg.getImMessage().getOrder();
        if (mOrder == null) {
            return;
        }
        tvOrderTime.setText(mOrder.getOrder_count() + "");
        // Hidden up front, so any status and action combination that no branch below matches ends
        // with no action button.
        mTvSkillOperation.setVisibility(View.GONE);
        mTvSkillName.setText(mOrder.getSkill_name());
        // In "%1s  %2s" the digits are minimum widths, not argument positions, so the arguments go
        // in order and the second is left-padded to two characters. For type "A" and unit "h" the
        // text is "A", two spaces, then " h".
        mTvAccompanyType.setText(String.format("%1s  %2s", mOrder.getOrder_accompany_type(), mOrder.getOrder_skill_unit()));
        mTvTime.setText(HnDateUtils.dateFormat(mOrder.getOrder_create_time(), "yyyy-MM-dd HH:mm"));
        // A whole-row click always reports 0 with isDetails true.
        clickItem(mOrder, true);
        // When the logged-in user is the sender, the row shows the user title and content, and
        // only status "4" can show a button. Otherwise it shows the technician title and content,
        // with buttons for statuses "1", "2", "3" and "12".
        if (HnUserControl.getInstance().isMe(msg.getFromUserId())) {
            mTvStateTitle.setText(msg.getImMessage().getTitle());
            mTvStateHint.setText(msg.getImMessage().getUser_content());
            switch (mOrder.getOrder_status()) {
                case "3":
                    if (3 == msg.getImMessage().getOrder().getAction_status()) {
                    }
                    break;
                case "4":
                    // Action 1 or 1008 shows the confirmed label in a fixed color and attaches no
                    // listener here. Any other action shows the confirm label in the theme color,
                    // wired to report 1 with isDetails false. For example, status "4" with action
                    // 7 takes the else branch.
                    if (1 == msg.getImMessage().getOrder().getAction_status() || 1008 == msg.getImMessage().getOrder().getAction_status()) {
                        mTvSkillOperation.setText("已确认");
                        mTvSkillOperation.setVisibility(View.VISIBLE);
                        mTvSkillOperation.setSolid(Color.parseColor("#ffCCCBD0"));
                    } else {
                        mTvSkillOperation.setText("确认");
                        mTvSkillOperation.setVisibility(View.VISIBLE);
                        mTvSkillOperation.setSolid(ContextCompat.getColor(mTvSkillOperation.getContext(), R.color.comm_text_color_main));
                        mTvSkillOperation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mOnOrderClickListener != null) {
                                    mOnOrderClickListener.onOrderClickListener(getAdapterPosition(), 1, mOrder.getOrder_id(), false);
                                }
                            }
                        });
                    }
                    break;
                case "5":
                    if (3 == msg.getImMessage().getOrder().getAction_status()) {
                    }
                    break;
                default:
            }

        } else {
            mTvStateTitle.setText(msg.getImMessage().getTechnician_title());
            mTvStateHint.setText(msg.getImMessage().getTechnician_content());

            switch (mOrder.getOrder_status()) {
                case "1":
                    // Action 2, 3 or 1008 shows the receiving label in the fixed color, and action
                    // 1 shows the received label. Every other action shows the receiving label in
                    // the theme color, with a click that reports 1.
                    if (3 == msg.getImMessage().getOrder().getAction_status() || 2 == msg.getImMessage().getOrder().getAction_status()
                            || 1008 == msg.getImMessage().getOrder().getAction_status()) {
                        mTvSkillOperation.setVisibility(View.VISIBLE);
                        mTvSkillOperation.setText(R.string.order_receiving);
                        mTvSkillOperation.setSolid(Color.parseColor("#ffCCCBD0"));
                    } else if (1 == msg.getImMessage().getOrder().getAction_status()) {
                        mTvSkillOperation.setText("已接单");
                        mTvSkillOperation.setSolid(Color.parseColor("#ffCCCBD0"));
                        mTvSkillOperation.setVisibility(View.VISIBLE);
                    } else {
                        mTvSkillOperation.setVisibility(View.VISIBLE);
                        mTvSkillOperation.setText(R.string.order_receiving);
                        mTvSkillOperation.setSolid(ContextCompat.getColor(mTvSkillOperation.getContext(), R.color.comm_text_color_main));
                        mTvSkillOperation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mOnOrderClickListener != null) {
                                    mOnOrderClickListener.onOrderClickListener(getAdapterPosition(), 1, mOrder.getOrder_id(), false);
                                }
                            }
                        });
                    }
                    break;
                case "2":
                    // The label is set before the check, so it shows for every action. Only the
                    // color and whether a listener is attached depend on action 1, 1008 or 3.
                    mTvSkillOperation.setText("开始陪伴");
                    mTvSkillOperation.setVisibility(View.VISIBLE);
                    if (1 == msg.getImMessage().getOrder().getAction_status() || 1008 == msg.getImMessage().getOrder().getAction_status() ||
                            3 == msg.getImMessage().getOrder().getAction_status()) {
                        mTvSkillOperation.setSolid(Color.parseColor("#ffCCCBD0"));
                    } else {
                        mTvSkillOperation.setSolid(ContextCompat.getColor(mTvSkillOperation.getContext(), R.color.comm_text_color_main));
                        mTvSkillOperation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mOnOrderClickListener != null) {
                                    mOnOrderClickListener.onOrderClickListener(getAdapterPosition(), 1, mOrder.getOrder_id(), false);
                                }
                            }
                        });
                    }
                    break;
                case "3":
                case "12":
                    // Statuses "3" and "12" share this branch. Action 1 or 1008 gets the fixed
                    // color; any other action gets the theme color plus a click reporting 1.
                    mTvSkillOperation.setText("陪伴完成");
                    mTvSkillOperation.setVisibility(View.VISIBLE);
                    if (1 == msg.getImMessage().getOrder().getAction_status() || 1008 == msg.getImMessage().getOrder().getAction_status()) {
                        mTvSkillOperation.setSolid(Color.parseColor("#ffCCCBD0"));
                    } else {
                        mTvSkillOperation.setSolid(ContextCompat.getColor(mTvSkillOperation.getContext(), R.color.comm_text_color_main));
                        mTvSkillOperation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mOnOrderClickListener != null) {
                                    mOnOrderClickListener.onOrderClickListener(getAdapterPosition(), 1, mOrder.getOrder_id(), false);
                                }
                            }
                        });
                    }
                    break;
                default:
            }
        }
    }

    /**
     * 整条item的点击事件：跳转详情
     */
    private void clickItem(IMMessageImpl.OrderBean order, boolean isDetails) {
        // getAdapterPosition is read at click time rather than bind time, so the reported position
        // follows later moves in the list. The order comes from the bind that set this listener.
        mLlOrderClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnOrderClickListener != null) {
                    mOnOrderClickListener.onOrderClickListener(getAdapterPosition(), 0, order.getOrder_id(), isDetails);//item点击
                }
            }
        });
    }
}
