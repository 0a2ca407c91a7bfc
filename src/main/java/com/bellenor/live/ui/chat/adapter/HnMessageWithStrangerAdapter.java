/*
 * Binds a message list whose rows use one shared layout in two forms: type 0 is a single
 * conversation with avatar, nickname, last message, time and unread badge, and type 1 is a summary
 * row with a fixed title and a stock avatar drawable. The isDialog flag is set once at
 * construction. It switches every text color between a dark palette (true) and a light one
 * (false), and only when false does it turn on a long-press menu for type 0 rows. A touch listener
 * writes the raw screen position into shared fields, and the long-press handler reads them to
 * place the menu. A chosen menu entry goes to the registered listener together with the item's
 * index in the data list.
 */
package com.bellenor.live.ui.chat.adapter;

import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.emoji.HnEmojiUtil;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.HnLevelUtil;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.floatmenu.FloatMenu;
import com.seldarel.model.HnMessageListDataModel;
import com.bellenor.live.R;

import java.util.List;

/**
 * Row type comes from each item's own item type, so only the values 0 and 1 are bound; any other
 * type gets no layout registered here.
 */
public class HnMessageWithStrangerAdapter extends BaseMultiItemQuickAdapter<HnMessageListDataModel.DBean.UserDialogBean, BaseViewHolder> {

    /**
     * Receives long-press menu picks; stays null until setOnFloatMenuItemClickListener is called,
     * and picks are dropped while it is null.
     */
    private OnFloatMenuItemClickListener mListener;
    /**
     * Raw screen coordinates of the latest touch on any row, shared by every bound row and read by
     * the long-press handler to anchor the menu.
     */
    private int mTouchX;
    private int mTouchY;
    /**
     * Chooses the dark-text palette and turns off the long-press menu; it never changes after
     * construction.
     */
    private boolean isDialog;

    /**
     * Defaults to the light-text palette with the long-press menu enabled.
     */
    public HnMessageWithStrangerAdapter(List<HnMessageListDataModel.DBean.UserDialogBean> data) {
        super(data);
        isDialog = false;
        addItemType(0, R.layout.adapter_message);
        addItemType(1, R.layout.adapter_message);
        // Taps on the avatar and on the row body are reported through the adapter's child-click
        // callback, not through listeners set in convert.
        addChildClickViewIds(R.id.mIvHead, R.id.mLlClick);
    }

    public HnMessageWithStrangerAdapter(List<HnMessageListDataModel.DBean.UserDialogBean> data, boolean isDialog) {
        super(data);
        this.isDialog = isDialog;
        addItemType(0, R.layout.adapter_message);
        addItemType(1, R.layout.adapter_message);
        addChildClickViewIds(R.id.mIvHead, R.id.mLlClick);
    }


    /**
     * Every branch sets color, visibility and text on each view it touches, because recycled
     * holders still carry state from the row they showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, HnMessageListDataModel.DBean.UserDialogBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                FrescoExtKt.setControllerDefUrl(helper.getView(R.id.mIvHead), item.getUser_avatar());
                helper.setText(R.id.mTvName, item.getUser_nickname());
                // Without the new-user flag the left drawable is cleared, so a recycled row does
                // not keep the previous user's icon.
                if (item.getUserShowNew()) {
                    HnLevelUtil.setNewUserIcon(helper.getView(R.id.mTvName), item.getUser_agent_category());
                } else {
                    ((HnSkinTextView) helper.getView(R.id.mTvName)).setLeftDrawable(0);
                }
                HnSkinTextView hnSkinTextView = helper.getView(R.id.mTvName);
                // The top-spender color wins over the palette color; any value other than exactly
                // "Y", null included, falls through to isDialog.
                if ("Y".equals(item.getIs_last_month_super_user())) {
                    hnSkinTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.super_rich_not_in_room));
                } else {
                    if (isDialog) {
                        hnSkinTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    } else {
                        hnSkinTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    }
                }
                hnSkinTextView.setOfficialFlag(item.getUser_group_flg());
                TextView textView = helper.getView(R.id.mTvMsg);
                // A forbidden last message gets a leading icon and its own color, and is shown as
                // plain text with no emoji parsing; a null content shows as the word null.
                if (item.isLast_forbid()) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_user_message_is_forbidden, 0, 0, 0);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_msg_forbidden));
                    textView.setText("" + item.getContent());
                } else {
                    if (isDialog) {
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));
                    } else {
                        textView.setTextColor(Color.rgb(85, 105, 118));
                    }
                    // The drawable is cleared before emoji rendering, so a recycled forbidden row
                    // loses its icon; if emoji rendering throws, the raw content is set as plain
                    // text instead.
                    try {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        HnEmojiUtil.handlerEmojiText((TextView) textView, item.getContent(), getContext(), false);
                    } catch (Exception e) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        helper.setText(R.id.mTvMsg, item.getContent());
                    }
                }
                if (isDialog) {
                    helper.setTextColor(R.id.mTvTime, ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));
                } else {
                    helper.setTextColor(R.id.mTvTime, Color.rgb(85, 105, 118));
                }
                // A time of "-1" hides the time label. An empty or null time is replaced by the
                // current epoch seconds, so the label then shows the present moment. Any other
                // value is passed to the formatter as is.
                if ("-1".equals(item.getUpdate_time())) {
                    helper.setVisible(R.id.mTvTime, false);
                } else if (!TextUtils.isEmpty(item.getUpdate_time())) {
                    helper.setVisible(R.id.mTvTime, true);
                    helper.setText(R.id.mTvTime, DataTimeUtils.timecha(item.getUpdate_time(), true));
                } else {
                    helper.setVisible(R.id.mTvTime, true);
                    helper.setText(R.id.mTvTime, DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000, true));
                }
                // Badge rule: unread 0 or below hides it, 1 to 99 shows the number, and 100 or
                // more shows a fixed dot mark instead of a count (for example, 150 shows the
                // mark).
                if (item.getUnread() < 1) {
                    helper.setVisible(R.id.mTvNum, false);
                } else if (item.getUnread() > 99) {
                    helper.setVisible(R.id.mTvNum, true);
                    helper.setText(R.id.mTvNum, "•••");
                } else {
                    helper.setText(R.id.mTvNum, item.getUnread() + "");
                    helper.setVisible(R.id.mTvNum, true);
                }
                if (!isDialog) {
                    // Returns false so the touch keeps going to the click and long-click handlers.
                    // It only records where the finger is before a long press fires.
                    helper.getView(R.id.mLlClick).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            mTouchX = (int) event.getRawX();
                            mTouchY = (int) event.getRawY();
                            return false;
                        }
                    });
                    helper.getView(R.id.mLlClick).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (isDialog) {
                                return false;
                            }
                            // The menu has two entries, at positions 0 and 1, and opens at the
                            // last recorded touch point.
                            FloatMenu floatMenu = new FloatMenu(getContext(), helper.getView(R.id.mLlClick));
                            floatMenu.items("标记已读", "删除消息");
                            floatMenu.show(new Point(mTouchX, mTouchY));
                            floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    if (mListener != null) {
                                        // The data index is found again with indexOf when the
                                        // entry is clicked, so a list change after binding still
                                        // maps to the right item. If the item is gone it yields
                                        // -1, and among equal items it yields the first one.
                                        mListener.onClick(view, position, getData().indexOf(item));
                                    }
                                }
                            });
                            // Returning true consumes the long press, so no click follows it.
                            return true;
                        }
                    });
                }
                break;
            // The summary row sets its fixed avatar and title on every bind, ignoring the item's
            // avatar and nickname.
            case 1:
                FrescoExtKt.setControllerDefRes((FrescoImageView) helper.getView(R.id.mIvHead), R.drawable.icon_msg_stranger);
                helper.setText(R.id.mTvName, "陌生人消息");
                if (isDialog) {
                    helper.setTextColor(R.id.mTvName, ContextCompat.getColor(getContext(), R.color.black));
                    helper.setTextColor(R.id.mTvTime, ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));
                    helper.setTextColor(R.id.mTvMsg, ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));
                } else {
                    helper.setTextColor(R.id.mTvName, ContextCompat.getColor(getContext(), R.color.white));
                    helper.setTextColor(R.id.mTvTime, Color.rgb(85, 105, 118));
                    helper.setTextColor(R.id.mTvMsg, Color.rgb(85, 105, 118));
                }
                // The time rules apply only when there is content. With no content the time label
                // shows a dash and the message label shows a fixed placeholder text.
                if (!TextUtils.isEmpty(item.getContent())) {
                    if ("-1".equals(item.getUpdate_time())) {
                        helper.setVisible(R.id.mTvTime, false);
                    } else if (!TextUtils.isEmpty(item.getUpdate_time())) {
                        helper.setVisible(R.id.mTvTime, true);
                        helper.setText(R.id.mTvTime, DataTimeUtils.timecha(item.getUpdate_time(), true));
                    } else {
                        helper.setVisible(R.id.mTvTime, true);
                        helper.setText(R.id.mTvTime, DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000, true));
                    }
                } else {
                    helper.setVisible(R.id.mTvTime, true);
                    helper.setText(R.id.mTvTime, "-");
                }
                // Same thresholds as the type 0 badge, but 100 or more shows a "99+" label instead
                // of the dot mark.
                if (item.getUnread() < 1) {
                    helper.setVisible(R.id.mTvNum, false);
                } else if (item.getUnread() > 99) {
                    helper.setVisible(R.id.mTvNum, true);
                    helper.setText(R.id.mTvNum, "99+");
                } else {
                    helper.setText(R.id.mTvNum, item.getUnread() + "");
                    helper.setVisible(R.id.mTvNum, true);
                }
                if (TextUtils.isEmpty(item.getContent())) {
                    helper.setText(R.id.mTvMsg, "暂无消息~");
                } else {
                    helper.setText(R.id.mTvMsg, item.getContent());
                }
                break;
        }
    }


    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    /**
     * Replaces any earlier listener; rows bound before the call pick up the new one, since they
     * read the field when a menu entry is clicked.
     */
    public void setOnFloatMenuItemClickListener(OnFloatMenuItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The view and position come from the float menu (position 0 or 1); dataPos is the item's
     * index in the adapter data, or -1 if it is no longer there.
     */
    public interface OnFloatMenuItemClickListener {
        void onClick(View view, int position, int dataPos);
    }
}
