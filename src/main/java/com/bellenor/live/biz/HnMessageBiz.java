/*
 * Posts the app's message-centre requests and turns each answer into a tagged callback on one
 * shared listener. The activity builds the object and setListener installs the listener. Every
 * request method then sends an asynchronous OkGo POST whose JsonCallback reads the listener field
 * only when the answer arrives, so a listener swapped or cleared in between gets the answer or
 * nothing. The two invite answers share one private helper that differs only in endpoint path and
 * tag.
 */
package com.bellenor.live.biz;

import android.app.Activity;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnMusicLeaderDetailModel;
import com.seldarel.model.HnSystemMessageModel;
import com.seldarel.model.HnSystemNotifyModel;

/**
 * The system-notice and system-message requests. Results go to the listener under the tags
 * "MessageSystem", "MessageAcceptOrganization" / "MessageRejectOrganization" (msg = the list
 * position the call was made for) and "MessageMusicLeaderDetail".
 */
public class HnMessageBiz {

    private final Activity context;
    /**
     * Null until setListener; every callback checks it, so requests sent before then, or after it
     * is cleared, finish without telling anyone.
     */
    private BaseRequestStateListener listener;

    public HnMessageBiz(Activity context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 系统通知列表, 20 a page
     */
    public void getSystemNotify(int page) {
        // page goes out as its decimal string, e.g. 2 becomes "2", and pagesize is fixed at "20",
        // so callers step page by one to reach the next 20 items.
        OkGo.<HnSystemNotifyModel>post(NetConstant.setHttpUrl("/user/message/systemNotify"))
                .params("page", String.valueOf(page))
                .params("pagesize", "20")
                .execute(new JsonCallback<HnSystemNotifyModel>(HnSystemNotifyModel.class) {
                    @Override
                    public void onRequestSuccess(HnSystemNotifyModel model, String msg) {
                        // Same tag as getSystemMessage, so the listener can tell the two lists
                        // apart only by the model class it receives, HnSystemNotifyModel here.
                        if (listener != null) listener.requestSuccess("MessageSystem", msg, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) listener.requestFail("MessageSystem", code, msg);
                    }
                });
    }

    /**
     * 系统消息列表, 20 a page
     */
    public void getSystemMessage(int page) {
        OkGo.<HnSystemMessageModel>post(NetConstant.setHttpUrl("/user/message/systemMessage"))
                .params("page", String.valueOf(page))
                .params("pagesize", "20")
                .execute(new JsonCallback<HnSystemMessageModel>(HnSystemMessageModel.class) {
                    @Override
                    public void onRequestSuccess(HnSystemMessageModel model, String msg) {
                        // Reuses "MessageSystem"; here the obj is an HnSystemMessageModel.
                        if (listener != null) listener.requestSuccess("MessageSystem", msg, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) listener.requestFail("MessageSystem", code, msg);
                    }
                });
    }

    /**
     * 接受公会邀请
     */
    public void acceptOrganization(String systemMessageId, int position) {
        answerOrganization("/user/message/acceptOrganizationInvite", "MessageAcceptOrganization", systemMessageId, position);
    }

    /**
     * 拒绝公会邀请
     */
    public void rejectOrganization(String systemMessageId, int position) {
        answerOrganization("/user/message/rejectOrganizationInvite", "MessageRejectOrganization", systemMessageId, position);
    }

    /**
     * tag and position are final so the anonymous callback can capture them; on success the
     * server's msg is dropped and the list position takes its place.
     */
    private void answerOrganization(String path, final String tag, String systemMessageId, final int position) {
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl(path))
                .params("system_message_id", systemMessageId)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // position is sent back as text, e.g. 5 becomes "5", so the caller can
                        // parse it and update the row it tapped; on failure only the server code
                        // and msg arrive, without the position.
                        if (listener != null) listener.requestSuccess(tag, String.valueOf(position), model);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) listener.requestFail(tag, code, msg);
                    }
                });
    }

    /**
     * 音乐游戏榜首详情
     */
    public void getMusicLeaderDetail(String targetUrl) {
        // targetUrl is forwarded unchanged as target_url; success hands the listener an
        // HnMusicLeaderDetailModel together with the server's msg.
        OkGo.<HnMusicLeaderDetailModel>post(NetConstant.setHttpUrl("/user/message/musicLeaderDetail"))
                .params("target_url", targetUrl)
                .execute(new JsonCallback<HnMusicLeaderDetailModel>(HnMusicLeaderDetailModel.class) {
                    @Override
                    public void onRequestSuccess(HnMusicLeaderDetailModel model, String msg) {
                        if (listener != null) listener.requestSuccess("MessageMusicLeaderDetail", msg, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) listener.requestFail("MessageMusicLeaderDetail", code, msg);
                    }
                });
    }
}
