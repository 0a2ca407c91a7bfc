package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellenor.live.ui.heartbeat.activity.HnHeartbeatCallVoiceActivity;
import com.hn.library.utils.HnPrefUtils;
import com.seldarel.model.HnHeartbeatConfigModel;
import com.seldarel.model.HnSkillOrderCenterModel;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** The heartbeat call screen follows the call's IM pushes (HnCallVoiceDispatcher). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class HeartbeatCallTest {
    private final AppHost host = new AppHost();

    @Test
    public void aRematchShowsTheNewPartnerAndAHangUpPushEndsTheCall() {
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        HnMainActivity main = host.toMainScreen("10001");
        HnSkillOrderCenterModel.DBean.ListBean order = new HnSkillOrderCenterModel.DBean.ListBean();
        order.setUser_id("10002");
        order.setUser_nickname("阿木");
        order.setRelease_order_id("501");
        HnHeartbeatCallVoiceActivity.launch(main, new HnHeartbeatConfigModel.Config(), order);
        assertTrue(host.runUntil(() -> host.isShowing(HnHeartbeatCallVoiceActivity.class) && host.viewWithText("阿木") != null, 5000));

        push("{\"type\":\"match_technician_voice_calls\",\"data\":{\"user_id\":\"10031\",\"user_nickname\":\"路人甲\",\"release_order_id\":\"502\"}}");
        assertTrue(host.runUntil(() -> host.viewWithText("路人甲") != null, 5000));

        push("{\"type\":\"hang_up_technician_voice_calls\"}");
        assertTrue(host.runUntil(() -> !host.isShowing(HnHeartbeatCallVoiceActivity.class), 5000));
        assertEquals("通话已结束", ShadowToast.getTextOfLatestToast());
    }

    private static void push(String json) {
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer(null, "10001", "10002", json.getBytes(StandardCharsets.UTF_8)));
    }
}
