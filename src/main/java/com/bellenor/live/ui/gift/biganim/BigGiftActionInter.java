/*
 * addDanmu takes any Object, so both sides must agree on its type.
 */
package com.bellenor.live.ui.gift.biganim;

/**
 * 全屏动画队列：加入一条、播放完后取下一条
 */
public interface BigGiftActionInter {

    void addDanmu(Object bean);

    void pollDanmu();
}
