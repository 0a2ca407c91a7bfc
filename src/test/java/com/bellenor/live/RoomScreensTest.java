/*
 * Robolectric tests of the voice room's own screens: red packets, the first-recharge offer, timed
 * chat hints, the newbie guide, game entries, earnings pages, online-user invites and pushed
 * prompts. Each test drives the app through AppHost, which enters rooms, taps views and advances
 * the clock, and checks the in-process backend's JSON store, which the tests both seed and
 * inspect. The store is shared across tests, so every test's changes (coins, room flags, packets,
 * seats, the online list) are undone by putBack, which JUnit runs after each test. Waits go
 * through host.runUntil with a timeout, so an assert fails rather than hangs when the app never
 * reaches the expected state.
 */
package com.bellenor.live;

import static com.bellenor.live.AppHost.postAs;
import static com.bellenor.live.AppHost.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.activity.HnRoomEarningsActivity;
import com.bellenor.live.room.activity.HnRoomEarningsDayActivity;
import com.bellenor.live.room.activity.HnRoomEarningsHourActivity;
import com.bellenor.live.room.activity.HnRoomOnlineUserActivity;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.ui.account.activity.HnRechargeCoinActivity;
import com.bellenor.live.ui.web.HnWebDialog;
import com.example.redpacketlibrary.activity.LyRedpacketSendActivity;
import com.example.redpacketlibrary.dialog.LyRedpacketOpenDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.utils.HnPrefUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room's own screens: red packets, the first-recharge offer, hints and guides, the game entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomScreensTest {
    /**
     * JUnit builds a new instance for every test method, so this host and the snapshots below are
     * taken fresh before each test.
     */
    private final AppHost host = new AppHost();
    /**
     * Number of red packets in the store before the test, read at construction; putBack trims
     * red_packets back to this length, dropping any packets the test posted at the end.
     */
    private final int packetsBefore = AppHost.backend().store().getAsJsonArray("red_packets").size();
    /**
     * Set only by the online-users test, and only when it had to add 10002 to room 20001's online
     * list, so putBack removes 10002 only if this test put him there.
     */
    private boolean added10002;
    /**
     * 10002's balance before the test, put back by putBack because the packet tests raise it to
     * fund their packets.
     */
    private final JsonElement coinsOf10002 = AppHost.backend().userById("10002").get("user_coin");

    /** Puts back what the tests change in the shared store: new packets, room switches, the offer's address. */
    @After
    public void putBack() {
        JsonArray packets = AppHost.backend().store().getAsJsonArray("red_packets");
        // Removes from the end, which relies on the store appending new packets; packets that
        // existed before the test stay.
        while (packets.size() > packetsBefore) {
            packets.remove(packets.size() - 1);
        }
        // Flags the game tests set; removing them leaves the rooms without these properties again.
        room("20001").remove("egg_open_flg");
        room("20001").remove("room_game_flg");
        AppHost.backend().userById("10001").remove("device_first_recharge_url");
        // The first packet test blanks room 20002's password so it can enter without the prompt;
        // this restores the password that RoomTest types.
        room("20002").addProperty("room_password", "1234");
        JsonObject room = room("20001");
        room.remove("seat_invites");
        // The host-seat helper puts 10001 on seat 0 of room 20001; this empties that seat by
        // resetting user_id to "0" and dropping the profile fields copied onto it. The
        // has("seats") check comes first because seat() cannot look into a room whose seats array
        // was never created.
        if (room.has("seats") && "10001".equals(seat("0").get("user_id").getAsString())) {
            seat("0").addProperty("user_id", "0");
            for (String key : new String[]{"user_nickname", "user_avatar", "user_gender"}) {
                seat("0").remove(key);
            }
        }
        if (added10002) {
            room.getAsJsonArray("online").remove(new com.google.gson.JsonPrimitive("10002"));
        }
        // add replaces the property with the saved element; if 10002 had no user_coin, the saved
        // value is null and Gson stores JSON null.
        AppHost.backend().userById("10002").add("user_coin", coinsOf10002);
    }

    // ---- red packets in the room

    @Test
    public void redPackets_anAllServerPacketSentHereShowsTheStripAndTheBadgesCountdown_andTheBadgeOpensIt() throws Exception {
        // Gives the sender enough coins for the 20000-coin packet below; putBack restores the old
        // balance.
        AppHost.backend().userById("10002").addProperty("user_coin", "100000");
        room("20002").addProperty("room_password", ""); // a room with no packet waiting, entered without its password
        HnRoomFragment room = host.enterRoom("20002");
        assertEquals(View.GONE, room.getView().findViewById(R.id.mRlAllRedpacket).getVisibility());
        // Sends as 10002 a get_type all packet of 20000 coins in 10 shares with start_time 1; this
        // client learns of it only through what the backend pushes.
        postAs("10002", "/live/redenvelopet/sendRedEnvelopeT", "room_id", "20002", "get_type", "all",
                "money", "20000", "list_count", "10", "content", "全服同乐", "start_time", "1");
        View strip = room.getView().findViewById(R.id.mHScrollRedpacket);
        assertTrue(host.runUntil(() -> strip.getVisibility() == View.VISIBLE, 10000));
        View badge = room.getView().findViewById(R.id.mRlAllRedpacket);
        TextView time = room.getView().findViewById(R.id.mTvRedracketTime);
        // The badge becomes visible and also gets a countdown text, so the wait needs both before
        // the count of 1 is read.
        assertTrue(host.runUntil(() -> badge.getVisibility() == View.VISIBLE && !time.getText().toString().isEmpty(), 5000));
        assertEquals("1", ((TextView) room.getView().findViewById(R.id.mTvRedpacketNum)).getText().toString());
        // Clears the dialog class's static sDialog so this app instance builds its own dialog
        // instead of reusing one left over from an earlier test's app.
        fresh(LyRedpacketOpenDialog.class, "sDialog");
        host.click(badge);
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null
                && AppHost.topDialog().getWindow().getDecorView().findViewById(R.id.mTvCountDown) != null, 5000));
        View dialog = AppHost.topDialog().getWindow().getDecorView();
        // The dialog the badge opens must show mTvCountDown with a text ending in 可抢.
        assertTrue(((TextView) dialog.findViewById(R.id.mTvCountDown)).getText().toString().endsWith("可抢"));
    }

    @Test
    public void redPackets_aRoomPacketsChatLineOpensIt_andTheShareReachesTheStore() throws Exception {
        AppHost.backend().userById("10002").addProperty("user_coin", "100000");
        HnRoomFragment room = host.enterRoom("20001");
        postAs("10002", "/live/redenvelopet/sendRedEnvelopeT", "room_id", "20001", "get_type", "room",
                "money", "300", "list_count", "3", "content", "聊天红包", "start_time", "0");
        // The packet just posted is the last element of red_packets; the final wait reads takes
        // from this same object, so it passes only if the backend records the share on this
        // object.
        JsonArray packets = AppHost.backend().store().getAsJsonArray("red_packets");
        JsonObject packet = packets.get(packets.size() - 1).getAsJsonObject();
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        // line returns -1 until a chat line of type 13 is in the adapter's data.
        assertTrue(host.runUntil(() -> line(chat, 13) >= 0, 10000));
        fresh(LyRedpacketOpenDialog.class, "sDialog");
        // item scrolls to the row and waits for its view holder before the tap.
        host.click(item(chat, line(chat, 13)));
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null
                && AppHost.topDialog().getWindow().getDecorView().findViewById(R.id.mIvClickOpen) != null, 5000));
        host.click(AppHost.topDialog().getWindow().getDecorView().findViewById(R.id.mIvClickOpen));
        assertTrue(host.runUntil(() -> packet.getAsJsonArray("takes").toString().contains("\"10001\""), 5000));
    }

    @Test
    public void redPackets_theMoreSheetsEntryOpensTheSendScreenForThisRoom() {
        HnRoomFragment room = host.enterRoom("20001");
        host.click(room.getView().findViewById(R.id.mIvMore));
        assertTrue(host.runUntil(() -> host.viewWithText("发红包") != null, 5000));
        // row climbs from the label to the RecyclerView's child, so the tap lands on the whole
        // entry rather than on its text.
        host.click(row(host.viewWithText("发红包")));
        assertTrue(host.runUntil(() -> host.isShowing(LyRedpacketSendActivity.class), 5000));
    }

    // ---- the first-recharge offer, hints, guides

    @Test
    public void firstRechargeOffer_showsInTheRoom_andLeadsToTheRechargeCentre() {
        // Setting this URL on 10001 makes the room show the first-recharge dialog; putBack removes
        // it.
        AppHost.backend().userById("10001").addProperty("device_first_recharge_url", "http://127.0.0.1:18090/cdn/first.html");
        host.enterRoom("20001");
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null && AppHost.topDialog().findViewById(R.id.ivGotoRecharge) != null, 10000));
        // Lets 1.5 s of clock pass after the dialog appears before its button is tapped.
        host.advance(1500);
        host.click(AppHost.topDialog().findViewById(R.id.ivGotoRecharge));
        assertTrue(host.runUntil(() -> host.isShowing(HnRechargeCoinActivity.class), 5000));
    }

    @Test
    public void firstRechargeOffer_onceADay() {
        AppHost.backend().userById("10001").addProperty("device_first_recharge_url", "http://127.0.0.1:18090/cdn/first.html");
        // Records the current time in seconds under FIRST_RECHARGE_ACTIVITY, so the room must skip
        // the offer even though the URL is set.
        HnPrefUtils.setLong("FIRST_RECHARGE_ACTIVITY", System.currentTimeMillis() / 1000);
        host.enterRoom("20001");
        // After 6 s of clock no dialog holding ivGotoRecharge may be on top.
        host.advance(6000);
        assertFalse(AppHost.topDialog() != null && AppHost.topDialog().findViewById(R.id.ivGotoRecharge) != null);
    }

    @Test
    public void hints_goOnSeatAfter20Seconds_andCollectTheRoomAfter30() {
        HnRoomFragment room = host.enterRoom("20001");
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        // After 21 s a chat line of type 18 must appear and no type 10 line yet; 10 more seconds,
        // 31 s in all, must bring the type 10 line.
        host.advance(21000);
        assertTrue(host.runUntil(() -> line(chat, 18) >= 0, 3000));
        assertEquals(-1, line(chat, 10));
        host.advance(10000);
        assertTrue(host.runUntil(() -> line(chat, 10) >= 0, 3000));
    }

    @Test
    public void newbieGuide_aNormalRoomShowsItOnce_andSkipEndsIt() {
        // Deleting the Hawk key makes the guide unseen; the room must write the key when it shows
        // the guide, which is what keeps it to once.
        Hawk.delete("Guide_Room_Normal");
        host.enterRoom("20001");
        assertTrue(host.runUntil(() -> host.current().findViewById(R.id.ivGuideRoomSkip1) != null, 5000));
        assertTrue(Hawk.contains("Guide_Room_Normal"));
        host.click(host.current().findViewById(R.id.ivGuideRoomSkip1));
        assertTrue(host.runUntil(() -> host.current().findViewById(R.id.ivGuideRoomSkip1) == null, 3000));
    }

    // ---- the room's games

    @Test
    public void gameButton_opensTheGameListFromTheServer() {
        // With egg_open_flg Y the room shows ivGameEnter; tapping it must list games from the
        // server, checked by two of their names.
        room("20001").addProperty("egg_open_flg", "Y");
        HnRoomFragment room = host.enterRoom("20001");
        View button = room.getView().findViewById(R.id.ivGameEnter);
        assertEquals(View.VISIBLE, button.getVisibility());
        host.click(button);
        assertTrue(host.runUntil(() -> host.viewWithText("幸运飞镖") != null, 5000));
        assertNotNull(host.viewWithText("森林茶会"));
    }

    @Test
    public void gameEntry_aWebGameOpensTheWebGameDialog_whichAnswersThePagesCalls() throws Exception {
        // room_game_flg Y adds the 游戏 entry to the more sheet, whose list then offers the web
        // game.
        room("20001").addProperty("room_game_flg", "Y");
        HnRoomFragment room = host.enterRoom("20001");
        host.click(room.getView().findViewById(R.id.mIvMore));
        assertTrue(host.runUntil(() -> host.viewWithText("游戏") != null, 5000));
        host.click(row(host.viewWithText("游戏")));
        assertTrue(host.runUntil(() -> host.viewWithText("森林茶会") != null, 5000));
        host.click(row(host.viewWithText("森林茶会")));
        // The web dialog is a fragment of the activity's support manager, found by type through
        // webDialog.
        FragmentActivity activity = (FragmentActivity) room.getActivity();
        assertTrue(host.runUntil(() -> webDialog(activity) != null, 5000));
        HnWebDialog web = webDialog(activity);
        // One more step lets the dialog build its WebView before the view tree is searched.
        host.step();
        WebView page = find(web.getDialog().getWindow().getDecorView(), WebView.class);
        assertEquals("http://127.0.0.1:18090/cdn/game_forest.html", shadowOf(page).getLastLoadedUrl());
        // The page's JavaScript bridge is registered under the name android and its methods are
        // called by reflection: getUserToken must return 10001's seeded token and
        // appJumpRechargeFun must open the recharge screen.
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        assertEquals("seed-token-10001", bridge.getClass().getMethod("getUserToken").invoke(bridge));
        bridge.getClass().getMethod("appJumpRechargeFun").invoke(bridge);
        assertTrue(host.runUntil(() -> host.isShowing(HnRechargeCoinActivity.class), 5000));
    }

    // ---- the room's earnings

    @Test
    public void earnings_theOwnerSeesTheRoomsTotals_andTodaysPage() {
        HnRoomFragment room = host.enterRoom("20001");
        host.click(room.getView().findViewById(R.id.mIvMore));
        assertTrue(host.runUntil(() -> host.viewWithText("房间流水") != null, 5000));
        host.click(row(host.viewWithText("房间流水")));
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomEarningsActivity.class), 5000));
        android.app.Activity earnings = host.current();
        TextView total = earnings.findViewById(R.id.mTvAllEarning);
        // giftCoins with since 0 counts every gift log of room 20001, so the total shown must
        // equal the whole log's sum.
        assertTrue(host.runUntil(() -> String.valueOf(giftCoins("20001", 0)).equals(total.getText().toString()), 5000));
        host.click(earnings.findViewById(R.id.mTvSearch));
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomEarningsDayActivity.class), 5000));
        RecyclerView days = host.current().findViewById(R.id.mRecyclerEarnings);
        // The day page must hold exactly one row, whose coins equal the gift coins from local
        // midnight on.
        assertTrue(host.runUntil(() -> days.getAdapter().getItemCount() == 1, 5000));
        // Start of today in the system zone as epoch seconds, the same unit as
        // gift_log_create_time.
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        assertEquals(String.valueOf(giftCoins("20001", today)), ((TextView) item(days, 0).findViewById(R.id.mTvEarningsCoin)).getText().toString());
    }

    @Test
    public void earnings_theHourTabShowsThisHour_andItsSearchOpensTheHourPage() {
        host.enterRoom("20001");
        // Opens the earnings screen directly for room 20001 with role owner, instead of through
        // the more sheet.
        HnRoomEarningsActivity.luncher(host.current(), "20001", "owner");
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomEarningsActivity.class), 5000));
        android.app.Activity earnings = host.current();
        ((android.widget.RadioGroup) earnings.findViewById(R.id.mRg)).check(R.id.mRbHour);
        TextView hour = earnings.findViewById(R.id.mTvHourEarning);
        long now = System.currentTimeMillis() / 1000;
        // now - now % 3600 is the start of the current hour: at now 7300, 7300 % 3600 is 100,
        // giving 7200; the hour tab must show the coins logged since then.
        assertTrue(host.runUntil(() -> String.valueOf(giftCoins("20001", now - now % 3600)).equals(hour.getText().toString()), 5000));
        host.click(earnings.findViewById(R.id.mTvSearch));
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomEarningsHourActivity.class), 5000));
        TextView people = host.current().findViewById(R.id.mTvEarningsPeople);
        assertTrue(host.runUntil(() -> people.getText().toString().endsWith("人"), 5000));
    }

    @Test
    public void onlineUsers_theHostInvitesAUserInTheRoomToAnEmptySeat() throws Exception {
        // 10001 owns room 20001 and takes its host seat; 10002 is in the room.
        if (!room("20001").has("online")) {
            room("20001").add("online", new JsonArray());
        }
        // Makes sure 10002 is in room 20001's online list and records whether this test added him,
        // so putBack undoes only its own change.
        added10002 = !room("20001").getAsJsonArray("online").contains(new com.google.gson.JsonPrimitive("10002"));
        if (added10002) {
            room("20001").getAsJsonArray("online").add("10002");
        }
        HnRoomFragment room = host.enterRoom("20001");
        RoomHostSeatTest.takeHostSeat(host, room);
        // The seat list lives in the room's first child fragment.
        RecyclerView seats = ((androidx.fragment.app.Fragment) room.getChildFragmentManager().getFragments().get(0))
                .getView().findViewById(com.hn.library.R.id.mRecycler);
        // Position 0 holds the host seat just taken, so position 1 is seat 2; item 1 of the menu
        // that opens must lead to the online-user list.
        host.click(item(seats, 1));
        assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof androidx.appcompat.app.AlertDialog, 5000));
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) AppHost.topDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomOnlineUserActivity.class) && host.viewWithText("阿木") != null, 5000));
        View row = host.viewWithText("阿木");
        // Climbs from the name text to the ancestor that holds mRlClick, the row's tap target.
        while (row.findViewById(R.id.mRlClick) == null) {
            row = (View) row.getParent();
        }
        host.click(row.findViewById(R.id.mRlClick));
        // The invite must reach the store as 10002 for seat_number 2, the seat at adapter position
        // 1, and the screen must confirm it.
        assertTrue(host.runUntil(() -> String.valueOf(room("20001").get("seat_invites")).contains("{\"user_id\":\"10002\",\"seat_number\":\"2\"}"), 5000));
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("邀请成功，等待接受"), 5000));
    }

    @Test
    public void superHint_aSeatedUserGetsTheViolationPrompt() {
        RoomHostSeatTest.takeHostSeat(host, host.enterRoom("20001"));
        // deliverFromServer returns how many clients received the push, so 1 shows this client is
        // in the room's group; the prompt text must then be on screen.
        assertEquals(1, com.tencent.imsdk.v2.V2TIMManager.getInstance().deliverFromServer("20001", null, "10002",
                "{\"type\":\"violation_prompt\",\"data\":{\"room_id\":\"20001\",\"content\":\"请勿在麦上发布违规内容\"}}"
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("请勿在麦上发布违规内容"), 5000));
    }

    // ---- helpers

    private static JsonObject seat(String number) {
        // Finds the seat object with the matching room_seat_number in room 20001, or throws
        // AssertionError; callers check has("seats") first, since without the array the loop has
        // nothing to walk.
        for (JsonElement e : room("20001").getAsJsonArray("seats")) {
            if (number.equals(e.getAsJsonObject().get("room_seat_number").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no seat " + number);
    }

    /** Coins of the gifts sent in a room since a time (seconds), from the store's gift log. */
    private static long giftCoins(String roomId, long since) {
        // Sums gift_log_gift_total_coin over the room's logs created at or after since: logs of 10
        // and 50 coins at times 100 and 200 with since 150 give 50.
        long sum = 0;
        for (JsonElement e : AppHost.backend().store().getAsJsonArray("gift_logs")) {
            JsonObject log = e.getAsJsonObject();
            if (roomId.equals(log.get("gift_log_room_id").getAsString()) && log.get("gift_log_create_time").getAsLong() >= since) {
                sum += log.get("gift_log_gift_total_coin").getAsLong();
            }
        }
        return sum;
    }

    /**
     * Returns the first HnWebDialog among the activity's fragments, or null while none is added,
     * so runUntil can poll it.
     */
    private static HnWebDialog webDialog(FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HnWebDialog) {
                return (HnWebDialog) f;
            }
        }
        return null;
    }

    /** The position of the first chat line of a type, or -1. */
    private static int line(RecyclerView chat, int type) {
        // Reads the adapter's data rather than the views, so lines scrolled off screen still
        // count.
        java.util.List<HnRoomPublicChatBean> data = ((HnRoomPublicChatAdapter) chat.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    private View item(RecyclerView list, int position) {
        // Scrolling first lets the holder be bound; the last line then needs a holder, since a
        // null lookup has no itemView.
        list.scrollToPosition(position);
        host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list row holding a view. */
    private static View row(View v) {
        // Precondition: v sits inside a RecyclerView; the loop stops at the view whose parent is
        // the list.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth-first search, each view before its children in child order, returning the first view
     * of the type or null.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Forgets a dialog singleton of an earlier test's app, as a new app process would. */
    private static void fresh(Class<?> type, String field) {
        // Sets the named static field to null by reflection; a missing field or refused access
        // becomes an IllegalStateException that stops the test.
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
