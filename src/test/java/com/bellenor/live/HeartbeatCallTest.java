/*
 * Tests the heartbeat voice-call screen. startCall opens the main screen as user 10001 and
 * launches the call with an order (partner 10002, order 501) and a config setting the call and
 * auto-end countdowns. push delivers a JSON IM message from 10002 to 10001, and the screen reacts
 * by showing one of its view groups. A short countdown tests the call's end; 600 s keeps the call
 * running while pushes are tested. ZegoExpressEngine is used through static calls, so the remote
 * stream is stopped after every test.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity;
import com.bellenor.live.ui.heartbeat.activity.HnHeartbeatCallVoiceActivity;
import com.hn.library.utils.HnPrefUtils;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.model.HnHeartbeatConfigModel;
import com.seldarel.model.HnSkillOrderCenterModel;
import com.tencent.imsdk.v2.V2TIMManager;

import im.zego.zegoexpress.ZegoExpressEngine;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Set;

/**
 * The heartbeat call screen (HnCallVoiceNormalFragment in HnHeartbeatCallVoiceActivity), launched as the
 * order center launches it once a heartbeat order is accepted; it follows the call's IM pushes (HnCallVoiceDispatcher).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class HeartbeatCallTest {
    private final AppHost host = new AppHost();

    @After
    public void putBack() {
        // The stream id is the order id joined to the partner's uid. It is stopped here so that
        // the sound level set in theOtherPartysVoiceIsPlayed does not carry into the next test.
        ZegoExpressEngine.stopRemotePublishing("501", "501_10002");
    }

    @Test
    public void theCallCountsDown_endsAtZero_andItsPrivateChatButtonOpensTheConversation() {
        // A 2 s call ends within the 6 s wait, and the 30 s auto-end keeps the finished screen
        // open long enough to tap its buttons.
        Activity call = startCall(2, 30);
        assertTrue(host.runUntil(() -> text(call, R.id.mTvCallTime).startsWith("通话剩余"), 3000));
        assertTrue(host.runUntil(() -> shown(call, R.id.mGroupServiceFinishView), 6000));
        assertEquals(View.GONE, call.findViewById(R.id.msgpageCallHangUp).getVisibility());
        // With follow off, the chat activity is only recorded, so its intent can be read below.
        host.follow = false;
        host.click(call.findViewById(R.id.mFlPrivateBtn));
        assertEquals(HnPrivateChatActivity.class.getName(), AppHost.nextStarted());
        HnChatFriendMsgBean friend = (HnChatFriendMsgBean) org.robolectric.Shadows.shadowOf(AppHost.app())
                .getNextStartedActivity().getSerializableExtra("friend");
        assertEquals("10002", friend.getFriendUid());
    }

    @Test
    public void aRematchShowsTheNewPartner_aHangUpPushShowsTheDroppedViewWhoseLeaveButtonCloses() {
        Activity call = startCall(600, 10);
        push("{\"type\":\"match_technician_voice_calls\",\"data\":{\"user_id\":\"10031\",\"user_nickname\":\"路人甲\",\"release_order_id\":\"502\"}}");
        // A rematch push replaces the partner, and the new nickname appears on the call screen.
        assertTrue(host.runUntil(() -> host.viewWithText("路人甲") != null, 5000));

        push("{\"type\":\"hang_up_technician_voice_calls\"}");
        assertTrue(host.runUntil(() -> shown(call, R.id.mGroupErrorView), 5000));
        host.click(call.findViewById(R.id.mLeaveBtn));
        assertTrue(call.isFinishing());
        // Leaving also clears the in-call flag in preferences.
        assertTrue(!HnPrefUtils.getBoolean("is_in_call_voice", false));
    }

    @Test
    public void aRenewalShowsItsNoticeAndAReplacedPartnerShowsTheReplacedView_theEndedCallLeavesByItself() {
        Activity call = startCall(600, 10);
        push("{\"type\":\"renewal_technician_order\"}");
        assertTrue(host.runUntil(() -> host.viewWithText("通话时长增加10分钟") != null, 5000));
        push("{\"type\":\"change_technician_voice_calls\"}");
        assertTrue(host.runUntil(() -> shown(call, R.id.mGroupCallReplaceView), 5000));

        Activity ended = startCall(1, 1);
        // A 1 s call with a 1 s auto-end closes by itself well within the 8 s wait.
        assertTrue(host.runUntil(ended::isFinishing, 8000));
    }

    @Test
    public void theOtherPartysVoiceIsPlayed() {
        startCall(600, 10);
        // 阿木 speaks in the call's room (the order's id, as the config has no group prefix).
        ZegoExpressEngine.setRemoteSoundLevel("501", "501_10002", 50f);
        assertTrue(host.runUntil(() -> playing().contains("501_10002"), 5000));
    }

    /** The call of 阿木's order (callSeconds long, leaving autoEnd seconds after it ends). */
    private Activity startCall(int callSeconds, int autoEnd) {
        // The IM signature is stored before the main screen opens as the caller.
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        HnMainActivity main = host.toMainScreen("10001");
        HnSkillOrderCenterModel.DBean.ListBean order = new HnSkillOrderCenterModel.DBean.ListBean();
        order.setUser_id("10002");
        order.setUser_nickname("阿木");
        order.setRelease_order_id("501");
        HnHeartbeatConfigModel.Config config = new HnHeartbeatConfigModel.Config();
        config.setCall_countdown(callSeconds);
        config.setAuto_end_countdown1(autoEnd);
        HnHeartbeatCallVoiceActivity.launch(main, config, order);
        // The screen is ready once the partner's nickname from the order is shown.
        assertTrue(host.runUntil(() -> host.isShowing(HnHeartbeatCallVoiceActivity.class) && host.viewWithText("阿木") != null, 5000));
        return host.current();
    }

    /** The streams the engine plays (the stand-in's own record; it makes no sound). */
    private static Set<?> playing() {
        // Reads ZegoExpressEngine's private playingStreamIDs field by reflection, so renaming that
        // field breaks this helper with an IllegalStateException.
        try {
            java.lang.reflect.Field f = ZegoExpressEngine.class.getDeclaredField("playingStreamIDs");
            f.setAccessible(true);
            return (Set<?>) f.get(ZegoExpressEngine.getEngine());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean shown(Activity a, int group) {
        // Only VISIBLE counts; INVISIBLE and GONE are both "not shown".
        return a.findViewById(group).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void push(String json) {
        // Requires deliverFromServer to return 1, so a push that reaches no listener fails here
        // rather than in a later wait.
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer(null, "10001", "10002", json.getBytes(StandardCharsets.UTF_8)));
    }
}
