/*
 * Runs the two server steps of a face-based real-name check. Unlike the other biz classes it keeps
 * no listener field. Each method takes its listener as a parameter and the anonymous callback
 * captures it, so calls from different screens each get their own answers. Both requests are sent
 * as multipart forms.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnAliMetaInfoModel;
import com.seldarel.model.HnAliResultModel;

/**
 * Real-name check by face (Aliyun): realNameInit asks the server to open a certification for this
 * device's meta infos, realNameResult asks it whether that certification passed. Each call reports
 * requesting(), then requestSuccess/requestFail with its tag to the listener it was given.
 */
public class HnRealNameBiz {
    /**
     * The tags are instance fields, so the listener compares against the fields of the
     * HnRealNameBiz that made the call.
     */
    public final String RealNameInit = "RealNameInit";
    public final String RealNameResult = "RealNameResult";

    /**
     * The listener is final so the callback can capture it; a null listener still sends the
     * request but hears nothing.
     */
    public void realNameInit(final BaseRequestStateListener listener, String metaInfos) {
        if (listener != null) {
            listener.requesting();
        }
        // metaInfos goes to the server unchanged as meta_info, and the answer is parsed as an
        // HnAliMetaInfoModel.
        OkGo.<HnAliMetaInfoModel>post(NetConstant.setHttpUrl("/user/profile/aliCertifyInit"))
                .params("meta_info", metaInfos)
                .isMultipart(true)
                .execute(new JsonCallback<HnAliMetaInfoModel>() {
                    @Override
                    public void onRequestSuccess(HnAliMetaInfoModel model, String response) {
                        if (listener != null) {
                            // The second argument is the server's response text, not a value
                            // specific to this call.
                            listener.requestSuccess(RealNameInit, response, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RealNameInit, code, msg);
                        }
                    }
                });
    }

    public void realNameResult(final BaseRequestStateListener listener, String certifyId, String orderId) {
        if (listener != null) {
            listener.requesting();
        }
        // Both ids are forwarded unchanged under certify_id and order_id, and the answer is parsed
        // as an HnAliResultModel.
        OkGo.<HnAliResultModel>post(NetConstant.setHttpUrl("/user/profile/aliCertifyResult"))
                .params("certify_id", certifyId)
                .params("order_id", orderId)
                .isMultipart(true)
                .execute(new JsonCallback<HnAliResultModel>() {
                    @Override
                    public void onRequestSuccess(HnAliResultModel model, String response) {
                        if (listener != null) {
                            listener.requestSuccess(RealNameResult, response, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RealNameResult, code, msg);
                        }
                    }
                });
    }
}
