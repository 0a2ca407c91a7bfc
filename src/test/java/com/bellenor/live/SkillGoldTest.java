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

    @Test
    public void myPatrons_listFromTheStore_sayHiReachesTheStore() {
        HnMainActivity main = host.toMainScreen("10001");
        HnBossHomeActivity.Companion.start(main);
        assertTrue(host.runUntil(() -> host.isShowing(HnBossHomeActivity.class), 5000));
        host.click(host.current().findViewById(R.id.rlImGold));
        assertTrue(host.current() + "" + host.visibleTexts(), host.runUntil(() -> host.isShowing(HnSkillGoldActivity.class) && host.viewWithText("金主阿豪") != null, 10000));
        View row = host.viewWithText("金主阿豪");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        host.click(row.findViewById(R.id.tvSayHello));
        assertTrue(host.runUntil(() -> backend.store().getAsJsonArray("say_hi_sent").toString().contains("10001>20011"), 5000));
    }
}
