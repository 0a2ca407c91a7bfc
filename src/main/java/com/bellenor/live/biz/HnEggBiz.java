/*
 * Drives a room's egg game. The info call loads the user's state, hammerEgg spends hammers and
 * buyHammer tops them up, while the remaining calls fetch settings, the rank and the logs. Every
 * call goes through the generic post helper. The helper reports requesting(), posts the map to the
 * given path, parses the answer into the requested model class and hands it to the listener under
 * the call's tag. Adding a call means building its map and choosing a path, a tag and a model
 * class.
 */
package com.bellenor.live.biz;

import com.bellenor.live.ui.eggfrenzy.model.HnEggHammerModel;
import com.bellenor.live.ui.eggfrenzy.model.HnEggLogModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnUserEggInfoModel;

/**
 * 砸蛋：我的砸蛋信息（金币、锤子数、单价、中奖通知开关、规则页）、砸蛋、买锤子、通知开关、
 * 排行与中奖记录。结果按请求类型回调（UserEggInfo、UserEggHammer、BuyHammer、EggSetting、EggRank、EggWinningLogs）。
 */
public class HnEggBiz {
    /**
     * Static tags; the listener's first argument is always one of these.
     */
    public static final String UserEggInfo = "UserEggInfo";
    public static final String UserEggHammer = "UserEggHammer";
    public static final String BuyHammer = "BuyHammer";
    public static final String EggSetting = "EggSetting";
    public static final String EggRank = "EggRank";
    public static final String EggWinningLogs = "EggWinningLogs";

    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnEggBiz(BaseActivity context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    public void getUserEggInfo(String roomId) {
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        post("/games/eggs/info", map, UserEggInfo, HnUserEggInfoModel.class);
    }

    /**
     * 砸蛋 number 次；isShake 为是否开启了摇一摇
     */
    public void hammerEgg(int number, String roomId, boolean isShake) {
        HnHashMap map = new HnHashMap();
        // Counts go up as decimal strings, so hammerEgg(10, ...) sends number "10".
        map.put("number", number + "");
        map.put("room_id", roomId);
        // The boolean is sent as "Y" or "N", the same flag form setNoticeGiftFlg takes.
        map.put("is_shake", isShake ? "Y" : "N");
        post("/games/eggs/hammer", map, UserEggHammer, HnEggHammerModel.class);
    }

    /**
     * 用金币购买锤子，成功后 d.hammer_number 为最新锤子数
     */
    public void buyHammer(String roomId, int number) {
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        map.put("number", number + "");
        post("/games/eggs/buyHammer", map, BuyHammer, HnEggHammerModel.class);
    }

    /**
     * 中奖礼物通知开关 Y/N
     */
    public void setNoticeGiftFlg(String flag) {
        HnHashMap map = new HnHashMap();
        map.put("notice_gift_flg", flag);
        post("/games/eggs/setting", map, EggSetting, BaseResponseModel.class);
    }

    public void getEggRank() {
        // An empty map is still passed, so the helper always receives a map to send.
        post("/games/eggs/rank", new HnHashMap(), EggRank, HnEggLogModel.class);
    }

    public void getWinningLogs(int page) {
        HnHashMap map = new HnHashMap();
        map.put("page", page + "");
        // The page size is fixed at 20, and page is sent as given: 1 becomes "1".
        map.put("pagesize", "20");
        post("/games/eggs/winningLogs", map, EggWinningLogs, HnEggLogModel.class);
    }

    /**
     * Generic over the model so each call gets its own parsed type. cls is handed to JsonCallback
     * because the type argument T is erased at runtime. type is final so the later callbacks can
     * read it.
     */
    private <T extends BaseResponseModel> void post(String path, HnHashMap map, final String type, Class<T> cls) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<T>post(NetConstant.setHttpUrl(path))
                .params(map)
                .execute(new JsonCallback<T>(cls) {
                    @Override
                    public void onRequestSuccess(T model, String msg) {
                        // The server's message is passed through as the result string.
                        if (listener != null) {
                            listener.requestSuccess(type, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(type, code, msg);
                        }
                    }
                });
    }
}
