/*
 * Both tests share run(): get the backend, make a host, launch, optionally sign in, then run the
 * looper for the whole span with a condition that never holds. After that the preferences and
 * backend store are saved before the report is built. resume differs only in its Application class
 * and in pointing the standin.data property at the saved store file.
 */
package com.bellenor.live;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * The README's start command, not a test: with Robolectric as the host it starts the stand-in
 * backend, creates the manifest's Application, starts the launcher activity and lets the app go on by
 * itself for -Dapp.seconds (default 8), then prints the activity on screen with its visible texts to
 * the console and target/app-start.txt and saves target/app-start.png.
 * {@code fresh} is a fresh install; with -Dapp.signin=PHONE it then agrees to the privacy terms and
 * signs in with that phone and the SMS code the stand-in backend keeps, as a user would. Every run
 * saves the app's preferences and the backend's store to target/app-state/; {@code resume} starts
 * from them, like a phone that kept the app's data (see {@link ResumedApplication}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** The stand-in backend's store as a run left it, so that a resumed app finds its session there. */
    private static final File BACKEND_STATE = new File("target/app-state/backend.json");

    @Test
    public void fresh() throws Exception {
        run();
    }

    @Test
    @Config(application = ResumedApplication.class)
    public void resume() throws Exception {
        // A -Dstandin.data given on the command line is kept. Otherwise the saved file is used
        // only if an earlier run wrote it.
        if (BACKEND_STATE.exists() && System.getProperty("standin.data") == null) {
            System.setProperty("standin.data", BACKEND_STATE.getPath());
        }
        run();
    }

    private static void signIn(AppHost host, standin.backend.StandInServer backend, String phone) {
        // The agree button is optional: if it does not appear within 5 s, sign-in goes on without
        // tapping it.
        if (host.runUntil(() -> host.viewWithText("同意") != null, 5000)) {
            host.click(host.viewWithText("同意"));
        }
        host.runUntil(() -> host.isShowing(com.bellenor.live.ui.login.activity.HnLoginActivity.class), 15000);
        android.app.Activity login = host.current();
        ((android.widget.EditText) login.findViewById(R.id.et_phone)).setText(phone);
        host.click(login.findViewById(R.id.mBtnSendCode));
        // The code exists only after the send-code tap has reached the backend, which records it
        // under sms_codes by phone.
        host.runUntil(() -> backend.store().getAsJsonObject("sms_codes").has(phone), 10000);
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText(backend.store().getAsJsonObject("sms_codes").get(phone).getAsString());
        ((android.widget.CheckBox) login.findViewById(R.id.cbLoginAgree)).setChecked(true);
        host.click(login.findViewById(R.id.tv_login));
    }

    private void run() throws Exception {
        standin.backend.StandInServer backend = AppHost.backend();
        AppHost host = new AppHost();
        host.launch();
        String phone = System.getProperty("app.signin");
        if (phone != null) {
            signIn(host, backend, phone);
        }
        // Defaults to 8 when -Dapp.seconds is missing or not a number.
        long seconds = Long.getLong("app.seconds", 8);
        // The condition never holds, so the looper runs for the full span.
        host.runUntil(() -> false, seconds * 1000);
        // State is saved before the report, so a later resume finds it even if building the report
        // fails.
        ResumedApplication.save(AppHost.app());
        java.nio.file.Files.write(BACKEND_STATE.toPath(), backend.store().toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder report = new StringBuilder();
        // A null current() means every started activity is finishing or destroyed.
        report.append("activity: ").append(host.current() == null ? "(none: the app closed)" : host.current().getClass().getName()).append('\n');
        if (AppHost.topDialog() != null) {
            report.append("dialog over it: ").append(AppHost.topDialog().getClass().getName()).append('\n');
        }
        report.append("visible texts:\n");
        for (String text : host.visibleTexts()) {
            // Newlines inside a text become spaces, keeping one report line per text.
            report.append("  ").append(text.replace('\n', ' ')).append('\n');
        }
        new File("target").mkdirs();
        try (PrintWriter out = new PrintWriter(new File("target/app-start.txt"), StandardCharsets.UTF_8)) {
            out.print(report);
        }
        // screenshot reads current()'s window, so it is skipped when nothing is on screen.
        if (host.current() != null) {
            host.screenshot("target/app-start.png");
        }
        System.out.println(report);
    }
}
