/*
 * Posts the acceptance of a heartbeat order and hands the returned call config to the listener
 * under HEARTBEAT_ACCEPT_ORDER. No requesting() is reported; only success or failure arrives.
 */
package com.bellenor.live.biz;

import android.app.Activity;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnHeartbeatConfigModel;

/**
 * The heartbeat (心动) call's requests.
 */
public class HnHeartBeatCallBiz {

    /**
     * Instance tag; compare it against the field of the biz instance that made the call.
     */
    public final String HEARTBEAT_ACCEPT_ORDER = "HEARTBEAT_ACCEPT_ORDER";

    private final Activity context;
    private BaseRequestStateListener listener;

    public HnHeartBeatCallBiz(Activity context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 接单: takes the heartbeat order (again, after a re-match); answers the call's config.
     */
    public void acceptOrder(String releaseOrderId) {
        // The order id is the single parameter, sent unchanged as release_order_id.
        OkGo.<HnHeartbeatConfigModel>post(NetConstant.setHttpUrl("/technician/heartbeat/acceptOrder"))
                .params("release_order_id", releaseOrderId)
                .execute(new JsonCallback<HnHeartbeatConfigModel>(HnHeartbeatConfigModel.class) {
                    @Override
                    public void onRequestSuccess(HnHeartbeatConfigModel model, String msg) {
                        // A null server message becomes an empty string, so listeners can use the
                        // text without a null check. The failure path passes msg exactly as
                        // received.
                        if (listener != null) listener.requestSuccess(HEARTBEAT_ACCEPT_ORDER, msg == null ? "" : msg, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) listener.requestFail(HEARTBEAT_ACCEPT_ORDER, code, msg);
                    }
                });
    }
}
