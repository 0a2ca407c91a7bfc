/*
 * Opens the main screen from a saved session and checks its five-page pager follows the tab bar,
 * and that once the web socket has connected, a token changed on the backend sends the next
 * authenticated action to the login screen.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellenor.live.ui.login.activity.HnLoginActivity;

import com.hn.library.view.viewpager.HnNoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen reached from the start with a saved session: five tab pages, the tabs switch the pager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class MainScreenTest {
    private final AppHost host = new AppHost();

    @Test
    public void savedSession_opensTheMainScreenAndItsTabsSwitchThePages() {
        HnMainActivity main = host.toMainScreen("10001");
        // The pager id comes from the library module's R class rather than the app's.
        HnNoScrollViewPager pager = main.findViewById(com.dalriro.R.id.mViewPager);
        assertEquals(5, pager.getAdapter().getCount());
        host.click(main.findViewById(R.id.mTabMine));
        // Index 4 is the last of the five pages, so the mine tab is the final tab.
        assertEquals(4, main.getCurrentVpPos());
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void theWebSocketConnects_andATokenTheServerRefusesLogsOut() {
        HnMainActivity main = host.toMainScreen("10001");
        assertTrue(host.runUntil(() -> AppHost.backend().socket().connections() > 0, 10000));
        // Replacing the stored token means the client's saved token no longer matches on the next
        // request.
        AppHost.backend().userById("10001").addProperty("access_token", "signed-in-elsewhere");
        host.click(main.findViewById(R.id.mTabMine));
        // The sign button sends a request with the old token; the refusal must end on the login
        // activity.
        host.click(main.findViewById(R.id.ivSign));
        assertTrue(host.runUntil(() -> host.isShowing(HnLoginActivity.class), 10000));
    }
}
