/*
 * Covers the mine tab: opening it for a user waits for the profile header, the daily sign-in
 * stores the day and pays coins once, and the header, banner and a grid cell each show store data
 * or open their screens.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

/** The mine tab: the header from the profile, the daily sign-in, the banner and the grid's entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class MineTabTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    /**
     * Either nickname counts as loaded, since the helper serves both test users.
     */
    private HnMainActivity mineTab(String uid) {
        HnMainActivity main = host.toMainScreen(uid);
        host.click(main.findViewById(R.id.mTabMine));
        assertTrue(host.runUntil(() -> host.viewWithText("阿木") != null || host.viewWithText("小鹿") != null, 10000));
        return main;
    }

    /**
     * Pre-order search for the first view with a click listener; returns the view itself when it
     * has one, or null if none in the tree does.
     */
    private static View firstClickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = firstClickable(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void signIn_storesTheDayAndPaysItsScore_thenTheSecondTapIsRefused() {
        HnMainActivity main = mineTab("10002");
        JsonObject user = backend.userById("10002");
        // The balance before signing in lets the reward be checked as an exact increase.
        long coins = Long.parseLong(user.get("user_coin").getAsString());

        host.click(main.findViewById(R.id.ivSign));
        assertTrue(host.runUntil(() -> host.viewWithText("立即签到") != null, 10000));
        host.click(host.viewWithText("立即签到"));
        assertTrue(host.runUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A first sign-in starts the run at serial 1.
        assertEquals(1, backend.store().getAsJsonObject("signins").getAsJsonObject("10002").get("serial").getAsInt());
        // The first day's reward adds 10 coins to the stored balance.
        assertEquals(coins + 10, Long.parseLong(user.get("user_coin").getAsString()));

        host.click(main.findViewById(R.id.ivSign));
        // A second tap the same day is refused with a toast, without a second reward being
        // checked.
        assertTrue(host.runUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void headerBannerAndGridEntries_showTheProfileAndOpenTheirScreens() {
        HnMainActivity main = mineTab("10001");
        String coins = backend.userById("10001").get("user_coin").getAsString();
        // The header shows the stored coins formatted by setNoPointAndUnit, so the expected text
        // uses the same formatter.
        assertEquals(com.hn.library.utils.HnUtils.setNoPointAndUnit(coins), ((TextView) main.findViewById(R.id.mTvCoinNum)).getText().toString());
        View banner = main.findViewById(R.id.mRlBanner);
        assertTrue(host.runUntil(() -> banner.getVisibility() == View.VISIBLE, 10000));
        // The banner becomes visible before its content binds, so the wait continues until one
        // child is clickable.
        assertTrue(host.runUntil(() -> firstClickable(banner) != null, 5000));
        host.click(firstClickable(banner));
        assertTrue(host.runUntil(() -> host.isShowing(HnMineSignAndTaskActivity.class), 5000));
        // Finishing the task screen returns to the mine tab for the grid check.
        host.current().finish();
        View cell = host.viewWithText("通用设置");
        // The label itself has no listener; climbing to the first ancestor with one reaches the
        // grid cell.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        host.click(cell);
        assertTrue(host.runUntil(() -> host.isShowing(HnSettingActivity.class), 5000));
    }
}
