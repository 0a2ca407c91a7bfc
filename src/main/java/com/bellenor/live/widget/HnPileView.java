/*
 * Rebuilds a horizontal row of square image views, one per URL, each loaded through
 * FrescoExtKt.setControllerDefUrlNoPlace, and keeps the URLs joined with commas so callers can
 * read back what is shown through getData. Both setUrls and clearData remove every child first, so
 * repeated calls replace the row rather than append to it.
 */
package com.bellenor.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;

import java.util.List;

/**
 * 叠放的一排头像（榜单前几名）
 */
public class HnPileView extends LinearLayout {

    /**
     * Comma-joined copy of the last URL list; null after a null list or after clearData.
     */
    private String mData;

    public HnPileView(Context context) {
        super(context);
    }

    public HnPileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrls(List<String> urls) {
        removeAllViews();
        mData = urls == null ? null : TextUtils.join(",", urls);
        if (urls == null) {
            return;
        }
        // Converts 20dp to pixels; at density 3.0 each avatar is 60×60 px.
        int size = (int) (getResources().getDisplayMetrics().density * 20);
        for (String url : urls) {
            FrescoImageView iv = new FrescoImageView(getContext());
            addView(iv, new LayoutParams(size, size));
            FrescoExtKt.setControllerDefUrlNoPlace(iv, url);
        }
    }

    /**
     * 当前显示的头像（逗号分隔）
     */
    public String getData() {
        return mData;
    }

    public void clearData() {
        mData = null;
        removeAllViews();
    }
}
