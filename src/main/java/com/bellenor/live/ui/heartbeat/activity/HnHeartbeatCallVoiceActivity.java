/*
 * Runs one heartbeat voice call. onCreateNew reads the config and order from the intent, fills the
 * header and attaches the status fragment. getInitData then routes IM pushes through an
 * HnCallVoiceDispatcher back into this activity and joins the room. Engine callbacks start
 * publishing and the once-a-second timer on connect, play remote streams and report drops, while
 * pushed events are passed on to the fragment. A re-match tears the engine down and joins a new
 * room through destroyEngineAndCreate, and endCall, reached from hang-up or onDestroy, is the
 * single teardown path, guarded by mEnded so it runs once.
 */
package com.bellenor.live.ui.heartbeat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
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
import com.bellenor.live.ui.heartbeat.fragment.HnCallVoiceFragment;
import com.bellenor.live.ui.heartbeat.fragment.HnCallVoiceNormalFragment;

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
 * nickname, skill) and the call's status page (HnCallVoiceNormalFragment: the remaining time, and
 * the finished, dropped and replaced views), and joins the Zego room group_prefix + release_order_id,
 * publishing this user's audio. Hang-up leaves the room and closes the screen. The call's IM pushes
 * arrive through HnCallVoiceDispatcher and are handed to the status page; a re-match also shows the
 * new partner.
 */
public class HnHeartbeatCallVoiceActivity extends BaseActivity implements HnHeartbeatCallVoice, HnCallVoiceController {

    private static final String EXTRA_CONFIG = "heartbeat_config";
    private static final String EXTRA_ORDER = "heartbeat_order";

    /**
     * Main-looper handler that drives mTick; clearing it stops the timer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private HnHeartbeatConfigModel.Config mConfig;
    private HnSkillOrderCenterModel.DBean.ListBean mOrder;
    private TextView mTvStatus;
    private String mRoomId;
    /**
     * Zero until the current room first reaches CONNECTED. The timer counts from this moment, and
     * joinRoom resets it for each new room.
     */
    private long mConnectedAt;
    /**
     * Set once the partner is present, either because a stream was added or because the accept
     * push arrived, so that a later stream removal is read as a dropped call. It is cleared on
     * replacement so that the outgoing partner leaving is not.
     */
    private boolean mRemoteJoined;
    /**
     * Set by endCall before teardown. Engine callbacks and the timer check it and do nothing
     * afterwards.
     */
    private boolean mEnded;
    private TCChatRoomMgr mImMgr;
    private HnCallVoiceDispatcher mDispatcher;
    private HnCallVoiceNormalFragment mCallFragment;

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
        // The fragment hears of the hang-up only after endCall has already left the room and asked
        // the screen to finish.
        findViewById(R.id.msgpageCallHangUp).setOnClickListener(v -> {
            endCall();
            if (mCallFragment != null) {
                mCallFragment.onHangUpSuccess();
            }
        });
        showOrder();
        mTvStatus.setText(R.string.msgpage_call_connecting);
        // Without an order no status fragment is made, and getInitData closes the screen.
        if (mOrder != null) {
            Bundle args = new Bundle();
            args.putParcelable(HnCallVoiceFragment.ARG_CONFIG, mConfig);
            args.putParcelable(HnCallVoiceFragment.ARG_ORDER, mOrder);
            mCallFragment = new HnCallVoiceNormalFragment();
            mCallFragment.setArguments(args);
            // commitNow runs the transaction at once instead of queuing it, so mCallFragment is
            // attached by the time this method returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.msgpageCallFragment, mCallFragment).commitNow();
        }
    }

    private void showOrder() {
        if (mOrder != null) {
            showOrder(mOrder);
        }
    }

    private void showOrder(HnSkillOrderCenterModel.DBean.ListBean order) {
        FrescoExtKt.setControllerDefUrl(findViewById(R.id.msgpageCallAvatar), order.getUser_avatar());
        ((TextView) findViewById(R.id.msgpageCallName)).setText(order.getUser_nickname());
        ((TextView) findViewById(R.id.msgpageCallSkill)).setText(order.getSkill_name());
    }

    @Override
    public void getInitData() {
        // Nothing can be joined without an order, so the screen closes before any listener or
        // engine is set up.
        if (mOrder == null) {
            finish();
            return;
        }
        // The call's pushed events (IM) reach this screen through the dispatcher.
        mDispatcher = new HnCallVoiceDispatcher(this);
        mDispatcher.setHeartbeatCallVoice(this);
        mImMgr = TCChatRoomMgr.getInstance();
        mImMgr.setMessageListener(mDispatcher);
        joinRoom(mOrder.getRelease_order_id());
    }

    /** Joins the order's Zego room and publishes this user's audio. */
    private void joinRoom(String releaseOrderId) {
        // A null config or prefix counts as an empty prefix. Example: prefix "hb" and order "77"
        // give room "hb77".
        String prefix = mConfig == null || mConfig.getGroup_prefix() == null ? "" : mConfig.getGroup_prefix();
        mRoomId = prefix + releaseOrderId;
        // Resetting these here lets the first CONNECTED of this room start publishing and the
        // timer again after a re-match.
        mConnectedAt = 0;
        mRemoteJoined = false;
        final String myId = HnUserControl.getInstance().getUserId();
        // A fresh engine is created on every join. logoutRoomAndDestroyZGEngine destroys it, and
        // destroyEngineAndCreate calls that before joining again.
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(NetConstant.ZEGO_APPID, NetConstant.ZEGO_APPSIGN,
                false, ZegoScenario.COMMUNICATION, getApplication(), null);
        engine.setEventHandler(new IZegoEventHandler() {
            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                // Events from a previous room, and any that arrive after the call ended, are
                // ignored.
                if (!roomID.equals(mRoomId) || mEnded) {
                    return;
                }
                // Only the first CONNECTED of a room publishes and starts the timer; later
                // CONNECTED updates find mConnectedAt set and do nothing. Example: room "hb77" and
                // user "5" publish stream "hb77_5".
                if (state == ZegoRoomState.CONNECTED && mConnectedAt == 0) {
                    mConnectedAt = System.currentTimeMillis();
                    ZegoExpressEngine.getEngine().startPublishingStream(mRoomId + "_" + myId);
                    mHandler.post(mTick);
                } else if (state == ZegoRoomState.DISCONNECTED && errorCode != 0 && mCallFragment != null) {
                    mCallFragment.onCallDropped();
                }
            }

            @Override
            public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList,
                                           JSONObject extendedData) {
                // Every added stream is played, whatever its ID, and the partner is marked as
                // present.
                if (updateType == ZegoUpdateType.ADD) {
                    mRemoteJoined = true;
                    for (ZegoStream stream : streamList) {
                        ZegoExpressEngine.getEngine().startPlayingStream(stream.streamID);
                    }
                } else if (mRemoteJoined && mCallFragment != null) {
                    // The other party left: the call dropped.
                    mCallFragment.onCallDropped();
                }
            }
        });
        engine.loginRoom(mRoomId, new ZegoUser(myId, HnUserControl.getInstance().getUserName()));
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mEnded || mTvStatus == null) {
                return;
            }
            // Example: 125 seconds after connecting shows "02:05". Minutes do not wrap at an hour,
            // so 3600 seconds shows "60:00".
            long seconds = (System.currentTimeMillis() - mConnectedAt) / 1000;
            mTvStatus.setText(getString(R.string.msgpage_call_connected,
                    String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)));
            // Reschedules itself every second until the handler is cleared or mEnded is set.
            mHandler.postDelayed(this, 1000);
        }
    };

    /** 挂断: leaves the room, drops the engine and closes the screen (runs once). */
    private void endCall() {
        if (mEnded) {
            return;
        }
        mEnded = true;
        // Drops every pending tick, not just the next one.
        mHandler.removeCallbacksAndMessages(null);
        if (mImMgr != null) {
            mImMgr.removeMsgListener();
            // The dispatcher is created together with mImMgr in getInitData, so it is non-null
            // inside this check.
            mDispatcher.destroy();
        }
        logoutRoomAndDestroyZGEngine();
        // When this runs from onDestroy the activity is already finishing, so finish is not called
        // a second time.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void logoutRoomAndDestroyZGEngine() {
        // Stops the timer here as well, because a re-match passes through this method without
        // going through endCall.
        mHandler.removeCallbacks(mTick);
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            if (mRoomId != null) {
                engine.logoutRoom(mRoomId);
            }
            // Once the engine is destroyed, a new join must create one again, which joinRoom does.
            ZegoExpressEngine.destroyEngine(null);
        }
    }

    @Override
    public void destroyEngineAndCreate(String releaseOrderId) {
        // The order matters: the old room is left and its engine destroyed before joinRoom creates
        // the next engine and resets the call state.
        logoutRoomAndDestroyZGEngine();
        joinRoom(releaseOrderId);
    }

    @Override
    public void showCallFragment() {
        mTvStatus.setText(R.string.msgpage_call_connecting);
        showCallVoiceControlContainer(true);
    }

    @Override
    public void showCallVoiceControlContainer(boolean show) {
        findViewById(R.id.msgpageCallHangUp).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConnectionSuccess(HnAcceptVoiceCallBean bean) {
        // The accept push also marks the partner as present, so a later stream removal counts as a
        // drop even if no stream was added yet.
        mRemoteJoined = true;
        mCallFragment.onConnectionSuccess(bean);
    }

    @Override
    public void onAgainConnectionSuccess(HnSkillOrderCenterModel.DBean.ListBean order) {
        if (order != null) {
            // The header switches to the re-matched partner before the fragment is told.
            showOrder(order);
        }
        mCallFragment.onAgainConnectionSuccess(order);
    }

    @Override
    public void onCallDropped() {
        mCallFragment.onCallDropped();
    }

    @Override
    public void onCallReplace() {
        mRemoteJoined = false;
        mCallFragment.onCallReplace();
    }

    @Override
    public void onRenewalSuccess() {
        mCallFragment.onRenewalSuccess();
    }

    @Override
    protected void onDestroy() {
        // Covers leaving the screen without the hang-up button. If hang-up already ran, the mEnded
        // guard makes this call do nothing.
        endCall();
        super.onDestroy();
    }
}
