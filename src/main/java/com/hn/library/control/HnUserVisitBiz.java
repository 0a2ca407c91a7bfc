/*
 * Reports to the server that the current user interacted with another user's profile, private chat
 * or voice. The request is fire-and-forget: both callbacks are empty, so neither the response nor
 * a failure reaches the caller.
 */
package com.hn.library.control;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;

public class HnUserVisitBiz {

    //访问他人主页
    public static final String TYPE_HOME_PAGE = "user_visit_homepage";

    //点击私聊
    public static final String TYPE_PRIVATE_CHAT = "user_visit_private_chat";

    //收听语音
    public static final String TYPE_VOICE = "user_visit_listen_voice";


    /**
     * 上报用户访问统计
     */

    public static synchronized void userVisit(String to_user_id, String type) {
        // type is expected to be one of the TYPE_ constants above, and to_user_id names the user
        // being visited.
        HnHashMap map = new HnHashMap();
        map.put("to_user_id", to_user_id);
        map.put("type", type);

        // Sent as a multipart POST, and the call returns as soon as the request is queued.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/userVisitStat"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {

                    @Override
                    public void onRequestSuccess(BaseResponseModel bean, String msg) {

                    }

                    @Override
                    public void onRequestFailure(int errcode, String msg) {

                    }
                });

    }

}
