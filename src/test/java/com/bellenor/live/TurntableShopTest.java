/*
 * Shows the turntable exchange shop dialog over a room and checks it against the JSON store. Each
 * test instance deep-copies three store objects when it is created, and the @After method puts
 * those copies back, so a test's changes to patches, backpack and owned items do not carry into
 * later tests. The test sets user 10001's patch counts, clears that user's backpack and owned
 * entries, then exchanges a gift that is affordable and refuses an ornament that is not.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.game.turntable.HnTurntableExchangeShopDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The turntable's exchange shop. Nothing in the first commit opens it (the turntable game that would
 * hold it is missing), so the test shows it over the room itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class TurntableShopTest {
    private final AppHost host = new AppHost();
    private final JsonObject store = AppHost.backend().store();
    /**
     * Field initializers run when JUnit creates the instance for each test method, so the copy is
     * taken before the test edits the store.
     */
    private final JsonObject patches = store.getAsJsonObject("turntable_patches").deepCopy();
    private final JsonObject backpack = store.getAsJsonObject("mall_backpack").deepCopy();
    private final JsonObject owned = store.getAsJsonObject("mall_owned").deepCopy();

    @After
    public void putBack() {
        // store.add replaces the whole key with the copy. References taken during the test, such
        // as `mine`, then point at objects no longer in the store.
        store.add("turntable_patches", patches);
        store.add("mall_backpack", backpack);
        store.add("mall_owned", owned);
    }

    @Test
    public void shop_showsBothKindsFromTheStore_anExchangeTakesThePatches_andTooFewAreRefused() {
        // The live object in the store, so the shop's writes show up through it.
        JsonObject mine = store.getAsJsonObject("turntable_patches").getAsJsonObject("10001");
        mine.addProperty("user_gift_patch", "30");
        mine.addProperty("user_ornament_patch", "12");
        // Starting with no backpack or owned entry makes the counts exact: after one exchange g1
        // is 1.
        store.getAsJsonObject("mall_backpack").remove("10001");
        store.getAsJsonObject("mall_owned").remove("10001");
        HnRoomFragment room = host.enterRoom("20001");
        HnTurntableExchangeShopDialog shop = new HnTurntableExchangeShopDialog();
        shop.show(((FragmentActivity) room.getActivity()).getSupportFragmentManager());
        assertTrue(host.runUntil(() -> host.viewWithText("礼物碎片：30") != null && host.viewWithText("城堡") != null
                && host.viewWithText("云端飞艇") != null, 5000));
        // The dialog holds two child fragments, index 0 for gifts and 1 for ornaments, and each
        // lists 3 items.
        assertEquals(3, rows(shop, 0));
        assertEquals(3, rows(shop, 1));

        host.click(row(host.viewWithText("小花")));
        // 小花 costs 5 gift patches, so after the exchange 30 - 5 = 25, in both the store and the
        // dialog's label.
        assertTrue(host.runUntil(() -> host.viewWithText("消耗5个礼物碎片兑换") != null, 5000));
        host.click(host.viewWithText("兑换"));
        assertTrue(host.runUntil(() -> "兑换成功!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("25", mine.get("user_gift_patch").getAsString());
        assertEquals(1, store.getAsJsonObject("mall_backpack").getAsJsonObject("10001").get("g1").getAsInt());
        assertEquals("礼物碎片：25", text(shop, R.id.tvGiftPatch));

        host.click(shop.getView().findViewById(R.id.tvOrnamentTab));
        host.click(row(host.viewWithText("云端飞艇")));
        // The ornament confirm shows the current count of 12, which is too few for 云端飞艇. The
        // exchange is refused, the count stays 12, and no owned entry is created for 10001.
        assertTrue(host.runUntil(() -> host.viewWithText("当前拥有12个装饰碎片") != null, 5000));
        host.click(host.viewWithText("兑换"));
        assertTrue(host.runUntil(() -> "装饰碎片不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("12", mine.get("user_ornament_patch").getAsString());
        assertFalse(store.getAsJsonObject("mall_owned").has("10001"));
        assertEquals("装饰碎片：12", text(shop, R.id.tvOrnamentPatch));
    }

    private static int rows(HnTurntableExchangeShopDialog shop, int page) {
        // Relies on the child fragments being in page order, and on each having a view with
        // rvShop.
        RecyclerView list = shop.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.rvShop);
        return list.getAdapter().getItemCount();
    }

    private static String text(HnTurntableExchangeShopDialog shop, int id) {
        return ((TextView) shop.getView().findViewById(id)).getText().toString();
    }

    /**
     * Climbs to the list item that holds v, so the click goes to the row and not to the inner
     * text.
     */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
