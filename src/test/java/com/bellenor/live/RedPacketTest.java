/*
 * Exercises red packets through the app's screens and the backend's JSON store. enterRoom walks
 * from the main screen through the red-envelope list dialog into room 20001. Tests then start the
 * send screens or show the open dialog directly, type into fields, and check both the UI text and
 * the records the store keeps under red_packets and users. Helpers read the store directly
 * (packet, last, coin) and build the open dialog's bean from stored data. fresh nulls static
 * dialog singletons by reflection so one left by an earlier test is not reused. next collects the
 * packet ids the open dialog hands to its listener.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.activity.HnRoomActivity;
import com.example.redpacketlibrary.activity.LyRedpackSendPriActivity;
import com.example.redpacketlibrary.activity.LyRedpacketDetailActivity;
import com.example.redpacketlibrary.activity.LyRedpacketSendActivity;
import com.example.redpacketlibrary.bean.LyOpenModel;
import com.example.redpacketlibrary.dialog.LyRedpacketOpenDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.livedatabus.LiveDataBus;
import com.hn.library.utils.HnPrefUtils;
import com.seldarel.bean.HnEnterRoomRedpacketBean;
import com.seldarel.event.EventBusBean;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Red packets from the start: the main screen's red-envelope list leads into a room, where the room's
 * openers (HnRoomFragment, still pending) call the send screen and the open dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RedPacketTest {
    private final AppHost host = new AppHost();
    /**
     * Filled only by the listener installed in open; it holds a null entry when the dialog hands
     * on no next packet.
     */
    private final List<String> next = new ArrayList<>();

    @Test
    public void roomPacket_sendTakesTheCoinsAndTheRoomListsIt() {
        Activity room = enterRoom();
        LyRedpacketSendActivity.Companion.luncher(room, "20001", "12");
        assertTrue(host.runUntil(() -> host.isShowing(LyRedpacketSendActivity.class), 5000));
        FragmentActivity send = (FragmentActivity) host.current();
        // The question icon opens a dialog holding the mWebPro web view; it is closed before the
        // form is filled so it cannot cover the fields.
        host.click(send.findViewById(R.id.mIvQuestion));
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null
                && AppHost.topDialog().getWindow().getDecorView().findViewById(R.id.mWebPro) != null, 3000));
        host.click(AppHost.topDialog().getWindow().getDecorView().findViewById(R.id.mIvClose));
        // Balance before sending, compared after the send to prove the full cost was charged.
        int coins = coin("10001");
        // Fragment 0 is the room page; sendChecks treats fragment 1 as the all-server page.
        View page = send.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) page.findViewById(R.id.mEtCoin)).setText("500");
        ((EditText) page.findViewById(R.id.mEtNum)).setText("3");
        // Worked numbers: 500 coins in 3 packets carry a fee of 25 (5 % of 500), so the total
        // shown is 500 + 25 = 525.
        assertEquals("含手续费25金币", text(page, R.id.mTvNeedServe));
        assertEquals("525", text(page, R.id.mTvNeedCoin));
        host.click(page.findViewById(R.id.mEtCountDownTime));
        pick("1分钟");
        assertEquals("1分钟", text(page, R.id.mEtCountDownTime));
        host.click(page.findViewById(R.id.mEtCondition));
        pick("不限");
        host.click(page.findViewById(R.id.mTvSend));
        // The send screen finishes only after the request succeeds, so its finishing is the signal
        // to check the toast and the store.
        assertTrue(host.runUntil(send::isFinishing, 5000));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // New packets are appended, so the newest record is the last one under red_packets.
        JsonObject packet = last("red_packets");
        assertEquals("20001", packet.get("room_id").getAsString());
        assertEquals("room", packet.get("get_type").getAsString());
        assertEquals(3, packet.get("list_count").getAsInt());
        // The sender is charged the total including the fee: coins - 525.
        assertEquals(coins - 525, coin("10001"));
        room.finish();
        // The room is left for the main screen, and the list dialog's singleton is cleared so the
        // entry builds a new list with the store's current packets.
        fresh(com.bellenor.live.ui.home.dailog.HnRedEnvelopeListDialog.class, "dialog");
        host.click(enterList().findViewById(R.id.mIvRedPacketRoomIn));
        assertTrue(host.runUntil(() -> host.viewWithText("4个红包待领取") != null, 5000));
    }

    @Test
    public void privatePacket_reachesTheStoreAndIsSentAsAChatMessage() {
        // Presets the saved IM signature so the IM login as 10001 can complete; the next wait
        // depends on it.
        HnPrefUtils.setString("userSig", "seed-sign-10001"); // the saved session's IM signature
        HnMainActivity main = host.toMainScreen("10001");
        assertTrue(host.runUntil(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()), 5000));
        // users[0] is 10001, the sender; the certification flag is required, since sendChecks
        // shows that removing it brings up the real-name prompt.
        AppHost.backend().store().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("user_certification_flg", "Y");
        // The receiver's coin value is kept so it can be put back at the end of the test.
        JsonElement receiverCoins = AppHost.backend().userById("10002").get("user_coin");
        LyRedpackSendPriActivity.Companion.luncher(main, "10002", "阿木", "");
        assertTrue(host.runUntil(() -> host.isShowing(LyRedpackSendPriActivity.class), 5000));
        Activity send = host.current();
        ((EditText) send.findViewById(R.id.mEtCoin)).setText("200");
        ((EditText) send.findViewById(R.id.mEtRemark)).setText("请你喝奶茶");
        // Worked numbers: 200 plus a fee of 4 (2 % of 200) gives 204.
        assertEquals("204", text(send.getWindow().getDecorView(), R.id.mTvNeedCoin));
        host.click(send.findViewById(R.id.mTvSend));
        assertTrue(host.runUntil(send::isFinishing, 5000));
        JsonObject packet = last("red_packets");
        assertEquals("10002", packet.get("to_user_id").getAsString());
        assertEquals(200, packet.get("money").getAsInt());
        // The app posts the sent packet on the private_send_redpacket LiveDataBus channel for the
        // chat to send; the event carries position 0.
        assertTrue(host.runUntil(() -> LiveDataBus.INSTANCE.with("private_send_redpacket").getValue() != null, 3000));
        assertEquals(0, ((EventBusBean) LiveDataBus.INSTANCE.with("private_send_redpacket").getValue()).getPos());
        // JsonObject.add replaces the existing user_coin, which restores the saved value.
        AppHost.backend().userById("10002").add("user_coin", receiverCoins); // the receiver was paid: later tests count on their coins
    }

    @Test
    public void openPacket_getsAShareAndHandsOnTheNextPacket() {
        FragmentActivity room = enterRoom();
        // Packet 29001, from 10002 in the room and in the openCan state, must already be a record
        // in the store, as bean reads its content from there.
        open(room, bean("29001", "10002", "room", "openCan"));
        View dialog = AppHost.topDialog().getWindow().getDecorView();
        host.click(dialog.findViewById(R.id.mIvClickOpen));
        assertTrue(host.runUntil(() -> dialog.findViewById(R.id.mLlOpenHaveCoin).getVisibility() == View.VISIBLE, 5000));
        // The store records each take under the packet; the first must be the signed-in 10001, and
        // the dialog must show that take's money.
        JsonObject take = packet("29001").getAsJsonArray("takes").get(0).getAsJsonObject();
        assertEquals("10001", take.get("user_id").getAsString());
        assertEquals(take.get("money").getAsString(), text(dialog, R.id.mTvHaveCoin));
        // Opening 29001 makes the dialog hand 29002 on as the next packet.
        assertEquals("29002", next.get(0));
        host.click(dialog.findViewById(R.id.mIvClose));
    }

    @Test
    public void detail_listsWhoGotHowMuchAndTheTotals() {
        FragmentActivity room = enterRoom();
        // Packet 29004 was sent by 10001, the signed-in user, so its detail is the sender's own
        // view.
        open(room, bean("29004", "10001", "room", "openCan"));
        host.click(AppHost.topDialog().getWindow().getDecorView().findViewById(R.id.mTvLookDetail));
        assertTrue(host.runUntil(() -> host.isShowing(LyRedpacketDetailActivity.class), 5000));
        Activity detail = host.current();
        RecyclerView list = detail.findViewById(R.id.mRecycler);
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertEquals("小鹿的红包", text(detail.getWindow().getDecorView(), R.id.mTvName));
        // Worked numbers: 1 of 3 packets taken, 120 of 300 given out, and 300 - 120 = 180 left.
        assertEquals("已领取1/3个红包", text(detail.getWindow().getDecorView(), R.id.mTvGetNum));
        assertEquals("共120/300", text(detail.getWindow().getDecorView(), R.id.mTvAllNum));
        assertEquals("剩余180钻石", text(detail.getWindow().getDecorView(), R.id.mTvResidueNum));
        // Robolectric does not lay the list out by itself; measuring and laying it out in a
        // 1080×1920 box creates the row views read below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("阿木", text(list.getChildAt(0), R.id.mTvName));
        assertEquals("120", text(list.getChildAt(0), R.id.mTvCoin));
        // The only take belongs to another user, so the row for the viewer's own amount stays
        // invisible.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.mLlGetCoin).getVisibility());
    }

    // ---- the rules the jobs rest on

    @Test
    public void sendChecks_refuseAmountCountAndBalanceAndAskForRealName() {
        Activity room = enterRoom();
        LyRedpacketSendActivity.Companion.luncher(room, "20001", "12");
        assertTrue(host.runUntil(() -> host.isShowing(LyRedpacketSendActivity.class), 5000));
        FragmentActivity send = (FragmentActivity) host.current();
        View roomPage = send.getSupportFragmentManager().getFragments().get(0).getView();
        View allPage = send.getSupportFragmentManager().getFragments().get(1).getView();
        // Each pair is (amount, count). 99 is below the room minimum of 100; 201 exceeds the
        // maximum of 200 packets; 100 split 101 ways is under 1 each; 490000 exceeds the balance;
        // the all-server page's minimum is 20000.
        assertEquals("钻石金额最小为100", hint(roomPage, "99", "1"));
        assertEquals("红包个数最大为200", hint(roomPage, "200", "201"));
        assertEquals("单个红包钻石金额不得小于1", hint(roomPage, "100", "101"));
        assertEquals("余额不足，请先充值", hint(roomPage, "490000", "1"));
        assertEquals("钻石金额最小为20000", hint(allPage, "19999", "1"));
        // After the last rejected input the send button stays disabled.
        assertTrue(!roomPage.findViewById(R.id.mTvSend).isEnabled());
        send.finish();
        LyRedpackSendPriActivity.Companion.luncher(room, "10002", "阿木", "");
        assertTrue(host.runUntil(() -> host.isShowing(LyRedpackSendPriActivity.class), 5000));
        Activity pri = host.current();
        // Removing 10001's certification flag makes the private send ask for real-name
        // verification instead of sending.
        AppHost.backend().store().getAsJsonArray("users").get(0).getAsJsonObject().remove("user_certification_flg");
        ((EditText) pri.findViewById(R.id.mEtCoin)).setText("100");
        host.click(pri.findViewById(R.id.mTvSend));
        assertTrue(host.runUntil(() -> host.viewWithText("发送红包需要实名认证哦~") != null, 5000));
    }

    @Test
    public void openRules_allServerCountdownAndOverPacket() {
        FragmentActivity room = enterRoom();
        HnEnterRoomRedpacketBean.DataBean all = bean("29002", "10002", "all", null);
        // A residue time of 2 makes the dialog show a countdown first; the open button must appear
        // once it runs out, within the 5 s wait.
        all.setResidueTime(2);
        open(room, all);
        View dialog = AppHost.topDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mTvCountDown).getVisibility());
        assertTrue(text(dialog, R.id.mTvCountDown).endsWith("可抢"));
        assertTrue(host.runUntil(() -> dialog.findViewById(R.id.mIvClickOpen).getVisibility() == View.VISIBLE, 5000));
        host.click(dialog.findViewById(R.id.mIvClose));
        // 29003 is already used up: opening it shows the no-coin panel and adds no take to its
        // single stored one.
        open(room, bean("29003", "10002", "room", "openCan"));
        View over = AppHost.topDialog().getWindow().getDecorView();
        host.click(over.findViewById(R.id.mIvClickOpen));
        assertTrue(host.runUntil(() -> over.findViewById(R.id.mLlOpenNoCoin).getVisibility() == View.VISIBLE, 5000));
        assertEquals(1, packet("29003").getAsJsonArray("takes").size());
    }

    // ---- helpers

    /** The main screen, from the start with user 10001's saved session. */
    private HnMainActivity enterList() {
        // Reuses the main screen when it is already current, as after roomPacket finishes its
        // room; otherwise signs in anew.
        return host.isShowing(HnMainActivity.class) ? (HnMainActivity) host.current() : host.toMainScreen("10001");
    }

    /** Main screen → red-envelope entry → list of rooms with packets → "抢" on room 20001 → the room. */
    private FragmentActivity enterRoom() {
        HnMainActivity main = enterList();
        // Cleared before the click so the list dialog is built for this app instance and shows
        // current data.
        fresh(com.bellenor.live.ui.home.dailog.HnRedEnvelopeListDialog.class, "dialog");
        host.click(main.findViewById(R.id.mIvRedPacketRoomIn));
        // The home feed lists the room too: wait for its row in the dialog.
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null && host.viewWithText("小鹿的派对") != null
                && host.viewWithText("小鹿的派对").getRootView() == AppHost.topDialog().getWindow().getDecorView(), 5000));
        // Climbs from the title's view through its ancestors until one holds the grab button,
        // which is the row to click.
        View row = (View) host.viewWithText("小鹿的派对").getParent();
        while (row.findViewById(R.id.mTvGet) == null) {
            row = (View) row.getParent();
        }
        host.click(row.findViewById(R.id.mTvGet));
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 5000));
        return (FragmentActivity) host.current();
    }

    /** What the room does with a packet of its chat or its red-packet badge: the open dialog. */
    private void open(FragmentActivity room, HnEnterRoomRedpacketBean.DataBean bean) {
        // Clears the dialog's static sDialog before newInstance so a dialog left by an earlier
        // test is not returned.
        fresh(LyRedpacketOpenDialog.class, "sDialog");
        LyRedpacketOpenDialog.Companion.newInstance(bean).setOnNewRedpacketListener(
                new LyRedpacketOpenDialog.OnNewRedpacketListener() {
                    @Override
                    public void newRedpacket(LyOpenModel.DBean.NextRedEnvelopeBean b, String type, String msg, Integer count) {
                        // Records the next packet's t_id, or null when none is handed on.
                        next.add(b == null ? null : b.getT_id());
                    }
                }).show(room.getSupportFragmentManager(), "");
        // Waits until the dialog is on top and its open button exists, so callers can click it at
        // once.
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null
                && AppHost.topDialog().getWindow().getDecorView().findViewById(R.id.mIvClickOpen) != null, 3000));
    }

    /** Forgets a dialog singleton of an earlier test's app, as a new app process would. */
    private static void fresh(Class<?> type, String field) {
        try {
            // Sets the static field to null; any reflective failure becomes an
            // IllegalStateException so the test stops at once.
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static HnEnterRoomRedpacketBean.DataBean bean(String id, String sender, String type, String state) {
        // The store's users are taken in order: index 0 for 10001, index 1 for any other sender.
        JsonObject user = AppHost.backend().store().getAsJsonArray("users").get("10001".equals(sender) ? 0 : 1).getAsJsonObject();
        HnEnterRoomRedpacketBean.DataBean bean = new HnEnterRoomRedpacketBean.DataBean();
        bean.setT_id(id);
        bean.setRoom_id("20001");
        bean.setUser_id(sender);
        bean.setUser_nickname(user.get("user_nickname").getAsString());
        bean.setUser_avatar(user.get("user_avatar").getAsString());
        // The packet's content comes from its stored record, so id must name an entry under
        // red_packets.
        bean.setContent(packet(id).get("content").getAsString());
        bean.setGet_type(type);
        // State is null for the all-server packet, which opens after its countdown instead.
        bean.setRedpacketType(state);
        return bean;
    }

    /** Picks an entry of the wheel dialog on top and confirms it. */
    private void pick(String entry) {
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null, 3000));
        View dialog = AppHost.topDialog().getWindow().getDecorView();
        ListView wheel = dialog.findViewById(R.id.mWheel);
        // Clicks every entry whose display text matches; then mTvSure confirms the choice.
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            if (entry.equals(display(wheel.getAdapter().getItem(i)))) {
                wheel.performItemClick(null, i, i);
            }
        }
        host.click(dialog.findViewById(R.id.mTvSure));
    }

    private static String display(Object model) {
        // Wheel items are either countdown models or condition models; any other type fails the
        // cast.
        return model instanceof com.example.redpacketlibrary.bean.CountDownTimeModel
                ? ((com.example.redpacketlibrary.bean.CountDownTimeModel) model).getDisplayTime()
                : ((com.example.redpacketlibrary.bean.ConditionModel) model).getDisplay();
    }

    private String hint(View page, String coin, String num) {
        ((EditText) page.findViewById(R.id.mEtCoin)).setText(coin);
        ((EditText) page.findViewById(R.id.mEtNum)).setText(num);
        // One step lets the page's input handling update the hint before it is read.
        host.step();
        TextView hint = page.findViewById(R.id.mTvTopHint);
        // An empty string stands for a hidden hint, so each check compares against the message or
        // "".
        return hint.getVisibility() == View.VISIBLE ? hint.getText().toString() : "";
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JsonObject packet(String id) {
        // Linear scan by t_id; null if no record matches.
        for (JsonElement e : AppHost.backend().store().getAsJsonArray("red_packets")) {
            if (e.getAsJsonObject().get("t_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject last(String key) {
        com.google.gson.JsonArray list = AppHost.backend().store().getAsJsonArray(key);
        // The list must not be empty; the newest entry is the last one appended.
        return list.get(list.size() - 1).getAsJsonObject();
    }

    private static int coin(String uid) {
        for (JsonElement e : AppHost.backend().store().getAsJsonArray("users")) {
            if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                return e.getAsJsonObject().get("user_coin").getAsInt();
            }
        }
        // A missing user fails the test with its id as the message.
        throw new AssertionError(uid);
    }
}
