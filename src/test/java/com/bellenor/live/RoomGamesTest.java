/*
 * Robolectric tests of the nugget game opened from a room, of a pushed room notice and of the
 * blind-date match animation. The tests change the shared backend store: room flags, user 10001's
 * coins, the nugget game's config and the player records. The fields take a snapshot of these when
 * each test instance is made, and putBack restores them after every test. openNugget seeds that
 * state and walks to the panel. rewardsShown, panelText and reward then read what the panel and
 * its dialogs show through the activity's fragment manager.
 */
package com.bellenor.live;

import static com.bellenor.live.AppHost.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.game.nugget.HnNuggetRewardDialog;
import com.bellenor.live.room.game.nugget.HnNuggetRewardOnlyOneDialog;
import com.bellenor.live.room.view.RoomBlindAnimLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The room's games (the nugget game from the game entry) and the room's pushed notices and blind-date animation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomGamesTest {
    private final AppHost host = new AppHost();
    /**
     * JUnit makes a new instance for each test, so this holds 10001's coins as they were before
     * that test changed them.
     */
    private final JsonElement coinsOf10001 = AppHost.backend().userById("10001").get("user_coin");
    /**
     * deepCopy keeps the snapshot apart from the live object whose lucky pool openNugget edits in
     * place; otherwise putBack would put back the edited pool.
     */
    private final JsonObject nuggetGame = AppHost.backend().store().getAsJsonObject("nugget_game").deepCopy();

    /** Puts back the room's game switch, the user's coins and the nugget game. */
    @After
    public void putBack() {
        // Removes the flags that openNugget and the game-list test add to the room.
        room("20001").remove("room_game_flg");
        room("20001").remove("egg_open_flg");
        AppHost.backend().userById("10001").add("user_coin", coinsOf10001);
        AppHost.backend().store().add("nugget_game", nuggetGame);
        // Drops the player record that openNugget puts in for 10001.
        AppHost.backend().store().getAsJsonObject("nugget_players").remove("10001");
    }

    // ---- the nugget game from the room's game entry

    @Test
    public void nugget_theGameEntryOpensThePanel_andADigPaysCoinsAndShowsTheOneGiftWon() {
        // 1000 coins at progress 0: one dig at 20 coins leaves 980 and moves progress to 1/50, as
        // the checks below expect in both the store and the panel.
        HnRoomFragment room = openNugget("1000", 0);
        // Registered before the click, because the one-gift dialog dismisses itself and could be
        // gone before a later lookup.
        List<String> shown = rewardsShown(room);
        host.click(host.viewWithText("挖1次"));
        assertTrue(host.runUntil(() -> !shown.isEmpty(), 5000));
        // The pool that openNugget sets holds only g1, so one dig can show only the one-gift
        // dialog with a single gift.
        assertEquals("[HnNuggetRewardOnlyOneDialog 小花x1]", shown.toString());
        assertEquals("980", AppHost.backend().userById("10001").get("user_coin").getAsString());
        assertEquals("金币：980", panelText(room, R.id.tvNuggetCoin));
        assertEquals("1/50", panelText(room, R.id.tvMiningProgress));
    }

    @Test
    public void nugget_aFullProgressAddsTheSpecialGiftToSeveralShown_andTooFewCoinsShowTheError() {
        // 200 coins at progress 45: ten digs at 20 each spend all 200, and 45 + 10 passes 50, so
        // progress wraps to 5/50 and the special gift is added, which gives two rows.
        HnRoomFragment room = openNugget("200", 45);
        host.click(host.viewWithText("挖10次"));
        assertTrue(host.runUntil(() -> reward(room) instanceof HnNuggetRewardDialog && reward(room).getView() != null, 5000));
        RecyclerView gifts = reward(room).getView().findViewById(R.id.rvReward);
        assertEquals(2, gifts.getAdapter().getItemCount()); // 小花 x10 and the special 城堡
        assertEquals("金币：0", panelText(room, R.id.tvNuggetCoin));
        assertEquals("5/50", panelText(room, R.id.tvMiningProgress));
        ((HnNuggetRewardDialog) reward(room)).dismissAllowingStateLoss();
        // Waits until the reward dialog has left the manager, so the next click reaches the panel
        // underneath.
        assertTrue(host.runUntil(() -> reward(room) == null, 5000));
        // With 0 coins the single dig is refused: the toast shows the balance error and the stored
        // coins stay at 0.
        host.click(host.viewWithText("挖1次"));
        assertTrue(host.runUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("0", AppHost.backend().userById("10001").get("user_coin").getAsString());
    }

    @Test
    public void nugget_theRoomsGameListOpensThePanelFromTheMiningInfo() {
        // The flag is set before the room is entered, so the room data loaded on entry already
        // carries it; putBack removes it.
        room("20001").addProperty("egg_open_flg", "Y");
        HnRoomFragment room = host.enterRoom("20001");
        host.click(room.getView().findViewById(R.id.ivGameEnter));
        assertTrue(host.runUntil(() -> host.viewWithText("挖金子") != null, 5000));
        host.click(row(host.viewWithText("挖金子")));
        // The coins are read from the store after the click, so the check holds whatever value
        // earlier tests left.
        String coins = AppHost.backend().userById("10001").get("user_coin").getAsString();
        assertTrue(host.runUntil(() -> host.viewWithText("金币：" + coins) != null, 5000));
    }

    // ---- the room's pushed notices and the blind-date animation

    @Test
    public void notify_aPushedGameRewardShowsTheRoomsNoticeStrip() {
        HnRoomFragment room = host.enterRoom("20001");
        // The check below expects the strip to show the message without the <b> markup.
        push("20001", "{\"type\":\"send_game_reward\",\"data\":{\"room_id\":\"20001\",\"floatText\":\"恭喜<b>阿木</b>挖到城堡\","
                + "\"floatUrl\":\"http://127.0.0.1:18090/cdn/ad.png\",\"conversationText\":\"恭喜阿木挖到城堡\",\"showParam\":\"\"}}");
        FrameLayout strip = room.getActivity().findViewById(R.id.mFlRoomNotify);
        assertTrue(host.runUntil(() -> strip.getVisibility() == View.VISIBLE && strip.findViewById(R.id.qtvSendInfo) != null, 5000));
        assertEquals("恭喜阿木挖到城堡", ((TextView) strip.findViewById(R.id.qtvSendInfo)).getText().toString());
    }

    @Test
    public void blindDate_aPushedMatchPlaysTheHeartBetweenTheTwoSeats() {
        HnRoomFragment room = host.enterRoom("20105");
        // Waits up to 5 s for the seat fragment before the push; the result is deliberately not
        // asserted.
        host.runUntil(() -> room.getChildFragmentManager().findFragmentByTag("seatFragment") != null, 5000);
        RoomBlindAnimLayout layer = room.getActivity().findViewById(R.id.mRoomBlindAnim);
        push("20105", "{\"type\":\"friend_finish\",\"data\":{\"room_id\":\"20105\",\"success_list\":"
                + "[{\"first_room_seat_number\":\"1\",\"second_room_seat_number\":\"2\"}]}}");
        // The layer must first be running with one child and then, within 6 s, stop with no
        // children, so both the start and the end of the animation are seen.
        assertTrue(host.runUntil(() -> layer.getIsRunning() && layer.getChildCount() == 1, 5000));
        assertTrue(host.runUntil(() -> !layer.getIsRunning() && layer.getChildCount() == 0, 6000));
    }

    // ---- helpers

    /** The user with these coins and this progress in the lucky mine, whose pool gives only 小花, opens the game. */
    private HnRoomFragment openNugget(String coins, int progress) {
        // The switch, the coins, the one-gift pool and the player record all go into the store
        // before the room is entered and the panel loads them.
        room("20001").addProperty("room_game_flg", "Y");
        AppHost.backend().userById("10001").addProperty("user_coin", coins);
        AppHost.backend().store().getAsJsonObject("nugget_game").getAsJsonObject("lucky")
                .add("pool", JsonParser.parseString("[{\"gift_id\":\"g1\",\"weight\":1}]"));
        // The progress goes into the lucky mine, the one named by current_mining, and both mines
        // start with no shovels.
        JsonObject player = JsonParser.parseString("{\"current_mining\":\"lucky\",\"lucky\":{\"shovel_num\":0,\"progress\":" + progress
                + "},\"dream\":{\"shovel_num\":0,\"progress\":0}}").getAsJsonObject();
        AppHost.backend().store().getAsJsonObject("nugget_players").add("10001", player);
        HnRoomFragment room = host.enterRoom("20001");
        // The path to the panel is the more button, then the 游戏 row, then the 许愿瓶 row, and each
        // step waits for the next text.
        host.click(room.getView().findViewById(R.id.mIvMore));
        assertTrue(host.runUntil(() -> host.viewWithText("游戏") != null, 5000));
        host.click(row(host.viewWithText("游戏")));
        assertTrue(host.runUntil(() -> host.viewWithText("许愿瓶") != null, 5000));
        host.click(row(host.viewWithText("许愿瓶")));
        // The panel counts as ready once its coin line shows the seeded coins and the price line
        // shows 20金币/把.
        assertTrue(host.runUntil(() -> host.viewWithText("金币：" + coins) != null && host.viewWithText("20金币/把") != null, 5000));
        return room;
    }

    /**
     * The reward dialogs the panel shows from now on, with their gift text; the one-gift dialog closes itself after
     * 3 s, so it is recorded as it is made.
     */
    private static List<String> rewardsShown(HnRoomFragment room) {
        // The false argument leaves fragments of child managers unreported, so only dialogs added
        // to the activity's own manager are recorded.
        List<String> shown = new ArrayList<>();
        ((FragmentActivity) room.getActivity()).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                        // Only the one-gift dialog is recorded; the several-gift dialog stays open
                        // and is read through reward instead.
                        if (f instanceof HnNuggetRewardOnlyOneDialog) {
                            shown.add("HnNuggetRewardOnlyOneDialog " + ((TextView) v.findViewById(R.id.tvGiftNameAndNum)).getText());
                        }
                    }
                }, false);
        return shown;
    }

    private static String panelText(HnRoomFragment room, int id) {
        // The panel must already be open under the HnNuggetDialog tag, or the getView call fails;
        // callers use this only after openNugget.
        Fragment panel = ((FragmentActivity) room.getActivity()).getSupportFragmentManager().findFragmentByTag("HnNuggetDialog");
        return ((TextView) panel.getView().findViewById(id)).getText().toString();
    }

    private static Fragment reward(HnRoomFragment room) {
        return ((FragmentActivity) room.getActivity()).getSupportFragmentManager().findFragmentByTag("nuggetReward");
    }

    /** What the backend pushes to a room's IM group. */
    private static void push(String roomId, String json) {
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer(roomId, null, "10002", json.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Climbs from a text view to the item view that is a direct child of a RecyclerView, which is
     * the view that takes the click; callers pass text from inside a list item.
     */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
