/*
 * Changes one server-side privacy switch per call, or logs out, and reports the result to the
 * listener. All six switch methods go through editFlag, which posts a single profile field to the
 * edit endpoint. Adding a switch therefore means one new wrapper with its own tag and field name.
 * The tag is captured per call, so a screen that toggles several switches quickly gets each answer
 * under the right tag.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;

/**
 * Settings-screen HTTP calls: the privacy switches kept by the server and logout.
 * Each flag edit answers through the listener with its tag and, on success, the new flag value
 * ("Y"/"N") as the result string, which the caller stores back on the cached user info.
 */
public class HnEditBiz {
    /**
     * Read when the answer arrives; with no listener set, every result is dropped.
     */
    private BaseRequestStateListener listener;
    private BaseActivity context;

    public HnEditBiz(BaseActivity activity) {
        context = activity;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /** 接收陌生人消息 */
    public void editStrangeMessageFlg(String flg) {
        // The first argument is the tag the listener switches on, and the second is the one
        // profile key that is posted.
        editFlag("EditStrangeMessageFlg", "user_get_stranger_msg_flg", flg);
    }

    /** 技能打招呼开关 */
    public void editUserSayHelloFlg(String flg) {
        editFlag("EditSayHelloFlg", "say_hi_open_flg", flg);
    }

    /** 在榜单中显示 */
    public void editUserRankFlg(String flg) {
        editFlag("EditRankFlg", "user_rank_show_flg", flg);
    }

    /** 进房时显示 */
    public void editUserRoomFlg(String flg) {
        editFlag("EditRoomFlg", "user_enter_room_show_flg", flg);
    }

    /** 主页显示所在房间 */
    public void editUserRoomInFlg(String flg) {
        editFlag("EditRoomInFlg", "user_enter_room_info_show_flg", flg);
    }

    /** 访客提醒 */
    public void editUserLookUserHomeFlg(String flg) {
        editFlag("EditLookUserHomeFlg", "user_scan_profile_notice_flg", flg);
    }

    /**
     * Shared body of the switch setters. tag routes the answer, key names the single field sent,
     * and flg is both the value sent and the value echoed back.
     */
    private void editFlag(final String tag, String key, final String flg) {
        if (listener != null) listener.requesting();
        HnHashMap params = new HnHashMap();
        // The map holds only this one key, so each request carries exactly one field.
        params.put(key, flg);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/profile/edit"))
                .params(params)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // flg replaces the server's message as the result string. For example,
                        // sending "N" yields requestSuccess(tag, "N", model), so the screen can
                        // store the value it asked for without reading the model.
                        if (listener != null) listener.requestSuccess(tag, flg, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // On failure the server message is passed instead, and the value that was
                        // sent is not echoed back. A caller that needs that value must remember
                        // it.
                        if (listener != null) listener.requestFail(tag, code, msg);
                    }
                });
    }

    /** 退出登录；结果带 "LOGOUT" 标签返回。 */
    public void logout() {
        if (listener != null) listener.requesting();
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/account/login/logout"))
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // Logout uses a literal tag rather than a field, so a listener has to
                        // compare against "LOGOUT" itself.
                        if (listener != null) listener.requestSuccess("LOGOUT", msg, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) listener.requestFail("LOGOUT", code, msg);
                    }
                });
    }
}
