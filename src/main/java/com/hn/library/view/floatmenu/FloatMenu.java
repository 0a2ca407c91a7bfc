/*
 * A PopupWindow menu that is rebuilt on every show. items stores the labels, and show builds a
 * white rounded vertical list of fixed-size TextViews, keeps the position on screen and shows it
 * over the anchor's window. The anchor only supplies the window token. The popup is focusable and
 * outside-touchable.
 */
package com.hn.library.view.floatmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 长按弹出的浮动菜单 (如会话列表的 "标记已读 / 删除消息")
 * <p>
 * show(point) opens the menu at a screen position, usually the finger's raw coordinates; it is
 * moved left or up when it would leave the screen. Tapping an item closes the menu and reports
 * the item's index.
 */
public class FloatMenu extends PopupWindow {

    private final Context mContext;
    private final View mAnchor;
    private final List<String> mItems = new ArrayList<>();
    private OnItemClickListener mListener;
    private final int mItemWidth;
    private final int mItemHeight;

    public FloatMenu(Context context, View anchor) {
        super(context);
        this.mContext = context;
        this.mAnchor = anchor;
        // Item size is fixed in dp when the menu is constructed: 130 by 44 dp, for example 390 by
        // 132 px at density 3.
        float density = context.getResources().getDisplayMetrics().density;
        mItemWidth = (int) (130 * density);
        mItemHeight = (int) (44 * density);
        setFocusable(true);
        setOutsideTouchable(true);
        // Transparent, so only the rounded layout built in show is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public FloatMenu items(String... items) {
        // Replaces the items rather than appending; null clears the list, after which show does
        // nothing.
        mItems.clear();
        if (items != null) {
            mItems.addAll(Arrays.asList(items));
        }
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void show(Point point) {
        // Skips showing when the anchor has no window token, which showAtLocation needs, or when
        // there is nothing to list.
        if (mAnchor == null || mAnchor.getWindowToken() == null || mItems.isEmpty()) {
            return;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * mContext.getResources().getDisplayMetrics().density);
        layout.setBackground(bg);
        for (int i = 0; i < mItems.size(); i++) {
            // Final copy of the loop index for the click listener.
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(mItems.get(i));
            item.setTextColor(0xFF333333);
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            // Side padding is a third of the item height, about 14.7 dp.
            item.setPadding(mItemHeight / 3, 0, mItemHeight / 3, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before the callback, so the listener can open another menu or
                    // dialog while this one is already gone.
                    dismiss();
                    if (mListener != null) {
                        mListener.onClick(v, position);
                    }
                }
            });
            layout.addView(item, new LinearLayout.LayoutParams(mItemWidth, mItemHeight));
        }
        setContentView(layout);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The height is computed rather than measured, because every item has the same fixed
        // height.
        int menuHeight = mItemHeight * mItems.size();
        int x = point.x;
        int y = point.y;
        // Moves the menu to the other side of the point when it would overflow. For example, a
        // 1080 px screen with 390 px items turns x 900 into 510; the result is clamped at 0.
        if (x + mItemWidth > dm.widthPixels) {
            x = Math.max(0, x - mItemWidth);
        }
        if (y + menuHeight > dm.heightPixels) {
            y = Math.max(0, y - menuHeight);
        }
        // TOP|START with these offsets puts the menu's top-left corner at x, y on the screen.
        showAtLocation(mAnchor, Gravity.TOP | Gravity.START, x, y);
    }

    /**
     * 菜单项点击
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
