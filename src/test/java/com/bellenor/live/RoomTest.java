/*
 * Tests the voice room under Robolectric against AppHost's in-process backend: entering,
 * passwords, chat, seats, mic, gifts, user cards, pushes and the toolbar. Actions come either from
 * taps on the real views or from postAs calls made as other users. Those calls change the shared
 * JSON store, and the resulting pushes arrive over the room's IM group. push() delivers raw IM
 * messages as the server. Waits go through host.runUntil, and taps on the same control are spaced
 * 1100 ms apart because the app ignores taps within a second. Tests that change seats, lists or
 * preferences undo the changes in finally blocks, because the store outlives each test.
 */
package com.bellenor.live;

import static com.bellenor.live.AppHost.postAs;
import static com.bellenor.live.AppHost.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.floatingview.EnFloatingView;
import com.bellenor.live.foreground.ForegroundCallbacks;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomNoticeSetActivity;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.fragment.micseat.HnNormalMicSeatFragment;
import com.bellenor.live.ui.gift.anim.GiftFrameLayout;
import com.bellenor.live.ui.inputdialog.HnInputTextDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.utils.HnPrefUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** The voice room, entered from the main screen the way every "enter room" caller does (HnRoomEnterActivity.luncher). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomTest {
    /**
     * A fresh host for each test, while the backend store stays shared.
     */
    private final AppHost host = new AppHost();

    @Test
    public void enterRoom_showsTheSeatsAndJoinsTheRoomsImGroup() {
        HnRoomFragment room = host.enterRoom("20001");
        // The seat area is the room's first child fragment.
        Fragment seats = room.getChildFragmentManager().getFragments().get(0);
        assertTrue(seats instanceof HnNormalMicSeatFragment);
        RecyclerView seatList = seats.getView().findViewById(com.hn.library.R.id.mRecycler);
        // A normal room has eight seats.
        assertEquals(8, seatList.getAdapter().getItemCount());
        // The room's IM group holds this client: a server push reaches it and the room reacts.
        int reached = V2TIMManager.getInstance().deliverFromServer("20001", null, "10002",
                "{\"type\":\"privateMsg\",\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        // Exactly one receiver means this client joined the room's IM group when it entered.
        assertEquals(1, reached);
        // One step lets the app handle the push.
        host.step();
        assertTrue(room.getView().findViewById(R.id.mIvPrivateMsg).isSelected());
    }

    @Test
    public void passwordRoom_asksForThePasswordAndRefusesAWrongOne() {
        // Room 20002 has a password; a user still listed as online would not be asked for it
        // again.
        leftRoom("20002");
        HnMainActivity main = toMainScreen();
        // Enters the way the main screen does, which runs the password check.
        HnRoomEnterActivity.luncher(main, "20002", true, "10002", null);
        assertTrue(host.runUntil(RoomTest::passwordAsked, 10000));
        // A wrong password gives the server's error toast and no room screen.
        typePassword("0000");
        assertTrue(host.runUntil(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(host.isShowing(HnRoomActivity.class));
        // The dialog comes back so the user can try again.
        assertTrue(host.runUntil(RoomTest::passwordAsked, 10000));
        // "1234" is room 20002's password in the store.
        typePassword("1234");
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
    }

    @Test
    public void publicChat_sentLineAndAnotherUsersPushedLineAppear() throws Exception {
        HnRoomFragment room = host.enterRoom("20001");
        // The chat button opens the input dialog, which the activity adds with the tag
        // "roomInput".
        host.click(room.getView().findViewById(R.id.mIvPublicChat));
        HnInputTextDialog input = (HnInputTextDialog) ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("roomInput");
        assertNotNull(input);
        ((EditText) input.getView().findViewById(R.id.mEtContent)).setText("大家好");
        host.click(input.getView().findViewById(R.id.mTvSend));
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        // The own line shows once the send has gone through.
        assertTrue(host.runUntil(() -> hasLine(chat, "大家好"), 10000));
        // Another user in the room says something: the server pushes the line through IM.
        postAs("10002", "/live/room/sendChat", "room_id", "20001", "content", "晚上好");
        assertTrue(host.runUntil(() -> hasLine(chat, "晚上好"), 10000));
    }

    @Test
    public void seat_goOnAnEmptySeatAndLeaveItFromTheOwnUserCard() {
        // Taking a seat needs these permissions.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView seats = seatList(room);
        // Position 0 is store seat number "1".
        host.click(seatView(seats, 0));
        // The store shows the seat taken before the screen is checked.
        assertTrue(host.runUntil(() -> "10001".equals(seatUser("20001", "1")), 10000));
        assertTrue(host.runUntil(() -> "小鹿".equals(seatName(seats, 0)), 5000));
        // A moment later (taps within a second are ignored) the own seat opens the own user card,
        // whose "下麦" leaves the seat.
        host.runUntil(() -> false, 1100);
        host.click(seatView(seats, 0));
        assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
        host.chooseItem((AlertDialog) AppHost.topDialog(), "下麦");
        // A user_id of "0" marks an empty seat in the store.
        assertTrue(host.runUntil(() -> "0".equals(seatUser("20001", "1")), 10000));
        // An empty seat shows this placeholder name.
        assertTrue(host.runUntil(() -> "虚位以待".equals(seatName(seats, 0)), 5000));
    }

    @Test
    public void gift_toASeatedUserCostsCoinsAndShowsFromTheImPush() throws Exception {
        HnRoomFragment room = host.enterRoom("20001");
        // Another user goes on seat 2; the seat change reaches this room through IM.
        postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
        RecyclerView seats = seatList(room);
        // Position 1 is seat 2.
        assertTrue(host.runUntil(() -> "阿木".equals(seatName(seats, 1)), 10000));
        host.click(room.getView().findViewById(R.id.mIvGift));
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("玫瑰（10金币）"), 10000));
        // Read just before sending, so the check works whatever balance earlier tests left.
        long coins = coins("10001");
        // The rose is looked up in the top dialog only, so a chat line with the same text cannot
        // be tapped by mistake.
        host.click(textView(AppHost.topDialog().getWindow().getDecorView(), "玫瑰（10金币）"));
        // One rose costs 10 coins.
        assertTrue(host.runUntil(() -> coins("10001") == coins - 10, 10000));
        GiftFrameLayout frame = room.getView().findViewById(R.id.mGiftFrame1);
        // The frame text joins sender, "送给", receiver, gift name and "x" with the count.
        assertTrue(host.runUntil(() -> "小鹿 送给 阿木 玫瑰 x1".contentEquals(frame.getText()), 10000));
    }

    @Test
    public void leave_closesTheRoomLeavesTheStoreAndTheImGroup() {
        host.enterRoom("20001");
        HnRoomActivity activity = (HnRoomActivity) host.current();
        host.click(activity.findViewById(R.id.mIvRoomClose));
        // Closing finishes the activity at once.
        assertTrue(activity.isFinishing());
        // Quotes are part of the match, so an ID that merely contains 10001 cannot count.
        assertTrue(host.runUntil(() -> !online("20001").contains("\"10001\""), 10000));
        // No receivers remain after the room leaves its IM group.
        assertEquals(0, V2TIMManager.getInstance().deliverFromServer("20001", null, "10002",
                "{\"type\":\"privateMsg\",\"data\":{}}".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void kickedByTheOwner_theRoomCloses() throws Exception {
        leftRoom("20002");
        HnMainActivity main = toMainScreen();
        HnRoomEnterActivity.luncher(main, "20002", true, "10002", null);
        assertTrue(host.runUntil(RoomTest::passwordAsked, 10000));
        typePassword("1234");
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
        HnRoomActivity activity = (HnRoomActivity) host.current();
        // The room owner 10002 kicks 10001 on the server.
        postAs("10002", "/live/room/setKick", "room_id", "20002", "to_user_id", "10001");
        assertTrue(host.runUntil(activity::isFinishing, 10000));
        assertEquals("你已被请出房间", ShadowToast.getTextOfLatestToast());
        // Read at once, because the server removed the user before pushing the kick.
        assertFalse(online("20002").contains("\"10001\""));
    }

    @Test
    public void mutedByAnAdmin_theChatButtonShowsTheTipInsteadOfTheInput() throws Exception {
        HnRoomFragment room = host.enterRoom("20001");
        // remove_flg "N" puts the ban in place; "Y" below lifts it.
        postAs("10002", "/live/room/setChatForbidden", "room_id", "20001", "to_user_id", "10001", "remove_flg", "N");
        assertTrue(host.runUntil(() -> ((HnRoomActivity) room.getActivity()).ismIsShutUp(), 10000));
        host.click(room.getView().findViewById(R.id.mIvPublicChat));
        // While banned, the chat button shows a tip instead of opening the input.
        assertTrue(host.visibleTexts().contains("你已被禁言，暂时不能发言"));
        // No input dialog may exist while banned.
        assertEquals(null, ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("roomInput"));
        postAs("10002", "/live/room/setChatForbidden", "room_id", "20001", "to_user_id", "10001", "remove_flg", "Y");
        // The push that lifts the ban clears the flag again.
        assertTrue(host.runUntil(() -> !((HnRoomActivity) room.getActivity()).ismIsShutUp(), 10000));
    }

    @Test
    public void notice_theOwnerSetsItAndTheRoomGetsItThroughIm() {
        HnRoomFragment room = host.enterRoom("20001");
        // The notice title opens the settings screen for the owner.
        host.click(room.getView().findViewById(R.id.mIvNoticeTitle));
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomNoticeSetActivity.class), 10000));
        android.app.Activity set = host.current();
        ((EditText) set.findViewById(R.id.mEtNoticeWord)).setText("今晚八点唱歌");
        host.click(set.findViewById(R.id.mTvNoticeSave));
        // The room's data picks up the new notice.
        assertTrue(host.runUntil(() -> "今晚八点唱歌".equals(room.getRoomBean().getRoom_notice_word()), 10000));
        // The settings screen closes after saving.
        assertTrue(host.runUntil(set::isFinishing, 10000));
    }

    @Test
    public void minimise_showsTheFloatingRoomAndItsTapReturnsToTheRoom() {
        // A phone starts each launch in a fresh process; this JVM keeps ForegroundCallbacks' static
        // instance, registered with an earlier test's application only.
        AppHost.app().registerActivityLifecycleCallbacks(ForegroundCallbacks.get());
        host.enterRoom("20001");
        HnRoomActivity activity = (HnRoomActivity) host.current();
        // The minimise button finishes the room and returns to the main screen.
        host.click(activity.findViewById(R.id.mIvRoomSmall));
        assertTrue(activity.isFinishing());
        assertTrue(host.runUntil(() -> host.isShowing(HnMainActivity.class), 5000));
        // Minimised, the room keeps its IM group.
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer("20001", null, "10002",
                "{\"type\":\"privateMsg\",\"data\":{}}".getBytes(StandardCharsets.UTF_8)));
        // The floating room view is found anywhere in the main screen's view tree.
        android.view.View floating = find(host.current().getWindow().getDecorView(), EnFloatingView.class);
        assertNotNull(floating);
        // A down and an up at the same point, 50 ms apart, make a tap.
        long now = android.os.SystemClock.uptimeMillis();
        floating.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // Tapping the floating view reopens the room.
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
    }

    @Test
    public void pushes_aSystemNoticeAddsALineAndClearPublicEmptiesTheChat() {
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        push("{\"type\":\"room_system\",\"data\":{\"room_id\":\"20001\",\"content\":\"请文明聊天\"}}");
        // The system notice gets a prefix before its text in the chat.
        assertTrue(host.runUntil(() -> hasLine(chat, "系统通知：请文明聊天"), 10000));
        push("{\"type\":\"room_clear_public\",\"data\":{\"room_id\":\"20001\"}}");
        // Clearing empties the chat list entirely.
        assertTrue(host.runUntil(() -> chat.getAdapter().getItemCount() == 0, 10000));
    }

    @Test
    public void seat_aSeatedUserChangesToAnotherEmptySeat() throws Exception {
        // Taking a seat needs these permissions.
        grantAudio();
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView seats = seatList(room);
        try {
            host.click(seatView(seats, 0));
            assertTrue(host.runUntil(() -> "小鹿".equals(seatName(seats, 0)), 10000));
            // Waits out the one-second tap guard.
            host.runUntil(() -> false, 1100);
            // Tapping another empty seat while seated moves the user there; position 2 is store
            // seat "3".
            host.click(seatView(seats, 2));
            assertTrue(host.runUntil(() -> "10001".equals(seatUser("20001", "3")), 10000));
            // The old seat is freed in the same change.
            assertEquals("0", seatUser("20001", "1"));
            assertTrue(host.runUntil(() -> "小鹿".equals(seatName(seats, 2)) && "虚位以待".equals(seatName(seats, 0)), 5000));
            // The own seat position is the 1-based seat number, not the list index.
            assertEquals(3, room.getMineMicSeatPosition());
        } finally {
            // Frees the seats even on failure, so later tests start empty.
            emptySeats("20001");
        }
    }

    @Test
    public void seat_theHostLocksAnEmptySeatAndOpensItAgain() {
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView seats = seatList(room);
        try {
            // Takes the host seat first, because the lock actions appear only for the host.
            RoomHostSeatTest.takeHostSeat(host, room);
            // Position 3 is store seat "4".
            host.click(seatView(seats, 3));
            assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
            host.chooseItem((AlertDialog) AppHost.topDialog(), "锁麦");
            // The open flag in the store goes to "N" for a locked seat.
            assertTrue(host.runUntil(() -> "N".equals(seatField("20001", "4", "room_seat_open_flg")), 10000));
            // The room's own seat data follows.
            assertTrue(host.runUntil(() -> "N".equals(seatData(room, 3).getRoom_seat_open_flg()), 5000));
            // Opening asks first (the app's CommDialog).
            host.runUntil(() -> false, 1100);
            host.click(seatView(seats, 3));
            assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
            host.chooseItem((AlertDialog) AppHost.topDialog(), "解锁");
            // Waits for the confirm dialog's right button.
            assertTrue(host.runUntil(() -> AppHost.topDialog() != null
                    && AppHost.topDialog().findViewById(com.hn.library.R.id.lib_tv_dialog_right) != null, 5000));
            host.click(AppHost.topDialog().findViewById(com.hn.library.R.id.lib_tv_dialog_right));
            // Confirming sets the flag back to "Y".
            assertTrue(host.runUntil(() -> "Y".equals(seatField("20001", "4", "room_seat_open_flg")), 10000));
            assertTrue(host.runUntil(() -> "Y".equals(seatData(room, 3).getRoom_seat_open_flg()), 5000));
        } finally {
            emptySeats("20001");
        }
    }

    @Test
    public void seat_anotherClientSeesALockAndASeatChangeThroughIm() throws Exception {
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView seats = seatList(room);
        try {
            // The admin locks seat 6, then goes on seat 2 and moves to seat 5.
            postAs("10002", "/live/room/setSeatOpen", "room_id", "20001", "seat_number", "6", "seat_open_flg", "N");
            // Seat 6 is list index 5.
            assertTrue(host.runUntil(() -> "N".equals(seatData(room, 5).getRoom_seat_open_flg()), 10000));
            postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
            postAs("10002", "/live/room/changeSeat", "room_id", "20001", "new_seat_number", "5");
            // Seat 5 is index 4 and seat 2 is index 1, so the change moves the name and frees the
            // old seat.
            assertTrue(host.runUntil(() -> "阿木".equals(seatName(seats, 4)) && "虚位以待".equals(seatName(seats, 1)), 10000));
            // A locked seat refuses this user, with the app's tip.
            host.click(seatView(seats, 5));
            assertEquals("该麦位已关闭", ShadowToast.getTextOfLatestToast());
            // The locked seat is still empty in the store.
            assertEquals("0", seatUser("20001", "6"));
        } finally {
            emptySeats("20001");
        }
    }

    @Test
    public void mic_onAndOffReachTheAudioEngine() throws Exception {
        grantAudio();
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView seats = seatList(room);
        try {
            host.click(seatView(seats, 0));
            assertTrue(host.runUntil(() -> "10001".equals(seatUser("20001", "1")), 10000));
            host.runUntil(() -> false, 1100);
            // The start state is recorded, so the test works whether seating left the mic on or
            // off.
            boolean muted = micMuted();
            host.click(room.getView().findViewById(R.id.mIvMic));
            // One tap flips the engine's mute state.
            assertTrue(host.runUntil(() -> micMuted() != muted, 5000));
            // Coming from muted, the tap turns the mic on; otherwise it turns it off.
            assertEquals(muted ? "已开麦" : "已闭麦", ShadowToast.getTextOfLatestToast());
            // Waits out the one-second tap guard before the second tap.
            host.runUntil(() -> false, 1100);
            host.click(room.getView().findViewById(R.id.mIvMic));
            // The second tap restores the start state.
            assertTrue(host.runUntil(() -> micMuted() == muted, 5000));
        } finally {
            emptySeats("20001");
        }
    }

    @Test
    public void mic_aSeatMutedByAManagerMutesTheEngineAndTheButtonSaysSo() throws Exception {
        grantAudio();
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView seats = seatList(room);
        try {
            host.click(seatView(seats, 0));
            // Seat number 1 is the first seat.
            assertTrue(host.runUntil(() -> room.getMineMicSeatPosition() == 1, 10000));
            // A manager sets seat 1's voice flag to "N".
            postAs("10002", "/live/room/setVoiceFlg", "room_id", "20001", "room_seat_number", "1", "voice_flg", "N");
            assertTrue(host.runUntil(() -> "N".equals(seatData(room, 0).getRoom_seat_voice_flg()), 10000));
            // The flag from the push must also mute the engine.
            assertTrue(micMuted());
            host.runUntil(() -> false, 1100);
            host.click(room.getView().findViewById(R.id.mIvMic));
            // The mic button then refuses with the managed-mute tip.
            assertTrue(host.runUntil(() -> "你已被管理闭麦".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            emptySeats("20001");
        }
    }

    @Test
    public void invite_acceptingTheHostsInvitationTakesTheSeat() throws Exception {
        grantAudio();
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView seats = seatList(room);
        try {
            // The host invites 10001 to seat 5.
            postAs("10002", "/live/room/inviteSeat", "room_id", "20001", "user_id", "10001", "seat_number", "5");
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("您被主持邀请上麦，是否接受"), 10000));
            // Accepting is done from the prompt's own dialog.
            host.click(textView(AppHost.topDialog().getWindow().getDecorView(), "接受"));
            assertTrue(host.runUntil(() -> "10001".equals(seatUser("20001", "5")), 10000));
            // Seat 5 is list index 4.
            assertTrue(host.runUntil(() -> "小鹿".equals(seatName(seats, 4)), 5000));
        } finally {
            emptySeats("20001");
        }
    }

    @Test
    public void waitList_theHostTakesAWaitingUserUpFromTheList() throws Exception {
        // The room's store object, edited in place and restored in finally.
        JsonObject store = room("20001");
        // "host" mode sends seat requests to a wait list.
        store.addProperty("room_live_model", "host");
        // With no admins, 10002 is an ordinary user whose request waits.
        store.add("admins", new com.google.gson.JsonArray());
        emptySeats("20001");
        try {
            HnRoomFragment room = host.enterRoom("20001");
            RoomHostSeatTest.takeHostSeat(host, room);
            // 10002 enters the room before asking for a seat.
            postAs("10002", "/live/room/detail", "room_id", "20001");
            // Not a free room: 阿木's seat request puts him on the wait list; the count reaches the host.
            postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "-1");
            // The store's wait list holds the request.
            assertTrue(store.getAsJsonArray("wait").toString().contains("10002"));
            assertTrue(host.runUntil(() -> room.getRoomBean().getNew_room_seat_wait_count().getOrdinary() == 1, 10000));
            // The go-on-mic button opens the wait list for the host.
            host.click(room.getView().findViewById(R.id.mRlGoMic));
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("抱阿木上麦"), 10000));
            // Choosing the entry invites the waiting user.
            host.chooseItem((AlertDialog) AppHost.topDialog(), "抱阿木上麦");
            assertTrue(host.runUntil(() -> store.has("seat_invites") && store.getAsJsonArray("seat_invites").toString().contains("10002"), 10000));
            assertTrue(host.runUntil(() -> "已邀请上麦".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
            // 阿木 accepts: the invited seat request takes a seat and leaves the list.
            postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "1");
            // Taking the seat empties the wait list.
            assertEquals("[]", store.getAsJsonArray("wait").toString());
            RecyclerView seats = seatList(room);
            // Index 0 is seat 1, and the ordinary wait count falls back to 0.
            assertTrue(host.runUntil(() -> "阿木".equals(seatName(seats, 0))
                    && room.getRoomBean().getNew_room_seat_wait_count().getOrdinary() == 0, 10000));
        } finally {
            // Puts back the free mode and the admin list ["10002"] that the other tests expect.
            store.addProperty("room_live_model", "free");
            com.google.gson.JsonArray admins = new com.google.gson.JsonArray();
            admins.add("10002");
            store.add("admins", admins);
            store.remove("wait");
            store.remove("seat_invites");
            emptySeats("20001");
        }
    }

    @Test
    public void chatFilters_giftsAndChatLinesShowUnderTheirTabs() throws Exception {
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        try {
            postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
            postAs("10002", "/live/room/sendChat", "room_id", "20001", "content", "一起唱歌吧");
            // The gift is sent on the server as 10001, so it reaches the chat through the push
            // only.
            postAs("10001", "/live/gift/send", "room_id", "20001", "gift_id", "1", "to_user_id", "10002", "gift_number", "1");
            assertTrue(host.runUntil(() -> hasLine(chat, "一起唱歌吧"), 10000));
            // The gift tab hides chat lines but still lists the gift.
            host.click(textView(room.getView(), "礼物"));
            assertTrue(host.runUntil(() -> chat.getAdapter().getItemCount() > 0 && !hasLine(chat, "一起唱歌吧"), 10000));
            // The number of lines under the gift tab.
            int gifts = chat.getAdapter().getItemCount();
            host.click(textView(room.getView(), "全部"));
            // The all tab holds the chat lines as well as the gifts.
            assertTrue(host.runUntil(() -> hasLine(chat, "一起唱歌吧") && chat.getAdapter().getItemCount() > gifts, 5000));
            host.click(textView(room.getView(), "聊天"));
            // Read straight after the tab switch, which filters synchronously.
            int all = chat.getAdapter().getItemCount();
            assertTrue(hasLine(chat, "一起唱歌吧"));
            assertEquals(all, chat.getAdapter().getItemCount());
            host.click(textView(room.getView(), "全部"));
            // All lines are the chat lines plus the gift lines; for example 3 and 1 give 4.
            assertEquals(all + gifts, chat.getAdapter().getItemCount());
        } finally {
            emptySeats("20001");
        }
    }

    @Test
    public void userCard_atTheSeatedUserPutsTheNameIntoTheInput() throws Exception {
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView seats = seatList(room);
        try {
            postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
            assertTrue(host.runUntil(() -> "阿木".equals(seatName(seats, 1)), 10000));
            host.click(seatView(seats, 1));
            assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
            host.chooseItem((AlertDialog) AppHost.topDialog(), "@TA");
            // The dialog can exist before its view is built, hence the wait.
            HnInputTextDialog input = (HnInputTextDialog) ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("roomInput");
            assertTrue(host.runUntil(() -> input != null && input.getView() != null, 5000));
            EditText text = input.getView().findViewById(R.id.mEtContent);
            // The name may land in the text or the hint, and either passes.
            assertTrue(String.valueOf(text.getText()) + "|" + text.getHint(),
                    String.valueOf(text.getText()).contains("@阿木") || String.valueOf(text.getHint()).contains("@阿木"));
        } finally {
            emptySeats("20001");
        }
    }

    @Test
    public void userCard_theOwnerFollowsMutesSilencesMakesAdminPullsDownKicksAndBlacklists() throws Exception {
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView seats = seatList(room);
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        // User 10042's store entry, whose added birthday is removed in finally.
        JsonObject her = AppHost.backend().userById("10042");
        try {
            // 晚晴 gave her birthday in her profile, came into the room and took seat 2.
            her.addProperty("user_birth", "2000-01-01");
            // Joining the room puts her in its online list.
            postAs("10042", "/live/room/detail", "room_id", "20001");
            postAs("10042", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
            assertTrue(host.runUntil(() -> "晚晴".equals(seatName(seats, 1)), 10000));
            card(seats, 1);
            // The age is computed with the app's own DateUtils.getAge, so the check holds on any
            // day.
            assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("晚晴", "ID: 10042",
                    "女 " + com.hn.library.utils.DateUtils.getAge("2000-01-01") + "岁", "关注")));
            host.click(host.viewWithText("关注"));
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("已关注"), 5000));
            // The follow is stored as a user and target pair.
            assertTrue(String.valueOf(AppHost.backend().store().get("follows")).contains("{\"user_id\":\"10001\",\"to_user_id\":\"10042\"}"));
            // Each action opens the card afresh through card(), which also waits out the tap
            // guard.
            host.chooseItem(card(seats, 1), "禁麦");
            // Muting the seat sets its voice flag to "N" in the room's data and in the store.
            assertTrue(host.runUntil(() -> "N".equals(seatData(room, 1).getRoom_seat_voice_flg()), 10000));
            assertEquals("N", seatField("20001", "2", "room_seat_voice_flg"));
            host.chooseItem(card(seats, 1), "禁言");
            // Banning her from chat adds her ID to the room's forbidden list.
            assertTrue(host.runUntil(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertTrue(String.valueOf(room("20001").get("forbidden")).contains("\"10042\""));
            host.chooseItem(card(seats, 1), "设为管理");
            // Making her admin adds a chat line and her ID to admins.
            assertTrue(host.runUntil(() -> hasLine(chat, "晚晴被设置为管理员"), 10000));
            assertTrue(String.valueOf(room("20001").get("admins")).contains("\"10042\""));
            host.chooseItem(card(seats, 1), "抱下麦");
            // Pulling her down frees seat 2.
            assertTrue(host.runUntil(() -> "虚位以待".equals(seatName(seats, 1)), 10000));
            assertEquals("0", seatUser("20001", "2"));
            // She goes back on the seat.
            postAs("10042", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
            assertTrue(host.runUntil(() -> "晚晴".equals(seatName(seats, 1)), 10000));
            host.chooseItem(card(seats, 1), "踢出房间");
            // The kick frees the seat, adds a chat line naming seat 2 and takes her off the online
            // list.
            assertTrue(host.runUntil(() -> hasLine(chat, "晚晴 离开了2号麦") && "虚位以待".equals(seatName(seats, 1)), 10000));
            assertFalse(online("20001").contains("\"10042\""));
            // She comes back and takes the seat again.
            postAs("10042", "/live/room/detail", "room_id", "20001");
            postAs("10042", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
            assertTrue(host.runUntil(() -> "晚晴".equals(seatName(seats, 1)), 10000));
            host.chooseItem(card(seats, 1), "拉黑");
            // Blacklisting also takes her off the seat and out of the room.
            assertTrue(host.runUntil(() -> "虚位以待".equals(seatName(seats, 1)), 10000));
            assertTrue(String.valueOf(room("20001").get("black")).contains("\"10042\""));
            assertFalse(online("20001").contains("\"10042\""));
        } finally {
            her.remove("user_birth");
            emptySeats("20001");
            // Each list drops its first "10042" entry, undoing the test's additions.
            for (String list : new String[]{"forbidden", "black", "online"}) {
                room("20001").getAsJsonArray(list).remove(new com.google.gson.JsonPrimitive("10042"));
            }
            room("20001").getAsJsonArray("admins").remove(new com.google.gson.JsonPrimitive("10042"));
            // The follow made above is removed from the store.
            AppHost.backend().store().getAsJsonArray("follows").remove(follow("10001", "10042"));
        }
    }

    @Test
    public void userCard_anAdminManagesOrdinaryUsersOnlyAndIsRefusedOnceNoLongerAdmin() throws Exception {
        leftRoom("20002");
        try {
            // In 阿木's room he sits on seat 1 and 晚晴 on seat 2.
            postAs("10002", "/live/room/enterSeat", "room_id", "20002", "seat_number", "1");
            // 10042 gives the password to enter room 20002.
            postAs("10042", "/live/room/detail", "room_id", "20002", "room_password", "1234");
            postAs("10042", "/live/room/enterSeat", "room_id", "20002", "seat_number", "2");
            // Entered from the main screen, so the password dialog appears.
            HnRoomEnterActivity.luncher(toMainScreen(), "20002", true, "10002", null);
            assertTrue(host.runUntil(RoomTest::passwordAsked, 10000));
            typePassword("1234");
            assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
            // The room fragment is found under the tag "room".
            HnRoomFragment room = (HnRoomFragment) ((HnRoomActivity) host.current()).getSupportFragmentManager().findFragmentByTag("room");
            RecyclerView seats = seatList(room);
            assertTrue(host.runUntil(() -> "晚晴".equals(seatName(seats, 1)), 10000));
            // An ordinary user gets no manager's actions.
            assertFalse(items(card(seats, 1)).contains("踢出房间"));
            // The card is closed before the next one opens.
            AppHost.topDialog().cancel();
            // The owner makes 10001 an admin.
            postAs("10002", "/live/room/setAdmin", "room_id", "20002", "to_user_id", "10001", "remove_flg", "N");
            // The role reaches the room's data through the push.
            assertTrue(host.runUntil(() -> "admin".equals(room.getRoomBean().getUser_role_flg()), 10000));
            // An admin manages 晚晴 but not the owner.
            assertFalse(items(card(seats, 0)).contains("踢出房间"));
            AppHost.topDialog().cancel();
            AlertDialog card = card(seats, 1);
            // The admin's full action list, in order.
            assertEquals(java.util.Arrays.asList("@TA", "禁麦", "抱下麦", "禁言", "踢出房间", "设为管理", "拉黑", "查看主页"), items(card));
            // The owner takes the admin back while the card is open: the server refuses the kick.
            postAs("10002", "/live/room/setAdmin", "room_id", "20002", "to_user_id", "10001", "remove_flg", "Y");
            assertTrue(host.runUntil(() -> "normal".equals(room.getRoomBean().getUser_role_flg()), 10000));
            // The card still shows the admin actions, but the server checks the role again and
            // refuses.
            host.chooseItem(card, "踢出房间");
            assertTrue(host.runUntil(() -> "你没有操作权限".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // The refused kick leaves her online.
            assertTrue(online("20002").contains("\"10042\""));
        } finally {
            emptySeats("20002");
            room("20002").getAsJsonArray("online").remove(new com.google.gson.JsonPrimitive("10042"));
            // Drops the admins key this test created.
            room("20002").remove("admins");
        }
    }

    @Test
    public void pushes_adminRightsAndTheHotValueFollowTheServer() {
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        push("{\"type\":\"cancel_admin\",\"data\":{\"room_id\":\"20001\",\"user_id\":\"10001\",\"user_nickname\":\"小鹿\"}}");
        // Each admin push changes the own role.
        assertTrue(host.runUntil(() -> "normal".equals(room.getRoomBean().getUser_role_flg()), 10000));
        push("{\"type\":\"add_admin\",\"data\":{\"room_id\":\"20001\",\"user_id\":\"10001\",\"user_nickname\":\"小鹿\"}}");
        assertTrue(host.runUntil(() -> "admin".equals(room.getRoomBean().getUser_role_flg()), 10000));
        // The hot value reaches its label as the pushed text.
        push("{\"type\":\"room_hot_change\",\"data\":{\"room_id\":\"20001\",\"hot_value\":\"1.2万\",\"rank_index\":\"3\"}}");
        TextView hot = room.getView().findViewById(R.id.tvRoomHotValue);
        assertTrue(host.runUntil(() -> "1.2万".contentEquals(hot.getText()), 10000));
        // A message for another room is left alone.
        push("{\"type\":\"room_hot_change\",\"data\":{\"room_id\":\"20002\",\"hot_value\":\"9\",\"rank_index\":\"1\"}}");
        // Lets 600 ms pass so a wrongly applied push would have shown.
        host.runUntil(() -> false, 600);
        assertEquals("1.2万", hot.getText().toString());
    }

    @Test
    public void toolbar_moreSwitchesEffectsOpensTheVolumeSetsTheSoundEffectAndOpensThePrivateMessageList() {
        HnRoomFragment room = host.enterRoom("20001");
        // The "more" sheet and the sound effect dialog are added to the activity's fragment
        // manager.
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager();
        try {
            host.click(room.getView().findViewById(R.id.mIvMore));
            assertTrue(host.runUntil(() -> fm.findFragmentByTag("moreFun") != null, 5000));
            // Turning effects off saves the preference and hides the gift layout.
            clickFun(fm, "关闭特效");
            assertFalse(HnPrefUtils.getBoolean("ROOM_ANIM_OPEN", true));
            assertEquals(android.view.View.GONE, room.getView().findViewById(R.id.mRoomGiftLayout).getVisibility());
            // Waits out the one-second tap guard.
            host.runUntil(() -> false, 1100);
            host.click(room.getView().findViewById(R.id.mIvMore));
            assertTrue(host.runUntil(() -> fm.findFragmentByTag("moreFun") != null, 5000));
            clickFun(fm, "音量");
            // The volume dialog is a child fragment of the room, not of the activity.
            assertTrue(host.runUntil(() -> hasFragment(room.getChildFragmentManager(), com.bellenor.live.room.dialog.HnRoomVolDialog.class), 5000));
            host.runUntil(() -> false, 1100);
            // 音效: the choice goes to the audio engine as its reverberation.
            host.click(room.getView().findViewById(R.id.mIvMore));
            assertTrue(host.runUntil(() -> fm.findFragmentByTag("moreFun") != null, 5000));
            clickFun(fm, "音效");
            assertTrue(host.runUntil(() -> hasFragment(fm, com.bellenor.live.room.dialog.HnRoomSoundEffectDialog.class), 5000));
            android.widget.ListView effects = ((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) fm.getFragments().stream()
                    .filter(f -> f instanceof com.bellenor.live.room.dialog.HnRoomSoundEffectDialog).findFirst().get()).getDialog()).getListView();
            // List item 1 maps to the engine's KTV reverb preset.
            effects.performItemClick(null, 1, 1);
            assertEquals(im.zego.zegoexpress.constants.ZegoReverbPreset.KTV, reverb());
            host.runUntil(() -> false, 1100);
            host.click(room.getView().findViewById(R.id.mIvPrivateMsg));
            // The private message list is added under the tag "msgList".
            assertTrue(host.runUntil(() -> fm.findFragmentByTag("msgList") != null, 5000));
        } finally {
            // Restores the preference and the effect level for later tests.
            HnPrefUtils.setBoolean("ROOM_ANIM_OPEN", true);
            com.bellenor.live.room.TtZegoInit.getInstance().setSoundEffectLevel("0");
        }
    }

    /**
     * Reads the engine's private reverbPreset field through reflection; a missing field fails the
     * test.
     */
    private static im.zego.zegoexpress.constants.ZegoReverbPreset reverb() {
        try {
            Object engine = im.zego.zegoexpress.ZegoExpressEngine.getEngine();
            java.lang.reflect.Field preset = engine.getClass().getDeclaredField("reverbPreset");
            preset.setAccessible(true);
            return (im.zego.zegoexpress.constants.ZegoReverbPreset) preset.get(engine);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void collect_theHintInTheChatCollectsTheRoom() {
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        try {
            // Half a minute in the room brings the app's "collect this room" line.
            assertTrue(host.runUntil(() -> lineOfType(chat, 10) >= 0, 40000));
            int position = lineOfType(chat, 10);
            // The line's view holder may not be laid out yet.
            host.runUntil(() -> chat.findViewHolderForAdapterPosition(position) != null, 5000);
            host.click(chat.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mTvCollectRoom));
            // The store holds the collect pair.
            assertTrue(host.runUntil(() -> AppHost.backend().store().getAsJsonArray("room_collects").toString()
                    .contains("{\"user_id\":\"10001\",\"room_id\":\"20001\"}"), 10000));
            // The room's collect flag follows.
            assertTrue(host.runUntil(() -> "Y".equals(room.getRoomBean().getCollect_flg()), 5000));
        } finally {
            com.google.gson.JsonArray collects = AppHost.backend().store().getAsJsonArray("room_collects");
            // Walks backwards so removing an entry does not shift the ones still to check.
            for (int i = collects.size() - 1; i >= 0; i--) {
                if ("10001".equals(collects.get(i).getAsJsonObject().get("user_id").getAsString())
                        && "20001".equals(collects.get(i).getAsJsonObject().get("room_id").getAsString())) {
                    collects.remove(i);
                }
            }
        }
    }

    /**
     * Index of the first chat item with the given type, or -1 if there is none.
     */
    private static int lineOfType(RecyclerView chat, int type) {
        HnRoomPublicChatAdapter adapter = (HnRoomPublicChatAdapter) chat.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void micEmoji_aSeatedUserSendsAnExpressionToTheSeat() {
        grantAudio();
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView seats = seatList(room);
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        try {
            host.click(seatView(seats, 0));
            assertTrue(host.runUntil(() -> "10001".equals(seatUser("20001", "1")), 10000));
            host.runUntil(() -> false, 1100);
            // The expression button is used while seated.
            host.click(room.getView().findViewById(R.id.ivEmotion));
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("摇尾巴"), 10000));
            host.chooseItem((AlertDialog) AppHost.topDialog(), "摇尾巴");
            // Type 24 is the seat expression line.
            assertTrue(host.runUntil(() -> lineOfType(chat, 24) >= 0, 10000));
        } finally {
            emptySeats("20001");
        }
    }

    @Test
    public void micEmoji_offTheSeatTheServerRefusesWithTheAppsTip() {
        HnRoomFragment room = host.enterRoom("20001");
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager();
        host.click(room.getView().findViewById(R.id.mIvMore));
        assertTrue(host.runUntil(() -> fm.findFragmentByTag("moreFun") != null, 5000));
        // From the more sheet, off the seat, the expression list still opens.
        clickFun(fm, "上麦表情");
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("摇尾巴"), 10000));
        host.chooseItem((AlertDialog) AppHost.topDialog(), "摇尾巴");
        // The server refuses and the app shows its tip.
        assertTrue(host.runUntil(() -> "上麦后才能发送麦位表情".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** Taps an entry of the open "more" sheet. */
    private void clickFun(androidx.fragment.app.FragmentManager fm, String name) {
        // Waits for the dialog and the label, then taps the label's parent, which is the row.
        androidx.fragment.app.DialogFragment more = (androidx.fragment.app.DialogFragment) fm.findFragmentByTag("moreFun");
        host.runUntil(() -> more.getDialog() != null && textView(more.getDialog().getWindow().getDecorView(), name) != null, 5000);
        host.click((android.view.View) textView(more.getDialog().getWindow().getDecorView(), name).getParent());
        // One step lets the tap's result happen before returning.
        host.step();
    }

    /**
     * True if any fragment in the manager is of the type.
     */
    private static boolean hasFragment(androidx.fragment.app.FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pushes_aRoomUpdateSwitchesTheSeatModeAndAForbiddenRoomCloses() {
        HnRoomFragment room = host.enterRoom("20001");
        HnRoomActivity activity = (HnRoomActivity) host.current();
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        // Switching to "host" mode adds the queue-mode line and updates the room's data.
        push("{\"type\":\"update_room\",\"data\":{\"room_id\":\"20001\",\"room_name\":\"小鹿的排麦房\",\"room_category\":\"normal\","
                + "\"room_live_model\":\"host\",\"room_auth_flg\":\"N\",\"room_heart_stat_open_flg\":\"Y\",\"room_open_flg\":\"Y\",\"room_forbidden_flg\":\"N\"}}");
        assertTrue(host.runUntil(() -> hasLine(chat, "当前房间为排麦模式"), 10000));
        assertEquals("host", room.getRoomBean().getRoom_live_model());
        assertEquals("小鹿的排麦房", room.getRoomBean().getRoom_name());
        // "room_forbidden_flg" "Y" closes the room with its string toast.
        push("{\"type\":\"update_room\",\"data\":{\"room_id\":\"20001\",\"room_name\":\"小鹿的排麦房\",\"room_category\":\"normal\","
                + "\"room_live_model\":\"free\",\"room_auth_flg\":\"N\",\"room_heart_stat_open_flg\":\"Y\",\"room_open_flg\":\"Y\",\"room_forbidden_flg\":\"Y\"}}");
        assertTrue(host.runUntil(activity::isFinishing, 10000));
        assertEquals(AppHost.app().getString(R.string.room_is_forbid), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Seat and audio permissions for the tests that take seats.
     */
    private static void grantAudio() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Whether the own voice is off: the audio engine (the Zego stand-in) publishes no stream or mutes the microphone. */
    static boolean micMuted() {
        try {
            Object engine = im.zego.zegoexpress.ZegoExpressEngine.getEngine();
            // Reads the engine's private fields through reflection.
            java.lang.reflect.Field muted = engine.getClass().getDeclaredField("microphoneMuted");
            java.lang.reflect.Field stream = engine.getClass().getDeclaredField("publishingStreamID");
            muted.setAccessible(true);
            stream.setAccessible(true);
            // The mic counts as off if it is muted or if no stream is published.
            return muted.getBoolean(engine) || stream.get(engine) == null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Index is 0-based; each item is cast to HnMicSeatVacancy to get its seat.
     */
    private static com.bellenor.live.room.model.TtEnterRoomMessageModel.DBean.RoomSeatBean seatData(HnRoomFragment room, int index) {
        return ((com.bellenor.live.room.entity.HnMicSeatVacancy) room.getMicSeatUserData().get(index)).getSeat();
    }

    /** A seated user's card, opened from their seat a moment after the last tap (taps within a second are ignored). */
    private AlertDialog card(RecyclerView seats, int position) {
        host.runUntil(() -> false, 1100);
        host.click(seatView(seats, position));
        assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
        return (AlertDialog) AppHost.topDialog();
    }

    /**
     * The card's item labels, in list order.
     */
    private static java.util.List<String> items(AlertDialog dialog) {
        java.util.List<String> items = new java.util.ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            items.add(String.valueOf(dialog.getListView().getAdapter().getItem(i)));
        }
        return items;
    }

    /**
     * The first matching follow entry, or null if there is none.
     */
    private static JsonElement follow(String uid, String toUid) {
        for (JsonElement e : AppHost.backend().store().getAsJsonArray("follows")) {
            if (uid.equals(e.getAsJsonObject().get("user_id").getAsString()) && toUid.equals(e.getAsJsonObject().get("to_user_id").getAsString())) {
                return e;
            }
        }
        return null;
    }

    /** The room gets its empty seats back (created again on first use). */
    private static void emptySeats(String roomId) {
        room(roomId).remove("seats");
    }

    /**
     * Compares seat numbers as strings and returns null if none matches. Gson's getAsJsonArray
     * returns null for an absent key, so this throws when the room has no "seats".
     */
    private static String seatField(String roomId, String seatNumber, String field) {
        for (JsonElement seat : room(roomId).getAsJsonArray("seats")) {
            if (seatNumber.equals(seat.getAsJsonObject().get("room_seat_number").getAsString())) {
                return seat.getAsJsonObject().get(field).getAsString();
            }
        }
        return null;
    }

    /** What the backend pushes to the room's IM group. */
    private static void push(String json) {
        // Exactly one receiver is required, so the push fails the test if this client is not in
        // the group.
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer("20001", null, "10002", json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The main screen from a saved session; a signed-in phone also kept the IM sign of the sign-in. */
    private HnMainActivity toMainScreen() {
        // The saved IM sign lets the main screen sign in to IM.
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        return host.toMainScreen("10001");
    }

    /** Whether the room's password dialog is on top. */
    private static boolean passwordAsked() {
        // The password dialog is an AlertDialog holding an EditText.
        Dialog dialog = AppHost.topDialog();
        return dialog instanceof AlertDialog && findEditText(dialog.getWindow().getDecorView()) != null;
    }

    /**
     * Expects the password dialog to be on top; the positive button submits it.
     */
    private void typePassword(String password) {
        Dialog dialog = AppHost.topDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(password);
        host.click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search for the first EditText, or null.
     */
    private static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Exact match on the chat line's content.
     */
    private static boolean hasLine(RecyclerView chat, String content) {
        HnRoomPublicChatAdapter adapter = (HnRoomPublicChatAdapter) chat.getAdapter();
        for (HnRoomPublicChatBean bean : adapter.getData()) {
            if (content.equals(bean.getContent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The seats' RecyclerView in the room's first child fragment.
     */
    private static RecyclerView seatList(HnRoomFragment room) {
        Fragment seats = room.getChildFragmentManager().getFragments().get(0);
        return seats.getView().findViewById(com.hn.library.R.id.mRecycler);
    }

    /**
     * Waits up to 5 s for the holder; if it is still missing, the call throws.
     */
    private android.view.View seatView(RecyclerView seats, int position) {
        host.runUntil(() -> seats.findViewHolderForAdapterPosition(position) != null, 5000);
        return seats.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns "" if the holder is not bound, so waits keep polling.
     */
    private static String seatName(RecyclerView seats, int position) {
        RecyclerView.ViewHolder holder = seats.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.mTvMicName)).getText().toString();
    }

    /**
     * Fails the test if the user is missing.
     */
    private static JsonObject user(String uid) {
        for (JsonElement u : AppHost.backend().store().getAsJsonArray("users")) {
            if (uid.equals(u.getAsJsonObject().get("user_id").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + uid);
    }

    private static long coins(String uid) {
        return user(uid).get("user_coin").getAsLong();
    }

    /** 10001 left the room earlier (a user still in a password room is not asked again). */
    private static void leftRoom(String roomId) {
        // Removes only the first "10001" from the online list, and only if the list exists.
        if (room(roomId).has("online")) {
            room(roomId).getAsJsonArray("online").remove(new com.google.gson.JsonPrimitive("10001"));
        }
    }

    /** The users in a room, as the backend's store lists them. */
    private static String online(String roomId) {
        // The list's JSON text, quotes included, which is why callers search for "\"id\"".
        return String.valueOf(room(roomId).get("online"));
    }

    /** The user on a seat of a room in the backend's store. */
    private static String seatUser(String roomId, String seatNumber) {
        // Null when the room has no seats yet.
        return room(roomId).has("seats") ? seatField(roomId, seatNumber, "user_id") : null;
    }

    /**
     * Depth-first search for the first view of the type, or null.
     */
    private static android.view.View find(android.view.View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView with exactly this text, or null.
     */
    private static TextView textView(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = textView(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
