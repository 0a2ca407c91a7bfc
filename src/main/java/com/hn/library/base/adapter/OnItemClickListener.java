/*
 * Receives the row's current adapter position, read when the tap happens.
 */
package com.hn.library.base.adapter;

/**
 * CommRecyclerAdapter 条目点击
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
