package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity;
import com.bellenor.live.ui.user.activity.HnFansAndFollowActivity;
import com.bellenor.live.ui.user.adapter.HnFollowAdapter;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.hn.library.utils.HnPrefUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import standin.backend.StandInServer;

/** The base library's helpers inside the jobs that use them: visit stats, network changes, in-app notices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class BaseLibraryTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    @Test
    public void profile_visitAndChatButton_areCountedAsVisitsOfThatUser() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.mTabMine));
        host.click(main.findViewById(R.id.mLlFansNum));
        assertTrue(host.runUntil(() -> host.isShowing(HnFansAndFollowActivity.class), 5000));
        RecyclerView fans = (RecyclerView) find(host.current().getWindow().getDecorView(), HnFollowAdapter.class);
        host.click(fans.getChildAt(0).findViewById(R.id.mIvHead));
        assertTrue(host.runUntil(() -> host.isShowing(HnUserHomeActivity.class), 5000));
        assertTrue(host.runUntil(() -> visited("10002", "user_visit_homepage"), 5000));
        TextView name = host.current().findViewById(R.id.mTvName);
        assertTrue(host.runUntil(() -> "阿木".contentEquals(name.getText()), 5000)); // the profile has arrived
        host.click(host.current().findViewById(R.id.mTvChat));
        assertTrue(host.runUntil(() -> host.isShowing(HnPrivateChatActivity.class), 5000));
        assertTrue(host.runUntil(() -> visited("10002", "user_visit_private_chat"), 5000));
    }

    @Test
    public void networkLost_theRoomShowsItReconnectsAndHidesItWhenBack() {
        HnMainActivity main = host.toMainScreen("10001");
        HnRoomEnterActivity.luncher(main, "20001", false, "10001", null);
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
        TextView state = host.current().findViewById(R.id.mTvImState);
        ShadowNet net = new ShadowNet();
        try {
            net.set(null);
            assertTrue(host.runUntil(() -> state.getVisibility() == View.VISIBLE, 5000));
            assertTrue("消息服务重连中".contentEquals(state.getText()));
        } finally {
            net.set(net.saved);
        }
        assertTrue(host.runUntil(() -> state.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void appNotifications_whileInTheForeground_showOnTopOneAfterAnother() {
        HnPrefUtils.setString("userSig", "seed-sign-10001"); // the saved session's IM signature
        host.toMainScreen("10001");
        assertTrue(host.runUntil(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()), 5000));
        notice("系统通知", "你的实名认证已通过");
        notice("活动提醒", "周末充值返利开始了");
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("你的实名认证已通过"), 5000));
        assertTrue(!host.visibleTexts().contains("周末充值返利开始了"));
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("周末充值返利开始了"), 8000));
    }

    private static void notice(String title, String content) {
        String json = "{\"type\":\"app_notification\",\"data\":{\"title\":\"" + title + "\",\"content\":\"" + content + "\"}}";
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer(null, "10001", "admin", json.getBytes(StandardCharsets.UTF_8)));
    }

    private boolean visited(String to, String type) {
        for (JsonElement e : backend.store().getAsJsonArray("user_visits")) {
            if ("10001".equals(e.getAsJsonObject().get("user_id").getAsString())
                    && to.equals(e.getAsJsonObject().get("to_user_id").getAsString())
                    && type.equals(e.getAsJsonObject().get("type").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The phone's active network, switched as the system does, with its change broadcast. */
    private static final class ShadowNet {
        private final ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo saved = cm.getActiveNetworkInfo();

        void set(NetworkInfo info) {
            shadowOf(cm).setActiveNetworkInfo(info);
            AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private View find(View root, Class<?> adapterType) {
        host.runUntil(() -> findNow(root, adapterType) != null, 5000);
        return findNow(root, adapterType);
    }

    private static View findNow(View v, Class<?> adapterType) {
        if (v instanceof RecyclerView && adapterType.isInstance(((RecyclerView) v).getAdapter())
                && ((RecyclerView) v).getChildCount() > 0
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().isEmpty()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findNow(((android.view.ViewGroup) v).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
