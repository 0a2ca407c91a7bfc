/*
 * Tests the SMS-code login screen against the backend's JSON store. The @Before step saves the
 * start ad and replaces it with JsonNull so launching lands on the login screen, and @After puts
 * the saved value back. With host.follow off, a test reads the activity a click starts from
 * AppHost.nextStarted; the tourist test turns follow on to step into the started screen. Helpers
 * type the phone, send the code and wait for the backend to record it, then read it back from
 * sms_codes.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bellenor.live.ui.bindphone.activity.HnBindPhoneActivity;
import com.bellenor.live.ui.login.activity.HnFirstEditMessageActivity;
import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.bellenor.live.ui.login.activity.HnLoginTouristActivity;
import com.bellenor.live.ui.web.HnWebFirstActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

/** Login with an SMS code, reached from the app's start (no start ad in the store). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class LoginTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();
    private JsonElement ad;
    private Activity login;

    @Before
    public void openLogin() {
        ad = backend.store().get("start_ad");
        // Adding JsonNull keeps the key present but empty, so only the ad's value changes.
        backend.store().add("start_ad", JsonNull.INSTANCE);
        host.launch();
        assertTrue(host.runUntil(() -> host.isShowing(HnLoginActivity.class), 10000));
        login = host.current();
        host.follow = false;
    }

    @After
    public void restoreAd() {
        backend.store().add("start_ad", ad);
    }

    private void sendCodeTo(String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        host.click(login.findViewById(R.id.mBtnSendCode));
        // Waiting for the backend to record the phone is what makes codeOf usable; before that,
        // get(phone) returns null and getAsString would throw.
        assertTrue(host.runUntil(() -> backend.store().getAsJsonObject("sms_codes").has(phone), 10000));
    }

    private void logIn(String code, boolean agree) {
        ((EditText) login.findViewById(R.id.et_pwd)).setText(code);
        ((CheckBox) login.findViewById(R.id.cbLoginAgree)).setChecked(agree);
        host.click(login.findViewById(R.id.tv_login));
    }

    private String codeOf(String phone) {
        return backend.store().getAsJsonObject("sms_codes").get(phone).getAsString();
    }

    @Test
    public void newPhone_getsANewUserAndTheFirstProfilePage() {
        sendCodeTo("13900001234");
        logIn(codeOf("13900001234"), true);
        assertTrue(host.runUntil(() -> AppHost.nextStarted() != null, 10000));
        assertEquals(HnFirstEditMessageActivity.class.getName(), AppHost.nextStarted());
        JsonObject user = null;
        // Scans every user for the new phone; a match proves the backend created the account, and
        // its access_token must equal the TOKEN the app saved.
        for (JsonElement e : backend.store().getAsJsonArray("users")) {
            if ("13900001234".equals(e.getAsJsonObject().get("user_phone").getAsString())) {
                user = e.getAsJsonObject();
            }
        }
        assertNotNull(user);
        assertEquals(user.get("access_token").getAsString(), HnPrefUtils.getString("TOKEN", ""));
    }

    @Test
    public void knownPhone_goesToTheMainScreen() {
        sendCodeTo("13800000002");
        logIn(codeOf("13800000002"), true);
        assertTrue(host.runUntil(() -> AppHost.nextStarted() != null, 10000));
        assertEquals(HnMainActivity.class.getName(), AppHost.nextStarted());
        // The phone belongs to an account already in the store, expected to carry id 10002.
        assertEquals("10002", HnPrefUtils.getString("UID", ""));
    }

    @Test
    public void wrongCode_showsTheServersMessage() {
        sendCodeTo("13800000001");
        // Picks a code that can never match: if the real code is 000000 it sends 111111, otherwise
        // 000000.
        String wrong = codeOf("13800000001").equals("000000") ? "111111" : "000000";
        logIn(wrong, true);
        assertTrue(host.runUntil(() -> host.viewWithText("验证码错误") != null, 10000));
        // Null here shows that a refused code opens no further screen.
        assertEquals(null, AppHost.nextStarted());
    }

    @Test
    public void emptyPhoneOrUntickedAgreement_isRefusedByTheApp() {
        // Nothing has been typed into the phone field yet, so the app refuses at once; the toast
        // is read without waiting.
        logIn("123456", true);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        // The phone is now filled and the box unticked, so only the agreement check can fail.
        logIn("123456", false);
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPartySignIn_isUnavailableAndTheScreenStaysUsable() {
        ((CheckBox) login.findViewById(R.id.cbLoginAgree)).setChecked(true);
        // Two clicks in a row must still end with the failure toast, no busy indicator left
        // showing, and the login screen in front.
        host.click(login.findViewById(R.id.mIvQq));
        host.click(login.findViewById(R.id.mIvQq));
        assertTrue(host.runUntil(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(((BaseActivity) login).isShowDoing());
        assertTrue(host.isShowing(HnLoginActivity.class));
    }

    @Test
    public void agreementLink_opensTheWebPage() {
        // Checked without waiting, so the link must start the web page at once.
        host.click(login.findViewById(R.id.mTvLoginRule));
        assertEquals(HnWebFirstActivity.class.getName(), AppHost.nextStarted());
    }

    @Test
    public void tourist_aNewDevicePicksAGender_thenTheKnownDeviceEntersDirectly() {
        // The count taken first lets the test prove that the first entry adds exactly one user and
        // the second entry adds none.
        int users = backend.store().getAsJsonArray("users").size();
        host.click(login.findViewById(R.id.mTvTourist));
        assertTrue(host.runUntil(() -> AppHost.nextStarted() != null, 10000));
        assertEquals(HnLoginTouristActivity.class.getName(), AppHost.nextStarted());
        host.follow = true;
        host.step();
        host.click(host.current().findViewById(R.id.mRbFemale));
        host.follow = false;
        host.click(host.current().findViewById(R.id.mTvEnter));
        assertTrue(host.runUntil(() -> HnMainActivity.class.getName().equals(AppHost.nextStarted()), 10000));
        assertEquals(users + 1, backend.store().getAsJsonArray("users").size());
        // Choosing the female button is expected to store gender "2" for the signed-in UID.
        assertEquals("2", backend.userById(HnPrefUtils.getString("UID", "")).get("user_gender").getAsString());

        // Signed in, the tourist screen closed the login screen; the next login screen knows the device
        // and signs the tourist in at once, who has no phone yet.
        org.robolectric.Shadows.shadowOf(AppHost.app()).clearNextStartedActivities();
        // A new login screen is started because the tourist screen closed the first one; the
        // cleared queue means nextStarted reports only what this click opens.
        host.click(host.start(new android.content.Intent(AppHost.app(), HnLoginActivity.class)).findViewById(R.id.mTvTourist));
        assertTrue(host.runUntil(() -> HnBindPhoneActivity.class.getName().equals(AppHost.nextStarted()), 10000));
        assertEquals(users + 1, backend.store().getAsJsonArray("users").size());
    }
}
