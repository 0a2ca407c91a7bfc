/*
 * Robolectric tests that send gifts and make seat choices in live rooms, then check the backend
 * store and the screens that read it. Before each test, user 10001 gets 1000 coins, and the
 * earlier balance is put back afterwards. Tests that shorten a mode's round or change a room's
 * online users undo that in finally blocks, because the store is shared by later tests. Rooms are
 * entered through AppHost. The helpers find the room and seat fragments by tag, and read seats
 * from the store by number.
 */
package com.bellenor.live;

import static com.bellenor.live.AppHost.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomGiftActivity;
import com.bellenor.live.room.dialog.HnRoomBlindFailDialog;
import com.bellenor.live.room.dialog.team.HnRoomTeamWinDialog;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.view.RoomBlindAnimLayout;
import com.bellenor.live.ui.gift.anim.GiftFrameLayout;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.utils.HnPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What a gift sent in the app changes: the gift logs and what reads them, team battles, blind-date choices, the backpack. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class GiftEffectsTest {
    private final AppHost host = new AppHost();
    /**
     * The store's live object for 10001, so writes here change what the backend answers.
     */
    private final JsonObject me = AppHost.backend().userById("10001");
    private String coins;

    @Before
    public void enoughCoins() {
        // The balance as found, put back after the test.
        coins = me.get("user_coin").getAsString();
        me.addProperty("user_coin", "1000");
    }

    @After
    public void coinsBack() {
        me.addProperty("user_coin", coins);
    }

    @Test
    public void sentGift_isLoggedAndShowsInTheRoomsGiftRecordAndTheReceiversGiftWall() {
        HnRoomFragment room = enter("20105");
        JsonArray logs = AppHost.backend().store().getAsJsonArray("gift_logs");
        // Counted before sending, so the new log sits at index before.
        int before = logs.size();
        host.click(room.getView().findViewById(R.id.mIvGift));
        assertTrue(host.runUntil(() -> host.viewWithText("跑车（500金币）") != null, 10000));
        host.click(host.viewWithText("跑车（500金币）"));
        assertTrue(host.runUntil(() -> logs.size() == before + 1, 10000));
        JsonObject log = logs.get(before).getAsJsonObject();
        // Giver, receiver, room and total coins are joined into one string, so a single assertion
        // covers all four fields.
        assertEquals("10001>10041 20105 500", str(log, "gift_log_user_id") + ">" + str(log, "gift_log_get_user_id")
                + " " + str(log, "gift_log_room_id") + " " + str(log, "gift_log_gift_total_coin"));
        // The room's gift record (the owner's 礼物记录) shows it first.
        host.click(room.getView().findViewById(R.id.mIvGiftLog));
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomGiftActivity.class)
                && ((TextView) host.current().findViewById(R.id.mTvRoomListInfo)).getText().toString().startsWith("小鹿 送给 星河 跑车 x1（500金币）"), 10000));
        host.current().finish();
        // The receiver's profile, from the seat's user card: the gift wall lights 跑车 with the giver as its guard.
        host.runUntil(() -> false, 1100);
        host.click(seat(room, 0));
        assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
        // Picks the user card's item that opens the seat user's profile.
        host.chooseItem((AlertDialog) AppHost.topDialog(), "查看主页");
        assertTrue(host.runUntil(() -> host.isShowing(HnUserHomeActivity.class), 10000));
        Activity home = host.current();
        host.click(home.findViewById(R.id.mTvGift));
        assertTrue(host.runUntil(() -> host.viewWithText("跑车") != null, 10000));
        View row = host.viewWithText("跑车");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The receiver's gift wall row shows a count of x1, with the giver as the guard.
        assertEquals("x1", ((TextView) row.findViewById(R.id.mTvGiftNum)).getText().toString());
        assertEquals("小鹿", ((TextView) row.findViewById(R.id.tvProtect)).getText().toString());
    }

    @Test
    public void teamBattle_giftsMoveTheSidesAndTheRoundEndsWithTheWinner() {
        // Team battles are cut to 3 seconds so the round ends inside the 10-second wait; the
        // finally block sets them back to 300.
        AppHost.backend().store().getAsJsonObject("mode_config").addProperty("team_battles_seconds", 3);
        try {
            HnRoomFragment room = enter("20104");
            TextView red = room.getView().findViewById(R.id.mTvTeamRedValue);
            // 星河 on seat 1 is of the red side.
            host.click(room.getView().findViewById(R.id.mIvGift));
            assertTrue(host.runUntil(() -> host.viewWithText("玫瑰（10金币）") != null, 10000));
            host.click(host.viewWithText("玫瑰（10金币）"));
            // The rose's 10 coins go to the red side, because the receiver sits on a red seat.
            assertTrue(host.runUntil(() -> "红队 10".contentEquals(red.getText()), 10000));
            assertTrue(host.runUntil(() -> shown(HnRoomTeamWinDialog.class), 10000));
            assertTrue(host.visibleTexts().contains("红队获得胜利"));
            // After the win, the red value shows 0 again and the room's team_values are gone from
            // the store.
            assertEquals("红队 0", red.getText().toString());
            assertTrue(!room("20104").has("team_values"));
        } finally {
            AppHost.backend().store().getAsJsonObject("mode_config").addProperty("team_battles_seconds", 300);
        }
    }

    @Test
    public void blindDate_aGuestChoosesAnotherSeatFromItsUserCard_andTheRoundEndsWithTheMutualPair() throws Exception {
        // 晚晴, a guest on seat 2, taps 星河 on seat 1 (the room's users are given back after: the home's hot room counts them).
        JsonElement online = room("20105").has("online") ? room("20105").get("online").deepCopy() : new JsonArray();
        // A 4-second round lets the blind-date round end within the waits below.
        AppHost.backend().store().getAsJsonObject("mode_config").addProperty("friend_seconds", 4);
        try {
            chooseOnBlindDateSeat();
        } finally {
            AppHost.backend().store().getAsJsonObject("mode_config").addProperty("friend_seconds", 300);
            room("20105").add("online", online);
            // room_online_num is rewritten from the restored list's size, so the count matches the
            // list.
            room("20105").addProperty("room_online_num", String.valueOf(online.getAsJsonArray().size()));
        }
    }

    private void chooseOnBlindDateSeat() throws Exception {
        // Signs in as 10042 with that user's IM signature before reaching the main screen and
        // entering the room.
        HnPrefUtils.setString("userSig", "seed-sign-10042");
        HnMainActivity main = host.toMainScreen("10042");
        HnRoomEnterActivity.luncher(main, "20105", false, "", null);
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
        HnRoomActivity activity = (HnRoomActivity) host.current();
        // Both helpers return null until their fragment has a view, so the wait ends only once the
        // seat list exists.
        assertTrue(host.runUntil(() -> roomOf(activity) != null && seatFragment(roomOf(activity)) != null, 10000));
        HnRoomFragment room = roomOf(activity);
        // Position 0 is seat number 1.
        host.click(seat(room, 0));
        assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
        host.chooseItem((AlertDialog) AppHost.topDialog(), "选TA为心动对象");
        // The store records that seat 2 chose seat 1.
        assertTrue(host.runUntil(() -> "1".equals(str(seatOf("20105", "2"), "like_seat_number")), 10000));
        TextView selects = seatFragment(room).getView().findViewById(R.id.mTvBlindSelect);
        assertTrue(host.runUntil(() -> "2号 → 1号".contentEquals(selects.getText()), 10000));
        // 星河 chooses 晚晴 back from his phone; the round's end pairs them and clears the choices.
        AppHost.postAs("10041", "/live/room/selectLikeUser", "room_id", "20105", "seat_number", "2");
        RoomBlindAnimLayout pairs = activity.findViewById(R.id.mRoomBlindAnim);
        // A pair animation, the label back at its waiting text, no fail dialog, and neither seat
        // keeping a choice together show the round ended with a mutual pair.
        assertTrue(host.runUntil(() -> pairs.getChildCount() > 0, 10000));
        assertTrue(host.runUntil(() -> "等待嘉宾选择心动对象".contentEquals(selects.getText()), 5000));
        assertFalse(shown(HnRoomBlindFailDialog.class));
        assertFalse(seatOf("20105", "1").has("like_seat_number") || seatOf("20105", "2").has("like_seat_number"));
    }

    @Test
    public void backpack_theGiftDialogShowsItAndSendsFromItWithoutCoins() {
        // The mall's box gave 10001 two 棒棒糖 earlier.
        JsonObject bag = new JsonObject();
        // Two of gift g2 are placed in 10001's backpack in the store.
        bag.addProperty("g2", 2);
        AppHost.backend().store().getAsJsonObject("mall_backpack").add("10001", bag);
        HnRoomFragment room = enter("20105");
        host.click(room.getView().findViewById(R.id.mIvGift));
        assertTrue(host.runUntil(() -> host.viewWithText("背包") != null, 10000));
        host.click(host.viewWithText("背包"));
        assertTrue(host.runUntil(() -> host.viewWithText("棒棒糖 x2") != null, 10000));
        host.click(host.viewWithText("棒棒糖 x2"));
        // Sending from the backpack takes one from the bag, and the coin balance stays at 1000.
        assertTrue(host.runUntil(() -> bag.get("g2").getAsInt() == 1, 10000));
        assertEquals("1000", me.get("user_coin").getAsString());
        GiftFrameLayout frame = room.getView().findViewById(R.id.mGiftFrame1);
        // The gift frame shows a count of x1 for the backpack gift.
        assertTrue(host.runUntil(() -> "小鹿 送给 星河 棒棒糖 x1".contentEquals(frame.getText()), 10000));
    }

    // ---- helpers ----

    /** The room as AppHost enters it (signed in as 10001), once its seats are there. */
    private HnRoomFragment enter(String roomId) {
        HnRoomFragment room = host.enterRoom(roomId);
        // The result of the wait is ignored; if the seats never appear, callers fail on their next
        // lookup.
        host.runUntil(() -> seatFragment(room) != null, 5000);
        return room;
    }

    private static HnRoomFragment roomOf(FragmentActivity activity) {
        Fragment room = activity.getSupportFragmentManager().findFragmentByTag("room");
        // Null until the fragment tagged room exists and has a view.
        return room == null || room.getView() == null ? null : (HnRoomFragment) room;
    }

    private static Fragment seatFragment(HnRoomFragment room) {
        Fragment seats = room.getChildFragmentManager().findFragmentByTag("seatFragment");
        return seats == null || seats.getView() == null ? null : seats;
    }

    /** The seat view at a position of the seat list (seat number position + 1). */
    private View seat(HnRoomFragment room, int position) {
        RecyclerView seats = seatFragment(room).getView().findViewById(com.hn.library.R.id.mRecycler);
        // Waits until the holder at that position is bound, since the list may lay out after the
        // fragment's view exists.
        host.runUntil(() -> seats.findViewHolderForAdapterPosition(position) != null, 5000);
        return seats.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean shown(Class<? extends Fragment> type) {
        // Looks only at the current activity's top-level fragments, not nested ones.
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject seatOf(String roomId, String number) {
        for (JsonElement e : room(roomId).getAsJsonArray("seats")) {
            if (number.equals(str(e.getAsJsonObject(), "room_seat_number"))) {
                return e.getAsJsonObject();
            }
        }
        // An AssertionError here fails the test when no seat has this number.
        throw new AssertionError("no seat " + number);
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        // Missing keys and JSON null read as the empty string, so comparisons and joins need no
        // null checks.
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
