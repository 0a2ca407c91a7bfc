/*
 * Reuses every state-view lookup of CustomLoadMoreView and only swaps the inflated layout, so that
 * layout must contain the same four view ids.
 */
package com.hn.library.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hn.library.R;

/**
 * 列表加载更多的底部视图(无文字): 只有转圈, 到底时不显示任何文字
 * <p>
 * Same state views as {@link CustomLoadMoreView}, from a layout without texts.
 */
public class CustomNoTextLoadMoreView extends CustomLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_view_load_more_no_text, parent, false);
    }
}
