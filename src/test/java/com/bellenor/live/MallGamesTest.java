package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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

/** The personality mall (from the mine tab), the egg game and the room music library. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class MallGamesTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    private HnMainActivity toMall(String uid) {
        HnMainActivity main = host.toMainScreen(uid);
        host.click(main.findViewById(R.id.mTabMine));
        assertTrue(host.runUntil(() -> main.findViewById(R.id.mTvMall).isShown(), 10000));
        host.click(main.findViewById(R.id.mTvMall));
        assertTrue(host.runUntil(() -> host.isShowing(HnPersonalityMallActivity.class) && host.viewWithText("星光跑车") != null, 10000));
        return main;
    }

    private long coins(String uid) {
        return Long.parseLong(backend.userById(uid).get("user_coin").getAsString());
    }

    @Test
    public void mall_listsTheStoresGoods_previewsThem_buysForCoins_andOpensATreasureBox() {
        backend.userById("10001").addProperty("user_coin", "1000");
        toMall("10001");
        host.click((View) host.viewWithText("星光跑车").getParent());
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null, 5000));
        AppHost.topDialog().dismiss();
        host.click(host.viewWithText("购买"));
        assertTrue(host.runUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(700, coins("10001"));
        assertTrue(host.runUntil(() -> host.viewWithText("已拥有") != null, 10000));

        JsonObject bag = backend.store().getAsJsonObject("mall_backpack");
        JsonObject before = bag.has("10001") ? bag.getAsJsonObject("10001").deepCopy() : new JsonObject();
        host.click((View) host.viewWithText("幸运宝箱").getParent());
        host.click(host.viewWithText("购买"));
        JsonObject scores = backend.store().getAsJsonObject("mall_scores");
        assertTrue(host.runUntil(() -> "400".equals(scores.get("10001").getAsString()), 10000));
        int drawn = 0;
        for (Map.Entry<String, JsonElement> e : bag.getAsJsonObject("10001").entrySet()) {
            int got = e.getValue().getAsInt() - (before.has(e.getKey()) ? before.get(e.getKey()).getAsInt() : 0);
            String name = backend.store().getAsJsonObject("mall_gifts").getAsJsonObject(e.getKey()).get("gift_name").getAsString();
            if (got > 0) {
                assertTrue(host.runUntil(() -> host.viewWithText(name + "x" + got) != null, 5000));
            }
            drawn += got;
        }
        assertEquals(3, drawn);
    }

    /** The egg game's opener is the room's game entry (the room waits in src/pending), so the test opens it over the main screen. */
    private HnEggFrenzyDialog openEggGame(HnMainActivity main) {
        HnEggFrenzyDialog egg = HnEggFrenzyDialog.newInstance("20001");
        egg.show(main.getSupportFragmentManager(), "egg");
        assertTrue(host.runUntil(() -> egg.getDialog() != null && egg.getDialog().isShowing(), 5000));
        return egg;
    }

    private static TextView in(HnEggFrenzyDialog egg, int id) {
        return egg.getDialog().findViewById(id);
    }

    @Test
    public void eggGame_hitTenTakesHammersAndDrawsGifts_tooFewHammersOffersTheHammerShop() {
        backend.userById("10001").addProperty("user_coin", "1000");
        HnEggFrenzyDialog egg = openEggGame(host.toMainScreen("10001"));
        assertTrue(host.runUntil(() -> "12".contentEquals(in(egg, R.id.mTvHammerNum).getText()), 5000));

        host.click(egg.getDialog().findViewById(R.id.mIvHammerTen));
        assertTrue(host.runUntil(() -> "2".contentEquals(in(egg, R.id.mTvHammerNum).getText()), 5000));
        JsonArray logs = backend.store().getAsJsonArray("egg_logs");
        int drawn = 0;
        for (JsonElement e : logs) {
            drawn += e.getAsJsonObject().get("gift_number").getAsInt();
        }
        assertEquals(10, drawn);
        host.click(egg.getDialog().findViewById(R.id.mIvLog));
        for (JsonElement e : logs) {
            String row = e.getAsJsonObject().get("gift_name").getAsString() + " x" + e.getAsJsonObject().get("gift_number").getAsString();
            assertTrue(host.runUntil(() -> host.viewWithText(row) != null, 5000));
        }
        AppHost.topDialog().dismiss();

        host.click(egg.getDialog().findViewById(R.id.mIvHammerTen));
        assertTrue(host.runUntil(() -> host.viewWithText("锤子数量不足，请购买锤子") != null, 5000));
        host.click(AppHost.topDialog().findViewById(R.id.lib_tv_dialog_right));
        assertTrue(host.runUntil(() -> host.viewWithText("10个") != null, 5000));
        host.click(host.viewWithText("10个"));
        host.click(host.viewWithText("购买"));
        assertTrue(host.runUntil(() -> "12".contentEquals(in(egg, R.id.mTvHammerNum).getText()), 5000));
        assertEquals(800, coins("10001"));
        egg.dismiss();
    }

    /** The music dialog's opener is the room's music button (the room waits in src/pending), so the test opens it over the main screen. */
    @Test
    public void music_libraryFromTheStore_searchByKeyword_addToTheUsersList() {
        HnMainActivity main = host.toMainScreen("10001");
        HnMusicHomeDialog music = HnMusicHomeDialog.Companion.getInstance();
        music.show(main.getSupportFragmentManager());
        assertTrue(host.runUntil(() -> host.viewWithText("晴天") != null && host.viewWithText("稻香") != null, 5000));

        EditText search = music.getDialog().findViewById(R.id.etMusicSearch);
        search.setText("阿木");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.runUntil(() -> host.viewWithText("晴天") == null && host.viewWithText("稻香") != null, 5000));

        View row = (View) host.viewWithText("稻香").getParent();
        host.click(row.findViewById(R.id.tvMusicAdd));
        assertTrue(host.runUntil(() -> host.viewWithText("我的歌单(1)") != null, 5000));
        assertTrue(host.runUntil(() -> host.viewWithText("已添加") != null, 5000));
        assertEquals("[\"m2\"]", backend.store().getAsJsonObject("music_sheets").get("10001").toString());
    }

    @Test
    public void refusals_tooFewCoinsForGoodsOrHammers_giveTheAppsMessage() {
        HnMainActivity main = toMall("10002");
        long coins = coins("10002");
        host.click((View) host.viewWithText("星光跑车").getParent());
        host.step();
        AppHost.topDialog().dismiss();
        host.click(host.viewWithText("购买"));
        assertTrue(host.runUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(coins, coins("10002"));
        assertTrue(host.viewWithText("300金币") != null);

        host.current().finish();
        assertTrue(host.runUntil(() -> host.isShowing(HnMainActivity.class), 5000));
        HnEggFrenzyDialog egg = openEggGame(main);
        assertTrue(host.runUntil(() -> "0".contentEquals(in(egg, R.id.mTvHammerNum).getText()), 5000));
        host.click(egg.getDialog().findViewById(R.id.mIvHammerOne));
        assertTrue(host.runUntil(() -> host.viewWithText("锤子数量不足，请购买锤子") != null, 5000));
        host.click(AppHost.topDialog().findViewById(R.id.lib_tv_dialog_right));
        assertTrue(host.runUntil(() -> host.viewWithText("100个") != null, 5000));
        host.click(host.viewWithText("100个"));
        host.click(host.viewWithText("购买"));
        assertTrue(host.runUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(coins, coins("10002"));
        egg.dismiss();
    }
}
