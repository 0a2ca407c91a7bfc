package com.bellenor.live.ui.heartbeat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.bean.HnAcceptVoiceCallBean;
import com.seldarel.model.HnHeartbeatConfigModel;
import com.seldarel.model.HnSkillOrderCenterModel;
import com.bellenor.live.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * 心动语音通话: the voice call of an accepted heartbeat order. Shows the other party (avatar,
 * nickname, skill) and the call time, and joins the Zego room group_prefix + release_order_id,
 * publishing this user's audio. If the other party has not joined within call_countdown seconds
 * the call ends. Hang-up leaves the room and closes the screen. The call's IM pushes arrive through
 * HnCallVoiceDispatcher: the other party hanging up ends the call, a re-match shows the new partner.
 */
public class HnHeartbeatCallVoiceActivity extends BaseActivity implements HnHeartbeatCallVoice {

    private static final String EXTRA_CONFIG = "heartbeat_config";
    private static final String EXTRA_ORDER = "heartbeat_order";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private HnHeartbeatConfigModel.Config mConfig;
    private HnSkillOrderCenterModel.DBean.ListBean mOrder;
    private TextView mTvStatus;
    private String mRoomId;
    private long mConnectedAt;
    private boolean mRemoteJoined;
    private boolean mEnded;
    private TCChatRoomMgr mImMgr;
    private HnCallVoiceDispatcher mDispatcher;

    public static void launch(Activity activity, HnHeartbeatConfigModel.Config config,
                              HnSkillOrderCenterModel.DBean.ListBean order) {
        Intent intent = new Intent(activity, HnHeartbeatCallVoiceActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        intent.putExtra(EXTRA_ORDER, order);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_msgpage_call_voice;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mConfig = getIntent().getParcelableExtra(EXTRA_CONFIG);
        mOrder = getIntent().getParcelableExtra(EXTRA_ORDER);
        mTvStatus = findViewById(R.id.msgpageCallStatus);
        findViewById(R.id.msgpageCallHangUp).setOnClickListener(v -> endCall());
        showOrder();
        mTvStatus.setText(R.string.msgpage_call_connecting);
    }

    private void showOrder() {
        if (mOrder != null) {
            FrescoExtKt.setControllerDefUrl(findViewById(R.id.msgpageCallAvatar), mOrder.getUser_avatar());
            ((TextView) findViewById(R.id.msgpageCallName)).setText(mOrder.getUser_nickname());
            ((TextView) findViewById(R.id.msgpageCallSkill)).setText(mOrder.getSkill_name());
        }
    }

    @Override
    public void getInitData() {
        if (mOrder == null) {
            finish();
            return;
        }
        // The call's pushed events (IM) reach this screen through the dispatcher.
        mDispatcher = new HnCallVoiceDispatcher(this);
        mDispatcher.setHeartbeatCallVoice(this);
        mImMgr = TCChatRoomMgr.getInstance();
        mImMgr.setMessageListener(mDispatcher);
        String prefix = mConfig == null || mConfig.getGroup_prefix() == null ? "" : mConfig.getGroup_prefix();
        mRoomId = prefix + mOrder.getRelease_order_id();
        final String myId = HnUserControl.getInstance().getUserId();
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(NetConstant.ZEGO_APPID, NetConstant.ZEGO_APPSIGN,
                false, ZegoScenario.COMMUNICATION, getApplication(), null);
        engine.setEventHandler(new IZegoEventHandler() {
            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                if (!roomID.equals(mRoomId) || mEnded) {
                    return;
                }
                if (state == ZegoRoomState.CONNECTED && mConnectedAt == 0) {
                    mConnectedAt = System.currentTimeMillis();
                    ZegoExpressEngine.getEngine().startPublishingStream(mRoomId + "_" + myId);
                    mHandler.post(mTick);
                } else if (state == ZegoRoomState.DISCONNECTED && errorCode != 0) {
                    HnToastUtils.showToastShort(getString(R.string.msgpage_call_ended));
                    endCall();
                }
            }

            @Override
            public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList,
                                           JSONObject extendedData) {
                if (updateType == ZegoUpdateType.ADD) {
                    mRemoteJoined = true;
                } else if (mRemoteJoined) {
                    // The other party left: the call is over.
                    endCall();
                }
            }
        });
        engine.loginRoom(mRoomId, new ZegoUser(myId, HnUserControl.getInstance().getUserName()));
        if (mConfig != null && mConfig.getCall_countdown() > 0) {
            mHandler.postDelayed(() -> {
                if (!mRemoteJoined) {
                    HnToastUtils.showToastShort(getString(R.string.msgpage_call_ended));
                    endCall();
                }
            }, mConfig.getCall_countdown() * 1000L);
        }
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mEnded || mTvStatus == null) {
                return;
            }
            long seconds = (System.currentTimeMillis() - mConnectedAt) / 1000;
            mTvStatus.setText(getString(R.string.msgpage_call_connected,
                    String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)));
            mHandler.postDelayed(this, 1000);
        }
    };

    /** 挂断: leaves the room, drops the engine and closes the screen (runs once). */
    private void endCall() {
        if (mEnded) {
            return;
        }
        mEnded = true;
        mHandler.removeCallbacksAndMessages(null);
        if (mImMgr != null) {
            mImMgr.removeMsgListener();
            mDispatcher.destroy();
        }
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            if (mRoomId != null) {
                engine.logoutRoom(mRoomId);
            }
            ZegoExpressEngine.destroyEngine(null);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onConnectionSuccess(HnAcceptVoiceCallBean bean) {
        mRemoteJoined = true;
    }

    @Override
    public void onAgainConnectionSuccess(HnSkillOrderCenterModel.DBean.ListBean order) {
        if (order != null) {
            mOrder = order;
            showOrder();
        }
    }

    @Override
    public void onCallDropped() {
        HnToastUtils.showToastShort(getString(R.string.msgpage_call_ended));
        endCall();
    }

    @Override
    public void onCallReplace() {
        mRemoteJoined = false;
        mTvStatus.setText(R.string.msgpage_call_connecting);
    }

    @Override
    public void onRenewalSuccess() {
        HnToastUtils.showToastShort(getString(R.string.chat_h7_call_renewed));
    }

    @Override
    protected void onDestroy() {
        endCall();
        super.onDestroy();
    }
}
