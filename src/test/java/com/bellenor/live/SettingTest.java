/*
 * Runs user flows that start at the settings screen, reached from the main screen's mine tab,
 * against a backend whose JSON store the tests both seed and read. Each flow clicks a view, waits
 * through host.runUntil for a screen, view, toast or store value, and then compares what is shown
 * with what the store holds. Several small walkers search a view subtree depth-first for a text, a
 * WebView or the nearest clickable ancestor. Tests that change a seeded user or list restore it in
 * a finally block, because other tests read the same records.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.bellenor.live.ui.setting.activity.HnEditSayHelloActivity;
import com.bellenor.live.ui.setting.activity.HnRealNameActivity;
import com.bellenor.live.ui.setting.activity.HnRealNameStateActivity;
import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.bellenor.live.ui.setting.activity.HnUserInfoCollectChildActivity;
import com.bellenor.live.ui.setting.activity.HnUserSettingPwdForgetActivity;
import com.bellenor.live.ui.setting.activity.HnUserSettingPwdSettingActivity;
import com.bellenor.live.ui.setting.activity.HnUserSettingPwdUpdateActivity;
import com.bellenor.live.ui.transparent.HnTransparentHintActivity;
import com.bellenor.live.ui.transparent.HnTransparentHintActivityKt;
import com.bellenor.live.ui.transparent.HnTransparentHintSimpleActivity;
import com.bellenor.live.ui.transparent.HnTransparentHintSimpleActivityKt;
import com.bellenor.live.ui.web.HnWebFirstActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.config.HnUrl;
import com.hn.library.utils.AESCBCUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

/** The settings screen from the mine tab, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class SettingTest {
    /**
     * Gives direct access to user records and to the store, which the tests seed before navigating
     * and read after each action.
     */
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    /** 10001's real name was refused (R), as setting.json seeds it; other tests change the flag. */
    private void refusedRealName() {
        // addProperty replaces any existing value, so whatever an earlier test left, the flag is R
        // after this call.
        backend.userById("10001").addProperty("user_certification_flg", "R");
    }

    /** Main screen → mine tab → the grid's 通用设置. */
    private HnSettingActivity settings(String uid) {
        HnMainActivity main = host.toMainScreen(uid);
        host.click(main.findViewById(R.id.mTabMine));
        // The mine tab loads its grid asynchronously, so the entry is awaited for up to 10000
        // before it is tapped.
        assertTrue(host.runUntil(() -> host.viewWithText("通用设置") != null, 10000));
        // The TextView may not carry the click listener itself, so clickable climbs to the
        // ancestor that does.
        host.click(clickable(host.viewWithText("通用设置")));
        assertTrue(host.runUntil(() -> host.isShowing(HnSettingActivity.class), 5000));
        // The cast is safe at this point because the assertion before it already saw
        // HnSettingActivity showing.
        return (HnSettingActivity) host.current();
    }

    private <T extends Activity> T open(View view, Class<T> screen) {
        // Click, then wait: the caller gets the typed activity only once it shows. Otherwise shown
        // fails with the screen's name.
        host.click(view);
        return shown(screen);
    }

    private <T extends Activity> T shown(Class<T> screen) {
        // The message names the screen, so a timeout says which activity never appeared.
        // screen.cast then returns the typed current activity.
        assertTrue("not shown: " + screen.getSimpleName(), host.runUntil(() -> host.isShowing(screen), 10000));
        return screen.cast(host.current());
    }

    private boolean toast(String text) {
        // Only the latest toast is compared, so a matching toast that was followed by another one
        // does not count.
        return host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    private static String text(Activity a, int id) {
        // Expects a TextView under that id. A missing id makes findViewById return null, and the
        // call then throws NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * ARouter starts a route's activity from the Application it was initialised with, once per process;
     * each test here has a new Application, so it is pointed at this test's one.
     */
    private static void arouterOnThisApp() {
        try {
            // mContext is a static field, which is why set is given a null target. Pointing it at
            // AppHost.app() makes routes start from this test's Application.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, AppHost.app());
        } catch (ReflectiveOperationException e) {
            // A missing class or field is rethrown unchecked, so the test stops at the first route
            // instead of failing later.
            throw new IllegalStateException(e);
        }
    }

    private static View clickable(View v) {
        // Climbs parents until a view with a click listener is found. If no ancestor has one, the
        // loop ends in an exception rather than a return.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View within(View v, String text) {
        // Pre-order: v itself is checked before its children, and the first match in child order
        // wins. The result is null when nothing in the subtree shows exactly this text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = within(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static WebView webView(View v) {
        // Returns the first WebView found depth-first, or null if the subtree has none.
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonArray sayHiList(StandInServer backend, String uid) {
        // The returned array is the store's own list under say_hi, then the user id, then list.
        // Adding or removing on it therefore changes what the backend serves, which the greeting
        // tests rely on.
        return backend.store().getAsJsonObject("say_hi").getAsJsonObject(uid).getAsJsonArray("list");
    }

    @Test
    public void settings_showTheAccount_storeEachSwitch_refusedOneGoesBack() {
        JsonObject user = backend.userById("10001");
        refusedRealName();
        // Y is set here so that the end of the test can show the refused switch left it unchanged.
        user.addProperty("user_rank_show_flg", "Y");
        HnSettingActivity screen = settings("10001");
        // The phone row's id comes from another module's R class. The expected text masks the
        // middle digits of the seeded number.
        assertEquals("138****0001", text(screen, com.wanyou.chat.app.R.id.mTvPhone));
        assertEquals("未通过", text(screen, R.id.mTvRealName));

        // The flag is read before the click, and the wait passes once the store holds any other
        // value, so the test does not depend on the switch's starting state.
        String stranger = user.get("user_get_stranger_msg_flg").getAsString();
        host.click(screen.findViewById(R.id.mIvChat));
        assertTrue(host.runUntil(() -> !stranger.equals(user.get("user_get_stranger_msg_flg").getAsString()), 10000));

        // Hiding from the ranks needs level 5; the switch goes back to the stored flag.
        View rank = screen.findViewById(R.id.mIvShowRank);
        host.click(rank);
        // Hiding from the ranks is refused with this notice, because the account is below the
        // level it needs.
        assertTrue(host.runUntil(() -> host.viewWithText("等级达到5级才可开启隐身") != null, 10000));
        // After the refusal the switch shows checked again and the store still holds Y.
        assertTrue(((com.hn.library.view.SwitchButton) rank).isChecked());
        assertEquals("Y", user.get("user_rank_show_flg").getAsString());
    }

    @Test
    public void logout_refusedWhileTheRoomFloats_thenEndsTheSessionAndOpensLogin() {
        HnSettingActivity screen = settings("10001");
        // While ROOM_FLOAT_SERVICE_BEAN holds a value, logout is refused with a prompt. It is
        // deleted in finally, so a failed assertion cannot leave it behind for the second logout
        // or for later tests.
        Hawk.put("ROOM_FLOAT_SERVICE_BEAN", "room");
        try {
            host.click(screen.findViewById(R.id.mTvLogout));
            assertNotNull(host.viewWithText("请先退出房间"));
        } finally {
            Hawk.delete("ROOM_FLOAT_SERVICE_BEAN");
        }
        // The refusal dialog is closed first, so that topDialog afterwards returns the logout
        // confirmation.
        AppHost.topDialog().dismiss();
        host.click(screen.findViewById(R.id.mTvLogout));
        // The right button of the confirmation confirms. The login screen must then show, and the
        // backend must have dropped 10001's access_token.
        host.click(AppHost.topDialog().findViewById(R.id.lib_tv_dialog_right));
        assertTrue(host.runUntil(() -> host.isShowing(HnLoginActivity.class), 10000));
        assertNull(backend.userById("10001").get("access_token"));
    }

    @Test
    public void realName_showsTheRejectionAndItsResubmit_whoseFaceCheckNeverPasses() {
        // The state screen shows the rejection only when the flag is R, so the flag is reset here
        // whatever an earlier test left.
        refusedRealName();
        HnSettingActivity screen = settings("10001");
        HnRealNameStateActivity state = open(screen.findViewById(R.id.mTvRealName), HnRealNameStateActivity.class);
        // The state screen fills in after its request returns, so its title is awaited. The other
        // fields are read once the title has arrived.
        assertTrue(host.runUntil(() -> "实名认证不通过，请重新提交".equals(text(state, R.id.mTvTitle)), 10000));
        assertEquals("身份证照片不清晰", text(state, R.id.mTvContent));
        assertEquals("林*鹿", text(state, R.id.mTvRealName));
        // The expected name and card id are masked forms of the seeded record.
        assertEquals("1101*************4", text(state, R.id.mTvCardId));

        HnRealNameActivity form = open(state.findViewById(R.id.mTvCommit), HnRealNameActivity.class);
        // Starting the resubmission runs the face check, which here always ends in the failure
        // toast.
        host.click(form.findViewById(R.id.mTvRealNameStart));
        assertTrue(toast("认证未通过~"));
        // The form must stay open after the failed check.
        assertFalse(form.isFinishing());
    }

    @Test
    public void greetings_listedAddedDeleted_andTheAutoChatUpSwitch_throughTheStore() {
        JsonObject user = backend.userById("10002");
        // 10002 is marked with technician_user_status Y for this test only. The finally block
        // removes the flag, leaving the seeded record as it was.
        user.addProperty("technician_user_status", "Y");
        try {
            HnSettingActivity screen = settings("10002");
            HnEditSayHelloActivity edit = open(screen.findViewById(R.id.mTvSayHello), HnEditSayHelloActivity.class);
            View girls = edit.findViewById(R.id.rvSendToGirl);
            // The list counts as loaded once the add slot for the second greeting shows, and the
            // seeded greeting must already be in it.
            assertTrue(host.runUntil(() -> within(girls, "点击添加第2条") != null, 10000));
            assertNotNull(within(girls, "你好呀，一起玩吗？"));
            // before is the list size ahead of the add, so the new entry is expected at index
            // before, at the end. Example: one seeded greeting gives a before of 1, and the new
            // entry is at index 1.
            int before = sayHiList(backend, "10002").size();

            host.click(clickable(within(girls, "点击添加第2条")));
            // Picking the text type opens a dialog, fetched with topDialog, that holds the input
            // field and its confirm button.
            host.click(host.viewWithText("文字招呼"));
            EditText input = AppHost.topDialog().findViewById(R.id.settingsEtSayHello);
            input.setText("晚上好，来聊聊天");
            host.click(AppHost.topDialog().findViewById(R.id.settingsTvSayHelloSure));
            assertTrue(host.runUntil(() -> within(girls, "晚上好，来聊聊天") != null, 10000));
            JsonObject added = sayHiList(backend, "10002").get(before).getAsJsonObject();
            // The greeting was added in the rvSendToGirl list, so it is stored with gender female.
            assertEquals("female", added.get("gender").getAsString());
            assertEquals("晚上好，来聊聊天", added.get("content").getAsString());

            // within returns the first delete label in child order. The seeded greeting, with
            // say_hi_id 1, must then disappear both from the list and from the store.
            host.click(within(girls, "删除"));
            assertTrue(host.runUntil(() -> within(girls, "你好呀，一起玩吗？") == null, 10000));
            for (JsonElement e : sayHiList(backend, "10002")) {
                assertFalse("1".equals(e.getAsJsonObject().get("say_hi_id").getAsString()));
            }

            host.click(edit.findViewById(R.id.mIvShowAuto));
            // The auto chat-up flag is stored on the user's say_hi object, beside list, and the
            // switch must turn it to Y.
            assertTrue(host.runUntil(() -> "Y".equals(backend.store().getAsJsonObject("say_hi")
                    .getAsJsonObject("10002").get("auto_chat_up_flg").getAsString()), 10000));
        } finally {
            user.remove("technician_user_status");
        }
    }

    @Test
    public void infoCollection_categoriesThenEntriesOfAChosenTimeRange() {
        HnSettingActivity screen = settings("10001");
        Activity about = open(screen.findViewById(R.id.mTvAbout), com.bellenor.live.ui.setting.activity.HnAboutUsActivity.class);
        // The collect-info entry on the about screen leads to the category list, and the category
        // is awaited before it is tapped.
        host.click(about.findViewById(R.id.settingsTvAboutCollectInfo));
        assertTrue(host.runUntil(() -> host.viewWithText("设备信息") != null, 10000));
        HnUserInfoCollectChildActivity child = open(clickable(host.viewWithText("设备信息")), HnUserInfoCollectChildActivity.class);
        assertTrue(host.runUntil(() -> host.viewWithText("设备标识") != null, 10000));
        // The time range starts at 近7天. Opening the entry then shows a count of 7, which matches
        // that range.
        assertEquals("近7天", text(child, R.id.tvSelectedTime));
        host.click(clickable(host.viewWithText("设备标识")));
        assertTrue(host.runUntil(() -> host.viewWithText("启动应用  7次") != null, 10000));

        host.click(child.findViewById(R.id.tvTime));
        assertTrue(host.runUntil(() -> host.viewWithText("近30天") != null, 5000));
        host.click(clickable(host.viewWithText("近30天")));
        // After 近30天 is picked, the old 7-count line must be gone before the entry is opened
        // again, so the 30 count seen next comes from a fresh load.
        assertTrue(host.runUntil(() -> "近30天".equals(text(child, R.id.tvSelectedTime)) && host.viewWithText("启动应用  7次") == null, 10000));
        host.click(clickable(host.viewWithText("设备标识")));
        assertTrue(host.runUntil(() -> host.viewWithText("启动应用  30次") != null, 10000));
    }

    @Test
    public void passwords_setUpdateAndForgot_aShortOneRefusedByTheApp() {
        JsonObject user = backend.userById("10001");
        // With has_password N, the row reads 未设置 and opens the set screen. The finally block puts
        // N back and removes the stored password.
        user.addProperty("has_password", "N");
        try {
            HnSettingActivity screen = settings("10001");
            assertEquals("未设置", text(screen, R.id.mTvPassword));
            HnUserSettingPwdSettingActivity set = open(screen.findViewById(R.id.mTvPassword), HnUserSettingPwdSettingActivity.class);
            // A five-character password is refused by the app itself with the six-minimum toast.
            type(set, R.id.settingsEtPwd, "12345");
            type(set, R.id.settingsEtPwdAgain, "12345");
            host.click(set.findViewById(R.id.settingsTvPwdSure));
            assertTrue(toast("密码最少输入6位"));
            type(set, R.id.settingsEtPwd, "abc123");
            type(set, R.id.settingsEtPwdAgain, "abc123");
            host.click(set.findViewById(R.id.settingsTvPwdSure));
            assertTrue(toast("密码设置成功"));
            // The backend holds the password in the form AESCBCUtil.encryptPwd produces, so the
            // expected value is computed the same way.
            assertEquals(AESCBCUtil.encryptPwd("abc123"), user.get("password").getAsString());
            assertTrue(host.runUntil(() -> host.isShowing(HnSettingActivity.class), 5000));

            // Now the row opens the password update, and from it the forgotten password.
            HnUserSettingPwdUpdateActivity update = open(screen.findViewById(R.id.mTvPassword), HnUserSettingPwdUpdateActivity.class);
            HnUserSettingPwdForgetActivity forget = open(update.findViewById(R.id.tvPwdForget), HnUserSettingPwdForgetActivity.class);
            // An earlier code for this phone is removed, so the wait below passes only when this
            // send stores a new one.
            backend.store().getAsJsonObject("sms_codes").remove("13800000001");
            host.click(forget.findViewById(R.id.mBtnSendCode));
            assertTrue(host.runUntil(() -> backend.store().getAsJsonObject("sms_codes").has("13800000001"), 10000));
            // The code is read back from sms_codes and typed in, so no fixed code is needed.
            type(forget, R.id.etAuthCode, backend.store().getAsJsonObject("sms_codes").get("13800000001").getAsString());
            type(forget, R.id.etPwd2, "new456");
            host.click(forget.findViewById(R.id.tvSure));
            assertTrue(toast("密码重置成功"));
            assertEquals(AESCBCUtil.encryptPwd("new456"), user.get("password").getAsString());
            assertTrue(host.runUntil(() -> host.isShowing(HnSettingActivity.class), 5000));

            // The row is opened again after the reset returns to settings. The current password is
            // now new456, so it goes in as the old one.
            update = open(screen.findViewById(R.id.mTvPassword), HnUserSettingPwdUpdateActivity.class);
            type(update, R.id.etOldPwd, "new456");
            type(update, R.id.etNewPwd, "xyz789");
            host.click(update.findViewById(R.id.tvPwdUpdateSure));
            assertTrue(toast("密码修改成功"));
            assertEquals(AESCBCUtil.encryptPwd("xyz789"), user.get("password").getAsString());
        } finally {
            user.addProperty("has_password", "N");
            user.remove("password");
        }
    }

    @Test
    public void forgotPassword_aFailedSendLeavesTheButtonUsable() {
        // 10001 set a password and unbound the phone earlier.
        JsonObject user = backend.userById("10001");
        String phone = user.get("user_phone").getAsString();
        // has_password Y makes the row open the update screen, and the empty phone makes sending
        // the code fail. The finally block restores both values.
        user.addProperty("has_password", "Y");
        user.addProperty("user_phone", "");
        try {
            HnSettingActivity screen = settings("10001");
            HnUserSettingPwdUpdateActivity update = open(screen.findViewById(R.id.mTvPassword), HnUserSettingPwdUpdateActivity.class);
            HnUserSettingPwdForgetActivity forget = open(update.findViewById(R.id.tvPwdForget), HnUserSettingPwdForgetActivity.class);
            host.click(forget.findViewById(R.id.mBtnSendCode));
            // Without a bound phone, sending is refused with this toast.
            assertTrue(toast("请先绑定手机号"));
            // After the refusal the send button must still be enabled, so a second try is
            // possible.
            assertTrue(forget.findViewById(R.id.mBtnSendCode).isEnabled());
        } finally {
            user.addProperty("user_phone", phone);
            user.addProperty("has_password", "N");
            // The app's list of open screens outlives this test's app; a later reset closes the first update screen listed.
            com.hn.library.manager.HnAppManager.getInstance().finishActivity(HnUserSettingPwdUpdateActivity.class);
        }
    }

    @Test
    public void greetings_tappingAVoiceGreeting_doesNotCrash() {
        JsonObject user = backend.userById("10002");
        user.addProperty("technician_user_status", "Y");
        // A voice greeting 10002 recorded earlier.
        JsonObject voice = com.google.gson.JsonParser.parseString("{\"id\":9,\"say_hi_id\":\"9\",\"gender\":\"female\",\"category\":\"1\","
                + "\"content\":\"http://127.0.0.1:18090/cdn/voice.mp3\",\"voice_duration\":\"3\",\"status\":\"1\"}").getAsJsonObject();
        // The voice greeting is added to the store's live list so the backend serves it. The same
        // object is removed again in finally.
        sayHiList(backend, "10002").add(voice);
        try {
            HnSettingActivity screen = settings("10002");
            HnEditSayHelloActivity edit = open(screen.findViewById(R.id.mTvSayHello), HnEditSayHelloActivity.class);
            View girls = edit.findViewById(R.id.rvSendToGirl);
            assertTrue(host.runUntil(() -> within(girls, "语音招呼（点击播放）") != null, 10000));
            // The row is tapped to play it. The test passes if the row is still shown afterwards,
            // meaning the screen survived the tap.
            host.click(clickable(within(girls, "语音招呼（点击播放）")));
            assertTrue(host.runUntil(() -> within(girls, "语音招呼（点击播放）") != null, 5000));
        } finally {
            sayHiList(backend, "10002").remove(voice);
            user.remove("technician_user_status");
        }
    }

    @Test
    public void webPage_loadsItsUrlWithTheUsersTokenHeaders_underItsTitle() {
        HnSettingActivity screen = settings("10001");
        HnWebFirstActivity page = open(screen.findViewById(R.id.tvPolicy), HnWebFirstActivity.class);
        // The WebView sits somewhere under mFrame, so it is searched for rather than looked up by
        // id.
        WebView web = webView(page.findViewById(R.id.mFrame));
        // The Robolectric shadow records the last URL and extra headers passed to loadUrl. The
        // user's token must go out under both access-token and Authorization.
        assertEquals(HnUrl.PRIVACY_AGREEMENT, shadowOf(web).getLastLoadedUrl());
        assertEquals("seed-token-10001", shadowOf(web).getLastAdditionalHttpHeaders().get("access-token"));
        assertEquals("seed-token-10001", shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("隐私政策", text(page, R.id.bar_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mTitleBar).getVisibility());
    }

    @Test
    public void transparentHints_eachTypeGivesItsResult() {
        refusedRealName();
        HnMainActivity main = host.toMainScreen("10001");
        // The last argument is the hint type. Type 0 only closes the hint from the right button.
        HnTransparentHintActivityKt.startTransparentActivity(main, "", "确定", 0);
        HnTransparentHintActivity hint = shown(HnTransparentHintActivity.class);
        host.click(hint.findViewById(R.id.mTvRight));
        assertTrue(hint.isFinishing());

        // Type 1: the user's rejected real name (R) goes to its state screen, through ARouter.
        arouterOnThisApp();
        HnTransparentHintActivityKt.startTransparentActivity(main, "", "实名", 1);
        hint = shown(HnTransparentHintActivity.class);
        open(hint.findViewById(R.id.mTvRight), HnRealNameStateActivity.class);
        assertTrue(hint.isFinishing());
        // The state screen is finished so that the next hint starts over the main screen.
        host.current().finish();

        // Type 2: the face check, which never passes; the hint stays.
        HnTransparentHintActivityKt.startTransparentActivity(main, "", "去认证", 2);
        hint = shown(HnTransparentHintActivity.class);
        host.click(hint.findViewById(R.id.mTvRight));
        assertTrue(toast("认证未通过~"));
        // The failed check leaves the hint open, so the test finishes it by hand.
        assertFalse(hint.isFinishing());
        hint.finish();

        // Code 100 only closes the simple hint. With code 101, below, the button opens a web page
        // titled with the button's text, and the hint closes.
        HnTransparentHintSimpleActivityKt.startTransparentSimpleActivity(main, "请稍后再试", "知道了", 100, true);
        HnTransparentHintSimpleActivity simple = shown(HnTransparentHintSimpleActivity.class);
        host.click(simple.findViewById(R.id.mTvRight));
        assertTrue(simple.isFinishing());

        HnTransparentHintSimpleActivityKt.startTransparentSimpleActivity(main, "遇到问题？", "常见问题", 101, true);
        simple = shown(HnTransparentHintSimpleActivity.class);
        HnWebFirstActivity help = open(simple.findViewById(R.id.mTvRight), HnWebFirstActivity.class);
        assertEquals("常见问题", text(help, R.id.bar_title));
        assertTrue(simple.isFinishing());
    }
}
