package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.view.viewpager.HnNoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.StandInServer;

/** The main screen reached from the start with a saved session: five tab pages, the tabs switch the pager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class MainScreenTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    @Test
    public void savedSession_opensTheMainScreenAndItsTabsSwitchThePages() {
        JsonElement ad = backend.store().get("start_ad");
        backend.store().add("start_ad", JsonNull.INSTANCE);
        try {
            HnPrefUtils.setString("UID", "10001");
            HnPrefUtils.setString("TOKEN", "seed-token-10001");
            host.launch();
            assertTrue(host.runUntil(() -> host.isShowing(HnMainActivity.class), 10000));
            HnMainActivity main = (HnMainActivity) host.current();
            HnNoScrollViewPager pager = main.findViewById(com.dalriro.R.id.mViewPager);
            assertEquals(5, pager.getAdapter().getCount());
            host.click(main.findViewById(R.id.mTabMine));
            assertEquals(4, main.getCurrentVpPos());
            assertEquals(4, pager.getCurrentItem());
        } finally {
            backend.store().add("start_ad", ad);
        }
    }
}
