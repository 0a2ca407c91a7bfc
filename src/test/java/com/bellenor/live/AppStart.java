package com.bellenor.live;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * The README's start command, not a test: with Robolectric as the host it starts the stand-in
 * backend, creates the manifest's Application, starts the launcher activity and lets the app go on by
 * itself for -Dapp.seconds (default 8), then prints the activity on screen with its visible texts to
 * the console and target/app-start.txt and saves target/app-start.png.
 * {@code fresh} is a fresh install; {@code resume} starts from the preferences of an earlier run in
 * which the user agreed and signed in (see {@link ResumedApplication}).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void fresh() throws Exception {
        run();
    }

    @Test
    @Config(application = ResumedApplication.class)
    public void resume() throws Exception {
        run();
    }

    private void run() throws Exception {
        AppHost.backend();
        AppHost host = new AppHost();
        host.launch();
        long seconds = Long.getLong("app.seconds", 8);
        host.runUntil(() -> false, seconds * 1000);
        StringBuilder report = new StringBuilder();
        report.append("activity: ").append(host.current() == null ? "(none: the app closed)" : host.current().getClass().getName()).append('\n');
        if (AppHost.topDialog() != null) {
            report.append("dialog over it: ").append(AppHost.topDialog().getClass().getName()).append('\n');
        }
        report.append("visible texts:\n");
        for (String text : host.visibleTexts()) {
            report.append("  ").append(text.replace('\n', ' ')).append('\n');
        }
        new File("target").mkdirs();
        try (PrintWriter out = new PrintWriter(new File("target/app-start.txt"), StandardCharsets.UTF_8)) {
            out.print(report);
        }
        if (host.current() != null) {
            host.screenshot("target/app-start.png");
        }
        System.out.println(report);
    }
}
