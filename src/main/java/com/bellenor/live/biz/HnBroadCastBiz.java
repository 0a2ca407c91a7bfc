/*
 * Fetches the server-wide voice broadcast that is playing now and passes the result to the
 * listener under the BroadCastCurrent tag. The listener is read when the answer arrives, and with
 * none set the result is dropped.
 */
package com.bellenor.live.biz;

import android.content.Context;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnBroadCastCurrentModel;

/**
 * 房间语音广播的请求
 */
public class HnBroadCastBiz {

    /**
     * This tag is static, unlike the account and home tags, so it can be compared without holding
     * an instance.
     */
    public static final String BroadCastCurrent = "BroadCastCurrent";

    private final Context context;
    private BaseRequestStateListener listener;

    public HnBroadCastBiz(Context context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 当前正在播放的全服语音广播
     */
    public void getCurrentBroadCast() {
        // Sent as a multipart form with no parameters. No requesting() is reported, so only the
        // outcome reaches the listener.
        OkGo.<HnBroadCastCurrentModel>post(NetConstant.setHttpUrl("/live/broadcast/current"))
                .isMultipart(true)
                .execute(new JsonCallback<HnBroadCastCurrentModel>() {
                    @Override
                    public void onRequestSuccess(HnBroadCastCurrentModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(BroadCastCurrent, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(BroadCastCurrent, code, msg);
                        }
                    }
                });
    }
}
