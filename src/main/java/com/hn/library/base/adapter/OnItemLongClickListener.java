/*
 * CommRecyclerAdapter reports the press as consumed once this returns.
 */
package com.hn.library.base.adapter;

import android.view.View;

/**
 * CommRecyclerAdapter 条目长按, v 为条目根布局
 */
public interface OnItemLongClickListener {
    void onItemLongClick(int position, View v);
}
