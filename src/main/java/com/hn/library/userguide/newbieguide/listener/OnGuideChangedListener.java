package com.hn.library.userguide.newbieguide.listener;

import com.hn.library.userguide.newbieguide.core.Controller;

/**
 * 引导层显示 / 移除的回调
 */
public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
