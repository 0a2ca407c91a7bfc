/*
 * Sends the technician requests of the skill pages through OkGo and hands every answer to one
 * shared listener. Each public method posts to one server path and lets JsonCallback parse the
 * reply into its model. It then calls requestSuccess or requestFail with a fixed tag from the
 * public String fields, so a single listener can tell the calls apart. The listener field is read
 * inside the callbacks, so the listener set when the answer arrives receives it, and with none set
 * the answer is dropped. Several calls use the second or third listener argument to carry a list
 * position or a flag instead of the server's data.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnSkillUserFiveResponseBean;
import com.seldarel.model.HnAcceptOrderModel;
import com.seldarel.model.HnHeartbeatConfigModel;
import com.seldarel.model.HnSkillAllCateModel;
import com.seldarel.model.HnSkillGoldModel;
import com.seldarel.model.HnSkillOrderCenterModel;
import com.seldarel.model.HnSkillSayHiToGoldModel;
import com.seldarel.model.HnSkillTopConsumerModel;

/**
 * Wraps the technician (skill) endpoints. Each call reports requesting(), then requestSuccess or
 * requestFail with its tag to the listener set through setListener, read again when the answer
 * arrives.
 */
public class HnSkillBiz {
    /**
     * Tag passed first to requestSuccess and requestFail by changeFiveResponseStatus; listeners
     * compare the tag they receive against this value to route the result.
     */
    public final String OrderFiveResponse = "OrderFiveResponse";

    private BaseActivity context;
    /**
     * Only one listener is held, and a later setListener replaces it. Requests already in flight
     * report to whichever listener is set when their answer comes back.
     */
    private BaseRequestStateListener listener;

    public HnSkillBiz(BaseActivity context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * Switches the technician's quick-response promise on or off; the server flips the state and
     * answers the new flag.
     */
    public void changeFiveResponseStatus() {
        if (listener != null) {
            listener.requesting();
        }
        // No form fields are sent; the request body only identifies the call, and the new state
        // comes back in the parsed bean.
        OkGo.<HnSkillUserFiveResponseBean>post(NetConstant.setHttpUrl("/technician/user/changeFiveResponse"))
                .isMultipart(true)
                .execute(new JsonCallback<HnSkillUserFiveResponseBean>() {
                    @Override
                    public void onRequestSuccess(HnSkillUserFiveResponseBean model, String response) {
                        if (listener != null) {
                            // Both the raw response body and the parsed bean are forwarded, so the
                            // listener can use either.
                            listener.requestSuccess(OrderFiveResponse, response, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(OrderFiveResponse, code, msg);
                        }
                    }
                });
    }

    /**
     * Tags for the remaining calls; each one is used for both the success and the failure report
     * of exactly one method below.
     */
    public final String SkillOrderReleaseCenter = "SkillOrderReleaseCenter";
    public final String SkillAcceptOrder = "SkillAcceptOrder";
    public final String SkillHeartbeatAcceptOrder = "SkillHeartbeatAcceptOrder";
    public final String SkillGoldList = "SkillGoldList";
    public final String SkillSayHiToGold = "SkillSayHiToGold";
    public final String SkillTopConsumerTop = "SkillTopConsumerTop";

    /**
     * 陪玩页顶部的三组金主头像（我的金主、活跃金主、新晋金主）及活跃金主的等级要求。
     */
    public void getSKillConsumerTop() {
        // Unlike the other calls, this one never calls requesting(), so the listener only hears
        // the final success or failure.
        OkGo.<HnSkillTopConsumerModel>post(NetConstant.setHttpUrl("/technician/user/consumerTop"))
                .isMultipart(true)
                .execute(new JsonCallback<HnSkillTopConsumerModel>() {
                    @Override
                    public void onRequestSuccess(HnSkillTopConsumerModel model, String response) {
                        if (listener != null) {
                            listener.requestSuccess(SkillTopConsumerTop, response, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(SkillTopConsumerTop, code, msg);
                        }
                    }
                });
    }

    /**
     * 派单中心：分页拉取用户发布的订单。last_log_id 为上一页最后一条的记录 id（首页为空）。
     */
    public void getReleaseOrderCenterData(int page, String lastLogId) {
        if (listener != null) {
            listener.requesting();
        }
        // Pages are fixed at 20 rows; the server pages by both page and last_log_id.
        OkGo.<HnSkillOrderCenterModel>post(NetConstant.setHttpUrl("/technician/releaseOrder/orderCenter"))
                .isMultipart(true)
                .params("page", page)
                .params("pagesize", 20)
                .params("last_log_id", lastLogId == null ? "" : lastLogId)
                .execute(new JsonCallback<HnSkillOrderCenterModel>() {
                    @Override
                    public void onRequestSuccess(HnSkillOrderCenterModel model, String response) {
                        if (listener != null) {
                            listener.requestSuccess(SkillOrderReleaseCenter, response, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(SkillOrderReleaseCenter, code, msg);
                        }
                    }
                });
    }

    /**
     * 抢普通订单。成功时 response 为列表位置；失败时 code 为列表位置。
     */
    public void acceptReleaseOrder(String releaseOrderId, final int pos) {
        if (listener != null) {
            listener.requesting();
        }
        // The id goes out as release_order_id; pos never leaves the device and is only echoed back
        // to the listener.
        OkGo.<HnAcceptOrderModel>post(NetConstant.setHttpUrl("/technician/releaseOrder/acceptOrder"))
                .isMultipart(true)
                .params("release_order_id", releaseOrderId)
                .execute(new JsonCallback<HnAcceptOrderModel>() {
                    @Override
                    public void onRequestSuccess(HnAcceptOrderModel model, String response) {
                        if (listener != null) {
                            // The raw body is not forwarded: the second argument carries pos as
                            // text, e.g. pos 3 becomes "3", which the listener must parse back
                            // with Integer.parseInt.
                            listener.requestSuccess(SkillAcceptOrder, String.valueOf(pos), model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            // The server's error code is replaced by pos, so on failure the
                            // listener gets the row and the message but not the code.
                            listener.requestFail(SkillAcceptOrder, pos, msg);
                        }
                    }
                });
    }

    /**
     * 抢心动（约会）订单，成功返回通话配置。成功时 response 为列表位置；失败时 code 为列表位置。
     */
    public void acceptHeartbeatOrder(String releaseOrderId, final int pos) {
        if (listener != null) {
            listener.requesting();
        }
        // Same path shape as the ordinary accept call, but under heartbeat, and the reply is
        // parsed as HnHeartbeatConfigModel.
        OkGo.<HnHeartbeatConfigModel>post(NetConstant.setHttpUrl("/technician/heartbeat/acceptOrder"))
                .isMultipart(true)
                .params("release_order_id", releaseOrderId)
                .execute(new JsonCallback<HnHeartbeatConfigModel>() {
                    @Override
                    public void onRequestSuccess(HnHeartbeatConfigModel model, String response) {
                        if (listener != null) {
                            // As in acceptReleaseOrder, the success report carries the row
                            // position as text in place of the response body.
                            listener.requestSuccess(SkillHeartbeatAcceptOrder, String.valueOf(pos), model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            // The failure report carries the row position in the code slot, so the
                            // server's code is not passed on.
                            listener.requestFail(SkillHeartbeatAcceptOrder, pos, msg);
                        }
                    }
                });
    }

    /**
     * 金主列表（分页 20 条）。onlineFlg 在线筛选，sexFlg 性别筛选，scene 为来源（如 "home"）。
     */
    public void getSkillGoldList(int page, String onlineFlg, String sexFlg, String scene) {
        if (listener != null) {
            listener.requesting();
        }
        // Each filter that is null is sent as an empty string, so the server always gets all five
        // fields.
        OkGo.<HnSkillGoldModel>post(NetConstant.setHttpUrl("/technician/user/goldList"))
                .isMultipart(true)
                .params("page", page)
                .params("pagesize", 20)
                .params("online_flg", onlineFlg == null ? "" : onlineFlg)
                .params("gender", sexFlg == null ? "" : sexFlg)
                .params("scene", scene == null ? "" : scene)
                .execute(new JsonCallback<HnSkillGoldModel>() {
                    @Override
                    public void onRequestSuccess(HnSkillGoldModel model, String response) {
                        if (listener != null) {
                            listener.requestSuccess(SkillGoldList, response, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(SkillGoldList, code, msg);
                        }
                    }
                });
    }

    /**
     * 技师向金主打招呼：服务端挑出一条招呼语（文字或语音）返回，这里补上对方资料和列表位置，
     * 由调用方通过 IM 发出。未设置招呼语时服务端返回错误码 10079。
     */
    public void skillUserSayHi(final String userId, final String userAvatar, final String userNickName, final int pos) {
        if (listener != null) {
            listener.requesting();
        }
        // Only the target id is sent; avatar, nickname and pos stay local and are joined to the
        // reply below.
        OkGo.<HnSkillSayHiToGoldModel>post(NetConstant.setHttpUrl("/technician/sayHi/sayHiToUser"))
                .isMultipart(true)
                .params("to_user_id", userId)
                .execute(new JsonCallback<HnSkillSayHiToGoldModel>() {
                    @Override
                    public void onRequestSuccess(HnSkillSayHiToGoldModel model, String response) {
                        // The caller's values are written onto the returned data, so the listener
                        // gets target and row together with the greeting and needs no state of its
                        // own. When the model or its data is null nothing is added, and the model
                        // is still forwarded.
                        if (model != null && model.getD() != null) {
                            model.getD().setToUserId(userId);
                            model.getD().setUserAvatar(userAvatar);
                            model.getD().setUserNickName(userNickName);
                            model.getD().setPos(pos);
                        }
                        if (listener != null) {
                            listener.requestSuccess(SkillSayHiToGold, response, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(SkillSayHiToGold, code, msg);
                        }
                    }
                });
    }

    public final String SkillCateAll = "SkillCateAll";

    /**
     * 全部技能分类。showRequesting 为 true 时先通知 requesting()；isFirstTime 以 "Y"/"N" 放在回调的
     * 第二个参数里（成功时的 response、失败时的 msg），调用方据此决定是否重建页面。
     */
    public void getSkillCateAll(boolean showRequesting, boolean isFirstTime) {
        // Computed before the request and captured by both callbacks, so each report carries the
        // flag from the call that started it.
        final String firstTime = isFirstTime ? "Y" : "N";
        // With showRequesting false the listener gets no requesting() call, which lets a silent
        // refresh skip any loading display.
        if (showRequesting && listener != null) {
            listener.requesting();
        }
        // This request sets no multipart option and no form fields.
        OkGo.<HnSkillAllCateModel>post(NetConstant.setHttpUrl("/technician/skill/getAllSkill"))
                .execute(new JsonCallback<HnSkillAllCateModel>() {
                    @Override
                    public void onRequestSuccess(HnSkillAllCateModel model, String response) {
                        if (listener != null) {
                            // The raw response body is not forwarded; the second argument is "Y"
                            // or "N".
                            listener.requestSuccess(SkillCateAll, firstTime, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            // The server's message is replaced by the flag; only the error code
                            // survives from the failure.
                            listener.requestFail(SkillCateAll, code, firstTime);
                        }
                    }
                });
    }
}
