package com.bellenor.live;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.skill.activity.HnBossHomeActivity;
import com.bellenor.live.ui.skill.activity.HnSkillGoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.StandInServer;

/** Patron lists: nothing in the build opens the play-with screen (HnBossHomeActivity), so the test starts it from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class SkillGoldTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    private View sayHiTo(String uid, String name) {
        HnBossHomeActivity.Companion.start(host.toMainScreen(uid));
        assertTrue(host.runUntil(() -> host.isShowing(HnBossHomeActivity.class), 5000));
        host.click(host.current().findViewById(R.id.rlImGold));
        assertTrue(host.runUntil(() -> host.isShowing(HnSkillGoldActivity.class) && host.viewWithText(name) != null, 10000));
        View row = host.viewWithText(name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        host.click(row.findViewById(R.id.tvSayHello));
        return row;
    }

    @Test
    public void withNoGreetingSet_sayHiShowsThePromptToAddOne() {
        backend.store().getAsJsonObject("say_hi").remove("10002");
        sayHiTo("10002", "金主小雅");
        assertTrue(host.runUntil(() -> host.viewWithText("您还没有设置打招呼内容，去添加吧") != null, 5000));
    }

    @Test
    public void myPatrons_listFromTheStore_sayHiReachesTheStore() {
        sayHiTo("10001", "金主阿豪");
        assertTrue(host.runUntil(() -> backend.store().getAsJsonArray("say_hi_sent").toString().contains("10001>20011"), 5000));
    }
}
