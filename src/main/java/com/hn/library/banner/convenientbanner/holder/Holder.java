/*
 * A ViewHolder for one banner page: its constructor calls initView at once, and updateUI then
 * shows one data item.
 */
package com.hn.library.banner.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播图一页的 holder：构造时调用 {@link #initView} 找控件，显示时调用 {@link #updateUI} 绑定数据。
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        // Called from this constructor, before the subclass's field initializers run, so a value
        // set in initView can be overwritten by such an initializer.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
