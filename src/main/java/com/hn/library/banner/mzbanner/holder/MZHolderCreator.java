/*
 * Generic over the holder type, so each caller gets its own concrete holder type back.
 */
package com.hn.library.banner.mzbanner.holder;

/**
 * 每页创建一个新的 {@link MZViewHolder}
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
