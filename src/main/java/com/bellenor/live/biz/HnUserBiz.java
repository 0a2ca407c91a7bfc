/*
 * Builds and posts the user-related requests, one method per endpoint, and each parses its answer
 * into its own model type through a JsonCallback. Every method follows the same path: it fills a
 * form, posts it asynchronously, and in the callback passes its own tag to the listener. On
 * success the listener gets the tag, the message and the model; on failure it gets the tag, the
 * code and the message. None of these methods calls requesting() first, so a listener sees no
 * start event for user requests. Password values are put in the form only after
 * AESCBCUtil.encryptPwd.
 */
package com.bellenor.live.biz;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.AESCBCUtil;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnMyKnighthoodModel;
import com.seldarel.model.HnRankModel;
import com.seldarel.model.HnUserHomeGiftWallModel;
import com.seldarel.model.HnUserMessageDetailModel;
import com.seldarel.model.HnUserListModel;

/**
 * User-side HTTP calls (fans/follow lists, gift wall, knighthood). Every answer goes to the one
 * listener, tagged with one of the public request constants; without a listener it is dropped.
 */
public class HnUserBiz {
    private BaseRequestStateListener listener;
    private BaseActivity context;

    /**
     * Tags passed as the first listener argument. They are instance fields, so callers read them
     * through an instance.
     */
    public final String UserList = "UserList", UserGiftWall = "UserGiftWall", UserKnighthood = "UserKnighthood", UserHome = "UserHome",
            UserGuard = "UserGuard";

    /**
     * Tags of the password requests (forgot-password screen).
     */
    public final String UserSendPwdCode = "UserSendPwdCode", UserResetPwd = "UserResetPwd", UserUpdatePwd = "UserUpdatePwd";

    public HnUserBiz(BaseActivity activity) {
        context = activity;
    }

    /**
     * Replaces the listener for all later callbacks, including those of requests already in
     * flight, because each callback reads the field when it fires.
     */
    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 用户列表（粉丝 "fans" / 关注 "follow" ...），每页 20 条。
     * roomId 和 keyword 为空时不上传；userId 为空时查当前登录用户自己的列表。
     */
    public void getUserList(String type, String roomId, int page, String keyword, String userId) {
        // For type "fans", page 2, an empty keyword and an empty userId, the form holds only
        // type=fans, page=2 and pagesize=20. page is sent as given, and no base is assumed here.
        HnHashMap params = new HnHashMap();
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("pagesize", "20");
        // Each optional key is added only when its value is non-empty, so null and "" are treated
        // alike and leave the key out.
        if (!TextUtils.isEmpty(roomId)) params.put("room_id", roomId);
        if (!TextUtils.isEmpty(keyword)) params.put("keyword", keyword);
        if (!TextUtils.isEmpty(userId)) params.put("user_id", userId);
        // Success and failure both carry the UserList tag whatever type was asked for. A listener
        // that loads fans and follow lists at once must track for itself which request an answer
        // belongs to.
        OkGo.<HnUserListModel>post(NetConstant.setHttpUrl("/user/user/userList"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnUserListModel>(HnUserListModel.class) {
                    @Override
                    public void onRequestSuccess(HnUserListModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(UserList, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(UserList, code, msg);
                        }
                    }
                });
    }

    /**
     * 礼物墙：type "1" 只看已点亮的礼物，"0" 看全部礼物，每页 20 条。
     * 回调的第二个参数（成功）/第三个参数（失败）带回 type，让调用方知道是哪个列表的结果。
     */
    public void getUserGiftWallData(String userId, final String type, int page) {
        // user_id is put without an emptiness check, unlike getUserList, where an empty id is left
        // out.
        HnHashMap params = new HnHashMap();
        params.put("user_id", userId);
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("pagesize", "20");
        // The type value is captured by the callback, so each answer is tied to the request that
        // sent it even when several pages are loading.
        OkGo.<HnUserHomeGiftWallModel>post(NetConstant.setHttpUrl("/user/user/giftWall"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnUserHomeGiftWallModel>(HnUserHomeGiftWallModel.class) {
                    @Override
                    public void onRequestSuccess(HnUserHomeGiftWallModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(UserGiftWall, type, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            // On failure the server's message is replaced by type as well, so the
                            // listener gets the code but no error text from this request.
                            listener.requestFail(UserGiftWall, code, type);
                        }
                    }
                });
    }

    /**
     * 我的爵位：当前爵位等级与每一级的特权列表。
     */
    public void getUserKnighthood() {
        // Sent with no form parameters at all, so nothing in this request picks which user's
        // knighthood comes back.
        OkGo.<HnMyKnighthoodModel>post(NetConstant.setHttpUrl("/user/nobility/myNobility"))
                .isMultipart(true)
                .execute(new JsonCallback<HnMyKnighthoodModel>(HnMyKnighthoodModel.class) {
                    @Override
                    public void onRequestSuccess(HnMyKnighthoodModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(UserKnighthood, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(UserKnighthood, code, msg);
                        }
                    }
                });
    }

    /**
     * 用户主页资料（个人信息、关注状态与数量、所在房间、语音介绍）。
     */
    public void getUserHome(String userId) {
        // Only user_id is sent, and the whole profile comes back as one HnUserMessageDetailModel
        // tagged UserHome.
        HnHashMap params = new HnHashMap();
        params.put("user_id", userId);
        OkGo.<HnUserMessageDetailModel>post(NetConstant.setHttpUrl("/user/user/userHome"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnUserMessageDetailModel>(HnUserMessageDetailModel.class) {
                    @Override
                    public void onRequestSuccess(HnUserMessageDetailModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(UserHome, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(UserHome, code, msg);
                        }
                    }
                });
    }

    /**
     * 用户主页的守护榜：给该用户送礼最多的人，按送出的钻石数排序。
     */
    public void getUserGuard(String userId) {
        HnHashMap params = new HnHashMap();
        params.put("user_id", userId);
        // The answer is parsed into HnRankModel and tagged UserGuard. A listener that also asked
        // for getUserHome for the same user can tell the two answers apart only by tag.
        OkGo.<HnRankModel>post(NetConstant.setHttpUrl("/user/user/guardList"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnRankModel>(HnRankModel.class) {
                    @Override
                    public void onRequestSuccess(HnRankModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(UserGuard, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(UserGuard, code, msg);
                        }
                    }
                });
    }

    /**
     * 找回密码：向账号绑定的手机号发送验证码。
     */
    public void sendSetPwdVerifyCode() {
        // No parameters and no multipart flag are used. Success delivers only a BaseResponseModel
        // and the message text, with no code value for the caller to check.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/profile/sendPasswordCode"))
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(UserSendPwdCode, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(UserSendPwdCode, code, msg);
                        }
                    }
                });
    }

    /**
     * 找回密码：验证码 + 新密码（与密码登录一样加密后上传）。
     */
    public void resetPassword(String code, String password) {
        HnHashMap params = new HnHashMap();
        params.put("code", code);
        // Only the encrypted form of the password is put in the form, while the verification code
        // is sent as typed.
        params.put("password", AESCBCUtil.encryptPwd(password));
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/profile/resetPassword"))
                .params(params)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(UserResetPwd, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(UserResetPwd, code, msg);
                        }
                    }
                });
    }

    /**
     * 修改密码：原密码 + 新密码。
     */
    public void updatePassword(String oldPassword, String newPassword) {
        HnHashMap params = new HnHashMap();
        // Both the old and the new password are encrypted the same way before sending. Nothing
        // here checks them for emptiness or for being equal; that is left to the caller or the
        // server's answer.
        params.put("old_password", AESCBCUtil.encryptPwd(oldPassword));
        params.put("password", AESCBCUtil.encryptPwd(newPassword));
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/profile/updatePassword"))
                .params(params)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(UserUpdatePwd, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(UserUpdatePwd, code, msg);
                        }
                    }
                });
    }
}
