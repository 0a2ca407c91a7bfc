/*
 * Drives the technician's order centre end to end. Each test first writes a technician and open
 * orders straight into the backend's JSON store. It then signs that technician in through AppHost,
 * opens the centre from the messages tab, taps rows or pushes IM messages, and checks both the
 * screen and the store. A row is found by the nickname text it shows and climbed up to its
 * RecyclerView child. The adapter's data list gives the order of the rows. The store objects are
 * kept by reference, so a field the backend writes on a grab, such as accepted_by, is read
 * straight off the JsonObject that order() returned.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.heartbeat.activity.HnHeartbeatCallVoiceActivity;
import com.bellenor.live.ui.skill.activity.HnOrderMessageNewActivity;
import com.bellenor.live.ui.skill.activity.HnOrderMessageNewChildActivity;
import com.google.gson.JsonObject;
import com.hn.library.utils.HnPrefUtils;
import com.seldarel.model.HnSkillOrderCenterModel;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.backend.StandInServer;

/** The technician's dispatch centre from the messages tab (派单), its grabs, the pushed orders and the single order card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class OrderCenterTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    /** A technician of its own (IM account included), copied from a seed user. */
    private void technician(String id, String status) {
        // A user already in the store is reused, so calling this twice with one id only resets its
        // IM account and status. Otherwise 10001 is deep-copied, so renaming the copy leaves
        // 10001's own record as it was, and the copy is appended to users.
        JsonObject u = backend.userById(id);
        if (u == null) {
            u = backend.userById("10001").deepCopy();
            u.addProperty("user_id", id);
            backend.store().getAsJsonArray("users").add(u);
        }
        JsonObject tim = new JsonObject();
        tim.addProperty("account", id);
        tim.addProperty("sign", "seed-sign-" + id);
        u.add("tim", tim);
        u.addProperty("technician_user_status", status);
        // The userSig pref is set to the same sign written into the user's tim entry, just as
        // enterRoom does for 10001.
        HnPrefUtils.setString("userSig", "seed-sign-" + id);
    }

    /** A user's open order in the store, {@code seconds} before its deadline. */
    private JsonObject order(String id, String nick, String category, long seconds) {
        JsonObject o = new JsonObject();
        o.addProperty("release_order_id", id);
        o.addProperty("user_id", "20011");
        o.addProperty("user_nickname", nick);
        o.addProperty("skill_name", "王者荣耀");
        o.addProperty("accompany_type", "语音");
        o.addProperty("skill_unit", "1小时");
        o.addProperty("order_coin", "100");
        o.addProperty("room_id", "0");
        o.addProperty("order_category", category);
        // The deadline is in epoch seconds: now/1000 plus the offset, so 600 leaves ten minutes. A
        // negative offset such as -5 gives an order already past its deadline.
        o.addProperty("deadline", System.currentTimeMillis() / 1000 + seconds);
        // Appended in place to release_orders. The returned object stays the one the backend
        // holds.
        backend.store().getAsJsonArray("release_orders").add(o);
        return o;
    }

    /** Messages tab → 派单 (the dispatch centre), once the order of {@code nick} shows. */
    private HnOrderMessageNewActivity centre(String uid, String nick) {
        HnMainActivity main = host.toMainScreen(uid);
        host.click(main.findViewById(R.id.mTabMsg));
        // The 派单 button is waited for until it is shown, not just present. The last check of
        // refusals_takenMeanwhile_expired_andNoTechnician shows it stays hidden for a user who is
        // no technician.
        assertTrue(host.runUntil(() -> main.findViewById(R.id.mTvPaiDan).isShown(), 10000));
        host.click(main.findViewById(R.id.mTvPaiDan));
        // The wait covers both the activity and this nick's row, because the list fills only after
        // the screen opens. The failure message carries the current screen and its texts.
        assertTrue(host.current() + " " + host.visibleTexts(), host.runUntil(() -> host.isShowing(HnOrderMessageNewActivity.class) && row(nick) != null, 10000));
        return (HnOrderMessageNewActivity) host.current();
    }

    /**
     * Returns the item view holding the nick, or null when no visible view shows that text.
     */
    private View row(String nick) {
        View v = host.viewWithText(nick);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Needs the row on screen. Callers reach it only once the row is known to be there.
     */
    private String text(String nick, int id) {
        return ((TextView) row(nick).findViewById(id)).getText().toString();
    }

    /**
     * The adapter's data is read instead of views, so checks of which row is first do not depend
     * on layout.
     */
    private List<HnSkillOrderCenterModel.DBean.ListBean> rows(HnOrderMessageNewActivity centre) {
        RecyclerView list = centre.findViewById(R.id.recyclerview);
        return ((com.bellenor.live.ui.skill.adapter.HnOrderMessageNewAdapter) list.getAdapter()).getData();
    }

    private static void push(String to, String json) {
        // Delivers the JSON as an IM message from 20011 to the given account, and asserts that the
        // SDK reports exactly one delivery.
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer(null, to, "20011", json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void dispatchCentre_grabbingReachesTheStore_andAPushedOrderComesFirst() {
        technician("20040", "Y");
        JsonObject order = order("611", "急单老板", "normal", 600);
        HnOrderMessageNewActivity centre = centre("20040", "急单老板");
        // With 600 s left the countdown shows "剩余 " and two digits on each side of a colon, for
        // example 剩余 09:59.
        assertTrue(host.runUntil(() -> text("急单老板", R.id.tvCountDown).matches("剩余 \\d{2}:\\d{2}"), 5000));
        host.click(row("急单老板").findViewById(R.id.tvGetOrder));
        assertTrue(host.runUntil(() -> "已抢单".equals(text("急单老板", R.id.tvGetOrder)), 5000));
        assertEquals("20040", order.get("accepted_by").getAsString());
        assertTrue(text("急单老板", R.id.tvCountDown).startsWith("用户确认中"));

        // The pushed countdown is in epoch seconds, 300 past now, the same form as the seeded
        // deadline.
        push("20040", "{\"type\":\"user_release_order\",\"data\":{\"release_order_id\":\"612\",\"user_nickname\":\"新单老板\","
                + "\"skill_name\":\"和平精英\",\"accept_status\":\"acceptable\",\"status\":\"剩余 \",\"room_id\":\"0\",\"countdown\":"
                + (System.currentTimeMillis() / 1000 + 300) + "}}");
        assertTrue(host.runUntil(() -> "新单老板".equals(rows(centre).get(0).getUser_nickname()), 5000));
        // The pushed order must appear in exactly one row as well as on top.
        assertEquals(1, rows(centre).stream().filter(r -> "新单老板".equals(r.getUser_nickname())).count());
    }

    @Test
    public void grabbing_anOrderPushedBeforeTheAnswer_marksTheGrabbedRowOnly() {
        technician("20047", "Y");
        order("661", "先到老板", "normal", 600);
        HnOrderMessageNewActivity centre = centre("20047", "先到老板");
        // This uses performClick with no looper turn, so the push below reaches the list before
        // the grab's answer is handled. The check then shows that the answer marks the row of 661
        // even though a new row now sits above it.
        row("先到老板").findViewById(R.id.tvGetOrder).performClick();
        push("20047", "{\"type\":\"user_release_order\",\"data\":{\"release_order_id\":\"662\",\"user_nickname\":\"后到老板\","
                + "\"skill_name\":\"和平精英\",\"accept_status\":\"acceptable\",\"status\":\"剩余 \",\"room_id\":\"0\",\"countdown\":"
                + (System.currentTimeMillis() / 1000 + 300) + "}}");
        assertTrue(host.runUntil(() -> row("后到老板") != null && "已抢单".equals(text("先到老板", R.id.tvGetOrder)), 5000));
        assertEquals("acceptable", rows(centre).get(0).getAccept_status());
        assertEquals("抢单", text("后到老板", R.id.tvGetOrder));
    }

    @Test
    public void heartbeatOrder_refusedInACall_elseTheGrabOpensTheCallScreen() {
        technician("20041", "Y");
        JsonObject order = order("621", "心动老板", "heartbeat_order", 600);
        centre("20041", "心动老板");
        // Set only after the centre opened. It is reset in finally, so the second tap below and
        // later tests see no call.
        HnPrefUtils.setBoolean("is_in_call_voice", true);
        try {
            host.click(row("心动老板").findViewById(R.id.tvGetOrder));
            assertTrue(host.runUntil(() -> "当前正在通话中，结束通话再来吧".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertFalse(order.has("accepted_by"));
        } finally {
            HnPrefUtils.setBoolean("is_in_call_voice", false);
        }
        // Moves the looper's clock 1.1 s past the first tap before the same button is tapped
        // again, the spacing RoomHostSeatTest also keeps between taps.
        host.advance(1100);
        host.click(row("心动老板").findViewById(R.id.tvGetOrder));
        assertTrue(host.runUntil(() -> host.isShowing(HnHeartbeatCallVoiceActivity.class), 10000));
        assertEquals("20041", order.get("accepted_by").getAsString());
    }

    @Test
    public void refusals_takenMeanwhile_expired_andNoTechnician() {
        technician("20042", "Y");
        JsonObject order = order("631", "手慢老板", "normal", 600);
        order("632", "过期老板", "normal", -5);
        centre("20042", "手慢老板");
        assertTrue(host.runUntil(() -> "已过期".equals(text("过期老板", R.id.tvCountDown)), 5000));
        assertFalse(row("过期老板").findViewById(R.id.tvGetOrder).isShown());
        // Written into the store after the list has loaded. The screen still offers the grab, and
        // only the backend's answer to the tap tells the app.
        order.addProperty("accepted_by", "20043");
        host.click(row("手慢老板").findViewById(R.id.tvGetOrder));
        assertTrue(host.runUntil(() -> "订单已失效".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(host.runUntil(() -> "已过期".equals(text("手慢老板", R.id.tvCountDown)), 5000));
        assertFalse(row("手慢老板").findViewById(R.id.tvGetOrder).isShown());

        // A user who is no technician sees no dispatch button.
        HnMainActivity main = host.toMainScreen("10002");
        host.click(main.findViewById(R.id.mTabMsg));
        // Advances a fixed second instead of waiting on a condition, since the check is that the
        // button stays hidden.
        host.advance(1000);
        assertFalse(main.findViewById(R.id.mTvPaiDan).isShown());
    }

    @Test
    public void pushedHeartbeatAndServiceOrders_comeFirst() {
        technician("20046", "Y");
        order("651", "原有老板", "normal", 600);
        HnOrderMessageNewActivity centre = centre("20046", "原有老板");
        push("20046", "{\"type\":\"match_technician_voice_calls\",\"data\":{\"release_order_id\":\"652\",\"user_nickname\":\"约会老板\","
                + "\"accept_status\":\"acceptable\",\"room_id\":\"\"}}");
        assertTrue(host.runUntil(() -> "约会老板".equals(rows(centre).get(0).getUser_nickname()), 5000));
        // The voice-call push carries no category, yet the row built from it reads
        // heartbeat_order.
        assertEquals("heartbeat_order", rows(centre).get(0).getOrder_category());
        push("20046", "{\"type\":\"order_demand\",\"data\":{\"order_center\":{\"release_order_id\":\"653\",\"user_nickname\":\"服务老板\","
                + "\"room_id\":\"3001\",\"status\":\"待服务\"}}}");
        assertTrue(host.runUntil(() -> "服务老板".equals(rows(centre).get(0).getUser_nickname()) && row("服务老板") != null, 5000));
        // For the order_demand push, whose data nests the order under order_center, the countdown
        // field shows the pushed status and the grab button is hidden.
        assertEquals("待服务", text("服务老板", R.id.tvCountDown));
        assertFalse(row("服务老板").findViewById(R.id.tvGetOrder).isShown());
    }

    /** Nothing opens the single order card; it starts from the dispatch centre with one of its orders. */
    @Test
    public void singleOrderCard_showsTheOrderAndItsCountdown() {
        technician("20045", "Y");
        JsonObject order = order("641", "单卡老板", "normal", 600);
        HnOrderMessageNewActivity centre = centre("20045", "单卡老板");
        HnSkillOrderCenterModel.DBean.ListBean bean = rows(centre).stream()
                .filter(r -> "单卡老板".equals(r.getUser_nickname())).findFirst().get();
        // The card is started from the centre with the centre's own row bean. The next looper step
        // launches it.
        HnOrderMessageNewChildActivity.Companion.actionStart(centre, bean);
        assertTrue(host.runUntil(() -> host.isShowing(HnOrderMessageNewChildActivity.class), 5000));
        View card = host.current().getWindow().getDecorView();
        assertEquals("王者荣耀", ((TextView) card.findViewById(R.id.tvSkillProject)).getText().toString());
        assertEquals("1小时", ((TextView) card.findViewById(R.id.tvSkillTime)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.tvCountDown)).getText().toString().matches("用户确认中 \\d{2}:\\d{2}"));
        assertEquals("抢单", ((TextView) card.findViewById(R.id.tvGetOrder)).getText().toString());
        // After this tap and 500 ms of virtual time, the store still has no accepted_by, unlike
        // the same tap made in the centre.
        host.click(card.findViewById(R.id.tvGetOrder));
        host.advance(500);
        assertFalse(order.has("accepted_by"));
    }
}
