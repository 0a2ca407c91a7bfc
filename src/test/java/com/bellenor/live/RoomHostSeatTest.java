/*
 * Exercises party-room features that depend on the host seat: seat timing and muting, PK cut short
 * and its penalty stage, the sound switch, the return from the floating window, and room requests.
 * The app is driven through AppHost while the backend's store is read through room() and seat().
 * Other users' actions are posted under their own tokens with postAs, which fails the test if the
 * backend refuses them. Taps on the room are spaced by letting about a second of real time run
 * through the looper. Each test puts back in finally the store entries it changed, such as seats,
 * pk, mode_config, room_title or say_hi_sent.
 */
package com.bellenor.live;

import static com.bellenor.live.AppHost.post;
import static com.bellenor.live.AppHost.postAs;
import static com.bellenor.live.AppHost.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.floatingview.EnFloatingView;
import com.bellenor.live.foreground.ForegroundCallbacks;
import com.bellenor.live.live.dialog.pk.HnLiveRoomPkResultDialog;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomSetMessageActivity;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.fragment.pk.HnPkNowFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hn.library.utils.HnPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The host seat and what hangs on it, PK cut short, the sound switch, the float's return, the room settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomHostSeatTest {
    private final AppHost host = new AppHost();

    /** The signed-in owner (10001) takes the room's host seat through its host avatar and the confirmation. */
    public static void takeHostSeat(AppHost host, HnRoomFragment room) {
        // Grants these permissions to the application before any tap, so any check of them during
        // the seat flow finds them granted.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(host.runUntil(() -> room.getRoomBean() != null, 5000));
        String id = room.getRoomBean().getRoom_id();
        // A condition that never holds just runs the looper for the full 1100 ms of real time, and
        // each step moves the app's clock by the time that passed.
        host.runUntil(() -> false, 1100); // the room takes one tap a second
        host.click(room.getView().findViewById(R.id.mIvHost));
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null
                && AppHost.topDialog().findViewById(com.hn.library.R.id.lib_tv_dialog_right) != null, 5000));
        host.click(AppHost.topDialog().findViewById(com.hn.library.R.id.lib_tv_dialog_right));
        // Waits until the store names 10001 on seat 0 and the fragment reports its own seat as 0,
        // so the backend and the screen agree before returning.
        assertTrue(host.runUntil(() -> "10001".equals(seat(id, "0").get("user_id").getAsString())
                && room.getMineMicSeatPosition() == 0, 10000));
        host.runUntil(() -> false, 1100); // the next tap is a second later
    }

    // ---- the host seat ----

    @Test
    public void hostSeat_theOwnerTakesItThenTimesAnEmptySeat() throws Exception {
        HnRoomFragment room = host.enterRoom("20001");
        try {
            takeHostSeat(host, room);
            assertEquals("小鹿", ((TextView) room.getView().findViewById(R.id.mTvName)).getText().toString());
            // On the host seat, an empty seat's menu times it.
            host.click(seatView(room, 3));
            chooseItem("麦位计时");
            chooseItem("1分钟");
            // count_down_end is compared with System.currentTimeMillis, so it is epoch
            // milliseconds and lies about 60000 ahead after 1分钟 is chosen.
            assertTrue(host.runUntil(() -> seat("20001", "4").has("count_down_end")
                    && seat("20001", "4").get("count_down_end").getAsLong() > System.currentTimeMillis(), 5000));
            // A duration above 50 leaves room for the seconds that pass between the choice and the
            // check.
            assertTrue(host.runUntil(() -> seatData(room, 3).getRoom_seat_count_down_duration() > 50, 5000));
            // A manager's mute of the host seat reaches its holder, as one of a seat does.
            host.runUntil(() -> false, 1100);
            // A microphone that already reads as muted is first unmuted through mIvMic, so the
            // later mute can only come from 10002's request.
            if (RoomTest.micMuted()) {
                host.click(room.getView().findViewById(R.id.mIvMic));
                assertTrue(host.runUntil(() -> !RoomTest.micMuted(), 5000));
            }
            // Posted by 10002 for seat 0 with voice_flg N. postAs asserts that the backend
            // accepted it.
            postAs("10002", "/live/room/setVoiceFlg", "room_id", "20001", "room_seat_number", "0", "voice_flg", "N");
            assertTrue(host.runUntil(RoomTest::micMuted, 5000));
        } finally {
            // Drops the whole seats array of 20001, whatever the assertions above did.
            room("20001").remove("seats");
        }
    }

    // ---- PK cut short ----

    @Test
    public void pkCutShort_aRefusalEachWay_thenTheOtherHostAgreesAndThePkEnds() throws Exception {
        // Both room objects are held before the PK, so the pk key can be watched appearing and
        // disappearing on them.
        JsonObject mine = room("20107");
        JsonObject other = room("20106");
        HnRoomFragment room = enterPkRoom();
        try {
            acceptPk(room);
            // The other host asks to end it; this host refuses.
            postAs("10002", "/room/pk/applyCutShort", "room_id", "20106");
            assertTrue(host.runUntil(() -> host.viewWithText("对方申请提前结束PK，是否同意？") != null, 5000));
            host.click(AppHost.topDialog().findViewById(com.hn.library.R.id.lib_tv_dialog_left));
            assertTrue(host.runUntil(() -> !mine.getAsJsonObject("pk").has("cut_short_room_id"), 5000));
            // This host asks from the more sheet; the other refuses, then agrees to a second ask.
            askToEnd(room, "PK");
            // String.valueOf of a JsonPrimitive gives its JSON form with quotes, hence
            // "\"20107\"". A missing key gives "null" instead.
            assertTrue(host.runUntil(() -> "\"20107\"".equals(String.valueOf(mine.getAsJsonObject("pk").get("cut_short_room_id"))), 5000));
            postAs("10002", "/room/pk/answerCutShort", "room_id", "20106", "agree", "N");
            assertTrue(host.runUntil(() -> "对方已拒绝结束pk申请".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertTrue(mine.has("pk"));
            askToEnd(room, "PK");
            assertTrue(host.runUntil(() -> mine.getAsJsonObject("pk").has("cut_short_room_id"), 5000));
            postAs("10002", "/room/pk/answerCutShort", "room_id", "20106", "agree", "Y");
            // Agreement removes pk from both rooms, and the fragment then adds the PK result
            // dialog as a child.
            assertTrue(host.runUntil(() -> !mine.has("pk") && !other.has("pk"), 5000));
            assertTrue(host.runUntil(() -> room.getChildFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof HnLiveRoomPkResultDialog), 5000));
        } finally {
            // Frees both host seats through each holder's own request, the same cleanup
            // enterPkRoom runs before a PK.
            leaveHostSeat("20107");
            leaveHostSeat("20106");
        }
    }

    @Test
    public void pkPenalty_followsThePksTime_itsEarlyEndIsRefusedThenAgreed() throws Exception {
        JsonObject mine = room("20107");
        JsonObject config = AppHost.backend().store().getAsJsonObject("mode_config");
        // Two seconds of PK, so the penalty stage (step 2) is reached within the 10 s wait.
        // finally writes 300 back.
        config.addProperty("pk_seconds", 2);
        HnRoomFragment room = enterPkRoom();
        try {
            acceptPk(room);
            // Time is up: both rooms are in the penalty stage for its own time.
            assertTrue(host.runUntil(() -> pkArea(room) != null && pkArea(room).getStep() == 2, 10000));
            assertEquals(2, mine.getAsJsonObject("pk").get("room_pk_step").getAsInt());
            TextView time = pkArea(room).getView().findViewById(R.id.mTvPkTime);
            // A prefix match, since the remaining time changes with every step.
            assertTrue(host.runUntil(() -> time.getText().toString().startsWith("惩罚 0"), 5000));
            askToEnd(room, "惩罚");
            assertTrue(host.runUntil(() -> mine.getAsJsonObject("pk").has("cut_short_room_id"), 5000));
            postAs("10002", "/room/pk/answerCutShort", "room_id", "20106", "agree", "N");
            // This refusal toast differs from the PK stage's one, so the stage decides what the
            // app says.
            assertTrue(host.runUntil(() -> "对方已拒绝结束惩罚申请".equals(ShadowToast.getTextOfLatestToast()), 5000));
            askToEnd(room, "惩罚");
            assertTrue(host.runUntil(() -> mine.getAsJsonObject("pk").has("cut_short_room_id"), 5000));
            postAs("10002", "/room/pk/answerCutShort", "room_id", "20106", "agree", "Y");
            assertTrue(host.runUntil(() -> !mine.has("pk") && room.getChildFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof HnLiveRoomPkResultDialog), 5000));
        } finally {
            config.addProperty("pk_seconds", 300);
            leaveHostSeat("20107");
            leaveHostSeat("20106");
        }
    }

    // ---- the sound switch ----

    @Test
    public void sound_theMoreSheetsSwitchMutesTheRoomAndSaysSoNextTime() {
        // Starts with the sound pref on, so the more sheet offers 关闭声音. finally restores it.
        HnPrefUtils.setBoolean("ROOM_SOUND_OPEN", true);
        HnRoomFragment room = host.enterRoom("20001");
        try {
            host.click(room.getView().findViewById(R.id.mIvMore));
            assertTrue(host.runUntil(() -> host.viewWithText("关闭声音") != null, 5000));
            host.click(row(host.viewWithText("关闭声音")));
            // Checked right after the tap, because click already gave the looper its turn. The
            // muted state is read from the Zego engine itself.
            assertFalse(HnPrefUtils.getBoolean("ROOM_SOUND_OPEN", true));
            assertTrue(speakerMuted());
            host.runUntil(() -> false, 500);
            host.click(room.getView().findViewById(R.id.mIvMore));
            assertTrue(host.runUntil(() -> host.viewWithText("打开声音") != null, 5000));
        } finally {
            HnPrefUtils.setBoolean("ROOM_SOUND_OPEN", true);
        }
    }

    // ---- back from the float ----

    @Test
    public void float_aPasswordRoomReopensWithoutAskingAgain() {
        AppHost.app().registerActivityLifecycleCallbacks(ForegroundCallbacks.get());
        // 10001 is removed from the online list, so the last check can only pass if the return
        // from the float entered the room again.
        if (room("20002").has("online")) { // 10001 left it earlier
            room("20002").getAsJsonArray("online").remove(new JsonPrimitive("10001"));
        }
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        HnMainActivity main = host.toMainScreen("10001");
        HnRoomEnterActivity.luncher(main, "20002", true, "10002", null);
        assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
        Dialog ask = AppHost.topDialog();
        ((EditText) RoomScreensTest.find(ask.getWindow().getDecorView(), EditText.class)).setText("1234");
        host.click(((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
        HnRoomActivity activity = (HnRoomActivity) host.current();
        // mIvRoomSmall leaves the room for the main screen, where an EnFloatingView is shown.
        host.click(activity.findViewById(R.id.mIvRoomSmall));
        assertTrue(host.runUntil(() -> host.isShowing(HnMainActivity.class), 5000));
        View floating = RoomScreensTest.find(host.current().getWindow().getDecorView(), EnFloatingView.class);
        long now = android.os.SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart make a tap on the float.
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Requires a new HnRoomActivity instance, not the old one, and the next assertion requires
        // that no password dialog is showing.
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class) && host.current() != activity, 10000));
        assertFalse(AppHost.topDialog() instanceof AlertDialog && AppHost.topDialog().isShowing());
        assertTrue(room("20002").getAsJsonArray("online").contains(new JsonPrimitive("10001")));
    }

    // ---- the room's other requests ----

    @Test
    public void settings_theMineTabsRoomEntryRenamesTheOwnRoomAndEntersIt() {
        JsonObject store = room("20001");
        // The title is saved first and written back in finally.
        String title = store.get("room_title").getAsString();
        try {
            HnMainActivity main = host.toMainScreen("10001");
            host.click(main.findViewById(R.id.mTabMine));
            assertTrue(host.runUntil(() -> host.viewWithText("房间") != null, 10000));
            host.click(row(host.viewWithText("房间")));
            assertTrue(host.runUntil(() -> partyRoomButton() != null, 5000));
            host.click(partyRoomButton());
            assertTrue(host.runUntil(() -> host.isShowing(HnRoomSetMessageActivity.class), 5000));
            EditText name = host.current().findViewById(R.id.etMineARoomTitle);
            assertTrue(host.runUntil(() -> title.equals(name.getText().toString()), 5000));
            name.setText("");
            host.click(host.current().findViewById(R.id.tvMineARoomSubmit));
            // An empty title is refused with this toast, and nothing reaches the store.
            assertEquals(host.current().getString(R.string.minea_room_title_empty), ShadowToast.getTextOfLatestToast());
            name.setText("小鹿的新派对");
            host.click(host.current().findViewById(R.id.tvMineARoomSubmit));
            assertTrue(host.runUntil(() -> "小鹿的新派对".equals(store.get("room_title").getAsString()), 5000));
            assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
            assertTrue(host.runUntil(() -> host.viewWithText("小鹿的新派对") != null, 5000));
        } finally {
            store.addProperty("room_title", title);
        }
    }

    @Test
    public void roomRequests_theBannerShows_theGreetingGoesToTheSeated_andTheHostClearsHeartValues() throws Exception {
        JsonObject store = room("20001");
        // A stay duration of 1 lets the greeting go out soon after entry. The count of greetings
        // already recorded is remembered for the cleanup.
        store.addProperty("say_hi_stay_duration", 1);
        int greeted = greetings().size();
        try {
            // 10002 sits on seat 2 through its own request before 10001 enters.
            postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
            seat("20001", "2").addProperty("room_seat_heart_value", "520"); // gifts 阿木 got earlier
            HnRoomFragment room = host.enterRoom("20001");
            View banner = room.getView().findViewById(R.id.mBannerActivity);
            assertTrue(host.runUntil(() -> banner.getVisibility() == View.VISIBLE && host.viewWithText("周末派对季") != null, 5000));
            // Waits for the greeting from 10001 to 10002 to appear in the backend's say_hi_sent
            // list.
            assertTrue(host.runUntil(() -> greetings().toString().contains("10001>10002"), 5000));
            takeHostSeat(host, room);
            host.click(room.getView().findViewById(R.id.mIvMore));
            assertTrue(host.runUntil(() -> host.viewWithText("清空心动值") != null, 5000));
            host.click(row(host.viewWithText("清空心动值")));
            assertTrue(host.runUntil(() -> AppHost.topDialog() != null
                    && AppHost.topDialog().findViewById(com.hn.library.R.id.lib_tv_dialog_right) != null, 5000));
            host.click(AppHost.topDialog().findViewById(com.hn.library.R.id.lib_tv_dialog_right));
            assertTrue(host.runUntil(() -> "0".equals(seat("20001", "2").get("room_seat_heart_value").getAsString()), 5000));
            // Mic-seat index 1 is seat 2, so the screen's heart value drops to "0" too.
            assertTrue(host.runUntil(() -> "0".equals(seatData(room, 1).getRoom_seat_heart_value()), 5000));
        } finally {
            store.remove("say_hi_stay_duration");
            // Removes at index greeted until the original size is back, dropping only entries this
            // test added.
            while (greetings().size() > greeted) {
                greetings().remove(greeted);
            }
            store.remove("seats");
        }
    }

    // ---- helpers ----

    private static com.google.gson.JsonArray greetings() {
        JsonObject store = AppHost.backend().store();
        // Creates the array when absent, so size() and removal work on first use. The array
        // returned is the store's own.
        if (!store.has("say_hi_sent")) {
            store.add("say_hi_sent", new com.google.gson.JsonArray());
        }
        return store.getAsJsonArray("say_hi_sent");
    }

    /** The user on a room's host seat leaves it, as that user's phone would. */
    private static void leaveHostSeat(String roomId) throws Exception {
        // A room with no seats array has no host seat to leave.
        if (!room(roomId).has("seats")) {
            return;
        }
        JsonObject seat = seat(roomId, "0");
        String uid = seat.get("user_id").getAsString();
        // A user_id of "0" marks an empty seat. post is used here instead of postAs, so a refusal
        // does not fail the cleanup.
        if (!"0".equals(uid)) {
            post(uid, "/live/room/leaveSeat", "room_id", roomId);
        }
    }

    /** 20107, with the other PK room's host (阿木) on 20106's host seat and neither in a PK. */
    private HnRoomFragment enterPkRoom() throws Exception {
        leaveHostSeat("20107");
        leaveHostSeat("20106");
        room("20107").remove("pk");
        room("20106").remove("pk");
        // After both rooms are cleared of seats and PK, 10002 takes 20106's host seat, so the
        // invite can come from that room.
        postAs("10002", "/live/room/enterHostSeat", "room_id", "20106");
        HnPrefUtils.setBoolean("Guide_Room_Pk", true);
        return host.enterRoom("20107");
    }

    /** This host takes the host seat and accepts 阿木's PK invite from its badge. */
    private void acceptPk(HnRoomFragment room) throws Exception {
        takeHostSeat(host, room);
        // The invite from 20106 to 20107 shows the mIvPkInvite badge, which opens a sheet with 接受.
        postAs("10002", "/room/pk/invite", "room_id", "20106", "pk_room_id", "20107");
        View badge = room.getView().findViewById(R.id.mIvPkInvite);
        assertTrue(host.runUntil(() -> badge.getVisibility() == View.VISIBLE, 5000));
        host.click(badge);
        assertTrue(host.runUntil(() -> host.viewWithText("接受") != null, 5000));
        host.click(host.viewWithText("接受"));
        assertTrue(host.runUntil(() -> room("20107").has("pk") && pkArea(room) != null, 5000));
    }

    /** The more sheet's 结束PK / 结束惩罚 (what: PK, 惩罚), confirmed. */
    private void askToEnd(HnRoomFragment room, String what) {
        // Spaces the more-sheet tap a second after the previous tap.
        host.runUntil(() -> false, 1100);
        host.click(room.getView().findViewById(R.id.mIvMore));
        assertTrue(host.runUntil(() -> host.viewWithText("结束" + what) != null, 5000));
        host.click(row(host.viewWithText("结束" + what)));
        assertTrue(host.runUntil(() -> host.viewWithText("是否申请提前结束" + what + "？") != null, 5000));
        host.click(AppHost.topDialog().findViewById(com.hn.library.R.id.lib_tv_dialog_right));
    }

    private static HnPkNowFragment pkArea(HnRoomFragment room) {
        for (Fragment f : room.getChildFragmentManager().getFragments()) {
            // Only a PK fragment whose view exists counts, so callers keep waiting while it is
            // still being added.
            if (f instanceof HnPkNowFragment && f.getView() != null) {
                return (HnPkNowFragment) f;
            }
        }
        return null;
    }

    private View partyRoomButton() {
        // The button lives in the dialog on top. With no dialog showing, the result is null.
        return AppHost.topDialog() == null ? null : AppHost.topDialog().findViewById(R.id.mainuiTvPartyRoom);
    }

    static JsonObject seat(String roomId, String number) {
        for (JsonElement e : room(roomId).getAsJsonArray("seats")) {
            // Seat numbers are compared as strings, "0" being the host seat.
            if (number.equals(e.getAsJsonObject().get("room_seat_number").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no seat " + number);
    }

    private View seatView(HnRoomFragment room, int position) {
        // The seat list is taken from the room's first child fragment. The wait covers an item
        // that is not yet bound.
        RecyclerView seats = room.getChildFragmentManager().getFragments().get(0).getView().findViewById(com.hn.library.R.id.mRecycler);
        host.runUntil(() -> seats.findViewHolderForAdapterPosition(position) != null, 5000);
        return seats.findViewHolderForAdapterPosition(position).itemView;
    }

    private static com.bellenor.live.room.model.TtEnterRoomMessageModel.DBean.RoomSeatBean seatData(HnRoomFragment room, int index) {
        return ((com.bellenor.live.room.entity.HnMicSeatVacancy) room.getMicSeatUserData().get(index)).getSeat();
    }

    /** Chooses an item of the list dialog on top. */
    private void chooseItem(String item) {
        // Waits until the dialog on top is a list AlertDialog holding the item, since menus can
        // open only after the tap's answer. It then clicks a freshly built item view and gives the
        // looper a turn.
        assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog
                && ((AlertDialog) AppHost.topDialog()).getListView() != null
                && indexOf((AlertDialog) AppHost.topDialog(), item) >= 0, 5000));
        ListView list = ((AlertDialog) AppHost.topDialog()).getListView();
        int i = indexOf((AlertDialog) AppHost.topDialog(), item);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        host.step();
    }

    private static int indexOf(AlertDialog dialog, String item) {
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by String.valueOf. The result is -1 when none matches.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** The clickable row around a text. */
    private static View row(View v) {
        // Climbs to the first ancestor with a click listener. With none, it returns the topmost
        // view it reached.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static boolean speakerMuted() {
        try {
            Object engine = im.zego.zegoexpress.ZegoExpressEngine.getEngine();
            // Reads the engine's private speakerMuted field by reflection. If the field is
            // missing, the test fails with an AssertionError.
            java.lang.reflect.Field muted = engine.getClass().getDeclaredField("speakerMuted");
            muted.setAccessible(true);
            return muted.getBoolean(engine);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
