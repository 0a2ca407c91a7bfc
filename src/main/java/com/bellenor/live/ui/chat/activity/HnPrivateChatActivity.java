/*
 * Runs a one-to-one conversation screen. mData is the list ChatLogAdapter draws: history pages are
 * put in front of it, and messages built by outgoing() or received from IM go to its end. send()
 * either starts an upload, whose result comes back through the HnUpLoadControl listener and calls
 * send again with the URL, or sends over IM and updates that row's status in place. The upload
 * listener, the IM message listener and the emoji input hookup are held by shared singletons or
 * static holders; they are set in onCreateNew and released in onDestroy.
 */
package com.bellenor.live.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnRelationShipBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.skill.activity.HnSkillOrderLogActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.calnotix.chatui.ChatController;
import com.calnotix.chatui.HnUpLoadControl;
import com.calnotix.chatui.adapter.ChatLogAdapter;
import com.calnotix.chatui.adapter.holder.OnRelationShipListener;
import com.calnotix.chatui.adapter.holder.OnRelationShipSplitListener;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.enity.MessageBuilder;
import com.calnotix.chatui.enity.MessageInfo;
import com.calnotix.chatui.imsdk.ChatSendMessageUtil;
import com.calnotix.chatui.ui.ChatSelectPhotoOrVideoDialog;
import com.calnotix.chatui.ui.HnLookImageActivity;
import com.calnotix.chatui.ui.OnSendFunctionMsgListener;
import com.calnotix.chatui.ui.fragment.ChatEmotionFragment;
import com.calnotix.chatui.ui.fragment.ChatFunctionChatFragment;
import com.calnotix.chatui.ui.fragment.ChatVoiceChatFragment;
import com.calnotix.chatui.util.GlobalOnItemClickManagerUtils;
import com.calnotix.chatui.util.MediaManager;
import com.control.TxPictureSelectControl;
import com.example.redpacketlibrary.activity.LyRedpackSendPriActivity;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.livedatabus.LiveDataBus;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.floatmenu.FloatMenu;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnChatHistoryModel;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 私聊: the conversation with one user. Shows the history the server keeps (POST /user/chat/history,
 * HnChatHistoryModel) in ChatLogAdapter, sends through ChatSendMessageUtil (IM custom messages;
 * pictures, videos and voice are uploaded through HnUpLoadControl first and sent as their URL),
 * receives the partner's private messages from IM, and hosts the input panels: emoji and server
 * expressions, hold-to-talk voice, the more-functions panel, and the red packet sender.
 */
public class HnPrivateChatActivity extends BaseActivity implements ChatController {

    /**
     * luncher only starts the page with a friend that has a non-empty uid, and the rest of the
     * class uses mFriend and its uid without checking them.
     */
    private static final String EXTRA_FRIEND = "friend";

    private HnChatFriendMsgBean mFriend;
    /**
     * Holds the rows oldest first. The adapter draws this same list, so every change here is
     * followed by a notify call with the matching index.
     */
    private final List<IMessage> mData = new ArrayList<>();
    private final Gson mGson = new Gson();
    private ChatLogAdapter mAdapter;
    private RecyclerView mRecycler;
    private EditText mEtInput;
    private View mPanel;
    private Fragment mShownPanel;
    private TCChatRoomMgr mChatRoomMgr;
    /**
     * The next history page to request. It starts at 1 and advances only after a non-empty page
     * arrives.
     */
    private int mPage = 1;
    private final HnRelationShipBiz mRelationBiz = new HnRelationShipBiz();

    public static void luncher(Activity activity, HnChatFriendMsgBean friend) {
        if (activity == null || friend == null || TextUtils.isEmpty(friend.getFriendUid())) {
            return;
        }
        activity.startActivity(new Intent(activity, HnPrivateChatActivity.class).putExtra(EXTRA_FRIEND, friend));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_private_chat;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mFriend = (HnChatFriendMsgBean) getIntent().getSerializableExtra(EXTRA_FRIEND);
        setShowTitleBar(true);
        setTitle(mFriend.getFriendName());
        mRecycler = findViewById(R.id.mRecyclerChat);
        mEtInput = findViewById(R.id.mEtChatInput);
        mPanel = findViewById(R.id.mFlChatPanel);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChatLogAdapter(mData);
        mAdapter.setOnAvatarClickListener(this::onAvatarClick);
        mAdapter.setOnMsgFailedClickListener(this::resendMsg);
        mAdapter.setOnMsgClickListener((holder, position) -> onMsgClick(position));
        // A long press opens a one-item menu at the row's screen position, and choosing it deletes
        // the row locally. The position is captured at the time of the press.
        mAdapter.setOnMsgLongClickListener((holder, position) -> {
            FloatMenu menu = new FloatMenu(this, holder.itemView);
            menu.items(getString(R.string.chat_h7_delete));
            menu.setOnItemClickListener((v, menuPos) -> onDeleteMsg(position));
            int[] at = new int[2];
            holder.itemView.getLocationOnScreen(at);
            menu.show(new Point(at[0], at[1]));
        });
        mAdapter.setOnRelationShipListener(new OnRelationShipListener() {
            @Override
            public void onAccept(IMMessageImpl imMessage, int position) {
                onRelationAccept(imMessage.getIntimacy_relation().getIntimacy_log_id(), position);
            }

            @Override
            public void onRefuse(IMMessageImpl imMessage, int position) {
                onRelationRefuse(imMessage.getIntimacy_relation().getIntimacy_log_id(), position);
            }
        });
        mAdapter.setOnRelationShipSplitListener(new OnRelationShipSplitListener() {
            @Override
            public void onSplitAccept(IMMessageImpl imMessage, int position) {
                onRelationSplitAccept(imMessage.getIntimacy_relation().getIntimacy_log_id(), position);
            }

            @Override
            public void onSplitRefuse(IMMessageImpl imMessage, int position) {
                onRelationSplitRefuse(imMessage.getIntimacy_relation().getIntimacy_log_id(), position);
            }
        });
        // A skill order card (or its button) leads to the order records of the side the user is on.
        mAdapter.setOnOrderClickListener((position, action, orderId, isDetails) ->
                HnSkillOrderLogActivity.luncher(this, !HnUserControl.getInstance().isMe(mData.get(position).getFromUserId())));
        mRecycler.setAdapter(mAdapter);

        // Routes emoji panel clicks into this input field; onDestroy hands null to undo this.
        GlobalOnItemClickManagerUtils.getInstance(this).attachToEditText(mEtInput);
        // Passing true clears the field once the text has been queued.
        findViewById(R.id.mTvChatSend).setOnClickListener(v -> onSendTextMsg(mEtInput.getText().toString(), true));
        findViewById(R.id.mTvChatEmotion).setOnClickListener(v -> {
            ChatEmotionFragment f = ChatEmotionFragment.newInstance(false);
            f.setOnSendEmotionListener((url, moji) -> onSendEmotionMsg(url, moji));
            // Each tap builds a new fragment instance; togglePanel decides between hiding the
            // panel and replacing its content.
            togglePanel(f);
        });
        findViewById(R.id.mTvChatVoice).setOnClickListener(v -> {
            ChatVoiceChatFragment f = ChatVoiceChatFragment.newInstance();
            f.setOnSendVoiceMsgListener((seconds, path) -> onSendVoiceMsg(seconds, path));
            togglePanel(f);
        });
        findViewById(R.id.mTvChatMore).setOnClickListener(v -> {
            ChatFunctionChatFragment f = ChatFunctionChatFragment.newInstance();
            f.setOnSendImgMsgListener(new OnSendFunctionMsgListener() {
                @Override
                public void onSendImgMsg(String path) {
                    HnPrivateChatActivity.this.onSendImgMsg(path, false);
                }

                @Override
                public void onSendVideoMsg(String path, String coverPath) {
                    HnPrivateChatActivity.this.onSendVideoMsg(path, coverPath, false);
                }
            });
            togglePanel(f);
        });
        findViewById(R.id.mTvChatAlbum).setOnClickListener(v -> ChatSelectPhotoOrVideoDialog.newInstance()
                .setOnItemClickListener(this::pickMedia).show(getSupportFragmentManager(), "chatSelectFun"));
        findViewById(R.id.mTvChatRedpacket).setOnClickListener(v -> LyRedpackSendPriActivity.Companion.luncher(this,
                mFriend.getFriendUid(), mFriend.getFriendName(), mFriend.getFriendHead()));
        // The red packet sender sends on its own and posts the result here (code 0 = sent).
        LiveDataBus.INSTANCE.with("private_send_redpacket").observeStick(this, value -> {
            // The value is cast to EventBusBean. Objects other than MessageInfo are ignored, and
            // getPos carries the send result.
            EventBusBean bean = (EventBusBean) value;
            if (bean.getObj() instanceof MessageInfo) {
                MessageInfo info = (MessageInfo) bean.getObj();
                // Example: a pos of 0 marks the row "sendSuccsess" and any other value marks it
                // "sendFail"; either way the row is then appended.
                info.getImMessage().setStatus(bean.getPos() == 0 ? "sendSuccsess" : "sendFail");
                addMessage(info);
            }
        }, false);

        // A finished upload writes the URL into the same MessageInfo and calls send again; send
        // then skips its upload branch because the URL is set. Progress reports are ignored.
        HnUpLoadControl.setUpStutaListener(new HnUpLoadControl.UpStutaListener() {
            @Override
            public void uploadProgress(int progress) {
            }

            @Override
            public void uploadSuccess(String url, MessageInfo info, int type) {
                info.getImMessage().getFile().setFileUrl(url);
                send(info);
            }

            @Override
            public void uploadError(int type, String text, MessageInfo info) {
                HnToastUtils.showToastShort(text);
                // Marks the row as failed. resendMsg retries it, and because the URL is still
                // empty, the file is uploaded again.
                info.getImMessage().setStatus("sendFail");
                refresh(info);
            }
        });

        mChatRoomMgr = TCChatRoomMgr.getInstance();
        mChatRoomMgr.setMessageListener(new TCChatRoomMgr.TCChatRoomListener() {
            @Override
            public void onReceiveMsg(int type, String data, V2TIMMessage v2TIMMessage) {
                // The message type is not checked here; receive does all the filtering.
                receive(data, v2TIMMessage);
            }

            @Override
            public void onJoinGroupCallback(int code, String msg) {
            }

            @Override
            public void onGroupDelete(String groupId) {
            }
        });
    }

    @Override
    public void getInitData() {
        loadChatLog(true);
    }

    /** 相册: a photo is sent compressed; a video of 5 s to under 60 s is sent with its cover. */
    private void pickMedia(boolean isPhoto) {
        OnResultCallbackSingleListener picked = new OnResultCallbackSingleListener() {
            @Override
            public void onResult(LocalMedia result) {
                // A photo without a compressed path is dropped silently.
                if (isPhoto && !TextUtils.isEmpty(result.getCompressPath())) {
                    onSendImgMsg(result.getCompressPath(), false);
                } else if (!isPhoto && result.getDuration() < 5 * 1000) {
                    HnToastUtils.showCenterToast("请选择大于5秒的视频");
                } else if (!isPhoto && result.getDuration() >= 60 * 1000) {
                    HnToastUtils.showCenterToast("请选择小于60秒的视频");
                } else if (!isPhoto) {
                    onSendVideoMsg(result.getSandboxPath(), result.getVideoThumbnailPath(), false);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        if (isPhoto) {
            TxPictureSelectControl.getInstance().selectPictureImage(this, false, true, true, true, picked);
        } else {
            TxPictureSelectControl.getInstance().selectPictureVideo(this, false, picked);
        }
    }

    private void togglePanel(Fragment panel) {
        // Instances are compared by class because each tap creates a new one. A second tap on the
        // same kind hides the panel, and a different kind replaces it. mShownPanel is kept when
        // hiding, so the next tap shows a fresh instance.
        if (mShownPanel != null && mShownPanel.getClass() == panel.getClass() && mPanel.getVisibility() == View.VISIBLE) {
            mPanel.setVisibility(View.GONE);
            return;
        }
        mShownPanel = panel;
        mPanel.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.mFlChatPanel, panel).commitAllowingStateLoss();
    }

    /** A private message from IM: shown when the partner sent it; the conversation is then read. */
    private void receive(String data, V2TIMMessage v2TIMMessage) {
        MessageInfo info;
        try {
            // Gson's parse errors are RuntimeExceptions, so malformed payloads are dropped here
            // instead of crashing the listener.
            info = mGson.fromJson(data, MessageInfo.class);
        } catch (RuntimeException e) {
            return;
        }
        // Only "privateMsg" payloads sent by this partner are shown; everything else is dropped by
        // this screen.
        if (info == null || info.getImMessage() == null || !"privateMsg".equals(info.getType())
                || info.getImMessage().getFromUser() == null
                || !mFriend.getFriendUid().equals(info.getImMessage().getFromUser().getUser_id())) {
            return;
        }
        // Forced to "in" so the adapter draws the row as received, and the IM object is not kept
        // with the row.
        info.getImMessage().setDirect("in");
        info.setTimMessage(null);
        addMessage(info);
        // Each received message marks the whole conversation read on the server. Both callbacks
        // are empty, so failures pass unnoticed.
        markRead();
    }

    private void addMessage(IMessage message) {
        mData.add(message);
        // The add must come first: the insert is notified at the new last index, and the list then
        // scrolls there.
        mAdapter.notifyItemInserted(mData.size() - 1);
        mRecycler.scrollToPosition(mData.size() - 1);
    }

    private void refresh(IMessage message) {
        // indexOf matches by equals, so a row deleted locally before its upload or send finished
        // gives -1 and nothing is notified.
        int index = mData.indexOf(message);
        if (index >= 0) {
            mAdapter.notifyItemChanged(index);
        }
    }

    private void markRead() {
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/chat/readConversation"))
                .isMultipart(true)
                .params("user_id", mFriend.getFriendUid())
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                    }
                });
    }

    /** A new outgoing message to the partner, from the signed-in user, not read-once. */
    private MessageInfo outgoing(IMMessageImpl message) {
        // The row is built with both users and added to the screen before sending starts; send
        // later changes this same object in place.
        message.setReadType("normal");
        message.setToUser(new IMMessageImpl.UserBean(mFriend.getFriendHead(), mFriend.getFriendUid(), mFriend.getFriendName()));
        message.setFromUser(new IMMessageImpl.UserBean(HnUserControl.getInstance().getUserAvatar(),
                HnUserControl.getInstance().getUserId(), HnUserControl.getInstance().getUserName()));
        MessageInfo info = new MessageInfo(message);
        addMessage(info);
        return info;
    }

    /** Sends through IM; a file message without its URL is uploaded first. */
    private void send(final MessageInfo info) {
        IMMessageImpl.FileBean file = info.getImMessage().getFile();
        // Example: a voice row with a local path and no URL is uploaded as UploadVoice. A video
        // row uses UploadVideo, and any other type with a file uses UploadImage.
        if (file != null && TextUtils.isEmpty(file.getFileUrl()) && !TextUtils.isEmpty(file.getFilePath())) {
            String type = info.getImMessage().getMsgType();
            HnUpLoadControl.getTenSign(file.getFilePath(), "video".equals(type) ? HnUpLoadControl.UploadVideo
                    : "voice".equals(type) ? HnUpLoadControl.UploadVoice : HnUpLoadControl.UploadImage, info);
            return;
        }
        ChatSendMessageUtil.getInstence().sendP2PMessage(mFriend.getFriendUid(), info, false, new ChatSendMessageUtil.OnMessageSendListener() {
            @Override
            public void onSuccess(MessageInfo messageInfo, V2TIMMessage imMessage, String isStranger) {
                // The success time is reported in whole seconds, and the row is then redrawn.
                ChatSendMessageUtil.getInstence().sendPrivateMessageSuccess(info, System.currentTimeMillis() / 1000, isStranger);
                refresh(info);
            }

            @Override
            public void onFailure(int code, String desc, V2TIMMessage msg, MessageInfo messageInfo, boolean isBlack) {
                // "sendFail" is the state that leads the user to resendMsg through the failed
                // icon.
                info.getImMessage().setStatus("sendFail");
                refresh(info);
                if (!TextUtils.isEmpty(desc)) {
                    HnToastUtils.showToastShort(desc);
                }
            }
        });
    }

    private void onMsgClick(int position) {
        IMessage message = mData.get(position);
        String type = message.getImMessage().getMsgType();
        if ("image".equals(type)) {
            // Falls back to the local path when there is no URL, so the user's own
            // not-yet-uploaded image still opens.
            String url = message.getFileUrl() != null ? message.getFileUrl() : message.getFilepath();
            startActivity(new Intent(this, HnLookImageActivity.class).putExtra("url", url)
                    .putExtra("dialog_id", message.getImMessage().getMessageId()).putExtra("read_type", message.getReadType()));
        } else if ("voice".equals(type)) {
            MediaManager.playSound(message.getFileUrl() != null ? message.getFileUrl() : message.getFilepath(), mp -> { });
        } else if ("room_invite".equals(type)) {
            // enterRoom ignores an empty room id.
            enterRoom(message.getRoomId());
        }
    }

    @Override
    public IMessage onSendTextMsg(String content, boolean isFinish) {
        // Whitespace-only input sends nothing, leaves the field as it is and returns null.
        // Non-empty content is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            return null;
        }
        if (isFinish) {
            mEtInput.setText("");
        }
        MessageInfo info = outgoing(MessageBuilder.createTextMessage(mFriend.getFriendUid(), "p2p", content));
        send(info);
        return info;
    }

    @Override
    public void onMusicTeam(String url) {
    }

    @Override
    public IMessage onSendVoiceMsg(long duration, String filePath) {
        MessageInfo info = outgoing(MessageBuilder.createAudioMessage(mFriend.getFriendUid(), "p2p", filePath, duration));
        send(info);
        return info;
    }

    @Override
    public IMessage onSendImgMsg(String path, boolean isUrl) {
        // With isUrl the builder gets no local path and the URL is set directly, so send goes
        // straight to IM without uploading.
        IMMessageImpl message = MessageBuilder.createImageMessage(mFriend.getFriendUid(), "p2p", isUrl ? null : path);
        if (isUrl) {
            message.getFile().setFileUrl(path);
        }
        MessageInfo info = outgoing(message);
        send(info);
        return info;
    }

    @Override
    public IMessage onSendVideoMsg(String path, String coverPath, boolean isUrl) {
        IMMessageImpl message = MessageBuilder.createVideoMessage(mFriend.getFriendUid(), "p2p", isUrl ? null : path);
        // The cover path is set in both cases, whether the video is a local file or an existing
        // URL.
        message.getFile().setVideoCoverPath(coverPath);
        if (isUrl) {
            message.getFile().setFileUrl(path);
        }
        MessageInfo info = outgoing(message);
        send(info);
        return info;
    }

    @Override
    public IMessage onSendSayHiMsg(String targer_uid) {
        return null;
    }

    @Override
    public IMessage onSendEmotionMsg(String emotionId, String emotionStr) {
        // The message is built from emotionId alone.
        MessageInfo info = outgoing(MessageBuilder.createImageEmotionMessage(mFriend.getFriendUid(), "p2p", emotionId));
        send(info);
        return info;
    }

    /** One page (20) of the history the server keeps, oldest first; the first page also marks the conversation read. */
    @Override
    public void loadChatLog(final boolean isScroll) {
        OkGo.<HnChatHistoryModel>post(NetConstant.setHttpUrl("/user/chat/history"))
                .isMultipart(true)
                .params("user_id", mFriend.getFriendUid())
                .params("page", String.valueOf(mPage))
                .execute(new JsonCallback<HnChatHistoryModel>(HnChatHistoryModel.class) {
                    @Override
                    public void onRequestSuccess(HnChatHistoryModel model, String msg) {
                        // Missing d or list ends the call without changing mData or mPage.
                        if (isFinishing() || model.getD() == null || model.getD().getList() == null) {
                            return;
                        }
                        List<IMessage> page = new ArrayList<>();
                        for (HnChatHistoryModel.DBean.ListBean row : model.getD().getList()) {
                            // Each row's extra JSON becomes the message, while its id and
                            // direction come from the row's own columns. Example: a row whose user
                            // id is the current user's is drawn as "out".
                            IMMessageImpl message = mGson.fromJson(row.getUser_chat_extra(), IMMessageImpl.class);
                            message.setMessageId(row.getUser_chat_id());
                            message.setDirect(HnUserControl.getInstance().isMe(row.getUser_chat_user_id()) ? "out" : "in");
                            // A forbid flag of "Y" gives the row the SEND_FORBIDDEN status.
                            if ("Y".equals(row.getUser_chat_forbid_flg())) {
                                message.setStatus("SEND_FORBIDDEN");
                            }
                            page.add(new MessageInfo(message));
                        }
                        // The page goes in at index 0, so older pages stack above what is already
                        // shown. The whole list is re-notified because every existing position
                        // shifts.
                        mData.addAll(0, page);
                        mAdapter.notifyDataSetChanged();
                        // Only the first page marks the conversation read.
                        if (mPage == 1) {
                            markRead();
                        }
                        // After an empty page the counter stays put, so the next request asks for
                        // the same page again.
                        if (!page.isEmpty()) {
                            mPage++;
                        }
                        // getInitData passes true, so the first load jumps to the newest row.
                        if (isScroll && !mData.isEmpty()) {
                            mRecycler.scrollToPosition(mData.size() - 1);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    @Override
    public void onFollowUser() {
    }

    @Override
    public void onCallVoice() {
    }

    @Override
    public void onShowGiftDialog() {
    }

    @Override
    public void onSkillOrder(int skillId, int gender, String toUserId, boolean isFemale2Male) {
    }

    @Override
    public void enterRoom(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            // Passes the partner's uid as the last argument.
            HnRoomEnterActivity.luncher(this, roomId, false, "", mFriend.getFriendUid());
        }
    }

    @Override
    public void onAvatarClick(int position) {
        // Rows without a sender, such as history JSON that lacked one, do not open a profile.
        if (mData.get(position).getImMessage().getFromUser() == null) {
            return;
        }
        HnUserHomeActivity.luncher(this, mData.get(position).getFromUserId());
    }

    /** The failed icon: the same message goes again. */
    @Override
    public void resendMsg(int position) {
        // The cast holds because every path in this class adds MessageInfo rows.
        MessageInfo info = (MessageInfo) mData.get(position);
        info.getImMessage().setStatus("sending");
        // A fresh timestamp is set and the IM object is cleared before sending. A file row without
        // a URL goes through the upload again.
        info.getImMessage().setTime(System.currentTimeMillis() / 1000);
        info.setTimMessage(null);
        refresh(info);
        send(info);
    }

    @Override
    public void onRevokeMsg(int position) {
    }

    /** 删除: removes the message from this screen. */
    @Override
    public void onDeleteMsg(int position) {
        if (position >= 0 && position < mData.size()) {
            // Only the local list changes; nothing is sent to the server, so a later history load
            // can bring the message back.
            mData.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    /** 同意/拒绝 a relation apply or split (chatTag = its intimacy_log_id); the card then shows the answer. */
    @Override
    public void onRelationAccept(String chatTag, int position) {
        // Accepts store "1" on the row and refusals store "2", once the request succeeds.
        mRelationBiz.acceptRelationShip(chatTag, relationAnswer(position, "1"));
    }

    @Override
    public void onRelationRefuse(String chatTag, int position) {
        mRelationBiz.refuseRelationShip(chatTag, relationAnswer(position, "2"));
    }

    @Override
    public void onRelationSplitAccept(String chatTag, int position) {
        mRelationBiz.acceptRelationShipSplit(chatTag, relationAnswer(position, "1"));
    }

    @Override
    public void onRelationSplitRefuse(String chatTag, int position) {
        mRelationBiz.refuseRelationShipSplit(chatTag, relationAnswer(position, "2"));
    }

    private BaseRequestStateListener relationAnswer(final int position, final String status) {
        // The message is captured now rather than its position, so refresh finds it by identity
        // even if rows shift before the answer arrives. If the row has since been deleted, refresh
        // does nothing.
        final IMessage message = mData.get(position);
        return new BaseRequestStateListener() {
            @Override
            public void requesting() {
            }

            @Override
            public void requestSuccess(String type, String response, Object obj) {
                message.setRelationStatus(status);
                refresh(message);
            }

            @Override
            public void requestFail(String type, int code, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        };
    }

    @Override
    protected void onDestroy() {
        if (mChatRoomMgr != null) {
            // Removes the IM listener and the static upload listener, and detaches the emoji
            // input, so none of them still points at this destroyed page.
            mChatRoomMgr.removeMsgListener();
        }
        HnUpLoadControl.removeUpListener();
        GlobalOnItemClickManagerUtils.getInstance(this).attachToEditText(null);
        super.onDestroy();
    }
}
