/*
 * Fetches one page of a fans group's rank list as a multipart post and passes the parsed model to
 * the listener under the FansGroupRank tag. No requesting() is reported, so only the outcome
 * arrives. The listener is read when the answer comes back.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnFansGroupRankModel;

/**
 * Fans group HTTP calls. Answers go to the listener set through setListener, tagged FansGroupRank.
 */
public class HnFansGroupBiz {
    /**
     * Instance tag, so callers compare against the field of the biz instance they hold.
     */
    public final String FansGroupRank = "FansGroupRank";

    private BaseRequestStateListener listener;
    private BaseActivity context;

    public HnFansGroupBiz(BaseActivity activity) {
        context = activity;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 粉丝团排行：anchorId 为粉丝团所属用户，type 为榜单周期（"all" 为总榜），每页 20 条。
     */
    public void getFansGroupRankList(String anchorId, String type, int page) {
        HnHashMap params = new HnHashMap();
        params.put("anchor_user_id", anchorId);
        params.put("type", type);
        // page is sent as its decimal string (3 becomes "3"), with a fixed page size of 20 rows.
        params.put("page", String.valueOf(page));
        params.put("pagesize", "20");
        // Multipart form encoding is requested, so the four fields go up as separate form parts.
        OkGo.<HnFansGroupRankModel>post(NetConstant.setHttpUrl("/user/fansGroup/rankList"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnFansGroupRankModel>(HnFansGroupRankModel.class) {
                    @Override
                    public void onRequestSuccess(HnFansGroupRankModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(FansGroupRank, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(FansGroupRank, code, msg);
                        }
                    }
                });
    }
}
