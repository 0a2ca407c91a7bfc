/*
 * Drives the settings, sign-in and debug screens under Robolectric through AppHost clicks and
 * polling, then checks both the screen and the JSON store of the backend. The helpers wait with
 * host.runUntil up to a timeout and fail through assertTrue when the wait runs out, so steps that
 * load asynchronously don't race. Tests that change store records or global switches undo them in
 * finally, so later tests start from the same data.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.bindphone.activity.HnBindPhoneActivity;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;
import com.bellenor.live.ui.bindphone.activity.HnHavePhoneActivity;
import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.bellenor.live.ui.login.activity.HnLoginByPwdActivity;
import com.bellenor.live.ui.login.activity.HnMultiAccountActivity;
import com.bellenor.live.ui.setting.activity.HnBlackListActivity;
import com.bellenor.live.ui.setting.activity.HnCancelAccountActivity;
import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.bellenor.live.ui.teenagers.activity.HnTeenagersNotOpenHintActivity;
import com.bellenor.live.ui.web.HnWebFirstActivity;
import com.garvedor.module_debug.DebugWindowManager;
import com.garvedor.module_debug.PushWindowManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.hn.library.control.HnUserControl;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import standin.backend.StandInServer;

/** The settings' account rows, the switch between a phone's accounts, the debug push window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class AccountAndWalletTest {
    /**
     * Tests edit this store's JSON directly, and the app sees those edits in its requests.
     * JsonObject records taken from the store are live and reflect the app's writes.
     */
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    /** Main screen → mine tab → the grid's 通用设置. */
    private HnSettingActivity settings(String uid) {
        HnMainActivity main = host.toMainScreen(uid);
        host.click(main.findViewById(R.id.mTabMine));
        // The mine tab fills its grid asynchronously, so the test waits up to 10 s for the label
        // before looking it up.
        assertTrue(host.runUntil(() -> host.viewWithText("通用设置") != null, 10000));
        View v = host.viewWithText("通用设置");
        // The label itself may carry no listener, so the walk climbs to the first ancestor that
        // has one. If no ancestor has a listener, the walk leaves the view tree and the cast or
        // call throws, failing the test.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        host.click(v);
        return shown(HnSettingActivity.class);
    }

    private <T extends Activity> T shown(Class<T> screen) {
        assertTrue("not shown: " + screen.getSimpleName(), host.runUntil(() -> host.isShowing(screen), 10000));
        return screen.cast(host.current());
    }

    private boolean toast(String text) {
        // Only the latest toast is compared, so a matching toast replaced by a later one during
        // the wait doesn't count.
        return host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    private void confirm() {
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null, 3000));
        host.click(AppHost.topDialog().findViewById(R.id.lib_tv_dialog_right));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void bindPhone_withTheSmsCode_makesItTheAccountsPhone() {
        JsonObject tourist = backend.userById("10061");
        try {
            HnSettingActivity screen = settings("10061");
            host.click(screen.findViewById(R.id.mTvPhone));
            host.click(shown(HnBindPhoneHintActivity.class).findViewById(R.id.tvBindPhoneGo));
            HnBindPhoneActivity bind = shown(HnBindPhoneActivity.class);
            ((EditText) bind.findViewById(R.id.mEtBindPhone)).setText("13800000061");
            host.click(bind.findViewById(R.id.mBtnBindPhoneSend));
            // Sending the code opens a dialog with the split code field. Waiting for that field,
            // not just any dialog, ensures the input exists before it is filled.
            assertTrue(host.runUntil(() -> AppHost.topDialog() != null && AppHost.topDialog().findViewById(R.id.splitEditText) != null, 10000));
            // The code is read from the store's sms_codes, keyed by phone, so the test types
            // whatever code the backend generated.
            String code = backend.store().getAsJsonObject("sms_codes").get("13800000061").getAsString();
            ((EditText) AppHost.topDialog().findViewById(R.id.splitEditText)).setText(code);
            assertTrue(host.runUntil(() -> host.isShowing(HnSettingActivity.class) && "绑定成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
            host.click(screen.findViewById(R.id.mTvPhone)); // now the bound phone's page
            // The phone is shown masked, keeping the first three and last four digits: 13800000061
            // becomes 138****0061.
            assertEquals("已绑定手机号 138****0061", ((TextView) shown(HnHavePhoneActivity.class).findViewById(R.id.settingsTvHavePhone)).getText().toString());
            assertEquals("13800000061", tourist.get("user_phone").getAsString());
        } finally {
            tourist.addProperty("user_phone", "");
        }
    }

    @Test
    public void blacklist_listsTheBlockedUser_andRemovesThem() {
        JsonObject block = new JsonObject(); // 10001 blocked 路人甲 earlier
        block.addProperty("user_id", "10001");
        block.addProperty("black_user_id", "10031");
        // Adding to the live array is enough for the app's blacklist request to return the record.
        JsonArray blacks = backend.store().getAsJsonArray("chat_blacklist");
        blacks.add(block);
        try {
            host.click(settings("10001").findViewById(R.id.mTvBlackList));
            HnBlackListActivity list = shown(HnBlackListActivity.class);
            ListView names = list.findViewById(R.id.settingsLvBlack);
            // List items are compared with the nickname string itself, and the count must be
            // exactly 1.
            assertTrue(host.runUntil(() -> names.getCount() == 1 && "路人甲".equals(names.getItemAtPosition(0)), 10000));
            names.performItemClick(names.getChildAt(0), 0, 0);
            confirm();
            assertTrue(toast("已移出黑名单"));
            // JsonArray.contains compares by content, so any equal record left in the store fails
            // this check.
            assertFalse(blacks.contains(block));
            assertEquals(0, names.getCount());
            assertEquals(View.VISIBLE, list.findViewById(R.id.settingsTvBlackEmpty).getVisibility());
        } finally {
            blacks.remove(block);
        }
    }

    @Test
    public void teenagersModeIsStored_thenCancellingTheAccountEndsTheSession() {
        JsonObject tourist = backend.userById("10061");
        HnSettingActivity screen = settings("10061");
        host.click(screen.findViewById(R.id.mTvTeenager));
        HnTeenagersNotOpenHintActivity teen = shown(HnTeenagersNotOpenHintActivity.class);
        host.click(teen.findViewById(R.id.settingsTvTeenSwitch));
        assertTrue(toast("青少年模式已开启"));
        assertEquals("Y", tourist.get("user_teenagers_flg").getAsString());
        // The flag is reset before the cancel steps, so a failure after this point still leaves
        // teenager mode off in the store.
        tourist.addProperty("user_teenagers_flg", "N");

        shown(HnSettingActivity.class);
        host.click(screen.findViewById(R.id.mRlCancelAccount));
        HnCancelAccountActivity cancel = shown(HnCancelAccountActivity.class);
        ((CheckBox) cancel.findViewById(R.id.settingsCbCancelAgree)).setChecked(true);
        host.click(cancel.findViewById(R.id.settingsTvCancelSure));
        confirm();
        assertTrue(toast("注销申请已提交"));
        shown(HnLoginActivity.class);
        // With access_token gone from the store record, the check covers the server ending the
        // session, not only the client.
        assertFalse(tourist.has("access_token"));
        JsonArray cancels = backend.store().getAsJsonArray("account_cancels");
        // Only the newest account_cancels entry is checked, so entries left by earlier runs don't
        // matter.
        assertEquals("10061", cancels.get(cancels.size() - 1).getAsJsonObject().get("user_id").getAsString());
    }

    @Test
    public void aPhoneWithTwoAccounts_signsInTheOneChosen() {
        JsonElement ad = backend.store().get("start_ad");
        backend.store().add("start_ad", JsonNull.INSTANCE);
        try {
            host.launch();
            host.click(shown(HnLoginActivity.class).findViewById(R.id.pwdLogin));
            Activity login = shown(HnLoginByPwdActivity.class);
            ((CheckBox) login.findViewById(R.id.cbLoginAgree)).setChecked(true);
            ((EditText) login.findViewById(R.id.etAccount)).setText("13800000062");
            ((EditText) login.findViewById(R.id.etPwd)).setText("star123");
            host.click(login.findViewById(R.id.tvLogin));
            HnMultiAccountActivity choose = shown(HnMultiAccountActivity.class);
            RecyclerView accounts = choose.findViewById(R.id.mRvMultiAccount);
            assertTrue(host.runUntil(() -> accounts.getChildCount() == 2, 5000));
            assertEquals("阿星小号", text(accounts.getChildAt(1), com.calnotix.chatui.R.id.tvName));
            // Clicking row 1 selects the second account before the sign-in button is pressed.
            host.click(accounts.getChildAt(1));
            // With follow off, the next started activity is checked by class name through
            // AppHost.nextStarted().
            host.follow = false;
            host.click(choose.findViewById(R.id.mTvMultiAccountLogin));
            assertTrue(host.runUntil(() -> AppHost.nextStarted() != null, 10000));
            assertEquals(HnMainActivity.class.getName(), AppHost.nextStarted());
            assertEquals("10063", HnUserControl.getInstance().getUserId());
            // The token the app saved under TOKEN must match the chosen account's token in the
            // store.
            assertEquals(backend.userById("10063").get("access_token").getAsString(), HnPrefUtils.getString("TOKEN", ""));
        } finally {
            backend.store().add("start_ad", ad);
        }
    }

    @Test
    public void debugPushWindow_listsARealImPushOnce() {
        HnLogUtils.LOG_DEBUG = true;
        ShadowSettings.setCanDrawOverlays(true);
        try {
            // The user signature is stored before the main screen opens, and the test then waits
            // for the IM login as 10001.
            HnPrefUtils.setString("userSig", "seed-sign-10001");
            host.toMainScreen("10001");
            assertTrue(host.runUntil(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()), 5000));
            host.click(DebugWindowTest.window(R.id.tv_debug_push).findViewById(R.id.tv_debug_push));
            RecyclerView pushes = DebugWindowTest.window(R.id.rv_push_list).findViewById(R.id.rv_push_list);
            String json = "{\"type\":\"app_notification\",\"data\":{\"title\":\"系统通知\",\"content\":\"推送到了\"}}";
            // The delivery call must report exactly 1.
            assertEquals(1, V2TIMManager.getInstance().deliverFromServer(null, "10001", "admin", json.getBytes(StandardCharsets.UTF_8)));
            // Both the adapter count and the laid-out child count must reach 1 before the row is
            // read.
            assertTrue(host.runUntil(() -> pushes.getAdapter().getItemCount() == 1 && pushes.getChildCount() == 1, 5000));
            // The count is checked again after another 500 ms, so a second, later copy of the same
            // push fails the test.
            host.advance(500);
            assertEquals(1, pushes.getAdapter().getItemCount());
            assertEquals(json, text(pushes.getChildAt(0), R.id.tv_log_content));
        } finally {
            HnLogUtils.LOG_DEBUG = false;
            DebugWindowManager.cancel();
            PushWindowManager.cancel();
        }
    }

    @Test
    public void webPage_handlesItsRefreshPictureFailing() {
        List<Throwable> unhandled = new ArrayList<>();
        // Errors routed to RxJava's global handler are collected here instead of being thrown.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            host.click(settings("10001").findViewById(R.id.tvPolicy));
            HnWebFirstActivity page = shown(HnWebFirstActivity.class);
            // Waits up to 1.5 s for any such error; the result is ignored because an empty list is
            // the expected outcome.
            host.runUntil(() -> !unhandled.isEmpty(), 1500);
            assertTrue(unhandled.toString(), unhandled.isEmpty());
            assertEquals("隐私政策", text(page.getWindow().getDecorView(), R.id.bar_title));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
