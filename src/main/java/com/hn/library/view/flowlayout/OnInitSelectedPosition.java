/*
 * Lets an adapter answer, for each position, whether that item starts out selected.
 */
package com.hn.library.view.flowlayout;

/**
 * 流式布局的适配器实现它, 告诉布局初始时哪些位置是选中的
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
