/*
 * Sends chat messages through the Tencent IM SDK as custom messages whose bytes are JSON or a
 * string from the caller. sendP2PMessage serializes a MessageInfo for one user and attaches an
 * offline push payload. The two sendGroupMessage overloads send a serialized object or a raw
 * string to a group, with no push payload. Each send reports through OnMessageSendListener, and on
 * error also runs a recovery step chosen by the error code: restart the SDK, or fetch the user
 * profile and then log in again through TCLoginMgr.
 */
package com.calnotix.chatui.imsdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hn.library.base.BaseParseModel;
import com.hn.library.control.HnUserControl;
import com.hn.library.im.HnImInit;
import com.hn.library.im.OfflineMessageBean;
import com.hn.library.im.OfflineMessageContainerBean;
import com.hn.library.im.TCLoginMgr;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.calnotix.chatui.enity.MessageInfo;
import com.seldarel.model.HnLoginModel;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 会话发送类
 */

public class ChatSendMessageUtil {

    /**
     * Lazily created singleton. getInstence builds it once using double-checked locking, and all
     * callers share its Gson.
     */
    private static ChatSendMessageUtil instence;
    /**
     * Created on the first send, then reused by later sends and by the parsing in the success
     * callback.
     */
    private Gson mGson;

    public static ChatSendMessageUtil getInstence() {
        if (instence == null) {
            synchronized (ChatSendMessageUtil.class) {
                if (instence == null) {
                    instence = new ChatSendMessageUtil();
                }
            }
        }
        return instence;
    }

    /**
     * Callback for all three send methods. Group sends pass null for the MessageInfo, and isBlack
     * is true only for P2P error 120006.
     */
    public interface OnMessageSendListener {
        void onSuccess(MessageInfo info, V2TIMMessage imMessage, String isStranger);

        void onFailure(int code, String desc, V2TIMMessage msg, MessageInfo messageInfo, boolean isBlack);
    }


    public void sendP2PMessage(String identify, final MessageInfo message, final boolean isSwitch, final OnMessageSendListener listener) {
        //发送单聊
        if (TextUtils.isEmpty(identify) || HnUserControl.getInstance().isMe(identify)) {
            if (listener != null) {
                listener.onFailure(-1, "", null, message, false);
            }
            return;
        }

        if (mGson == null) {
            mGson = new Gson();
        }
        // The whole MessageInfo becomes the custom message body. getBytes() encodes with the
        // platform default charset, and new String(data) in the success callback decodes with the
        // same default.
        String json = mGson.toJson(message);
        final V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes());

        //离线消息
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        // Sender id, nickname and avatar come from the message's fromUser, so it must be set.
        // Content set here is overwritten by the switch below in every branch; the default branch
        // writes the same text again.
        entity.content = message.getContent();
        entity.sender = message.getFromUserId();
        entity.nickname = message.getImMessage().getFromUser().getUser_nickname();
        entity.faceUrl = message.getImMessage().getFromUser().getUser_avatar();

        // msgType must be non-null, since a switch on a null String throws NullPointerException.
        // Media, gift, invite and red packet types push fixed notice text; other types such as
        // "word" or "say_hi" push their own content. For example, an "image" whose content is
        // "发送一张图片" pushes "给您发送了一张图片".
        switch (message.getImMessage().getMsgType()) {
            case "image":
                entity.setContent("给您发送了一张图片");
                break;
            case "video":
                entity.setContent("给您发送了一段视频");
                break;
            case "voice":
                entity.setContent("给您发送了一段语音");
                break;
            case "gift":
                entity.setContent("给您送了一个礼物");
                break;
            case "room_invite":
                entity.setContent("邀请您进入房间");
                break;
            case "redpacket":
                entity.setContent("给您发送了一个红包");
                break;
            default:
                entity.setContent(message.getContent());
                break;
        }

        containerBean.entity = entity;
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        Gson gson = new Gson();
        // The container is JSON-encoded and carried as the push info's ext bytes.
        v2TIMOfflinePushInfo.setExt(gson.toJson(containerBean).getBytes());
        // Arguments: the receiver is the user id, the group id is null, priority is normal, the
        // send is not online-only, and the push info above is attached.
        V2TIMManager.getMessageManager().sendMessage(msg, identify,
                null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage imMessage) {
                        // isStranger stays "" unless the sent message's own custom data parses
                        // back into a MessageInfo with a non-empty is_stranger. Parse errors are
                        // swallowed, so success is still reported.
                        String isStranger = "";
                        try {
                            V2TIMCustomElem elem = imMessage.getCustomElem();
                            if (elem != null) {
                                byte[] data = elem.getData();
                                if (data != null) {
                                    MessageInfo info = mGson.fromJson(new String(data), MessageInfo.class);
                                    if (info != null && info.getImMessage() != null && !TextUtils.isEmpty(info.getImMessage().getIs_stranger())) {
                                        isStranger = info.getImMessage().getIs_stranger();
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        if (listener != null) {
                            // The listener gets the caller's MessageInfo and the locally created
                            // msg, not the SDK's imMessage.
                            listener.onSuccess(message, msg, isStranger);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // The listener is told first, and recovery runs after. 120007 goes to
                        // onSuccess with an empty isStranger. 120006 goes to onFailure with
                        // isBlack true, and all other codes with isBlack false. Both failure paths
                        // write to the SD card log.
                        if (code == 120007) {
                            //对于warning信息不做错误返回
                            if (listener != null) {
                                listener.onSuccess(message, msg, "");
                            }
                        } else if (code == 120006) {
                            HnWriteLogSDCard.writeLog("TIMManager", "发送消息失败 --> mTIMConversation onError：code=" + code + ",desc" + desc);
                            if (listener != null) {
                                listener.onFailure(code, desc, msg, message, true);
                            }
                        } else {
                            HnWriteLogSDCard.writeLog("TIMManager", "发送消息失败 --> mTIMConversation onError：code=" + code + ",desc" + desc);
                            if (listener != null) {
                                listener.onFailure(code, desc, msg, message, false);
                            }
                        }

                        // 120009 posts a BaseParseModel with code 17 and the description on the
                        // default EventBus. 6013 restarts the SDK, and the codes marked as not
                        // logged in fetch the profile and then log in again from cache. 120007
                        // does nothing, and any other code logs in again only when desc is
                        // "Sdk_Not_Login".
                        switch (code) {
                            case 120009:
                                EventBus.getDefault().post(new BaseParseModel(17, desc));
                                break;
                            //IMSDK未初始化
                            case 6013:
                                HnImInit.start(HnUiUtils.getContext());
                                break;
                            //IMSDK未登陆
                            case 6206:
                            case 70001:
                            case 70052:
                            case 20002:
                            case 6226:
                            case 6014:
                            case 6004:
                                // Login is retried only after the profile fetch succeeds; a failed
                                // fetch is ignored.
                                HnUserControl.getInstance().getProfile(new HnUserControl.OnUserInfoListener() {
                                    @Override
                                    public void onSuccess(String json, HnLoginModel data, String msg) {
                                        TCLoginMgr.getInstance().checkCacheAndLogin();
                                    }

                                    @Override
                                    public void onError(int code, String msg) {

                                    }
                                });
                                break;
                            case 120007:
                                break;
                            default:
                                if ("Sdk_Not_Login".equals(desc)) {
                                    HnUserControl.getInstance().getProfile(new HnUserControl.OnUserInfoListener() {
                                        @Override
                                        public void onSuccess(String json, HnLoginModel data, String msg) {
                                            TCLoginMgr.getInstance().checkCacheAndLogin();
                                        }

                                        @Override
                                        public void onError(int code, String msg) {

                                        }
                                    });
                                }
                                break;
                        }
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
    }


    //发送消息
    public void sendGroupMessage(String groupId, Object obj, final OnMessageSendListener listener) {

        // The overload is chosen by static type: a String argument picks the other overload and is
        // sent raw. Any other reference, even a String held in an Object variable, is JSON-encoded
        // here and arrives as a quoted JSON string. The group id is not checked in this overload.
        if (mGson == null) {
            mGson = new Gson();
        }
        String json = mGson.toJson(obj);
        final V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes());

        // The JSON payload is logged before each send.
        HnWriteLogSDCard.writeLog("玩柚房推送消息", json);

        // Group send: the receiver is null, the group id is set, and there is no offline push
        // info.
        V2TIMManager.getMessageManager().sendMessage(msg, null,
                groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage imMessage) {
                        if (listener != null) {
                            // Unlike the string overload, success passes the message the SDK
                            // returns.
                            listener.onSuccess(null, imMessage, "");
                        }
                        HnWriteLogSDCard.writeLog("玩柚房sendGroupMsg", "matchImMessage---发送消息成功");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Same recovery as sendP2PMessage minus the 120009 and 120007 cases. Here
                        // it runs before the listener hears of the failure.
                        switch (code) {
                            //IMSDK未初始化
                            case 6013:
                                HnImInit.start(HnUiUtils.getContext());
                                break;
                            //IMSDK未登陆
                            case 6206:
                            case 70001:
                            case 70052:
                            case 20002:
                            case 6226:
                            case 6014:
                            case 6004:
                                HnUserControl.getInstance().getProfile(new HnUserControl.OnUserInfoListener() {
                                    @Override
                                    public void onSuccess(String json, HnLoginModel data, String msg) {
                                        TCLoginMgr.getInstance().checkCacheAndLogin();
                                    }

                                    @Override
                                    public void onError(int code, String msg) {

                                    }
                                });
                                break;
                            default:
                                if ("Sdk_Not_Login".equals(desc)) {
                                    HnUserControl.getInstance().getProfile(new HnUserControl.OnUserInfoListener() {
                                        @Override
                                        public void onSuccess(String json, HnLoginModel data, String msg) {
                                            TCLoginMgr.getInstance().checkCacheAndLogin();
                                        }

                                        @Override
                                        public void onError(int code, String msg) {

                                        }
                                    });
                                }
                                break;
                        }

                        if (listener != null) {
                            // Failure always reports a null MessageInfo and isBlack false.
                            listener.onFailure(code, desc, msg, null, false);
                        }
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });

    }


    //发送消息
    public void sendGroupMessage(String groupId, String str, final OnMessageSendListener listener) {
        // An empty group id fails fast with code -1 and no SDK call.
        if (TextUtils.isEmpty(groupId)) {
            if (listener != null) {
                listener.onFailure(-1, "", null, null, false);
            }
            return;
        }

        // The string is sent unchanged as the message body, encoded with the platform default
        // charset.
        final V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(str.getBytes());
        V2TIMManager.getMessageManager().sendMessage(msg, null,
                groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (listener != null) {
                            // Passes the locally created msg rather than the callback's
                            // v2TIMMessage.
                            listener.onSuccess(null, msg, "");
                        }
                        HnWriteLogSDCard.writeLog("玩柚房sendGroupMsg", "matchImMessage---发送消息成功");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Recovery matches the Object overload. The listener is told afterwards,
                        // and the failure is logged last.
                        switch (code) {
                            //IMSDK未初始化
                            case 6013:
                                HnImInit.start(HnUiUtils.getContext());
                                break;
                            //IMSDK未登陆
                            case 6206:
                            case 70001:
                            case 70052:
                            case 20002:
                            case 6226:
                            case 6014:
                            case 6004:
                                HnUserControl.getInstance().getProfile(new HnUserControl.OnUserInfoListener() {
                                    @Override
                                    public void onSuccess(String json, HnLoginModel data, String msg) {
                                        TCLoginMgr.getInstance().checkCacheAndLogin();
                                    }

                                    @Override
                                    public void onError(int code, String msg) {

                                    }
                                });
                                break;
                            default:
                                if ("Sdk_Not_Login".equals(desc)) {
                                    HnUserControl.getInstance().getProfile(new HnUserControl.OnUserInfoListener() {
                                        @Override
                                        public void onSuccess(String json, HnLoginModel data, String msg) {
                                            TCLoginMgr.getInstance().checkCacheAndLogin();
                                        }

                                        @Override
                                        public void onError(int code, String msg) {

                                        }
                                    });
                                }
                                break;
                        }

                        if (listener != null) {
                            listener.onFailure(code, desc, msg, null, false);
                        }

                        HnWriteLogSDCard.writeLog("玩柚房sendGroupMsg", "matchImMessage---发送消息失败code：" + code + "---desc：" + desc);
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
    }


    /**
     * 私聊发送成功
     */
    public void sendPrivateMessageSuccess(MessageInfo info, long time, String data) {
        // A null info is ignored; otherwise info.getImMessage() must be non-null.
        if (info == null) {
            return;
        }
        // MessageInfo.getSendState has no case for "sendSuccsess", so it reads as state 5 like any
        // other finished status.
        info.getImMessage().setStatus("sendSuccsess");
        // Replaces the creation time from MessageBuilder.initSendMessage, which is in seconds,
        // with the given value.
        info.getImMessage().setTime(time);
    }


}
