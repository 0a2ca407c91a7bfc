/*
 * Sends the gold-digging game's two requests for a room, the player's info and a dig, through one
 * generic helper. The helper fires requesting() on the listener, posts the given map to the path,
 * and parses the answer into the class it is given. Each public method therefore only builds its
 * parameters and picks a path, a tag and a model type.
 */
package com.bellenor.live.biz;

import com.bellenor.live.room.game.nugget.model.HnNuggetResultModel;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnNuggetInfoModel;

/**
 * 挖金子游戏的请求：我的游戏信息（tag NuggetInfo → HnNuggetInfoModel）、挖矿（tag NuggetDig → HnNuggetResultModel）
 */
public class HnNuggetBiz {

    public static final String NuggetInfo = "NuggetInfo";
    public static final String NuggetDig = "NuggetDig";

    /**
     * No constructor sets this; until setListener is called, both requests run without callbacks.
     */
    private BaseRequestStateListener listener;

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    public void getNuggetInfo(String roomId) {
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        post("/live/mining/info", map, NuggetInfo, HnNuggetInfoModel.class);
    }

    /**
     * 在矿洞 mining（lucky 幸运 / dream 梦幻）挖 number 次，铲子不够时按单价扣金币
     */
    public void dig(String roomId, String mining, int number) {
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        map.put("mining", mining);
        // The count is sent as text, e.g. 5 becomes "5".
        map.put("number", number + "");
        post("/games/nugget/dig", map, NuggetDig, HnNuggetResultModel.class);
    }

    /**
     * The bound on T ties the parsed class to the callback type, so requestSuccess receives a
     * model already parsed as cls.
     */
    private <T extends BaseResponseModel> void post(String path, HnHashMap map, final String type, Class<T> cls) {
        if (listener != null) {
            // Fired before the request is queued, so a loading state can show before any answer
            // arrives.
            listener.requesting();
        }
        OkGo.<T>post(NetConstant.setHttpUrl(path))
                .params(map)
                .execute(new JsonCallback<T>(cls) {
                    @Override
                    public void onRequestSuccess(T model, String msg) {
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
