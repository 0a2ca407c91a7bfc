/*
 * Robolectric tests that open the app's scenes from the main screen or straight through the
 * Router, then check both the screens and the backend's JSON store. Each test reaches the main
 * screen through AppHost. runUntil waits on conditions because the backend's answers and the scene
 * changes come back asynchronously. Assertions read visible texts, adapters, toasts, Hawk and
 * store entries. The store object is shared across tests: it is deep-copied when each test
 * instance is built, and its top-level entries are written back after the test, so one test's
 * edits do not change the next test's data.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.bellenor.live.ui.userhome.fragment.HnUserHomeAllFragment;
import com.bytedance.scene.Scene;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.RoutePath;
import com.hn.library.Router;
import com.hn.library.config.CachedAccount;
import com.hn.library.control.HnUserControl;
import com.hn.library.utils.HnPrefUtils;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.solnetix.cheng.extra.MySceneActivity;
import com.solnetix.cheng.extra.TransparentSceneActivity;
import com.solnetix.cheng.extra.ui.game.CapsuleToysHistoryDialog;
import com.solnetix.cheng.extra.ui.game.CapsuleToysResultDialog;
import com.solnetix.cheng.extra.ui.game.CapsuleToysRuleDialog;
import com.solnetix.cheng.extra.ui.game.GameScene;
import com.solnetix.cheng.extra.ui.game.H5GameScene;
import com.solnetix.cheng.extra.ui.game.HSBridge;
import com.solnetix.cheng.extra.ui.game.H5GameWebBridge;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.backend.StandInServer;

/** The scenes (account switch, relations, games, capsule toys), each from the main screen through its opener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class ExtraScenesTest {
    /**
     * Obtained from AppHost. Its store is written back to the saved copy after each test.
     */
    private final StandInServer backend = AppHost.backend();
    /**
     * Taken when JUnit builds this instance, before any of this test's edits, so it holds the
     * store as the previous test's restore left it.
     */
    private final JsonObject saved = backend.store().deepCopy();
    private final AppHost host = new AppHost();

    @After
    public void restoreStore() {
        // Calls still out get no answer into the next test's app.
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        // Each saved top-level entry replaces the current one, since JsonObject.add overwrites an
        // existing key.
        for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
            backend.store().add(e.getKey(), e.getValue());
        }
    }

    // ---- E1 account switch

    @Test
    public void accountSwitch_fromSettings_signsInAsTheOtherCachedAccount() {
        // This device signed in as 阿木 before (with the session 阿木 has now), then as 小鹿.
        String token = user("10002").get("access_token").getAsString();
        // Written under the Hawk key the account list reads. The first entry carries user 10002's
        // live token from the store, so switching to it can succeed.
        Hawk.put("CACHED_ACCOUNT_LIST", new ArrayList<>(Arrays.asList(
                new CachedAccount("10002", token, "阿木", "13800000002", ""),
                new CachedAccount("10001", "seed-token-10001", "小鹿", "13800000001", ""))));
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.mTabMine));
        host.click(main.findViewById(R.id.ivSetting));
        // Waits up to 5 s, because the settings screen opens through a started activity and not at
        // once.
        assertTrue(host.runUntil(() -> host.isShowing(HnSettingActivity.class), 5000));
        host.click(host.current().findViewById(R.id.accountList));
        assertTrue(host.runUntil(() -> host.viewWithText("阿木") != null, 5000));
        RecyclerView accounts = host.current().findViewById(R.id.recyclerView);
        // The current account is listed first, with the 当前使用 mark, even though the cache lists
        // 10002 first. Only the first five texts are compared, because the third item is the
        // add-account row seen in the next test.
        assertEquals(Arrays.asList("小鹿", "13800000001", "当前使用", "阿木", "13800000002"), texts(accounts).subList(0, 5));
        // Three items: the two cached accounts and one more row.
        assertEquals(3, accounts.getAdapter().getItemCount());

        // row() climbs to the list item, so the tap goes to the item's own click target and not
        // the inner text view.
        host.click(row(host.viewWithText("阿木")));
        // Waits for a main activity other than the old one, which shows the switch restarted the
        // main screen; the old one is checked as finishing below.
        assertTrue(host.runUntil(() -> host.isShowing(HnMainActivity.class) && host.current() != main, 10000));
        assertEquals("10002", HnUserControl.getInstance().getUserId());
        // The switch stores the cached token under TOKEN, so later calls go out as user 10002.
        assertEquals(token, HnPrefUtils.getString("TOKEN", ""));
        assertTrue(main.isFinishing());
    }

    @Test
    public void accountList_manageDeletesAnotherAccount_andAddOpensLoginForANewOne() {
        Hawk.put("CACHED_ACCOUNT_LIST", new ArrayList<>(Arrays.asList(
                new CachedAccount("10002", "seed-token-10002", "阿木", "13800000002", ""),
                new CachedAccount("10001", "seed-token-10001", "小鹿", "13800000001", ""))));
        // Opens the account list scene straight through the Router, skipping settings.
        Router.Companion.openScene(host.toMainScreen("10001"), RoutePath.accountList, null);
        assertTrue(host.runUntil(() -> host.viewWithText("管理") != null, 5000));
        host.click(host.viewWithText("管理"));
        // Manage reveals the delete action, and deleting removes the other account both from the
        // list and from Hawk.
        host.click(host.viewWithText("删除"));
        // The full text list is compared: only the current account remains, followed by the add
        // row.
        assertEquals(Arrays.asList("小鹿", "13800000001", "当前使用", "添加账号"), texts(host.current().findViewById(R.id.recyclerView)));
        List<CachedAccount> kept = Hawk.get("CACHED_ACCOUNT_LIST");
        assertEquals(1, kept.size());
        assertEquals("10001", kept.get(0).getId());

        host.click(row(host.viewWithText("添加账号")));
        assertTrue(host.runUntil(() -> host.isShowing(HnLoginActivity.class), 5000));
        // The login screen is opened with the addAccount extra set to true.
        assertTrue(host.current().getIntent().getBooleanExtra("addAccount", false));
    }

    @Test
    public void accountSwitch_withAnExpiredToken_showsTheErrorAndOpensLoginWithThePhone() {
        Hawk.put("CACHED_ACCOUNT_LIST", new ArrayList<>(Arrays.asList(
                new CachedAccount("10001", "seed-token-10001", "小鹿", "13800000001", ""),
                new CachedAccount("10002", "expired", "阿木", "13800000002", ""))));
        Router.Companion.openScene(host.toMainScreen("10001"), RoutePath.accountList, null);
        assertTrue(host.runUntil(() -> host.viewWithText("阿木") != null, 5000));
        host.click(row(host.viewWithText("阿木")));
        assertTrue(host.runUntil(() -> host.isShowing(HnLoginActivity.class), 5000));
        // The failed switch opens login with the cached account's phone filled in.
        assertEquals("13800000002", host.current().getIntent().getStringExtra("phone"));
        assertEquals("账号登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // User 10001 stays signed in after the failure.
        assertEquals("10001", HnUserControl.getInstance().getUserId());
    }

    // ---- E3 my relations, E2 relation overview (the profile's relation part, HnUserHomeAllFragment: the profile screen
    // HnUserHomeActivity holds it as its 全部 tab; held here over the main screen for a short path to the scenes)

    @Test
    public void myRelations_unbindShowsTheCost_andTheRelationIsGoneFromStoreAndTabs() {
        // 10001 gets 1000 coins, so the 520 cost shown later is affordable. 1000 − 520 = 480 is
        // the balance checked at the end.
        user("10001").addProperty("user_coin", "1000");
        // The relation part is shown over the main screen as it appears on 10001's own profile.
        HnUserHomeAllFragment profile = profileRelations(host.toMainScreen("10001"), "10001");
        host.click(profile.getView().findViewById(R.id.mTvMore));
        assertTrue(host.runUntil(() -> host.isShowing(MySceneActivity.class) && host.viewWithText("阿木") != null, 8000));
        assertNotNull(host.viewWithText("我的关系"));
        // Manage then delete leads to a confirmation that states the cost and the relation level.
        host.click(host.viewWithText("管理"));
        host.click(host.viewWithText("删除"));
        String cost = "是否确定花费520钻石与阿木解除CPLv.2关系，关系解除后，亲密值将立即清零！";
        assertTrue(host.runUntil(() -> host.viewWithText(cost) != null, 5000));
        host.click(host.viewWithText("确定"));
        // Waits for the backend to drop the relation, leaving one entry in intimacies.
        assertTrue(host.runUntil(() -> backend.store().getAsJsonArray("intimacies").size() == 1, 5000));
        // 1350 is the intimacy value the relation overview shows. Its absence here shows the tabs
        // were reloaded without the removed relation.
        assertTrue(host.runUntil(() -> host.viewWithText("1350") == null, 5000));
        assertEquals("480", coinsOf10001());
    }

    @Test
    public void othersRelations_haveNoManage() {
        // Viewing 10002's relations while signed in as 10001 gives the other-user title, with no
        // manage action.
        HnUserHomeAllFragment profile = profileRelations(host.toMainScreen("10001"), "10002");
        host.click(profile.getView().findViewById(R.id.mTvMore));
        assertTrue(host.runUntil(() -> host.isShowing(MySceneActivity.class) && host.viewWithText("小鹿") != null, 8000));
        assertNotNull(host.viewWithText("Ta的关系"));
        assertEquals(null, host.viewWithText("管理"));
    }

    @Test
    public void relationOverview_showsEachTabsPairCardRewardsAndCaption() {
        HnUserHomeAllFragment profile = profileRelations(host.toMainScreen("10001"), "10001");
        // The banner opens the relation overview scene, and the wait is for the reward label it
        // shows.
        host.click(profile.getView().findViewById(R.id.banner));
        assertTrue(host.runUntil(() -> host.isShowing(MySceneActivity.class) && host.viewWithText("心动头像框") != null, 8000));
        List<String> shown = host.visibleTexts();
        // shown.toString() is the failure message, so a miss prints every visible text.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("CP", "闺蜜", "小鹿", "阿木", "Lv.2", "1350",
                "CP关系需双方同意，亲密值达到要求即可升级，解除关系将清空亲密值")));
    }

    // ---- E8 capsule toys (no opener in the code: opened through the Router as the room would)

    @Test
    public void capsuleToys_playTenTakesTheCoinsAndShowsTheDrawnRewards() {
        // The machine scene opens in a transparent activity with the 1000 coins openDialogScene
        // set.
        TransparentSceneActivity machine = openDialogScene(RoutePath.capsuleToys);
        assertTrue(host.runUntil(() -> "1000".equals(text(machine, R.id.diamondTv)), 5000));
        assertEquals("100", text(machine, R.id.playCost10));
        // A ten-play costs 100, so the store and the header both drop from 1000 to 900.
        host.click(machine.findViewById(R.id.playBtn10));
        assertTrue(host.runUntil(() -> machine.topScene() instanceof CapsuleToysResultDialog, 5000));
        assertEquals("900", coinsOf10001());
        // The first recorded play. The extra numbers of its results add up to 10, one per draw,
        // and the result dialog lists one row per result entry.
        JsonElement play = backend.store().getAsJsonArray("capsule_toys_plays").get(0);
        int drawn = 0;
        for (JsonElement r : play.getAsJsonObject().getAsJsonArray("capsule_toys_start_result")) {
            drawn += r.getAsJsonObject().get("user_capsule_toys_extra_number").getAsInt();
        }
        assertEquals(10, drawn);
        RecyclerView rewards = machine.topScene().getView().findViewById(R.id.recyclerView);
        assertEquals(play.getAsJsonObject().getAsJsonArray("capsule_toys_start_result").size(), rewards.getAdapter().getItemCount());
        assertEquals("900", text(machine, R.id.diamondTv));

        host.click(machine.topScene().getView().findViewById(R.id.closeIv));
        host.click(machine.findViewById(R.id.historyIv));
        // A history row reads the play's show_time, then two spaces and S, and must match exactly.
        assertTrue(host.runUntil(() -> machine.topScene() instanceof CapsuleToysHistoryDialog
                && host.viewWithText(play.getAsJsonObject().get("show_time").getAsString() + "  S") != null, 5000));
        // Back closes the history dialog, so the machine's rule icon can be tapped.
        machine.onBackPressed();
        host.click(machine.findViewById(R.id.ruleIv));
        assertTrue(host.runUntil(() -> machine.topScene() instanceof CapsuleToysRuleDialog, 5000));
    }

    @Test
    public void capsuleToys_notEnoughDiamonds_givesTheRechargePrompt() {
        TransparentSceneActivity machine = openDialogScene(RoutePath.capsuleToys);
        assertTrue(host.runUntil(() -> "1000".equals(text(machine, R.id.diamondTv)), 5000));
        // type2 switches the machine's option, whose thirty-play costs 1500, more than the 1000
        // held.
        host.click(machine.findViewById(R.id.type2));
        assertEquals("1500", text(machine, R.id.playCost30));
        host.click(machine.findViewById(R.id.playBtn30));
        // A recharge dialog and a toast appear, and the store still holds 1000 coins, so the play
        // was not charged.
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null, 5000));
        assertTrue(host.visibleTexts().contains("当前钻石不足，是否充值？"));
        assertTrue(ShadowToast.showedToast("钻石不足，请先充值"));
        assertEquals("1000", coinsOf10001());
    }

    // ---- E4 bidding rules (from the biding room), E5 game list, E6 H5 game, E7 forest game (the game openers are not in the build yet:
    // opened through the Router as the room does)

    @Test
    public void bidingRules_fromTheBidingRoom_showTheCategoriesOfTheStore() {
        // The room needs the IM signature that login would have saved.
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        com.bellenor.live.room.activity.HnRoomEnterActivity.luncher(host.toMainScreen("10001"), "20102", false, "", null);
        // isShown also needs every ancestor to be visible, so the wait ends only once the rule
        // label can actually be seen in the room.
        assertTrue(host.runUntil(() -> host.isShowing(com.bellenor.live.room.activity.HnRoomActivity.class)
                && host.current().findViewById(R.id.mTvRoomPattedRule) != null && host.current().findViewById(R.id.mTvRoomPattedRule).isShown(), 10000));
        host.click(host.current().findViewById(R.id.mTvRoomPattedRule));
        assertTrue(host.runUntil(() -> host.isShowing(MySceneActivity.class) && host.viewWithText("拍拍关系") != null, 5000));
        RecyclerView grid = host.current().findViewById(R.id.recyclerView);
        // The grid's adapter can arrive after the scene's title, hence a second wait before
        // counting.
        assertTrue(host.runUntil(() -> grid.getAdapter() != null, 5000));
        // The grid has one item per category in the store's intimacy_categories.
        assertEquals(backend.store().getAsJsonArray("intimacy_categories").size(), grid.getAdapter().getItemCount());
    }

    @Test
    public void gameList_aClosedGameShowsItsNotice_andAnH5GameOpensItsPage() {
        openDialogScene(RoutePath.gameList);
        assertTrue(host.runUntil(() -> host.viewWithText("幸运飞镖") != null, 5000));
        assertNotNull(host.viewWithText("森林茶会"));
        // This game is closed in the store, so tapping it shows its maintenance toast and opens
        // nothing.
        host.click(row(host.viewWithText("星空环游")));
        assertEquals("星空环游维护中，请稍后再来", ShadowToast.getTextOfLatestToast());
        H5GameScene page = openH5Game();
        // The roomId that openDialogScene passed to the list travels on to the game page's
        // arguments.
        assertEquals("20001", page.getArguments().getString("roomId"));
        assertEquals("2", page.getArguments().getString("gameId"));
        // Opening the game adds 10001 to the players of the store's second game.
        assertTrue(backend.store().getAsJsonArray("games").get(1).getAsJsonObject().getAsJsonArray("players").toString().contains("10001"));
    }

    @Test
    public void h5Game_answersThePagesCalls_andLeavingTellsTheServer() {
        openDialogScene(RoutePath.gameList);
        assertTrue(host.runUntil(() -> host.viewWithText("幸运飞镖") != null, 5000));
        H5GameScene page = openH5Game();
        WebView web = page.getView().findViewById(R.id.webView);
        // The dart game's page is loaded from the backend's cdn path.
        assertEquals("http://127.0.0.1:18090/cdn/game_dart.html", shadowOf(web).getLastLoadedUrl());
        // The page's JavaScript interface, registered as android. Calling its methods directly
        // plays the page's script.
        H5GameWebBridge bridge = (H5GameWebBridge) shadowOf(web).getJavascriptInterface("android");
        assertEquals("20001", bridge.getRoomId());
        assertEquals("10001", bridge.getUserId());
        assertEquals("seed-token-10001", bridge.getUserToken());
        // The authentication request shows a dialog with the given text. The dialog is dismissed
        // so that the back call acts on the page.
        bridge.appShowAuthenticationFun("请先完成实名认证");
        assertTrue(host.visibleTexts().contains("请先完成实名认证"));
        AppHost.topDialog().dismiss();
        Activity pageHost = host.current();
        // back with web_back finishes the page's activity.
        bridge.back("web_back", "", "");
        assertTrue(host.runUntil(pageHost::isFinishing, 5000));
        // Robolectric does not run the lifecycle after finish() on its own, so the activity is
        // paused, stopped and destroyed here, and the wait below then sees 10001 leave the
        // players.
        end(pageHost);
        assertTrue(host.runUntil(() -> !backend.store().getAsJsonArray("games").get(1).getAsJsonObject()
                .getAsJsonArray("players").toString().contains("10001"), 5000));
    }

    @Test
    public void forestGame_joinsTheGameGroup_andHandsThePushesToThePage() {
        HnPrefUtils.setString("userSig", "seed-sign-10001"); // the IM signature the session saved at login
        openDialogScene(RoutePath.gameList);
        assertTrue(host.runUntil(() -> host.viewWithText("森林茶会") != null, 5000));
        TransparentSceneActivity list = (TransparentSceneActivity) host.current();
        host.click(row(host.viewWithText("森林茶会")));
        // Waits for a different transparent activity whose top scene is the game scene.
        assertTrue(host.runUntil(() -> host.current() != list && host.current() instanceof TransparentSceneActivity
                && ((TransparentSceneActivity) host.current()).topScene() instanceof GameScene, 5000));
        WebView web = ((TransparentSceneActivity) host.current()).topScene().getView().findViewById(R.id.webView);
        // The game page's interface, registered as HSBridge.
        HSBridge bridge = (HSBridge) shadowOf(web).getJavascriptInterface("HSBridge");
        // The load-complete call goes first and is stepped through. The getRoomId answer is then
        // looked for in the last script evaluated on the web view.
        bridge.jsCallNativeWithGame("{\"action\":\"gameLoadComplete\"}");
        host.step();
        bridge.jsCallNativeWithGame("{\"action\":\"getRoomId\"}");
        assertTrue(host.runUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("\"roomId\":\"20001\""), 5000));
        String push = "{\"type\":\"room_forest_start_notify\",\"data\":{\"round\":\"12\",\"time\":\"1\",\"user_id\":\"10002\"}}";
        // Sends a group push from admin to forest_game. The page then receives only the data's
        // round, as the exact match in the next wait checks.
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer("forest_game", null, "admin", push.getBytes()));
        assertTrue(host.runUntil(() -> "javascript:nativeCallJsWithGame('{\"round\":\"12\"}')".equals(shadowOf(web).getLastEvaluatedJavascript()), 5000));

        controllerOf(host.current()).pause().stop().start().resume(); // the user went home and came back
        host.step();
        // The same push with round 13, sent after pause and resume, shows the game still passes
        // pushes to the page after returning.
        String next = push.replace("\"12\"", "\"13\"");
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer("forest_game", null, "admin", next.getBytes()));
        assertTrue(host.runUntil(() -> "javascript:nativeCallJsWithGame('{\"round\":\"13\"}')".equals(shadowOf(web).getLastEvaluatedJavascript()), 5000));
    }

    // ---- helpers

    /** Taps the dart game in the open game list: its page opens as an H5 game. */
    private H5GameScene openH5Game() {
        // Kept so the wait can tell the new game activity from the list that opened it.
        TransparentSceneActivity list = (TransparentSceneActivity) host.current();
        host.click(row(host.viewWithText("幸运飞镖")));
        assertTrue(host.runUntil(() -> host.current() != list && host.current() instanceof TransparentSceneActivity
                && ((TransparentSceneActivity) host.current()).topScene() instanceof H5GameScene, 5000));
        // The list activity finishes once the game opens.
        assertTrue(list.isFinishing());
        return (H5GameScene) ((TransparentSceneActivity) host.current()).topScene();
    }


    /** The relation part of a profile, shown over the main screen as the profile screen holds it. */
    private HnUserHomeAllFragment profileRelations(HnMainActivity main, String userId) {
        // Added to android.R.id.content over the main screen. commitNow attaches it synchronously,
        // and step lets its loads start.
        HnUserHomeAllFragment fragment = HnUserHomeAllFragment.newInstance(userId);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        host.step();
        return fragment;
    }

    /**
     * Gives 10001 1000 coins, reaches the main screen and opens the scene in a transparent
     * activity with roomId 20001.
     */
    private TransparentSceneActivity openDialogScene(String path) {
        user("10001").addProperty("user_coin", "1000");
        HnMainActivity main = host.toMainScreen("10001");
        Bundle args = new Bundle();
        args.putString("roomId", "20001");
        Router.Companion.openDialogScene(main, path, args);
        assertTrue(host.runUntil(() -> host.isShowing(TransparentSceneActivity.class), 5000));
        return (TransparentSceneActivity) host.current();
    }

    /**
     * Searches the store's users for a matching user_id and returns null when none matches, so
     * callers that chain get() fail on an unknown id.
     */
    private JsonObject user(String id) {
        for (JsonElement u : backend.store().getAsJsonArray("users")) {
            if (id.equals(u.getAsJsonObject().get("user_id").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private String coinsOf10001() {
        return user("10001").get("user_coin").getAsString();
    }

    /** Android's end of a finished activity: paused, stopped, destroyed (its controller is the host's). */
    private void end(Activity activity) {
        // Completes the lifecycle the host began, since under Robolectric finish() alone does not
        // advance it.
        controllerOf(activity).pause().stop().destroy();
    }

    /** The host's controller of a started activity. */
    private ActivityController<?> controllerOf(Activity activity) {
        // Reads AppHost's private started list by reflection and matches the activity by identity.
        // An activity AppHost did not start ends in the exception at the bottom.
        try {
            java.lang.reflect.Field started = AppHost.class.getDeclaredField("started");
            started.setAccessible(true);
            for (Object c : (List<?>) started.get(host)) {
                if (((ActivityController<?>) c).get() == activity) {
                    return (ActivityController<?>) c;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("not started by the host: " + activity);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row of a list that holds this view. */
    private static View row(View v) {
        // Climbs parents until the next one up is a RecyclerView. The view passed must sit inside
        // one.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Collects non-empty TextView texts depth-first, in child order, skipping any subtree that
     * isn't VISIBLE. The account list asserts compare against exactly this order.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
