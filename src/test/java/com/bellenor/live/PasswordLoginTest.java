/*
 * Exercises password login and password reset against the store. The @Before blanks the start ad
 * so that launch reaches the login screen, opens the password entry and ticks the agreement box;
 * the @After puts the ad back. follow is turned off so that each test can read the next screen to
 * be started through AppHost.nextStarted() instead of the host moving on to it.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.bellenor.live.ui.login.activity.HnLoginByPwdActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.hn.library.utils.AESCBCUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

/** Password login and the password reset, from the login screen's password entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class PasswordLoginTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();
    private JsonElement ad;
    private Activity screen;

    @Before
    public void openPasswordLogin() {
        // The store is the one reached through AppHost.backend(). Its start_ad is saved here and
        // replaced with JsonNull for this test, and restoreAd writes the saved value back.
        ad = backend.store().get("start_ad");
        backend.store().add("start_ad", JsonNull.INSTANCE);
        host.launch();
        assertTrue(host.runUntil(() -> host.isShowing(HnLoginActivity.class), 10000));
        host.click(host.current().findViewById(R.id.pwdLogin));
        assertTrue(host.runUntil(() -> host.isShowing(HnLoginByPwdActivity.class), 10000));
        screen = host.current();
        // With follow off, a started activity is only recorded, which lets the tests assert on its
        // class name.
        host.follow = false;
        ((CheckBox) screen.findViewById(R.id.cbLoginAgree)).setChecked(true);
    }

    @After
    public void restoreAd() {
        backend.store().add("start_ad", ad);
    }

    @Test
    public void resetWithACode_setsThePasswordAndSignsIn() {
        // Switches the screen to the reset path, which uses an SMS code instead of the current
        // password.
        host.click(screen.findViewById(R.id.titleRightTv));
        ((EditText) screen.findViewById(R.id.etAccount)).setText("13800000002");
        host.click(screen.findViewById(R.id.mBtnSendCode));
        // The server records the code it sends in sms_codes, keyed by phone number, and the test
        // types that code back in.
        assertTrue(host.runUntil(() -> backend.store().getAsJsonObject("sms_codes").has("13800000002"), 10000));
        ((EditText) screen.findViewById(R.id.et_code)).setText(backend.store().getAsJsonObject("sms_codes").get("13800000002").getAsString());
        ((EditText) screen.findViewById(R.id.etPwd)).setText("abc12345");
        host.click(screen.findViewById(R.id.tvLogin));
        assertTrue(host.runUntil(() -> AppHost.nextStarted() != null, 10000));
        // The reset logs in directly and leads to the main screen.
        assertEquals(HnMainActivity.class.getName(), AppHost.nextStarted());
        // The second stored user holds the phone number used here. The stored password must equal
        // AESCBCUtil.encryptPwd of the new one, so the client sends it in that encrypted form.
        assertEquals(AESCBCUtil.encryptPwd("abc12345"), backend.store().getAsJsonArray("users").get(1).getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void wrongPassword_failsWithTheServersMessage() {
        ((EditText) screen.findViewById(R.id.etAccount)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.etPwd)).setText("not-the-password");
        host.click(screen.findViewById(R.id.tvLogin));
        // The toast shows the server's error text for a wrong password.
        assertTrue(host.runUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A failed login starts no screen.
        assertEquals(null, AppHost.nextStarted());
    }
}
