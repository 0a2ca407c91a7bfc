package com.bellenor.live.biz;

import com.hn.library.base.BaseRequestStateListener;

/**
 * 挖金子游戏的请求（结果以 tag NuggetInfo 回调 HnNuggetInfoModel）
 */
public class HnNuggetBiz {

    public static final String NuggetInfo = "NuggetInfo";

    private BaseRequestStateListener listener;

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }
}
