/*
 * Sends one super-rich rank request through OkGo and reports its progress to the listener. It
 * calls requesting() before the post, then calls requestSuccess or requestFail with the
 * RichRankList tag once the answer is parsed into HnSuperRichRankModel. The listener field is read
 * only when each callback fires. So a listener set after the call still gets the answer, and
 * clearing it to null silences later results.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnSuperRichRankModel;

/**
 * Super-rich rank endpoint. Needs no activity; answers go to the listener set through
 * setListener, tagged RichRankList.
 */
public class HnSuperRichBiz {
    /**
     * This is an instance field, not a static one, so callers read it through an instance. It is
     * the only tag this class ever sends.
     */
    public final String RichRankList = "RichRankList";

    private BaseRequestStateListener listener;

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * type is the period ("now" for the current one); size is how many places to return.
     */
    public void getSuperRichRankList(String type, int size) {
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        params.put("type", type);
        // The count goes as a string under the key pagesize. For size 10 the form carries
        // pagesize=10. No page number is sent at all.
        params.put("pagesize", String.valueOf(size));
        // The request is sent as a multipart form post, and parsing into the model is left to
        // JsonCallback.
        OkGo.<HnSuperRichRankModel>post(NetConstant.setHttpUrl("/user/rank/superRich"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnSuperRichRankModel>(HnSuperRichRankModel.class) {
                    @Override
                    public void onRequestSuccess(HnSuperRichRankModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RichRankList, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RichRankList, code, msg);
                        }
                    }
                });
    }
}
