package com.bellenor.live;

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
import com.hn.library.config.NetConstant;
import com.hn.library.utils.HnPrefUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The voice room, entered from the main screen the way every "enter room" caller does (HnRoomEnterActivity.luncher). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomTest {
    private final AppHost host = new AppHost();

    @Test
    public void enterRoom_showsTheSeatsAndJoinsTheRoomsImGroup() {
        HnRoomFragment room = enter("20001");
        Fragment seats = room.getChildFragmentManager().getFragments().get(0);
        assertTrue(seats instanceof HnNormalMicSeatFragment);
        RecyclerView seatList = seats.getView().findViewById(com.hn.library.R.id.mRecycler);
        assertEquals(8, seatList.getAdapter().getItemCount());
        // The room's IM group holds this client: a server push reaches it and the room reacts.
        int reached = V2TIMManager.getInstance().deliverFromServer("20001", null, "10002",
                "{\"type\":\"privateMsg\",\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        assertEquals(1, reached);
        host.step();
        assertTrue(room.getView().findViewById(R.id.mIvPrivateMsg).isSelected());
    }

    @Test
    public void passwordRoom_asksForThePasswordAndRefusesAWrongOne() {
        HnMainActivity main = toMainScreen();
        HnRoomEnterActivity.luncher(main, "20002", true, "10002", null);
        assertTrue(host.runUntil(RoomTest::passwordAsked, 10000));
        typePassword("0000");
        assertTrue(host.runUntil(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(host.isShowing(HnRoomActivity.class));
        assertTrue(host.runUntil(RoomTest::passwordAsked, 10000));
        typePassword("1234");
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
    }

    @Test
    public void publicChat_sentLineAndAnotherUsersPushedLineAppear() throws Exception {
        HnRoomFragment room = enter("20001");
        host.click(room.getView().findViewById(R.id.mIvPublicChat));
        HnInputTextDialog input = (HnInputTextDialog) ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("roomInput");
        assertNotNull(input);
        ((EditText) input.getView().findViewById(R.id.mEtContent)).setText("大家好");
        host.click(input.getView().findViewById(R.id.mTvSend));
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        assertTrue(host.runUntil(() -> hasLine(chat, "大家好"), 10000));
        // Another user in the room says something: the server pushes the line through IM.
        postAs("10002", "/live/room/sendChat", "room_id", "20001", "content", "晚上好");
        assertTrue(host.runUntil(() -> hasLine(chat, "晚上好"), 10000));
    }

    @Test
    public void seat_goOnAnEmptySeatAndLeaveItFromTheOwnUserCard() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HnRoomFragment room = enter("20001");
        RecyclerView seats = seatList(room);
        host.click(seatView(seats, 0));
        assertTrue(host.runUntil(() -> "10001".equals(seatUser("20001", "1")), 10000));
        assertTrue(host.runUntil(() -> "小鹿".equals(seatName(seats, 0)), 5000));
        // A moment later (taps within a second are ignored) the own seat opens the own user card,
        // whose "下麦" leaves the seat.
        host.runUntil(() -> false, 1100);
        host.click(seatView(seats, 0));
        assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
        chooseItem((AlertDialog) AppHost.topDialog(), "下麦");
        assertTrue(host.runUntil(() -> "0".equals(seatUser("20001", "1")), 10000));
        assertTrue(host.runUntil(() -> "虚位以待".equals(seatName(seats, 0)), 5000));
    }

    @Test
    public void gift_toASeatedUserCostsCoinsAndShowsFromTheImPush() throws Exception {
        HnRoomFragment room = enter("20001");
        // Another user goes on seat 2; the seat change reaches this room through IM.
        postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
        RecyclerView seats = seatList(room);
        assertTrue(host.runUntil(() -> "阿木".equals(seatName(seats, 1)), 10000));
        host.click(room.getView().findViewById(R.id.mIvGift));
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("玫瑰（10金币）"), 10000));
        long coins = coins("10001");
        host.click(textView(AppHost.topDialog().getWindow().getDecorView(), "玫瑰（10金币）"));
        assertTrue(host.runUntil(() -> coins("10001") == coins - 10, 10000));
        GiftFrameLayout frame = room.getView().findViewById(R.id.mGiftFrame1);
        assertTrue(host.runUntil(() -> "小鹿 送给 阿木 玫瑰 x1".contentEquals(frame.getText()), 10000));
    }

    @Test
    public void leave_closesTheRoomLeavesTheStoreAndTheImGroup() {
        enter("20001");
        HnRoomActivity activity = (HnRoomActivity) host.current();
        host.click(activity.findViewById(R.id.mIvRoomClose));
        assertTrue(activity.isFinishing());
        assertTrue(host.runUntil(() -> !online("20001").contains("\"10001\""), 10000));
        assertEquals(0, V2TIMManager.getInstance().deliverFromServer("20001", null, "10002",
                "{\"type\":\"privateMsg\",\"data\":{}}".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void kickedByTheOwner_theRoomCloses() throws Exception {
        HnMainActivity main = toMainScreen();
        HnRoomEnterActivity.luncher(main, "20002", true, "10002", null);
        assertTrue(host.runUntil(RoomTest::passwordAsked, 10000));
        typePassword("1234");
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
        HnRoomActivity activity = (HnRoomActivity) host.current();
        postAs("10002", "/live/room/setKick", "room_id", "20002", "to_user_id", "10001");
        assertTrue(host.runUntil(activity::isFinishing, 10000));
        assertEquals("你已被请出房间", ShadowToast.getTextOfLatestToast());
        assertFalse(online("20002").contains("\"10001\""));
    }

    @Test
    public void mutedByAnAdmin_theChatButtonShowsTheTipInsteadOfTheInput() throws Exception {
        HnRoomFragment room = enter("20001");
        postAs("10002", "/live/room/setChatForbidden", "room_id", "20001", "to_user_id", "10001", "remove_flg", "N");
        assertTrue(host.runUntil(() -> ((HnRoomActivity) room.getActivity()).ismIsShutUp(), 10000));
        host.click(room.getView().findViewById(R.id.mIvPublicChat));
        assertTrue(host.visibleTexts().contains("你已被禁言，暂时不能发言"));
        assertEquals(null, ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("roomInput"));
        postAs("10002", "/live/room/setChatForbidden", "room_id", "20001", "to_user_id", "10001", "remove_flg", "Y");
        assertTrue(host.runUntil(() -> !((HnRoomActivity) room.getActivity()).ismIsShutUp(), 10000));
    }

    @Test
    public void notice_theOwnerSetsItAndTheRoomGetsItThroughIm() {
        HnRoomFragment room = enter("20001");
        host.click(room.getView().findViewById(R.id.mIvNoticeTitle));
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomNoticeSetActivity.class), 10000));
        android.app.Activity set = host.current();
        ((EditText) set.findViewById(R.id.mEtNoticeWord)).setText("今晚八点唱歌");
        host.click(set.findViewById(R.id.mTvNoticeSave));
        assertTrue(host.runUntil(() -> "今晚八点唱歌".equals(room.getRoomBean().getRoom_notice_word()), 10000));
        assertTrue(host.runUntil(set::isFinishing, 10000));
    }

    @Test
    public void minimise_showsTheFloatingRoomAndItsTapReturnsToTheRoom() {
        // A phone starts each launch in a fresh process; this JVM keeps ForegroundCallbacks' static
        // instance, registered with an earlier test's application only.
        AppHost.app().registerActivityLifecycleCallbacks(ForegroundCallbacks.get());
        enter("20001");
        HnRoomActivity activity = (HnRoomActivity) host.current();
        host.click(activity.findViewById(R.id.mIvRoomSmall));
        assertTrue(activity.isFinishing());
        assertTrue(host.runUntil(() -> host.isShowing(HnMainActivity.class), 5000));
        // Minimised, the room keeps its IM group.
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer("20001", null, "10002",
                "{\"type\":\"privateMsg\",\"data\":{}}".getBytes(StandardCharsets.UTF_8)));
        android.view.View floating = find(host.current().getWindow().getDecorView(), EnFloatingView.class);
        assertNotNull(floating);
        long now = android.os.SystemClock.uptimeMillis();
        floating.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
    }

    @Test
    public void pushes_aSystemNoticeAddsALineAndClearPublicEmptiesTheChat() {
        HnRoomFragment room = enter("20001");
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        push("{\"type\":\"room_system\",\"data\":{\"room_id\":\"20001\",\"content\":\"请文明聊天\"}}");
        assertTrue(host.runUntil(() -> hasLine(chat, "系统通知：请文明聊天"), 10000));
        push("{\"type\":\"room_clear_public\",\"data\":{\"room_id\":\"20001\"}}");
        assertTrue(host.runUntil(() -> chat.getAdapter().getItemCount() == 0, 10000));
    }

    /** What the backend pushes to the room's IM group. */
    private static void push(String json) {
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer("20001", null, "10002", json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The main screen from a saved session; a signed-in phone also kept the IM sign of the sign-in. */
    private HnMainActivity toMainScreen() {
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        return host.toMainScreen("10001");
    }

    private HnRoomFragment enter(String roomId) {
        HnMainActivity main = toMainScreen();
        HnRoomEnterActivity.luncher(main, roomId, false, "", null);
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
        HnRoomActivity activity = (HnRoomActivity) host.current();
        host.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("room") != null
                && activity.getSupportFragmentManager().findFragmentByTag("room").getView() != null, 5000);
        return (HnRoomFragment) activity.getSupportFragmentManager().findFragmentByTag("room");
    }

    /** Whether the room's password dialog is on top. */
    private static boolean passwordAsked() {
        Dialog dialog = AppHost.topDialog();
        return dialog instanceof AlertDialog && findEditText(dialog.getWindow().getDecorView()) != null;
    }

    private void typePassword(String password) {
        Dialog dialog = AppHost.topDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(password);
        host.click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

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

    private static boolean hasLine(RecyclerView chat, String content) {
        HnRoomPublicChatAdapter adapter = (HnRoomPublicChatAdapter) chat.getAdapter();
        for (HnRoomPublicChatBean bean : adapter.getData()) {
            if (content.equals(bean.getContent())) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView seatList(HnRoomFragment room) {
        Fragment seats = room.getChildFragmentManager().getFragments().get(0);
        return seats.getView().findViewById(com.hn.library.R.id.mRecycler);
    }

    private android.view.View seatView(RecyclerView seats, int position) {
        host.runUntil(() -> seats.findViewHolderForAdapterPosition(position) != null, 5000);
        return seats.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String seatName(RecyclerView seats, int position) {
        RecyclerView.ViewHolder holder = seats.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.mTvMicName)).getText().toString();
    }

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

    /** The users in a room, as the backend's store lists them. */
    private static String online(String roomId) {
        for (JsonElement room : AppHost.backend().store().getAsJsonArray("rooms")) {
            if (roomId.equals(room.getAsJsonObject().get("room_id").getAsString())) {
                return String.valueOf(room.getAsJsonObject().get("online"));
            }
        }
        return "";
    }

    /** The user on a seat of a room in the backend's store. */
    private static String seatUser(String roomId, String seatNumber) {
        for (JsonElement room : AppHost.backend().store().getAsJsonArray("rooms")) {
            JsonObject r = room.getAsJsonObject();
            if (roomId.equals(r.get("room_id").getAsString()) && r.has("seats")) {
                for (JsonElement seat : r.getAsJsonArray("seats")) {
                    if (seatNumber.equals(seat.getAsJsonObject().get("room_seat_number").getAsString())) {
                        return seat.getAsJsonObject().get("user_id").getAsString();
                    }
                }
            }
        }
        return null;
    }

    private void chooseItem(AlertDialog dialog, String item) {
        android.widget.ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                host.step();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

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

    /** What another user's phone would send: a room request with that user's token. */
    private static void postAs(String uid, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(NetConstant.setHttpUrl(path))
                .header("Authorization", user(uid).get("access_token").getAsString())
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, body.contains("\"c\":0"));
        }
    }
}
