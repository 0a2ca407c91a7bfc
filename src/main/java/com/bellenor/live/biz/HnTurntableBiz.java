/*
 * Wraps the two turntable exchange requests. getExchangeShop posts with no parameters, and
 * exchange posts the room id, the fragment kind and the item id. Both go through post, which calls
 * requesting() on the listener and then passes the tag it was given to requestSuccess or
 * requestFail. One listener can therefore tell the two answers apart by that tag alone.
 */
package com.bellenor.live.biz;

import com.bellenor.live.room.game.turntable.model.HnTurntableExchangeShopModel;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;

/**
 * 转盘兑换的请求：兑换面板（tag TurntableExchangeShop）、碎片兑换（tag TurntableExchange，回调新的碎片数），
 * 都回调 HnTurntableExchangeShopModel
 */
public class HnTurntableBiz {

    /**
     * These tags are static, so callers can compare against them without holding an instance.
     */
    public static final String TurntableExchangeShop = "TurntableExchangeShop";
    public static final String TurntableExchange = "TurntableExchange";

    private BaseRequestStateListener listener;

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    public void getExchangeShop() {
        post("/games/turntable/exchangeShop", new HnHashMap(), TurntableExchangeShop);
    }

    /**
     * 用礼物碎片（isGift）或装饰碎片兑换 id 这一项
     */
    public void exchange(String roomId, boolean isGift, String id) {
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        // isGift true sends type=gift, and false sends type=ornament. No third value can be sent.
        map.put("type", isGift ? "gift" : "ornament");
        map.put("id", id);
        post("/games/turntable/exchange", map, TurntableExchange);
    }

    /**
     * type is final so the anonymous callback can capture it, and it becomes the first argument of
     * every listener call for this request. isMultipart is not set on this post, unlike the other
     * requests in these classes. A listener set to null while the request is in flight gets
     * neither answer.
     */
    private void post(String path, HnHashMap map, final String type) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnTurntableExchangeShopModel>post(NetConstant.setHttpUrl(path))
                .params(map)
                .execute(new JsonCallback<HnTurntableExchangeShopModel>(HnTurntableExchangeShopModel.class) {
                    @Override
                    public void onRequestSuccess(HnTurntableExchangeShopModel model, String msg) {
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
