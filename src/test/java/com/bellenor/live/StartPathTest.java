/*
 * Tests of the launch path, from the consent dialog through the start ad to login or the main
 * screen. The class has no @Config, so the first two tests run with the default application and
 * see the consent dialog, while the others use ConsentedApplication. The saved-session tests turn
 * host.follow off and read AppHost.nextStarted() to learn which screen the splash started. One
 * test swaps the store's start_ad for null and puts it back in finally.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.hn.library.utils.HnPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.StandInServer;

/** The app's start: consent, config and start ad, then login or the saved session. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    @Test
    public void freshInstall_refusingTwiceClosesTheApp() {
        Activity splash = host.launch();
        // The first refusal does not close the app. It leads to a second dialog that offers 退出应用.
        assertTrue(host.runUntil(() -> host.viewWithText("不同意") != null, 5000));
        host.click(host.viewWithText("不同意"));
        assertTrue(host.runUntil(() -> host.viewWithText("退出应用") != null, 5000));
        host.click(host.viewWithText("退出应用"));
        // Exiting finishes the splash activity, and the consent flag stays false.
        assertTrue(host.runUntil(splash::isFinishing, 5000));
        assertFalse(HnPrefUtils.getBoolean("first_agree_urle", false));
    }

    @Test
    public void freshInstall_agreeingStoresConsentAndShowsTheStartAd() {
        Activity splash = host.launch();
        assertTrue(host.runUntil(() -> host.viewWithText("同意") != null, 5000));
        host.click(host.viewWithText("同意"));
        // Checked at once, without a wait: the flag is already stored by the time the click
        // returns.
        assertTrue(HnPrefUtils.getBoolean("first_agree_urle", false));
        // The skip control becomes visible once the ad has loaded, up to 10 s.
        assertTrue(host.runUntil(() -> splash.findViewById(R.id.mLlSkip).isShown(), 10000));
    }

    @Test
    @Config(application = ConsentedApplication.class)
    public void consent_startAdCountsDownAndSkipOpensLogin() {
        Activity splash = host.launch();
        assertTrue(host.runUntil(() -> splash.findViewById(R.id.mLlSkip).isShown(), 10000));
        assertTrue(splash.findViewById(R.id.mIvImg).isShown());
        // The countdown label ends with 跳过, whatever number comes before it.
        assertTrue(((TextView) splash.findViewById(R.id.mTvCountDown)).getText().toString().endsWith("跳过"));
        host.click(splash.findViewById(R.id.mLlSkip));
        assertTrue(host.runUntil(() -> host.isShowing(HnLoginActivity.class), 10000));
    }

    @Test
    @Config(application = ConsentedApplication.class)
    public void consent_withNoAdInTheStore_loginOpensAtOnce() {
        // Keeps the original ad element. JsonObject.add with JsonNull replaces the key, and the
        // finally block puts the original back.
        JsonElement ad = backend.store().get("start_ad");
        backend.store().add("start_ad", JsonNull.INSTANCE);
        try {
            Activity splash = host.launch();
            assertTrue(host.runUntil(() -> host.isShowing(HnLoginActivity.class), 10000));
            // With no ad, the skip control is GONE, not merely hidden.
            assertEquals(View.GONE, splash.findViewById(R.id.mLlSkip).getVisibility());
        } finally {
            backend.store().add("start_ad", ad);
        }
    }

    @Test
    @Config(application = ConsentedApplication.class)
    public void savedSession_knownUserGoesOnToTheMainScreen() {
        // The UID and TOKEN prefs make a saved session. The seed token for 10001 is accepted by
        // the backend.
        HnPrefUtils.setString("UID", "10001");
        HnPrefUtils.setString("TOKEN", "seed-token-10001");
        // With follow off, the test checks only the class name that the splash hands on, via
        // AppHost.nextStarted().
        host.follow = false;
        Activity splash = host.launch();
        assertTrue(host.runUntil(() -> splash.findViewById(R.id.mLlSkip).isShown(), 10000));
        host.click(splash.findViewById(R.id.mLlSkip));
        assertTrue(host.runUntil(() -> AppHost.nextStarted() != null, 10000));
        assertEquals(HnMainActivity.class.getName(), AppHost.nextStarted());
    }

    @Test
    @Config(application = ConsentedApplication.class)
    public void savedSession_unknownTokenGoesToLogin() {
        HnPrefUtils.setString("UID", "10001");
        // A token the backend does not know sends the same saved UID to login instead.
        HnPrefUtils.setString("TOKEN", "expired-token");
        host.follow = false;
        Activity splash = host.launch();
        assertTrue(host.runUntil(() -> splash.findViewById(R.id.mLlSkip).isShown(), 10000));
        host.click(splash.findViewById(R.id.mLlSkip));
        assertTrue(host.runUntil(() -> AppHost.nextStarted() != null, 10000));
        assertEquals(HnLoginActivity.class.getName(), AppHost.nextStarted());
    }
}
