/*
 * Exercises three features reached from the main screen or a room: buying goods and a treasure box
 * in the personality mall, hitting eggs, buying hammers and browsing the egg game's rule, rank and
 * settings dialogs, and searching and adding songs to a user's music list. Every check reads
 * coins, logs, backpacks and settings from the shared backend store, so tests set balances at the
 * start and undo seeded rows in finally blocks. openEggGame comes in two forms: through the room's
 * game entry, and shown directly over the main screen. Dialogs are found through
 * AppHost.topDialog, so each one is dismissed before the next is opened.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.ui.eggfrenzy.dialog.HnEggFrenzyDialog;
import com.bellenor.live.ui.mall.activity.HnPersonalityMallActivity;
import com.bellenor.live.ui.music.dialog.HnMusicHomeDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.StandInServer;

/** The personality mall (from the mine tab), the egg game (from the room's game entry) and the room music library (from the room's music button). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class MallGamesTest {
    /**
     * The backend store is shared across tests; balances are set explicitly where an exact result
     * is asserted.
     */
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    /**
     * Returns the main activity so callers can come back to it after finishing the mall.
     */
    private HnMainActivity toMall(String uid) {
        HnMainActivity main = host.toMainScreen(uid);
        host.click(main.findViewById(R.id.mTabMine));
        // The mall entry only becomes visible once the mine tab has loaded, so it is waited for
        // before the click.
        assertTrue(host.runUntil(() -> main.findViewById(R.id.mTvMall).isShown(), 10000));
        host.click(main.findViewById(R.id.mTvMall));
        // The goods name appearing means the mall's list has been filled from the store.
        assertTrue(host.runUntil(() -> host.isShowing(HnPersonalityMallActivity.class) && host.viewWithText("星光跑车") != null, 10000));
        return main;
    }

    /**
     * Coins are stored as strings, so they are parsed for arithmetic comparison.
     */
    private long coins(String uid) {
        return Long.parseLong(backend.userById(uid).get("user_coin").getAsString());
    }

    @Test
    public void mall_listsTheStoresGoods_previewsThem_buysForCoins_andOpensATreasureBox() {
        // A known balance of 1000 makes the post-purchase balance exact.
        backend.userById("10001").addProperty("user_coin", "1000");
        toMall("10001");
        // Clicking the name's parent hits the goods cell, which opens a preview dialog; it is
        // dismissed so the buy button beneath is reachable.
        host.click((View) host.viewWithText("星光跑车").getParent());
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null, 5000));
        AppHost.topDialog().dismiss();
        host.click(host.viewWithText("购买"));
        assertTrue(host.runUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // 1000 down to 700 means the goods cost 300, the same price the refusal test expects as
        // the label.
        assertEquals(700, coins("10001"));
        // The owned label replaces the buy state once the purchase is reflected.
        assertTrue(host.runUntil(() -> host.viewWithText("已拥有") != null, 10000));

        JsonObject bag = backend.store().getAsJsonObject("mall_backpack");
        // A deep copy is required because the store object is changed in place by the purchase; a
        // plain reference would make every difference zero.
        JsonObject before = bag.has("10001") ? bag.getAsJsonObject("10001").deepCopy() : new JsonObject();
        host.click((View) host.viewWithText("幸运宝箱").getParent());
        host.click(host.viewWithText("购买"));
        JsonObject scores = backend.store().getAsJsonObject("mall_scores");
        // The user's mall score reaching "400" signals that the box purchase has been processed
        // before the backpack is compared.
        assertTrue(host.runUntil(() -> "400".equals(scores.get("10001").getAsString()), 10000));
        int drawn = 0;
        for (Map.Entry<String, JsonElement> e : bag.getAsJsonObject("10001").entrySet()) {
            // Per gift, the gain is the new count minus the snapshot count, or minus 0 for a gift
            // not held before; for example 3 after and 1 before gives 2, expected on screen as the
            // name followed by "x2".
            int got = e.getValue().getAsInt() - (before.has(e.getKey()) ? before.get(e.getKey()).getAsInt() : 0);
            // The backpack is keyed by gift id, and the display name is looked up in the store's
            // gift table.
            String name = backend.store().getAsJsonObject("mall_gifts").getAsJsonObject(e.getKey()).get("gift_name").getAsString();
            if (got > 0) {
                assertTrue(host.runUntil(() -> host.viewWithText(name + "x" + got) != null, 5000));
            }
            drawn += got;
        }
        // The treasure box is expected to yield exactly three items in total across all gifts.
        assertEquals(3, drawn);
    }

    /** The egg game from the game entry of a room that has it open. */
    private HnEggFrenzyDialog openEggGame() {
        // The open flag is set only around enterRoom and removed in finally, so the room sees the
        // game as open on entry while the shared store is left as it was.
        JsonObject room = AppHost.room("20001");
        room.addProperty("egg_open_flg", "Y");
        HnRoomFragment roomScreen;
        try {
            roomScreen = host.enterRoom("20001");
        } finally {
            room.remove("egg_open_flg");
        }
        host.click(roomScreen.getView().findViewById(R.id.ivGameEnter));
        assertTrue(host.runUntil(() -> host.viewWithText("砸金蛋") != null, 10000));
        View row = host.viewWithText("砸金蛋");
        // Climbing from the text view to the direct child of the RecyclerView makes the click hit
        // the row that carries the listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        host.click(row);
        FragmentManager fm = roomScreen.getActivity().getSupportFragmentManager();
        // The fragment can be registered before its dialog exists, so the wait checks both the tag
        // and getDialog.
        assertTrue(host.runUntil(() -> fm.findFragmentByTag("eggFrenzy") instanceof HnEggFrenzyDialog
                && ((HnEggFrenzyDialog) fm.findFragmentByTag("eggFrenzy")).getDialog() != null, 5000));
        return (HnEggFrenzyDialog) fm.findFragmentByTag("eggFrenzy");
    }

    /** The rules below open the egg game as its opener does (the opener is the eggGame test's). */
    private HnEggFrenzyDialog openEggGame(HnMainActivity main) {
        HnEggFrenzyDialog egg = HnEggFrenzyDialog.newInstance("20001");
        egg.show(main.getSupportFragmentManager(), "egg");
        assertTrue(host.runUntil(() -> egg.getDialog() != null && egg.getDialog().isShowing(), 5000));
        return egg;
    }

    private static TextView in(HnEggFrenzyDialog egg, int id) {
        // Views are looked up in the dialog's window, since the dialog's content does not belong
        // to the activity's view tree.
        return egg.getDialog().findViewById(id);
    }

    @Test
    public void eggGame_fromTheRoom_hitTenTakesHammersDrawsGiftsAndShowsThemAfterTheHammer_tooFewHammersOffersTheHammerShop() {
        // A known balance of 1000 lets the hammer purchase be checked as an exact deduction later.
        backend.userById("10001").addProperty("user_coin", "1000");
        JsonArray logs = backend.store().getAsJsonArray("egg_logs");
        int before = logs.size();
        HnEggFrenzyDialog egg = openEggGame();
        // Twelve hammers are expected before any hit, since the game starts each test with that
        // count.
        assertTrue(host.runUntil(() -> "12".contentEquals(in(egg, R.id.mTvHammerNum).getText()), 5000));

        host.click(egg.getDialog().findViewById(R.id.mIvHammerTen));
        // A ten-hit leaves 12 - 10 = 2 hammers.
        assertTrue(host.runUntil(() -> "2".contentEquals(in(egg, R.id.mTvHammerNum).getText()), 5000));
        int drawn = 0;
        // Only logs appended after the snapshot belong to this hit; their gift_number values sum
        // to one gift per hammer, 10.
        for (int i = before; i < logs.size(); i++) {
            drawn += logs.get(i).getAsJsonObject().get("gift_number").getAsInt();
        }
        assertEquals(10, drawn);
        // The drawn gifts show when the hammer animation has played.
        JsonObject first = logs.get(before).getAsJsonObject();
        String shown = first.get("gift_name").getAsString() + " x" + first.get("gift_number").getAsString();
        // The gift list is shown in a dialog after the hammer animation, so the check waits for
        // both the first gift's text and that dialog's more-log button.
        assertTrue(host.runUntil(() -> host.viewWithText(shown) != null && AppHost.topDialog().findViewById(R.id.ivMoreLog) != null, 5000));
        host.click(AppHost.topDialog().findViewById(R.id.ivMoreLog));
        // Every new log must appear as a row in the expanded list, formatted as name, " x" and
        // count.
        for (int i = before; i < logs.size(); i++) {
            String row = logs.get(i).getAsJsonObject().get("gift_name").getAsString() + " x" + logs.get(i).getAsJsonObject().get("gift_number").getAsString();
            assertTrue(host.runUntil(() -> host.viewWithText(row) != null, 5000));
        }
        AppHost.topDialog().dismiss();

        host.click(egg.getDialog().findViewById(R.id.mIvHammerTen));
        // With 2 hammers left, a ten-hit is refused with the shortage prompt instead of drawing.
        assertTrue(host.runUntil(() -> host.viewWithText("锤子数量不足，请购买锤子") != null, 5000));
        // The prompt's right button opens the hammer shop.
        host.click(AppHost.topDialog().findViewById(R.id.lib_tv_dialog_right));
        assertTrue(host.runUntil(() -> host.viewWithText("10个") != null, 5000));
        host.click(host.viewWithText("10个"));
        host.click(host.viewWithText("购买"));
        assertTrue(host.runUntil(() -> "12".contentEquals(in(egg, R.id.mTvHammerNum).getText()), 5000));
        // Buying 10 hammers brings the count back to 2 + 10 = 12 and the balance from 1000 to 800,
        // so 10 hammers cost 200 coins.
        assertEquals(800, coins("10001"));
        egg.dismiss();
    }

    @Test
    public void eggGame_howToPlayShowsTheRulePage_rankListsTheBestDraws_settingsKeepTheNoticeFlag() {
        JsonArray logs = backend.store().getAsJsonArray("egg_logs");
        // A high-value draw by another user is added so it should head the rank list as entry 1.
        JsonObject best = new JsonObject();
        best.addProperty("gift_logo", "");
        best.addProperty("gift_name", "城堡");
        best.addProperty("gift_coin", "5200");
        best.addProperty("gift_number", "1");
        best.addProperty("user_id", "10002");
        best.addProperty("user_nickname", "阿木");
        best.addProperty("user_avatar", "");
        best.addProperty("create_time", "1");
        logs.add(best);
        try {
            HnEggFrenzyDialog egg = openEggGame(host.toMainScreen("10001"));
            assertTrue(host.runUntil(() -> "12".contentEquals(in(egg, R.id.mTvHammerNum).getText()), 5000));
            host.click(egg.getDialog().findViewById(R.id.mIvHint));
            // The rule page opens as a second dialog, so the wait is for a top dialog other than
            // the game's own.
            assertTrue(host.runUntil(() -> AppHost.topDialog() != egg.getDialog(), 5000));
            android.webkit.WebView web = find(AppHost.topDialog().getWindow().getDecorView(), android.webkit.WebView.class);
            // The rule dialog's WebView must load the rule_url held in the store's egg game
            // settings.
            assertEquals(backend.store().getAsJsonObject("egg_game").get("rule_url").getAsString(), org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
            AppHost.topDialog().dismiss();

            host.click(egg.getDialog().findViewById(R.id.mIvRank));
            assertTrue(host.runUntil(() -> host.viewWithText("1. 阿木") != null && host.viewWithText("5200") != null, 5000));
            AppHost.topDialog().dismiss();

            host.click(egg.getDialog().findViewById(R.id.mIvSetting));
            assertTrue(host.runUntil(() -> AppHost.topDialog().findViewById(R.id.cbEggNotice) != null, 5000));
            android.widget.CheckBox notice = AppHost.topDialog().findViewById(R.id.cbEggNotice);
            // The notice setting starts checked for a user with no stored egg notice flag.
            assertTrue(notice.isChecked());
            notice.setChecked(false);
            host.click(AppHost.topDialog().findViewById(R.id.tvEggSettingSure));
            // String.valueOf turns a missing entry into "null" rather than throwing, and stripping
            // quotes lets the JSON string compare against "N".
            assertTrue(host.runUntil(() -> "N".equals(String.valueOf(backend.store().getAsJsonObject("egg_notice").get("10001")).replace("\"", "")), 5000));
            egg.dismiss();
        } finally {
            // Removes the seeded rank row and the saved flag so other tests start from the store's
            // own state.
            logs.remove(best);
            backend.store().getAsJsonObject("egg_notice").remove("10001");
        }
    }

    /**
     * Depth-first, pre-order search of a view tree; returns the first view of the type, or null
     * when none matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void music_fromTheRoomsMusicButton_libraryFromTheStore_searchByKeyword_addToTheUsersList() {
        // Dropping the user's music list first makes the list count after one addition exactly 1.
        JsonObject sheets = backend.store().getAsJsonObject("music_sheets");
        sheets.remove("10001");
        // Seats are cleared before entering and again in finally, so the room music button is
        // reached from the same seat state each run.
        RoomPlayTest.leaveSeats("20001");
        HnMusicHomeDialog music = RoomPlayTest.openRoomMusic(host, host.enterRoom("20001"));
        try {
            assertTrue(host.runUntil(() -> host.viewWithText("晴天") != null && host.viewWithText("稻香") != null, 5000));

            EditText search = music.getDialog().findViewById(R.id.etMusicSearch);
            search.setText("阿木");
            // Firing the search editor action starts the keyword search without a key press.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The keyword must filter out one song and keep the other.
            assertTrue(host.runUntil(() -> host.viewWithText("晴天") == null && host.viewWithText("稻香") != null, 5000));

            // The song title's parent is the row that holds that song's add button.
            View row = (View) host.viewWithText("稻香").getParent();
            host.click(row.findViewById(R.id.tvMusicAdd));
            assertTrue(host.runUntil(() -> host.viewWithText("我的歌单(1)") != null, 5000));
            assertTrue(host.runUntil(() -> host.viewWithText("已添加") != null, 5000));
            // The store keeps the user's list as an array of song ids; one add gives one id.
            assertEquals("[\"m2\"]", sheets.get("10001").toString());
        } finally {
            RoomPlayTest.leaveSeats("20001");
        }
    }

    @Test
    public void refusals_tooFewCoinsForGoodsOrHammers_giveTheAppsMessage() {
        // User 10002's balance is expected to be too low for the goods and for the 100-hammer
        // pack.
        HnMainActivity main = toMall("10002");
        long coins = coins("10002");
        host.click((View) host.viewWithText("星光跑车").getParent());
        // One step lets the preview dialog appear so it can be dismissed before buying.
        host.step();
        AppHost.topDialog().dismiss();
        host.click(host.viewWithText("购买"));
        assertTrue(host.runUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused purchase must leave the balance unchanged.
        assertEquals(coins, coins("10002"));
        // The goods' price label stays on the buy state after the refusal.
        assertTrue(host.viewWithText("300金币") != null);

        // Finishing the mall returns to the main screen, over which the game is shown directly.
        host.current().finish();
        assertTrue(host.runUntil(() -> host.isShowing(HnMainActivity.class), 5000));
        HnEggFrenzyDialog egg = openEggGame(main);
        // Zero hammers means a single hit is refused too.
        assertTrue(host.runUntil(() -> "0".contentEquals(in(egg, R.id.mTvHammerNum).getText()), 5000));
        host.click(egg.getDialog().findViewById(R.id.mIvHammerOne));
        assertTrue(host.runUntil(() -> host.viewWithText("锤子数量不足，请购买锤子") != null, 5000));
        host.click(AppHost.topDialog().findViewById(R.id.lib_tv_dialog_right));
        assertTrue(host.runUntil(() -> host.viewWithText("100个") != null, 5000));
        host.click(host.viewWithText("100个"));
        host.click(host.viewWithText("购买"));
        // The 100-hammer pack is refused for the same low balance, again without spending coins.
        assertTrue(host.runUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(coins, coins("10002"));
        AppHost.topDialog().dismiss();
        // A tourist session is sent to bind a phone before any hit.
        com.hn.library.control.HnUserControl.getInstance().setTouristUser(true);
        // With follow off, a started activity is recorded rather than entered, so nextStarted
        // reports which screen the tap asked for; both settings are restored in finally so later
        // tests start as a normal user.
        host.follow = false;
        try {
            host.click(egg.getDialog().findViewById(R.id.mIvHammerOne));
            assertEquals(com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity.class.getName(), AppHost.nextStarted());
        } finally {
            com.hn.library.control.HnUserControl.getInstance().setTouristUser(false);
            host.follow = true;
        }
        egg.dismiss();
    }
}
