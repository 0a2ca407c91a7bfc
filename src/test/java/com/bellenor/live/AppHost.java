package com.bellenor.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.hn.library.config.NetConstant;
import com.hn.library.utils.HnPrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.StandInServer;

/**
 * Plays Android's part for the app under Robolectric: starts the activity an intent names, runs the
 * main looper while the app's own network calls come back, and launches each activity the app starts
 * in turn, so the app goes on by itself.
 */
public class AppHost {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** Whether an activity the app starts is launched; off, it stays queued for {@link #nextStarted()}. */
    public boolean follow = true;
    /** Whether the app's clock stands still while the host runs the looper: only what is already due runs. */
    public boolean clockHeld;
    private long lastStep;

    public AppHost() {
        // ButterKnife's click debouncing re-enables clicks through a message on the main looper;
        // Robolectric drops the pending messages of the previous test, so clicks start enabled again.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap: the click, then the main looper's turn, as a real tap gets before the next one. */
    public void click(View view) {
        view.performClick();
        step();
    }

    public static StandInServer backend() {
        try {
            return StandInServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A room of the backend's store. */
    public static JsonObject room(String roomId) {
        JsonObject room = backend().room(roomId);
        if (room == null) {
            throw new AssertionError("no room " + roomId);
        }
        return room;
    }

    /** What another user's phone would send: a request with that user's token; the backend must take it. */
    public static void postAs(String uid, String path, String... params) throws IOException {
        String body = post(uid, path, params);
        assertTrue(body, body.contains("\"c\":0"));
    }

    /** The same request, whatever the backend answers: its answer. */
    public static String post(String uid, String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(NetConstant.setHttpUrl(path))
                .header("Authorization", backend().userById(uid).get("access_token").getAsString())
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher activity, started as the home screen would. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From the program's start with the saved session of a seed user (token seed-token-UID): the main screen. */
    public HnMainActivity toMainScreen(String uid) {
        JsonElement ad = backend().store().get("start_ad");
        backend().store().add("start_ad", JsonNull.INSTANCE);
        try {
            // The session saved on the phone; an earlier sign-in in the same run may have replaced it on the server.
            backend().userById(uid).addProperty("access_token", "seed-token-" + uid);
            HnPrefUtils.setString("UID", uid);
            HnPrefUtils.setString("TOKEN", "seed-token-" + uid);
            launch();
            if (!runUntil(() -> isShowing(HnMainActivity.class), 10000)) {
                throw new AssertionError("the main screen did not open: " + current() + " for " + backend().userById(uid));
            }
            return (HnMainActivity) current();
        } finally {
            backend().store().add("start_ad", ad);
        }
    }

    /** Signs 10001 in and enters a room through the app's own entry; the room fragment once its view is made. */
    public HnRoomFragment enterRoom(String roomId) {
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        HnMainActivity main = toMainScreen("10001");
        HnRoomEnterActivity.luncher(main, roomId, false, "", null);
        assertTrue(runUntil(() -> isShowing(HnRoomActivity.class), 10000));
        HnRoomActivity activity = (HnRoomActivity) current();
        runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("room") != null
                && activity.getSupportFragmentManager().findFragmentByTag("room").getView() != null, 5000);
        return (HnRoomFragment) activity.getSupportFragmentManager().findFragmentByTag("room");
    }

    /** Taps the item with this text in a list dialog (a menu the app shows). */
    public void chooseItem(androidx.appcompat.app.AlertDialog dialog, String item) {
        android.widget.ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                step();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Runs the main looper for up to {@code millis}, launching what the app starts, until the condition holds. */
    public boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            if (holds(done)) {
                return true;
            }
            sleep(20);
        }
        return holds(done);
    }

    /** The condition, read while the backend answers no request (conditions read its store). */
    private static boolean holds(BooleanSupplier done) {
        synchronized (backend().store()) {
            return done.getAsBoolean();
        }
    }

    /** One turn: due messages of the main looper, then the next activity the app asked for. */
    public void step() {
        // The app's clock follows the real one, so count-downs and delayed posts come due as on a phone.
        long now = System.nanoTime();
        long elapsed = lastStep == 0 ? 0 : (now - lastStep) / 1_000_000;
        lastStep = now;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(clockHeld ? 0 : elapsed));
        if (follow) {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
            }
        }
    }

    /** The class name of the activity the app asked to start last and that was not launched. */
    public static String nextStarted() {
        Intent next = shadowOf(app()).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Lets virtual time pass (count-downs, delayed posts). */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The newest started activity that is not finishing: what the screen shows. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    public boolean isShowing(Class<? extends Activity> type) {
        Activity a = current();
        return a != null && type.isInstance(a);
    }

    /** The dialog on top, if one is showing. */
    public static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The visible texts of the screen: the activity, then any dialog over it. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        Activity a = current();
        if (a != null) {
            collect(a.getWindow().getDecorView(), texts);
        }
        Dialog d = topDialog();
        if (d != null && d.getWindow() != null) {
            collect(d.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                into.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), into);
            }
        }
    }

    /** Finds a visible view showing exactly this text, on the screen or its dialog. */
    public View viewWithText(String text) {
        Dialog d = topDialog();
        View found = d != null && d.getWindow() != null ? find(d.getWindow().getDecorView(), text) : null;
        return found != null ? found : current() == null ? null : find(current().getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Saves a picture of the current screen. */
    public void screenshot(String path) throws IOException {
        View root = current().getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog d = topDialog();
        if (d != null && d.getWindow() != null) {
            View dv = d.getWindow().getDecorView();
            Canvas c = new Canvas(bitmap);
            c.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
