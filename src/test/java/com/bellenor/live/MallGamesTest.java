package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellenor.live.ui.mall.activity.HnPersonalityMallActivity;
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

    private void toMall(String uid) {
        HnMainActivity main = host.toMainScreen(uid);
        host.click(main.findViewById(R.id.mTabMine));
        assertTrue(host.runUntil(() -> main.findViewById(R.id.mTvMall).isShown(), 10000));
        host.click(main.findViewById(R.id.mTvMall));
        assertTrue(host.runUntil(() -> host.isShowing(HnPersonalityMallActivity.class) && host.viewWithText("星光跑车") != null, 10000));
    }

    private long coins(String uid) {
        return Long.parseLong(backend.userById(uid).get("user_coin").getAsString());
    }

    @Test
    public void mall_listsTheStoresGoods_previewsThem_buysForCoins_andOpensATreasureBox() {
        toMall("10001");
        long coins = coins("10001");
        host.click((View) host.viewWithText("星光跑车").getParent());
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null, 5000));
        AppHost.topDialog().dismiss();
        host.click(host.viewWithText("购买"));
        assertTrue(host.runUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(coins - 300, coins("10001"));
        assertTrue(host.runUntil(() -> host.viewWithText("已拥有") != null, 10000));

        host.click((View) host.viewWithText("幸运宝箱").getParent());
        host.click(host.viewWithText("购买"));
        JsonObject bag = backend.store().getAsJsonObject("mall_backpack");
        assertTrue(host.runUntil(() -> bag.has("10001"), 10000));
        assertEquals("400", backend.store().getAsJsonObject("mall_scores").get("10001").getAsString());
        int drawn = 0;
        for (Map.Entry<String, com.google.gson.JsonElement> e : bag.getAsJsonObject("10001").entrySet()) {
            String name = backend.store().getAsJsonObject("mall_gifts").getAsJsonObject(e.getKey()).get("gift_name").getAsString();
            assertTrue(host.runUntil(() -> host.viewWithText(name + "x" + e.getValue().getAsInt()) != null, 5000));
            drawn += e.getValue().getAsInt();
        }
        assertEquals(3, drawn);
    }
}
