/*
 * Wraps the rank endpoints behind one private post helper. Each public method fills defaults into
 * its parameters, then post announces requesting, sends a multipart POST and passes the parsed
 * model to the listener under a fixed tag. The listener receives a plain Object and must cast it
 * to the model class of that call. Because the charm/wealth and guard calls share RankData, a
 * listener that issues both must know which one it asked for before casting to HnRankModel or
 * HnRoomRankGuardModel.
 */
package com.bellenor.live.ui.userrank;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnRankModel;
import com.seldarel.model.HnRankPartyOrLiveModel;
import com.seldarel.model.HnRoomRankGuardModel;
import com.seldarel.model.HnRoomRankLoveModel;

/**
 * Rank endpoints. Every answer goes to the listener set through setListener (read again when the
 * answer arrives) with the tag of the call: the charm/wealth and guard boards answer "RankData",
 * the other boards their own tags below.
 */
public class HnRankBiz {
    public static final String RankData = "RankData";
    public static final String RankLove = "RankLove";
    public static final String RankPartyHourLast = "RankPartyHourLast";

    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnRankBiz(BaseActivity context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * Charm (isRich false) or wealth (isRich true) board of a room, or the global board when the
     * room id is empty or "0". type is the period: day, yesterday, week or lastweek.
     */
    public void getRankData(String roomId, boolean isRich, String type) {
        HnHashMap params = new HnHashMap();
        // An empty or null room id becomes "0" and an empty period becomes "day", so a call with
        // (null, true, "") sends room_id "0", rank_type "rich", type "day".
        params.put("room_id", TextUtils.isEmpty(roomId) ? "0" : roomId);
        params.put("rank_type", isRich ? "rich" : "charm");
        params.put("type", TextUtils.isEmpty(type) ? "day" : type);
        post("/live/rank/index", params, RankData, HnRankModel.class);
    }

    /**
     * Guard board of a room: pairs of guard and guarded user, best first.
     */
    public void getRankGuardData(String roomId) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", TextUtils.isEmpty(roomId) ? "0" : roomId);
        // Uses the RankData tag with a different model class than getRankData.
        post("/live/rank/guard", params, RankData, HnRoomRankGuardModel.class);
    }

    /**
     * True-love board: the latest big gifts between two users, in a room or ("0") everywhere.
     */
    public void getRankLoveData(String roomId) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", TextUtils.isEmpty(roomId) ? "0" : roomId);
        post("/live/rank/trueLove", params, RankLove, HnRoomRankLoveModel.class);
    }

    /**
     * Party room board of the previous hour; the reply also names the hour it covers.
     */
    public void getRankPartyHourLast() {
        HnHashMap params = new HnHashMap();
        // The period is fixed to "last_hour", so this call takes no arguments.
        params.put("type", "last_hour");
        post("/live/rank/partyHour", params, RankPartyHourLast, HnRankPartyOrLiveModel.class);
    }

    /**
     * T is the reply model class, and clazz is handed to JsonCallback so the reply is parsed into
     * it.
     */
    private <T extends BaseResponseModel> void post(String path, HnHashMap params, final String tag, Class<T> clazz) {
        // A null listener is allowed; the request still goes out and its answer is dropped.
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<T>post(NetConstant.setHttpUrl(path))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<T>(clazz) {
                    @Override
                    public void onRequestSuccess(T model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(tag, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(tag, code, msg);
                        }
                    }
                });
    }
}
