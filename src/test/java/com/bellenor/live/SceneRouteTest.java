/*
 * Launches the app with follow off, turns follow back on, then opens RoutePath.bidingRule through
 * Router. It checks that MySceneActivity comes up and that the current scene of its navigation
 * scene is a BidingRuleScene.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hn.library.RoutePath;
import com.hn.library.Router;
import com.solnetix.cheng.extra.MySceneActivity;
import com.solnetix.cheng.extra.ui.bidingRule.BidingRuleScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A scene path opened through the app's Router resolves, through the registered route table, to its scene. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class SceneRouteTest {
    private final AppHost host = new AppHost();

    @Test
    public void scenePath_opensItsSceneInTheSceneHost() {
        // The return value is dropped. The call comes before the launch, as it does in the other
        // tests, whose field initialisers call it before the host is built.
        AppHost.backend();
        host.follow = false;
        android.app.Activity from = host.launch();
        host.follow = true;
        // The third argument is null, so the path alone picks the scene.
        Router.Companion.openScene(from, RoutePath.bidingRule, null);
        assertTrue(host.runUntil(() -> host.isShowing(MySceneActivity.class), 5000));
        // The check goes through the scene delegate's navigation scene, so it tests which scene is
        // on top, not just which activity is showing.
        assertEquals(BidingRuleScene.class,
                ((MySceneActivity) host.current()).getSceneDelegate().getNavigationScene().getCurrentScene().getClass());
    }
}
