/*
 * Wraps the voice-room HTTP endpoints behind one object per Activity. Most public methods build a
 * parameter map, send it with OkGo, and pass the parsed model, or the failure code and message, to
 * a BaseRequestStateListener. Results arrive asynchronously and are told apart only by the string
 * tag given as the first listener argument, so one listener set through setListener can serve many
 * calls at once. The two seat-entry methods first run a runtime permission request through
 * AndPermission and post only once it is granted. Several seat methods first ask HnUserControl
 * whether the room's current stage allows the change. A few methods report to a listener passed in
 * as an argument instead of the shared field, and the static getTurnableUrl needs no instance at
 * all.
 */
package com.bellenor.live.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.HnCheckPermissionUtil;
import com.hn.library.permission.RuntimeRationale;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnGameEnterModel;
import com.seldarel.model.HnLiveRoomIncomeModel;
import com.seldarel.model.HnRoomActivityBannerModel;
import com.seldarel.model.HnRoomCamptionModel;
import com.seldarel.model.HnRoomChatRecordModel;
import com.seldarel.model.HnRoomExitModel;
import com.seldarel.model.HnRoomGiftListModel;
import com.seldarel.model.HnRoomMicCoinModel;
import com.seldarel.model.HnRoomMicTimerModel;
import com.seldarel.model.HnRoomOrderSkillModel;
import com.seldarel.model.HnRoomPartyRandomModel;
import com.seldarel.model.HnRoomPubMsgModle;
import com.seldarel.model.HnRoomSetMessageModel;
import com.seldarel.model.HnStringModel;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.bellenor.live.R;
import com.bellenor.live.room.entity.HnRoomRecommendDailyBean;
import com.bellenor.live.room.model.BidingRoomConfigModel;
import com.bellenor.live.room.model.HnAcceptPkInviteModel;
import com.bellenor.live.room.model.HnRoomEnterInfoModel;
import com.bellenor.live.room.model.HnRoomMicSeatWaitModel;
import com.bellenor.live.room.model.HnRoomOnlineUserModel;
import com.bellenor.live.room.model.HnRoomPattedGxInfoModel;
import com.bellenor.live.room.model.HnRoomPattedGxResultModel;
import com.bellenor.live.room.model.HnSeatOperationModel;
import com.bellenor.live.room.model.TtRoomMessageInfoModel;
import com.bellenor.live.room.model.TtRoomMicOperateModel;
import com.bellenor.live.room.model.TtRoomOnlineUserModel;
import com.bellenor.live.room.model.TtRoomSendMessageModel;
import com.bellenor.live.room.model.pk.HnRoomGameDetailtModel;

import java.util.List;

/**
 * Keeps no request state beyond the Activity and the listener, so each call is independent.
 * Nothing here orders the responses relative to the order of the calls, so callers match results
 * by tag rather than by sequence.
 */
public class HnRoomBiz {

    /**
     * Used only by the AndPermission flows and the go-to-settings dialog. It is set once in the
     * constructor and never reassigned, and the permission callbacks return early when it is null.
     */
    private Activity context;

    /**
     * Shared receiver for most results. It may be null, and every callback checks it before use,
     * so a call made before setListener still runs but its outcome is dropped. The anonymous
     * callbacks read this field when the response arrives, not when the request is sent, so
     * replacing the listener mid-request delivers that response to the new one.
     */
    private BaseRequestStateListener listener;
    /**
     * Each constant is the tag passed as the first argument of requestSuccess or requestFail,
     * naming the request a result belongs to. Some tags are shared: both updateRoomSetMessage
     * overloads use RoomUpdateMessage, both leaveRoom methods use RoomLeaveRoom, and the three
     * online-user queries use RoomOnlineUser. The seat-stage refusals in setLeaveMicSeat and
     * setChangeMicSeat are also reported as RoomGotoSeat. These are instance fields, so listeners
     * compare against them through this object or by equal string.
     */
    public final String RoomSetMessage = "RoomSetMessage";
    public final String RoomUpdateMessage = "RoomUpdateMessage";
    public final String RoomGotoHostSeat = "RoomGotoHostSeat";
    public final String RoomGotoSeat = "RoomGotoSeat";
    public final String RoomLeaveMicSeat = "RoomLeaveMicSeat";
    public final String RoomChangeMicSeat = "RoomChangeMicSeat";
    public final String RoomSetNotice = "RoomSetNotice";
    public final String RoomSetUserAdmin = "RoomSetUserAdmin";
    public final String RoomSetUserBlack = "RoomSetUserBlack";
    public final String RoomHostInviteUserMic = "RoomHostInviteUserMic";
    public final String RoomHostLeaveUserMic = "RoomHostLeaveUserMic";

    public final String RoomMessageInfo = "RoomMessageInfo";
    public final String RoomOnlineUser = "RoomOnlineUser";
    public final String RoomShutUpUser = "RoomShutUpUser";
    public final String RoomKickOutUser = "RoomKickOutUser";
    public final String RoomMicSeatWaitList = "RoomMicSeatWaitList";
    public final String RoomCancelMicSeatWait = "RoomCancelMicSeatWait";
    public final String RoomClearMicSeatWait = "RoomClearMicSeatWait";
    public final String RoomLeaveRoom = "RoomLeaveRoom";
    public final String RoomSetSeatHaveVoice = "RoomSetSeatHaveVoice";
    public final String RoomSendRoomMsg = "RoomSendRoomMsg";
    public final String RoomPubMsg = "RoomPubMsg";
    public final String RoomMicLock = "RoomMicLock";
    public final String RoomGiftList = "RoomGiftList";
    public final String RoomMicCoin = "RoomMicCoin";
    public final String RoomMicHeartCoinReset = "RoomMicHeartCoinReset";
    public final String RoomMicTimer = "RoomMicTimer";
    public final String BlindSelectUser = "BlindSelectUser";
    public final String ActivityBanner = "ActivityBanner";
    public final String RoomOrderSkill = "RoomOrderSkill";
    public final String RoomOrderChangeState = "RoomOrderChangeState";
    public final String MusicExitGameRoom = "MusicExitGameRoom";
    public final String PartyRoomCamption = "PartyRoomCamption";
    public final String PartyRoomSetCamption = "PartyRoomSetCamption";
    public final String OneMinuteLaterInvite = "OneMinuteLaterInvite";
    public final String RoomRecommendDaily = "RoomRecommendDaily";
    public final String RoomRejectHostInvite = "RoomRejectHostInvite";
    public final String RoomPKInfo = "RoomPKInfo";
    public final String RoomEnterInfo = "RoomEnterInfo";
    public final String LiveRoomIncome = "LiveRoomIncome";
    public final String RoomChatRecord = "RoomChatRecord";
    public final String RoomSendSuspendNotify = "RoomSendSuspendNotify";
    public final String RoomPartyRandom = "RoomPartyRandom";

    // 公聊--拍拍房--start--//
    public final String RoomPattedStart = "RoomPattedStart";
    public final String RoomPattedAddTime = "RoomPattedAddTime";
    public final String RoomPattedGXInfo = "RoomPattedGXInfo";       // 房间拍拍房关系选择类型
    public final String RoomPattedGXSet = "RoomPattedGXSet";         // 房间拍拍房关系确定
    public final String RoomPattedFinishTime = "RoomPattedFinishTime";         // 房间拍拍房结束
    // 公聊--拍拍房--end--//

    // 房间抢麦 --start--//
    public final String BidingRoomConfig = "BidingRoomConfig";   // 房间抢麦配置
    // 房间抢麦 --end--//

    // 游戏接口 --start--//
    public final String ROOM_GAMES_LIST_DETAIL = "ROOM_GAMES_LIST_DETAIL";   // 游戏详情
    // 游戏接口 --end--//

    public void setListener(BaseRequestStateListener listener) {
        // Replaces the shared listener. Passing null stops delivery, which every callback
        // tolerates. Set it before calling methods whose outcome matters, because the requesting
        // signal in several methods is sent synchronously during the call itself.
        this.listener = listener;
    }

    /**
     * Stores the Activity that the permission flows in setGoToHostSeat and setGoToSeat run
     * against. No other method reads it.
     */
    public HnRoomBiz(Activity context) {
        super();
        this.context = context;
    }

    /**
     * Loads the room's settings. An empty or null room_id keeps room_id out of the map, so the
     * only parameter put here is then room_background=Y. Success is reported under RoomSetMessage
     * with a null key and the whole HnRoomSetMessageModel as data.
     */
    public void getRoomSetMessage(String room_id) {
        HnHashMap params = new HnHashMap();
        if (!TextUtils.isEmpty(room_id)) {
            params.put("room_id", room_id);
        }
        params.put("room_background", "Y");
        OkGo.<HnRoomSetMessageModel>post(NetConstant.setHttpUrl("/live/room/setting"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomSetMessageModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomSetMessageModel responseModel, String s) {
                        if (listener != null) {
                            // A null key, unlike the update calls, which pass a message or a null
                            // of their own.
                            listener.requestSuccess(RoomSetMessage, null, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            // Failures pass through the code and message exactly as the callback
                            // received them. No retry or local fallback happens here.
                            listener.requestFail(RoomSetMessage, code, msg);
                        }
                    }
                });
    }

    /**
     * Saves the full settings form in one multipart post. Every field is put as given, except
     * room_auth_pass, which is left out when null or empty, so the request then has no password
     * key at all rather than an empty one. The listener first gets requesting. On success it gets
     * the response's getM() as key and the whole model as data, under RoomUpdateMessage.
     */
    public void updateRoomSetMessage(final String room_id, final String room_name,
                                     final String room_cover, final String room_background,
                                     final String room_auth_flg, final String room_auth_pass,
                                     final String room_live_model, final String room_open_flg,
                                     final String room_category,final String room_heart_stat_open_flg,
                                     final String room_offline_mode_flg, final String room_background_image) {
        // Fires synchronously before the post is queued. The listener therefore sees requesting
        // first, and later a success or a failure for this tag.
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("room_name", room_name);
        params.put("room_cover", room_cover);
        params.put("room_background_image", room_background_image);
        params.put("room_background", room_background);
        params.put("room_auth_flg", room_auth_flg);
        params.put("room_live_model", room_live_model);
        params.put("room_open_flg", room_open_flg);
        params.put("room_category", room_category);
        params.put("room_heart_stat_open_flg", room_heart_stat_open_flg);
        params.put("room_offline_mode_flg", room_offline_mode_flg);
        if (!TextUtils.isEmpty(room_auth_pass)) {
            params.put("room_auth_pass", room_auth_pass);
        }
        OkGo.<HnRoomSetMessageModel>post(NetConstant.setHttpUrl("/live/room/updateSetting"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomSetMessageModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomSetMessageModel responseModel, String s) {
                        if (listener != null) {
                            // The key here is getM() from the response. The category-only overload
                            // passes null in the same slot.
                            listener.requestSuccess(RoomUpdateMessage, responseModel.getM(), responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomUpdateMessage, code, msg);
                        }
                    }
                });
    }

    /**
     * Category-only variant of the settings update. It sends only_room_category=Y, and puts the
     * second argument room_name under room_category. The int positon is stringified into
     * room_background, so 3 becomes "3". Success shares the RoomUpdateMessage tag with the full
     * update but passes a null key in place of getM().
     */
    public void updateRoomSetMessage(final String room_id, final String room_name, final int positon) {
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("room_category", room_name);
        // Concatenating with an empty string turns the int into its decimal text: 0 becomes "0"
        // and -1 becomes "-1".
        params.put("room_background", positon +"");
        // 只修改房间分类
        params.put("only_room_category", "Y");
        OkGo.<HnRoomSetMessageModel>post(NetConstant.setHttpUrl("/live/room/updateSetting"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomSetMessageModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomSetMessageModel responseModel, String s) {
                        if (listener != null) {
                            // A null key, unlike the full update, which passes getM().
                            listener.requestSuccess(RoomUpdateMessage, null, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomUpdateMessage, code, msg);
                        }
                    }
                });
    }
    /**
     * Takes the host seat. The microphone and storage permission groups are requested first, and
     * the enterHostSeat post is built only inside the granted callback. On denial no request is
     * made, and nothing is reported under RoomGotoHostSeat; the user instead sees the settings
     * dialog.
     */
    public void setGoToHostSeat(final String room_id) {
        // AndPermission shows RuntimeRationale when the system asks for a rationale, and after
        // start() it calls back onGranted or onDenied with the permission list.
        AndPermission.with(context).runtime()
                .permission(Permission.Group.MICROPHONE, Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // context为空时不再处理
                        if (HnRoomBiz.this.context == null) {
                            return;
                        }
                        // Built inside the grant callback, so the post is sent only after the
                        // permission prompt has resolved. That can be some time after
                        // setGoToHostSeat has returned, so callers must not assume the request is
                        // in flight when the method ends.
                        HnHashMap params = new HnHashMap();
                        params.put("room_id", room_id);
                        OkGo.<HnStringModel>post(NetConstant.setHttpUrl("/live/room/enterHostSeat"))
                                .params(params)
                                .isMultipart(true)
                                .execute(new JsonCallback<HnStringModel>() {
                                    @Override
                                    public void onRequestSuccess(HnStringModel responseModel, String msg) {
                                        if (listener != null) {
                                            listener.requestSuccess(RoomGotoHostSeat, null, responseModel);
                                        }
                                    }

                                    @Override
                                    public void onRequestFailure(int code, String msg) {
                                        if (listener != null) {
                                            listener.requestFail(RoomGotoHostSeat, code, msg);
                                        }
                                    }
                                });
                    }
                }).onDenied(new Action<List<String>>() {
            // On denial the user is offered a dialog that leads to the app settings. Its text is
            // the message_permission_always_failed format string, filled with the denied
            // permission names, one per line via TextUtils.join.
            @Override
            public void onAction(List<String> permissions) {
                // context为空时不再处理
                if (HnRoomBiz.this.context == null) {
                    return;
                }
                // 弹框提示去设置
                HnCheckPermissionUtil.getInstance().showToSettingDialog(context, String.format(HnUiUtils.getString(R.string.message_permission_always_failed), TextUtils.join("\n", Permission.transformText(context, permissions))));
            }
        }).start();
    }

    /**
     * Enters a guest seat. Integer.parseInt(seatNumber) runs first, so null or non-numeric text
     * such as "A" throws NumberFormatException in the calling thread before anything else happens.
     * A result of 1 from canChangeSeatMic(0, seat) ends the call with requestFail code 10002 and
     * skips the permission request. Any other result runs the same permission flow as
     * setGoToHostSeat, and enterSeat is posted only once access is granted.
     */
    public void setGoToSeat(final String room_id, final String seatNumber) {
        // 拦截处理
        if (HnUserControl.getInstance().canChangeSeatMic(0, Integer.parseInt(seatNumber))==1) {
            if (listener != null) {
                // Code 10002 is produced locally here, not by the server, so a listener sees it
                // without any request having been sent.
                listener.requestFail(RoomGotoSeat, 10002, "该房间当前阶段不允许上麦");
            }
            return;
        }
        AndPermission.with(context).runtime()
                .permission(Permission.Group.MICROPHONE, Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // context为空时不再处理
                        if (HnRoomBiz.this.context == null) {
                            return;
                        }
                        HnHashMap params = new HnHashMap();
                        params.put("room_id", room_id);
                        // The value "-1" is kept out of the request, so the post then carries only
                        // room_id and client_send_flg. It has still passed the stage check above
                        // as the int -1. Any other value, such as "4", is sent as seat_number=4.
                        if (!"-1".equals(seatNumber)) {
                            params.put("seat_number", seatNumber + "");
                        }
                        // 客户端发送消息标记
                        params.put("client_send_flg", "Y");
                        OkGo.<TtRoomSendMessageModel>post(NetConstant.setHttpUrl("/live/room/enterSeat"))
                                .params(params)
                                .isMultipart(true)
                                .execute(new JsonCallback<TtRoomSendMessageModel>() {
                                    @Override
                                    public void onRequestSuccess(TtRoomSendMessageModel responseModel, String msg) {
                                        if (listener != null) {
                                            // The key is the seat string exactly as passed in,
                                            // "-1" included, so the listener can see which seat
                                            // was asked for.
                                            listener.requestSuccess(RoomGotoSeat, seatNumber + "", responseModel);
                                        }
                                    }

                                    @Override
                                    public void onRequestFailure(int code, String msg) {
                                        if (listener != null) {
                                            listener.requestFail(RoomGotoSeat, code, msg);
                                        }
                                    }
                                });
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // context为空时不再处理
                if (HnRoomBiz.this.context == null) {
                    return;
                }
                // 弹框提示去设置
                HnCheckPermissionUtil.getInstance().showToSettingDialog(context, String.format(HnUiUtils.getString(R.string.message_permission_always_failed), TextUtils.join("\n", Permission.transformText(context, permissions))));
            }
        }).start();
    }

    /**
     * Convenience form that hands back false as the isUpHostSeat data on success.
     */
    public void setLeaveMicSeat(String room_id, int positon) {
        setLeaveMicSeat(room_id, positon, false);
    }

    /**
     * Leaves the current seat along one of three paths chosen by canChangeSeatMic(1, -1). A result
     * of 1 rejects locally through requestFail with tag RoomGotoSeat and code 10002, and no
     * request is sent. A result of 2 sends a quit application to the bidding-room endpoint. Any
     * other value posts the regular leaveSeat.
     */
    public void setLeaveMicSeat(final String room_id, final int positon, final boolean isUpHostSeat) {
        // Read once, so the three branches below all act on the same stage answer, even if the
        // room state changes while the request is running.
        int canChange = HnUserControl.getInstance().canChangeSeatMic(1, -1);
        // 拦截处理
        if (canChange == 1) {
            if (listener != null) {
                listener.requestFail(RoomGotoSeat, 10002, "该房间当前阶段不允许下麦");
            }
        } else if (canChange == 2) {
            // 申请下麦
            HnHashMap params = new HnHashMap();
            // The bidding path sends only room_id, to bidderApplyQuit, without the isMultipart
            // setting the regular path uses.
            params.put("room_id", room_id);
            OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/biding_room/bidderApplyQuit"))
                    .params(params)
                    .execute(new JsonCallback<BaseResponseModel>() {
                        @Override
                        public void onRequestSuccess(BaseResponseModel responseModel, String msg) {

                        }

                        @Override
                        public void onRequestFailure(int code, String msg) {

                        }
                    });
        } else {
            // Regular leave. Neither positon nor isUpHostSeat is sent; both are captured by the
            // callback and handed back on success.
            HnHashMap params = new HnHashMap();
            params.put("room_id", room_id);
            OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/leaveSeat"))
                    .params(params)
                    .isMultipart(true)
                    .execute(new JsonCallback<BaseResponseModel>() {
                        @Override
                        public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                            if (listener != null) {
                                // The key is positon as text, so 2 becomes "2". The data is
                                // isUpHostSeat, autoboxed to a Boolean, rather than the response
                                // model.
                                listener.requestSuccess(RoomLeaveMicSeat, positon + "", isUpHostSeat);
                            }
                        }

                        @Override
                        public void onRequestFailure(int code, String msg) {
                            if (listener != null) {
                                listener.requestFail(RoomLeaveMicSeat, code, msg);
                            }
                        }
                    });
        }
    }

    /**
     * Moves from one seat to another. Only newPosition is checked with canChangeSeatMic(2,
     * newPosition) and sent as new_seat_number. positon never reaches the server and comes back
     * only as the success key. A check result of 1 ends the call with requestFail under
     * RoomGotoSeat and code 10002.
     */
    public void setChangeMicSeat(final String room_id, final int positon, final int newPosition) {
        // 拦截处理
        if (HnUserControl.getInstance().canChangeSeatMic(2, newPosition) == 1) {
            if (listener != null) {
                listener.requestFail(RoomGotoSeat, 10002, "该房间当前阶段不允许变更麦位");
            }
            return;
        }
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("new_seat_number", newPosition + "");
        OkGo.<HnSeatOperationModel>post(NetConstant.setHttpUrl("/live/room/changeSeat"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnSeatOperationModel>() {
                    @Override
                    public void onRequestSuccess(HnSeatOperationModel responseModel, String msg) {
                        if (listener != null) {
                            // Key is the old seat as text, for example "1", and the data is the
                            // HnSeatOperationModel from the server.
                            listener.requestSuccess(RoomChangeMicSeat, positon + "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomChangeMicSeat, code, msg);
                        }
                    }
                });
    }

    /**
     * Sends the notice title and body as given. Success passes the response's getM() as key and
     * the BaseResponseModel as data, under RoomSetNotice.
     */
    public void setRoomNotice(final String room_id, final String notice_title,
                              final String notice_word) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("notice_title", notice_title);
        params.put("notice_word", notice_word);

        HnLogUtils.e("RoomNotice----" + notice_word);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setNotice"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomSetNotice, responseModel.getM(), responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomSetNotice, code, msg);
                        }
                    }
                });
    }

    /**
     * Grants or removes admin rights for to_user_id, with remove_flg sent unchanged. The response
     * body is not forwarded. Success reports to_user_id as key and the caller's int position,
     * autoboxed, as data, so the listener gets back the row it acted on.
     */
    public void setRoomAdmin(final String room_id, final String to_user_id,
                             final String remove_flg, final int position) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("to_user_id", to_user_id);
        params.put("remove_flg", remove_flg);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setAdmin"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomSetUserAdmin, to_user_id, position);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomSetUserAdmin, code, msg);
                        }
                    }
                });
    }

    /**
     * Same shape as setRoomAdmin, but it posts to the blacklist endpoint and reports under
     * RoomSetUserBlack. to_user_id and position are echoed back, and the response body is not
     * forwarded.
     */
    public void setRoomBlack(final String room_id, final String to_user_id,
                             final String remove_flg, final int position) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("to_user_id", to_user_id);
        params.put("remove_flg", remove_flg);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setBlack"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomSetUserBlack, to_user_id, position);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomSetUserBlack, code, msg);
                        }
                    }
                });
    }

    /**
     * Invites user_id onto a seat, signalling requesting first. In a bidding room, any seatNumber
     * other than 9 is replaced by 7, so 3 or 0 both send seat_number=7. In that room, 9 fails the
     * first test and falls through to send "9". Outside a bidding room, a positive seatNumber is
     * sent as is, and 0 or below leaves seat_number out.
     */
    public void setRoomInviteUserMic(final String room_id, final String user_id,
                                     final int seatNumber, final int position) {
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("user_id", user_id);
        // 抢麦房邀请到指定麦位
        if (HnUserControl.getInstance().isBidingRoom() && seatNumber != 9) {
            params.put("seat_number", "7");
        } else if (seatNumber > 0) {
            // Reached for every non-bidding room, and for a bidding room only when seatNumber is
            // 9.
            params.put("seat_number", seatNumber + "");
        }
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/inviteSeat"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            // user_id and position are echoed back in place of the response model.
                            listener.requestSuccess(RoomHostInviteUserMic, user_id, position);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomHostInviteUserMic, code, msg);
                        }
                    }
                });
    }

    /**
     * Removes user_id from their seat through setLeaveSeat. As with the other moderation calls,
     * only user_id and position come back on success, not the response body.
     */
    public void setRoomLeaveUserMic(final String room_id, final String user_id,
                                    final int position) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("user_id", user_id);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setLeaveSeat"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomHostLeaveUserMic, user_id, position);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomHostLeaveUserMic, code, msg);
                        }
                    }
                });
    }

    /**
     * Fetches room details. The key is the empty string and the data is the
     * TtRoomMessageInfoModel, under RoomMessageInfo.
     */
    public void getRoomMessageInfo(final String room_id) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        OkGo.<TtRoomMessageInfoModel>post(NetConstant.setHttpUrl("/live/room/info"))
                .params(params).isMultipart(true)
                .execute(new JsonCallback<TtRoomMessageInfoModel>() {
                    @Override
                    public void onRequestSuccess(TtRoomMessageInfoModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomMessageInfo, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomMessageInfo, code, msg);
                        }
                    }
                });
    }

    /**
     * Posts setChatForbidden for to_user_id with remove_flg as given. Results under RoomShutUpUser
     * echo to_user_id and position instead of the response.
     */
    public void setRoomUserShutUp(final String room_id, final String to_user_id,
                                  final String remove_flg, final int position) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("to_user_id", to_user_id);
        params.put("remove_flg", remove_flg);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setChatForbidden"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomShutUpUser, to_user_id, position);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomShutUpUser, code, msg);
                        }
                    }
                });
    }

    /**
     * Sends only room_id and to_user_id; unlike the admin, black and mute calls, no remove flag is
     * put. Results under RoomKickOutUser echo to_user_id and position.
     */
    public void setRoomKickOutUser(final String room_id, final String to_user_id,
                                   final int position) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("to_user_id", to_user_id);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setKick"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomKickOutUser, to_user_id, position);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomKickOutUser, code, msg);
                        }
                    }
                });
    }

    /**
     * Overload without a seat filter. Its null seatNumber keeps seat_number out of the request.
     */
    public void getRoomMicWaitList(String room_id, int page) {
        getRoomMicWaitList(room_id, page, null);
    }

    /**
     * Fetches one page of the seat waiting list. seat_number is sent only when seatNumber is
     * non-empty, so "2" filters the list while null or "" does not. The key is empty and neither
     * page nor seat is echoed back, so overlapping calls cannot be told apart in the callback.
     */
    public void getRoomMicWaitList(String room_id, int page, String seatNumber) {
        HnHashMap params = new HnHashMap();
        if (!TextUtils.isEmpty(seatNumber)) {
            params.put("seat_number", seatNumber);
        }
        params.put("room_id", room_id);
        params.put("page", page + "");
        // The page size is fixed at 100 rather than taken from the caller, so paging through the
        // list advances 100 entries per page.
        params.put("pagesize", "100");
        OkGo.<HnRoomMicSeatWaitModel>post(NetConstant.setHttpUrl("/live/room/seatWaitList"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomMicSeatWaitModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomMicSeatWaitModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomMicSeatWaitList, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomMicSeatWaitList, code, msg);
                        }
                    }
                });
    }

    /**
     * Posts cancelWaitSeat with room_id only. Success passes empty strings for both key and data,
     * and the response model is not forwarded.
     */
    public void setRoomCancelMicWaitList(final String room_id) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/cancelWaitSeat"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            // An empty key and empty data; the listener learns only that the call
                            // succeeded.
                            listener.requestSuccess(RoomCancelMicSeatWait, "", "");
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomCancelMicSeatWait, code, msg);
                        }
                    }
                });
    }

    /**
     * Posts clearSeatWaitList with category sent as given. Success reports an empty key and data
     * under RoomClearMicSeatWait.
     */
    public void setRoomClearMicWaitList(final String room_id, final String category) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("category", category);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/clearSeatWaitList"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomClearMicSeatWait, "", "");
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomClearMicSeatWait, code, msg);
                        }
                    }
                });
    }

    /**
     * Leaves the room through the shared listener. With a null or empty room_id, the call goes to
     * /user/profile/leaveRoom instead of /live/room/leave. room_id is put in the map either way,
     * so the fallback endpoint receives the same value the caller passed.
     */
    public void leaveRoom(String room_id) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        String url = "/live/room/leave";
        // 如果房间号为空，特殊处理
        if (TextUtils.isEmpty(room_id)) {
            // TextUtils.isEmpty is true for both null and "", so both route here.
            url = "/user/profile/leaveRoom";
        }
        OkGo.<HnRoomExitModel>post(NetConstant.setHttpUrl(url))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomExitModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomExitModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomLeaveRoom, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomLeaveRoom, code, msg);
                        }
                    }
                });
    }
    // 使用单独的回调退出房间
    public void leaveRoom(String room_id, BaseRequestStateListener stateListener) {
        // Same endpoint choice and parameters as leaveRoom(String), but the result goes only to
        // stateListener and the shared listener is untouched. The response therefore reaches
        // stateListener even if the listener field has been cleared or replaced in the meantime.
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        String url = "/live/room/leave";
        // 如果房间号为空，特殊处理
        if (TextUtils.isEmpty(room_id)) {
            url = "/user/profile/leaveRoom";
        }
        OkGo.<HnRoomExitModel>post(NetConstant.setHttpUrl(url))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomExitModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomExitModel responseModel, String msg) {
                        // A null stateListener is allowed; the request still runs and its outcome
                        // is dropped.
                        if (stateListener != null) {
                            stateListener.requestSuccess(RoomLeaveRoom, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (stateListener != null) {
                            stateListener.requestFail(RoomLeaveRoom, code, msg);
                        }
                    }
                });
    }
    /**
     * Posts to the music-game exit endpoint without isMultipart. Success and failure are reported
     * under MusicExitGameRoom with an empty key.
     */
    public void exitMusicGameRoom(String room_id) {
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/Musicgame/exitGameRoom"))
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(MusicExitGameRoom, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(MusicExitGameRoom, code, msg);
                        }
                    }
                });
    }

    /**
     * Toggles a seat's voice flag. The seat goes out under room_seat_number, not the seat_number
     * key the other seat calls use, and voice_flg is passed as given. userID and pos are not sent;
     * they come back as key and data on success.
     */
    public void setSeatHaveVoice(String room_id, final String userID, String seatNumber, String voice_flg, final int pos) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("room_seat_number", seatNumber);
        params.put("voice_flg", voice_flg);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setVoiceFlg"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            // The data is the int pos, autoboxed, rather than the
                            // BaseResponseModel.
                            listener.requestSuccess(RoomSetSeatHaveVoice, userID, pos);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomSetSeatHaveVoice, code, msg);
                        }
                    }
                });
    }

    /**
     * Sends a chat message and reports only to the given stateListener, never to the shared field.
     * isIcon chooses content_type: true sends expression, false sends text. Results use the
     * RoomSendRoomMsg tag with an empty key and the TtRoomSendMessageModel as data.
     */
    public void sendRoomPubMsg(final String room_id, String content, boolean isIcon, final BaseRequestStateListener stateListener) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("content", content);
        // 客户端发送消息标记
        params.put("client_send_flg", "Y");
        // 消息类型，表情或文字
        params.put("content_type", isIcon ? "expression" : "text");
        OkGo.<TtRoomSendMessageModel>post(NetConstant.setHttpUrl("/live/room/sendChat"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<TtRoomSendMessageModel>() {
                    @Override
                    public void onRequestSuccess(TtRoomSendMessageModel responseModel, String msg) {
                        if (stateListener != null) {
                            stateListener.requestSuccess(RoomSendRoomMsg, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (stateListener != null) {
                            stateListener.requestFail(RoomSendRoomMsg, code, msg);
                        }
                    }
                });
    }

    // 获取公聊信息
    public void getRoomPubMsg(final String room_id) {
        // Loads the latest public chat for the room. Only room_id is sent.
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        OkGo.<HnRoomPubMsgModle>post(NetConstant.setHttpUrl("/live/room/getLastRoomChat"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomPubMsgModle>() {
                    @Override
                    public void onRequestSuccess(HnRoomPubMsgModle responseModel, String msg) {
                        if (listener != null) {
                            // room_id is passed back as the key, identifying which room this reply
                            // belongs to when several requests overlap.
                            listener.requestSuccess(RoomPubMsg, room_id, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomPubMsg, code, msg);
                        }
                    }
                });
    }

    // 设置锁麦信息
    public void setRoomMicLock(final String room_id, final String seat_number, final String seat_open_flg) {
        // Opens or locks a seat, with seat_number and seat_open_flg passed as given. room_id is
        // echoed as the key, with the TtRoomMicOperateModel as data.
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("seat_number", seat_number);
        params.put("seat_open_flg", seat_open_flg);
        OkGo.<TtRoomMicOperateModel>post(NetConstant.setHttpUrl("/live/room/setSeatOpen"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<TtRoomMicOperateModel>() {
                    @Override
                    public void onRequestSuccess(TtRoomMicOperateModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomMicLock, room_id, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomMicLock, code, msg);
                        }
                    }
                });
    }

    // 获取房间礼物信息
    public void getRoomGiftList(final String room_id, int position) {
        // Fetches the room's gift list. Success passes room_id as the key and the
        // HnRoomGiftListModel as data.
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        OkGo.<HnRoomGiftListModel>post(NetConstant.setHttpUrl("/live/room/giftList"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomGiftListModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomGiftListModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomGiftList, room_id, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomGiftList, code, msg);
                        }
                    }
                });
    }

    // 获取麦位心动值统计
    public void getRoomMicCoin(final String roomId) {
        // Fetches heart-value totals for every seat in one call. The listener receives the whole
        // HnRoomMicCoinModel with an empty key.
        HnHashMap params = new HnHashMap();
        params.put("room_id", roomId);
        OkGo.<HnRoomMicCoinModel>post(NetConstant.setHttpUrl("/live/room/seatHeartValueStat"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomMicCoinModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomMicCoinModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomMicCoin, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomMicCoin, code, msg);
                        }
                    }
                });
    }

    // 重置清空麦位心动值接口
    public void resetMicHeartCoin(String roomId, final String seat_number) {
        // Resets the heart value of one seat, sent as seat_number together with client_send_flg=Y.
        // Success passes seat_number as the key, so the listener knows which seat was cleared.
        HnHashMap params = new HnHashMap();
        params.put("room_id", roomId);
        params.put("seat_number", seat_number);
        // 客户端发送消息标记
        params.put("client_send_flg", "Y");
        OkGo.<TtRoomSendMessageModel>post(NetConstant.setHttpUrl("/live/room/resetHeartValue"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<TtRoomSendMessageModel>() {
                    @Override
                    public void onRequestSuccess(TtRoomSendMessageModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomMicHeartCoinReset, seat_number, responseModel);
                        }
                        // Shown whether or not a listener is set, and only after the listener call
                        // returns. A failure shows no toast and goes only to the listener.
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.clear_heart_success));
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomMicHeartCoinReset, code, msg);
                        }
                    }
                });
    }

    // 定时器状态修改接口
    public void setMicTimerState(String room_id, String seat_number, String count_down_second, String open_flg) {
        // Starts or stops a seat countdown. All four values are strings passed through unchanged;
        // nothing here converts or checks count_down_second or open_flg. Success is reported with
        // a null key and the HnRoomMicTimerModel.
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("seat_number", seat_number);
        params.put("count_down_second", count_down_second);
        params.put("open_flg", open_flg);
        OkGo.<HnRoomMicTimerModel>post(NetConstant.setHttpUrl("/live/room/countDown"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomMicTimerModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomMicTimerModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomMicTimer, null, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomMicTimer, code, msg);
                        }
                    }
                });
    }

    // 房间盲选抽取接口
    public void blindSelectUser(String room_id, String seat_number, final String userId) {
        // Posts selectLikeUser for the seat. userId is not sent; it comes back only as the success
        // key.
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("seat_number", seat_number);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/selectLikeUser"))
        .params(params)
        .isMultipart(true)
        .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (listener != null) {
                            // userId as key lets the listener tie the reply to the user it picked,
                            // since the request itself does not name that user.
                            listener.requestSuccess(BlindSelectUser, userId, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(BlindSelectUser, code, msg);
                        }
                    }
                });
    }

    // 获取活动banner列表数据
    public void getActivityBanner() {
        // Loads the activity banner list. It always sends show_turntable=N and no room parameter,
        // and reports success with a null key.
        OkGo.<HnRoomActivityBannerModel>post(NetConstant.setHttpUrl("/user/activity/list"))
                .params("show_turntable", "N")
                .execute(new JsonCallback<HnRoomActivityBannerModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomActivityBannerModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(ActivityBanner, null, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(ActivityBanner, code, msg);
                        }
                    }
                });
    }


    // 热门技能
    public void getOrderSkillList() {
        // Loads the full child skill list after signalling requesting. It takes no arguments and
        // puts no parameters.
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnRoomOrderSkillModel>post(NetConstant.setHttpUrl("/technician/skill/allChildList"))
                .execute(new JsonCallback<HnRoomOrderSkillModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomOrderSkillModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomOrderSkill, null, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomOrderSkill, code, msg);
                        }
                    }
                });
    }

    // 修改订单状态
    public void changeOrderState(final String room_id, String id, final String state) {
        // Changes the state of order id in the room, after signalling requesting. The requested
        // state string is echoed back as the success key, so the listener learns which state was
        // applied without reading the model.
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        params.put("id", id);
        params.put("room_id", room_id);
        params.put("state", state);
        OkGo.<HnRoomOrderSkillModel>post(NetConstant.setHttpUrl("/live/room/changeorderDemandState"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomOrderSkillModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomOrderSkillModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomOrderChangeState, state, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomOrderChangeState, code, msg);
                        }
                    }
                });
    }


    // 设置房间冠名
    public void setPartyRoomCamption(String to_user_id, String room_id, String effective_time) {
        // Sets the room naming for to_user_id after signalling requesting. The success key is the
        // message string the callback receives next to the model, not a value from the caller.
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        params.put("to_user_id", to_user_id);
        params.put("room_id", room_id);
        // 为空时不传
        if (!TextUtils.isEmpty(effective_time)) {
            // Sent only when non-empty, so null and "" both produce a request without
            // effective_time.
            params.put("effective_time", effective_time);
        }
        OkGo.<HnRoomOrderSkillModel>post(NetConstant.setHttpUrl("/live/room/settingNaming"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomOrderSkillModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomOrderSkillModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(PartyRoomSetCamption, msg, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(PartyRoomSetCamption, code, msg);
                        }
                    }
                });
    }

    // 获取房间冠名列表
    public void getPartyRoomCamption(String room_id, String keyword, int atPage, int pageSize) {
        // Loads one page of naming entries, with page and pagesize taken from the caller. keyword
        // is sent only when non-empty.
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("page", atPage + "");
        params.put("pagesize", pageSize + "");
        OkGo.<HnRoomCamptionModel>post(NetConstant.setHttpUrl("/live/room/getRoomNamingList"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomCamptionModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomCamptionModel responseModel, String msg) {
                        if (listener != null) {
                            // keyword is echoed as the key exactly as passed, null or "" included,
                            // so a listener can match a page of results to the search text that
                            // produced it.
                            listener.requestSuccess(PartyRoomCamption, keyword, responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(PartyRoomCamption, code, msg);
                        }
                    }
                });
    }

    // 发送邀请上麦提醒
    public void sendRemindOneMinuteLater(final String room_id) {
        // Posts sendInviteOnSeat for room_id after signalling requesting. Success carries an empty
        // key.
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnRoomCamptionModel>post(NetConstant.setHttpUrl("/live/room/sendInviteOnSeat"))
                .params("room_id", room_id)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomCamptionModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomCamptionModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(OneMinuteLaterInvite, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(OneMinuteLaterInvite, code, msg);
                        }
                    }
                });
    }

    // 获取每日推荐房间
    public void getDailyRoomRecommend() {
        // Fetches the daily recommended room after signalling requesting. No parameters are put
        // here, and the result is parsed into the HnRoomRecommendDailyBean entity, not a model
        // class.
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnRoomRecommendDailyBean>post(NetConstant.setHttpUrl("/live/room/recommendEnterRoom"))
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomRecommendDailyBean>() {
                    @Override
                    public void onRequestSuccess(HnRoomRecommendDailyBean responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomRecommendDaily, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomRecommendDaily, code, msg);
                        }
                    }
                });
    }

    /**
     * Posts sendRejectUpperSeat for room_id after signalling requesting. Results are reported
     * under RoomRejectHostInvite with an empty key and the TtRoomSendMessageModel.
     */
    public void sendRejectToHost(final String room_id) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<TtRoomSendMessageModel>post(NetConstant.setHttpUrl("/live/room/sendRejectUpperSeat"))
                .params("room_id", room_id)
                // 客户端发送消息标记
                .params("client_send_flg", "Y")
                .isMultipart(true)
                .execute(new JsonCallback<TtRoomSendMessageModel>() {
                    @Override
                    public void onRequestSuccess(TtRoomSendMessageModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomRejectHostInvite, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomRejectHostInvite, code, msg);
                        }
                    }
                });
    }

    // 获取pk信息
    public void getRoomPKInfo(String room_id) {
        // Fetches PK data from /room/pk/info, a path outside the /live/room prefix most calls here
        // use. Success is reported with an empty key.
        OkGo.<HnAcceptPkInviteModel>post(NetConstant.setHttpUrl("/room/pk/info"))
                .params("room_id", room_id)
                .isMultipart(true)
                .execute(new JsonCallback<HnAcceptPkInviteModel>() {
                    @Override
                    public void onRequestSuccess(HnAcceptPkInviteModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomPKInfo, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomPKInfo, code, msg);
                        }
                    }
                });
    }

    // 获取进入房间信息
    public void getRoomEnterInfo(String room_id, String invite_user_id) {
        // Posts sendJoinPush for room_id. Calls without an inviter send room_id alone.
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        // null and "" both leave invite_user_id out; any other value, such as "123", is sent as
        // invite_user_id=123.
        if (!TextUtils.isEmpty(invite_user_id)) {
            params.put("invite_user_id", invite_user_id);
        }
        OkGo.<HnRoomEnterInfoModel>post(NetConstant.setHttpUrl("/live/room/sendJoinPush"))
                .params(params).isMultipart(true)
                .execute(new JsonCallback<HnRoomEnterInfoModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomEnterInfoModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomEnterInfo, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomEnterInfo, code, msg);
                        }
                    }
                });
    }

    // 获取直播房间流水数据
    public void getLiveRoomIncomeData(String room_id, final String year_month) {
        // Loads room income statistics. year_month is optional and is sent only when non-empty.
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        if (!TextUtils.isEmpty(year_month)) {
            params.put("year_month", year_month);
        }
        OkGo.<HnLiveRoomIncomeModel>post(NetConstant.setHttpUrl("/room/live/roomStat"))
                .params(params).isMultipart(true)
                .execute(new JsonCallback<HnLiveRoomIncomeModel>() {
                    @Override
                    public void onRequestSuccess(HnLiveRoomIncomeModel responseModel, String msg) {
                        if (listener != null) {
                            // The key records which kind of query this was: "1" when year_month
                            // was given, "0" when it was null or empty. For example, "2024-05"
                            // yields "1" and null yields "0".
                            if (!TextUtils.isEmpty(year_month)) {
                                listener.requestSuccess(LiveRoomIncome, "1", responseModel);
                            } else {
                                listener.requestSuccess(LiveRoomIncome, "0", responseModel);
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(LiveRoomIncome, code, msg);
                        }
                    }
                });
    }

    // 获取房间的聊天记录
    public void getRoomChatRecord(String room_id) {
        // Fetches the stored room chat. Success is reported under RoomChatRecord with an empty
        // key.
        OkGo.<HnRoomChatRecordModel>post(NetConstant.setHttpUrl("/live/room/getRoomChat"))
                .params("room_id", room_id)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomChatRecordModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomChatRecordModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomChatRecord, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomChatRecord, code, msg);
                        }
                    }
                });
    }
    // 暂时离开房间通知
    public void sendSuspendNotify(String userId, final BaseRequestStateListener stateListener) {
        // Sends a hang-up notice. The id goes out as room_host_user_id, not room_id. Results go
        // only to stateListener, under RoomSendSuspendNotify.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/room/live/sendHangUpNotify"))
                .params("room_host_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                        if (stateListener != null) {
                            stateListener.requestSuccess(RoomSendSuspendNotify, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (stateListener != null) {
                            stateListener.requestFail(RoomSendSuspendNotify, code, msg);
                        }
                    }
                });
    }
    // 获取转盘游戏入口
    public static void getTurnableUrl(final BaseRequestStateListener stateListener) {
        // Static, so it needs no instance and cannot reach the shared listener. Success and
        // failure both use an empty string as the tag, so in a dispatcher shared with this class's
        // other calls it matches none of the constants here.
        OkGo.<HnGameEnterModel>post(NetConstant.setHttpUrl("/user/activity/turntable"))
                .isMultipart(true)
                .execute(new JsonCallback<HnGameEnterModel>() {
                    @Override
                    public void onRequestSuccess(HnGameEnterModel responseModel, String msg) {
                        if (stateListener != null) {
                            stateListener.requestSuccess("", "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (stateListener != null) {
                            stateListener.requestFail("", code, msg);
                        }
                    }
                });
    }
    // 随机匹配派对房间
    public void getPartyRandomRoom() {
        // Requests a random party room with no parameters. The result is reported under
        // RoomPartyRandom with an empty key.
        OkGo.<HnRoomPartyRandomModel>post(NetConstant.setHttpUrl("/live/room/getRandomPartyRoom"))
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomPartyRandomModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomPartyRandomModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomPartyRandom, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomPartyRandom, code, msg);
                        }
                    }
                });
    }


    // 获取房间在线用户
    public void getRoomOnlineUser(String room_id, int atPage) {
        // Fetches one page of online users from /live/room/users and parses it as
        // TtRoomOnlineUserModel.
        HnHashMap params = new HnHashMap();
        params.put("room_id", room_id);
        params.put("page", atPage + "");
        // Fixed at 20, the same size as the two other online-user queries below.
        params.put("pagesize", "20");
        OkGo.<TtRoomOnlineUserModel>post(NetConstant.setHttpUrl("/live/room/users"))
                .params(params).isMultipart(true)
                .execute(new JsonCallback<TtRoomOnlineUserModel>() {
                    @Override
                    public void onRequestSuccess(TtRoomOnlineUserModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomOnlineUser, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomOnlineUser, code, msg);
                        }
                    }
                });
    }

    // 获取房间普通在线用户
    public void getRoomOnlineUserNormal(String room_id, int atPage) {
        // Uses the same RoomOnlineUser tag as getRoomOnlineUser, but a different endpoint and
        // model type, HnRoomOnlineUserModel. A listener handling that tag must check the data type
        // before casting. The page size is 20.
        OkGo.<HnRoomOnlineUserModel>post(NetConstant.setHttpUrl("/live/room/roomUserList"))
                .params("room_id", room_id)
                .params("page", atPage + "")
                .params("pagesize", 20 + "")
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomOnlineUserModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomOnlineUserModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomOnlineUser, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomOnlineUser, code, msg);
                        }
                    }
                });
    }

    // 获取房间vip在线用户
    public void getRoomOnlineUserVip(String room_id, int atPage) {
        // VIP variant with the same tag, empty key, page size and model type as
        // getRoomOnlineUserNormal; only the endpoint differs. Results from the two can therefore
        // be told apart only by which call is outstanding.
        OkGo.<HnRoomOnlineUserModel>post(NetConstant.setHttpUrl("/live/room/roomVipUserList"))
                .params("room_id", room_id)
                .params("page", atPage + "")
                .params("pagesize", 20 + "")
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomOnlineUserModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomOnlineUserModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomOnlineUser, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomOnlineUser, code, msg);
                        }
                    }
                });
    }

    // 公聊拍拍房开始表白环节
    public void startPattedRoomStep(String roomId) {
        // Posts enterEachOtherExpress for the room. The HnStringModel reply comes back under
        // RoomPattedStart with an empty key.
        OkGo.<HnStringModel>post(NetConstant.setHttpUrl("/live/patted_room/enterEachOtherExpress"))
                .params("room_id", roomId)
                .isMultipart(true)
                .execute(new JsonCallback<HnStringModel>() {
                    @Override
                    public void onRequestSuccess(HnStringModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomPattedStart, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomPattedStart, code, msg);
                        }
                    }
                });
    }

    // 公聊拍拍房增加倒计时
    public void addPattedRoomTime(String roomId) {
        // Posts addExpressCountDown with room_id only; the amount added is not chosen here.
        OkGo.<HnStringModel>post(NetConstant.setHttpUrl("/live/patted_room/addExpressCountDown"))
                .params("room_id", roomId)
                .isMultipart(true)
                .execute(new JsonCallback<HnStringModel>() {
                    @Override
                    public void onRequestSuccess(HnStringModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomPattedAddTime, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomPattedAddTime, code, msg);
                        }
                    }
                });
    }

    // 公聊拍拍房获取类型选择信息
    public void getPattedRoomGxInfo(String roomId) {
        // Loads the relationship types offered for binding. The reply comes back under
        // RoomPattedGXInfo with an empty key.
        OkGo.<HnRoomPattedGxInfoModel>post(NetConstant.setHttpUrl("/live/patted_room/getRoomIntimateRelationships"))
                .params("room_id", roomId)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomPattedGxInfoModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomPattedGxInfoModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomPattedGXInfo, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomPattedGXInfo, code, msg);
                        }
                    }
                });
    }

    // 公聊拍拍房设置关系绑定
    public void setPattedRoomGxInfo(String roomId, String gxId, String userIds) {
        // Binds the chosen relationship. When gxId is "-1", bind_users is sent as an empty string
        // while intimacy_category_id still carries "-1". Any other gxId, such as "5", sends
        // userIds unchanged alongside it. userIds is passed as a single string, and no joining
        // happens here.
        OkGo.<HnRoomPattedGxResultModel>post(NetConstant.setHttpUrl("/live/patted_room/relationshipBinding"))
                .params("room_id", roomId)
                .params("bind_users", "-1".equals(gxId) ? "" : userIds)
                .params("intimacy_category_id", gxId)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomPattedGxResultModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomPattedGxResultModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomPattedGXSet, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomPattedGXSet, code, msg);
                        }
                    }
                });
    }

    // 公聊拍拍房结束表白环节
    public void setPattedRoomFinishTime(String roomId) {
        // Posts pattedExpressToFinish for the room. The reply is parsed into the same
        // HnRoomPattedGxResultModel as the binding call and tagged RoomPattedFinishTime.
        OkGo.<HnRoomPattedGxResultModel>post(NetConstant.setHttpUrl("/live/patted_room/pattedExpressToFinish"))
                .params("room_id", roomId)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomPattedGxResultModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomPattedGxResultModel responseModel, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RoomPattedFinishTime, "", responseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(RoomPattedFinishTime, code, msg);
                        }
                    }
                });
    }

    // 获取房间抢麦配置
    public void getBidingRoomConfig(String roomId) {
        // Reads the bidding configuration for roomId. Unlike most room calls here, it is sent
        // without isMultipart.
        OkGo.<BidingRoomConfigModel>post(NetConstant.setHttpUrl("/live/biding_room/getBidingConfig"))
                .params("room_id",roomId).execute(new JsonCallback<BidingRoomConfigModel>() {
            @Override
            public void onRequestSuccess(BidingRoomConfigModel responseModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(BidingRoomConfig, "", responseModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (listener != null) {
                    listener.requestFail(BidingRoomConfig, code, msg);
                }
            }
        });
    }

    // 房主设置抢麦配置
    public void setBidingRoomConfig(String roomId, String categoryId, String recentDays, String biding) {
        // Sends the owner's bidding configuration: categoryId as intimacy_category_id, recentDays
        // as intimacy_days and biding as biding_price, all as the strings given.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/biding_room/setBidingConfig"))
                .params("room_id",roomId)
                .params("intimacy_category_id",categoryId)
                .params("intimacy_days",recentDays)
                .params("biding_price",biding)
                .execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel responseModel, String msg) {

            }

            @Override
            public void onRequestFailure(int code, String msg) {

            }
        });
    }
    // 房主取消抢麦配置
    public void cancelBidingRoomConfig(String roomId) {
        // Posts cancelBidingConfig with room_id only and without isMultipart.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/biding_room/cancelBidingConfig"))
                .params("room_id",roomId).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel responseModel, String msg) {

            }

            @Override
            public void onRequestFailure(int code, String msg) {

            }
        });
    }
    // 房主抢麦房增加时间
    public void bidingRoomAddTime(String roomId) {
        // Posts addBidingCountDown with room_id only; the amount of time added is not set here.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/biding_room/addBidingCountDown"))
                .params("room_id",roomId).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel responseModel, String msg) {

            }

            @Override
            public void onRequestFailure(int code, String msg) {

            }
        });
    }
    // 房主结束抢麦倒计时
    public void bidingRoomEnd(String roomId) {
        // Posts endBidingCountDown with room_id only and without isMultipart.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/biding_room/endBidingCountDown"))
                .params("room_id",roomId).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel responseModel, String msg) {

            }

            @Override
            public void onRequestFailure(int code, String msg) {

            }
        });
    }
    // 房主抢麦房拒绝用户下麦
    public void bidingRoomRefuse(String roomId) {
        // Posts hostRefuseQuit with room_id only; no user is named in the request.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/biding_room/hostRefuseQuit"))
                .params("room_id",roomId).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel responseModel, String msg) {

            }

            @Override
            public void onRequestFailure(int code, String msg) {

            }
        });
    }
    // 获取游戏详情
    public void getGameDetail(String gameId, String roomId) {
        // The only GET in this class, so OkGo puts the parameters in the query string. The keys
        // are camelCase gameId and roomId rather than room_id. The reply comes back under
        // ROOM_GAMES_LIST_DETAIL with an empty key.
        OkGo.<HnRoomGameDetailtModel>get(NetConstant.setHttpUrl("/games/common/getGameInfo"))
                .params("gameId",gameId)
                .params("roomId",roomId)
                .execute(new JsonCallback<HnRoomGameDetailtModel>() {
            @Override
            public void onRequestSuccess(HnRoomGameDetailtModel responseModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(ROOM_GAMES_LIST_DETAIL, "", responseModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (listener != null) {
                    listener.requestFail(ROOM_GAMES_LIST_DETAIL, code, msg);
                }
            }
        });
    }
}
