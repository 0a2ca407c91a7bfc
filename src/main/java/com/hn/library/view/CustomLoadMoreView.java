/*
 * Supplies BRVAH's load-more footer. getRootView inflates one layout that holds all four state
 * views, and the other overrides fetch each of them by id through the holder so the module can
 * show one at a time.
 */
package com.hn.library.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.R;

/**
 * 列表加载更多的底部视图: 转圈 + "正在加载中…", 失败可点击重试, 到底显示 "没有更多了"
 * <p>
 * Used with BRVAH's LoadMoreModule.setLoadMoreView; the module switches the four state views.
 */
public class CustomLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the footer itself. The parent is
        // still passed so the layout params from the XML apply.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_view_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.lib_load_more_loading);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.lib_load_more_complete);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.lib_load_more_end);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.lib_load_more_fail);
    }
}
