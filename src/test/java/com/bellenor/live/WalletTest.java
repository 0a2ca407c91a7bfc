/*
 * Tests of the wallet screens, reached through the mine tab's recharge and earnings entries. The
 * helpers share the work: wallet opens an entry, tap climbs from a text to its clickable ancestor,
 * toast polls the latest toast, and user adds a copy of a seed user to the store so balance and
 * gate edits leave the seed users alone. withdrawScreen chains earnings to the withdraw screen. No
 * payment here completes: the tests check that orders are made with status unpaid and that coin
 * balances stay as they were.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bellenor.live.ui.account.activity.HnCoinBillActivity;
import com.bellenor.live.ui.account.activity.HnMyDotActivity;
import com.bellenor.live.ui.account.activity.HnRechargeCoinActivity;
import com.bellenor.live.ui.account.activity.HnWithDrawActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hn.library.utils.HnPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

/** The wallet: recharge centre, first-recharge offer, withdraw, bills and the fixed-price pay sheets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class WalletTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    /** The mine tab of a seed user, then one of its wallet entries (walletRl1 recharge, walletRl2 earnings). */
    private void wallet(String uid, int entry) {
        HnMainActivity main = host.toMainScreen(uid);
        host.click(main.findViewById(R.id.mTabMine));
        // The entry is waited for because the mine tab's contents appear only after it loads.
        assertTrue(host.runUntil(() -> main.findViewById(entry).isShown(), 10000));
        host.click(main.findViewById(entry));
    }

    private void tap(String text) {
        assertTrue(text, host.runUntil(() -> host.viewWithText(text) != null, 10000));
        View v = host.viewWithText(text);
        // Climbs to the first ancestor with a click listener. Unlike the list helpers, it does not
        // stop at a RecyclerView item.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        host.click(v);
    }

    private boolean toast(String text) {
        // Compares with the latest toast only. An earlier toast with the same text passes at once,
        // which is why some tests reset ShadowToast before a check.
        return host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** A user of its own for a test that changes balances or gates, copied from a seed user. */
    /** A user of its own for a test (ids far above the ones a sign-up makes), copied from a seed user. */
    private JsonObject user(String id, String from) {
        // Reuses an existing user with that id, so tests that share an id (20030, 20031) get the
        // same object and set the balance again themselves. A new user copies every field of the
        // seed and changes only user_id.
        JsonObject u = backend.userById(id);
        if (u == null) {
            u = backend.userById(from).deepCopy();
            u.addProperty("user_id", id);
            backend.store().getAsJsonArray("users").add(u);
        }
        return u;
    }

    private void type(int id, String text) {
        ((TextView) host.current().findViewById(id)).setText(text);
    }

    private HnWithDrawActivity withdrawScreen(String uid) {
        wallet(uid, R.id.walletRl2);
        assertTrue(host.runUntil(() -> host.isShowing(HnMyDotActivity.class), 10000));
        host.click(host.current().findViewById(R.id.tvMyDotWithdraw));
        // The wait needs the 银行卡提现 option as well, since the channels show only after the screen
        // loads.
        assertTrue(host.runUntil(() -> host.isShowing(HnWithDrawActivity.class) && host.viewWithText("银行卡提现") != null, 10000));
        return (HnWithDrawActivity) host.current();
    }

    @Test
    public void recharge_needsTheAgreement_thenAlipayLeavesTheOrderUnpaidAndTheBalance() {
        user("20030", "10001").addProperty("user_coin", "1000");
        wallet("20030", R.id.walletRl1);
        assertTrue(host.runUntil(() -> host.isShowing(HnRechargeCoinActivity.class) && host.viewWithText("支付宝") != null, 10000));
        assertEquals("1000", ((TextView) host.current().findViewById(R.id.mTvCoin)).getText().toString());
        tap("60");
        // Picking an amount before agreeing to the recharge agreement gives this toast, and the
        // agreement dialog then comes up on top.
        assertTrue(toast("请先阅读并同意充值协议"));
        host.click(AppHost.topDialog().findViewById(R.id.tvRechargeRuleAgree));
        // The phone has been on for a while: Alipay's SDK refuses a pay call within 3 s of boot as a repeat.
        host.advance(5000);
        JsonArray orders = backend.store().getAsJsonArray("recharge_orders");
        // The new order is expected at index `before`, the old size of the orders array.
        int before = orders.size();
        host.click(host.current().findViewById(R.id.mTvRecharge));
        assertTrue(host.runUntil(() -> orders.size() == before + 1, 10000));
        JsonObject order = orders.get(before).getAsJsonObject();
        assertEquals("alipay", order.get("wayCode").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // The order is recorded and then the pay fails. The balance stays 1000 in both the store
        // and the screen.
        assertTrue(toast("支付失败"));
        assertEquals("1000", backend.userById("20030").get("user_coin").getAsString());
        assertEquals("1000", ((TextView) host.current().findViewById(R.id.mTvCoin)).getText().toString());
    }

    @Test
    public void firstRechargeOffer_showsOnceADay_andLeadsToTheRechargeCentre() throws Exception {
        // Gives this user a first-recharge page URL.
        user("20031", "10001").addProperty("device_first_recharge_url", "http://127.0.0.1:18090/cdn/first.html");
        wallet("20031", R.id.walletRl1);
        assertTrue(host.runUntil(() -> host.isShowing(HnRechargeCoinActivity.class), 10000));
        HnRechargeCoinActivity centre = (HnRechargeCoinActivity) host.current();
        // The room (not in the build yet) asks for the offer; here the recharge centre's own message does.
        java.lang.reflect.Field handler = HnRechargeCoinActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((android.os.Handler) handler.get(centre)).sendEmptyMessage(22);
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null && AppHost.topDialog().findViewById(R.id.ivGotoRecharge) != null, 5000));
        host.click(AppHost.topDialog().findViewById(com.wanyou.chat.app.R.id.ivClose));
        ((android.os.Handler) handler.get(centre)).sendEmptyMessage(22);
        host.advance(500);
        assertNull(AppHost.topDialog());
        centre.finish();
        host.step();
        // After the centre finishes, the main screen is on top. The dialog is shown on it directly
        // to check that its button opens the recharge centre.
        com.bellenor.live.ui.account.dailog.HnFirstRechargeNewDialog.newInstance().show(((HnMainActivity) host.current()).getSupportFragmentManager(), "");
        host.advance(1500);
        host.click(AppHost.topDialog().findViewById(R.id.ivGotoRecharge));
        assertTrue(host.runUntil(() -> host.isShowing(HnRechargeCoinActivity.class), 5000));
    }

    @Test
    public void withdraw_showsItsFee_andTheRequestTakesTheBalance() {
        JsonObject u = user("20032", "10001");
        u.addProperty("user_dot", "500");
        u.addProperty("user_certification_flg", "Y");
        withdrawScreen("20032");
        type(R.id.mEtZFBAccont, "6222020000000001");
        type(R.id.mEtZFBName, "小鹿");
        type(R.id.mEtPhone, "13800000031");
        host.click(host.current().findViewById(com.wanyou.chat.app.R.id.mBtnSendCode));
        // The backend records the sent code under the phone number, and the test reads that code
        // back into the code field.
        assertTrue(host.runUntil(() -> backend.store().getAsJsonObject("sms_codes").has("13800000031"), 10000));
        type(R.id.mEtZFBYzbm, backend.store().getAsJsonObject("sms_codes").get("13800000031").getAsString());
        type(R.id.mEtMoney, "100");
        host.click(host.current().findViewById(R.id.mCbSelect));
        tap("银行卡提现");
        host.click(host.current().findViewById(R.id.mTvCommit));
        host.advance(500);
        // Confirms the first dialog, after which the fee dialog shows 5.00 for the 100 asked.
        host.click(AppHost.topDialog().findViewById(R.id.tvWithdrawMsgSure));
        assertTrue(host.runUntil(() -> host.viewWithText("本次提现手续费：5.00") != null, 10000));
        host.click(AppHost.topDialog().findViewById(R.id.tvWithdrawChargeSure));
        // The balance goes from 500 to 400, so exactly the amount asked is taken, with the fee not
        // added on top.
        assertTrue(host.runUntil(() -> "400".equals(u.get("user_dot").getAsString()), 10000));
        assertTrue(host.runUntil(() -> host.viewWithText("申请成功，请等待审核") != null, 5000));
        JsonArray withdraws = backend.store().getAsJsonArray("withdraws");
        // The request just made is the last entry in withdraws.
        JsonObject request = withdraws.get(withdraws.size() - 1).getAsJsonObject();
        assertEquals("20032", request.get("user_id").getAsString());
        assertEquals("6222020000000001", request.get("card_no").getAsString());
    }

    @Test
    public void withdraw_aNonNumberAmount_showsTheToast() {
        JsonObject u = user("20036", "10001");
        u.addProperty("user_dot", "500");
        u.addProperty("user_certification_flg", "Y");
        HnWithDrawActivity screen = withdrawScreen("20036");
        int before = backend.store().getAsJsonArray("withdraws").size();
        // A lone "." is not a number, and it is refused with the same toast as an amount of zero.
        // The screen stays open and no request is added.
        type(R.id.mEtMoney, ".");
        host.click(host.current().findViewById(R.id.mCbSelect));
        host.click(host.current().findViewById(R.id.mTvCommit));
        assertTrue(toast("提现金额必须大于0"));
        assertTrue(host.isShowing(HnWithDrawActivity.class) && host.current() == screen);
        assertEquals(before, backend.store().getAsJsonArray("withdraws").size());
    }

    @Test
    public void bills_listTheUsersEntries_andARowShowsItsDetail() {
        wallet("10001", R.id.walletRl1);
        assertTrue(host.runUntil(() -> host.isShowing(HnRechargeCoinActivity.class), 10000));
        host.click(host.current().findViewById(R.id.mTvDetail));
        assertTrue(host.runUntil(() -> host.isShowing(HnCoinBillActivity.class) && host.viewWithText("送礼物") != null, 10000));
        // User 10001's bill list shows +1000 and 送礼物, but not +200 or 陪玩收入.
        assertNotNull(host.viewWithText("+1000"));
        assertNull(host.viewWithText("+200"));
        assertNull(host.viewWithText("陪玩收入"));
        tap("送礼物");
        // The detail shows the coin change, the time and the serial number on three lines.
        assertTrue(host.runUntil(() -> host.viewWithText("金币变动：-20\n时间：2024-05-02 21:30\n流水号：2") != null, 10000));
    }

    @Test
    public void fixedPriceSheets_makeTheirOrders_thatStayUnpaid() {
        user("20030", "10001").addProperty("user_coin", "1000");
        HnMainActivity main = host.toMainScreen("20030");
        JsonArray orders = backend.store().getAsJsonArray("recharge_orders");
        int before = orders.size();
        // In the sheet made with "30", "10", the order's custom_money is 30, so the first argument
        // is the money.
        com.bellenor.live.ui.account.dailog.HnRechargeHearBeatDialog.getInstance("30", "10").show(main.getSupportFragmentManager(), "");
        host.advance(500);
        host.click(AppHost.topDialog().findViewById(R.id.tv_pay));
        assertTrue(toast("请先安装支付宝客户端"));
        // The order is made before the app finds no Alipay client, so there is one new order even
        // though nothing is paid.
        assertEquals(before + 1, orders.size());
        assertEquals("30", orders.get(before).getAsJsonObject().get("custom_money").getAsString());
        AppHost.topDialog().dismiss();
        com.seldarel.model.HnOrderSubmitModel.DBean bean = new com.seldarel.model.HnOrderSubmitModel.DBean();
        bean.setOrder_id("5001");
        bean.setMoney("12");
        bean.setMoney_to_coin("10");
        bean.setDiff_coin("120");
        com.bellenor.live.ui.skill.dialog.HnSkillSureOrderRechargeDialog.newInstance(bean).show(main.getSupportFragmentManager(), "");
        host.advance(500);
        // Clears the earlier identical toast so the next check waits for a new one.
        ShadowToast.reset();
        host.click(AppHost.topDialog().findViewById(R.id.mTvPay));
        assertTrue(toast("请先安装支付宝客户端"));
        // The second sheet's order carries the bean's order_id as technician_order_id.
        JsonObject order = orders.get(before + 1).getAsJsonObject();
        assertEquals("5001", order.get("technician_order_id").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("1000", backend.userById("20030").get("user_coin").getAsString());
    }

    /** The sheets' WeChat way: the order is made all the same and the app asks for the WeChat client. */
    @Test
    public void fixedPriceSheets_weChatWay_makesTheOrder_andAsksForTheClient() {
        user("20031", "10001").addProperty("user_coin", "1000");
        HnMainActivity main = host.toMainScreen("20031");
        JsonArray orders = backend.store().getAsJsonArray("recharge_orders");
        int before = orders.size();
        com.bellenor.live.ui.account.dailog.HnRechargeHearBeatDialog.getInstance("30", "10").show(main.getSupportFragmentManager(), "");
        host.advance(500);
        // Choosing the WeChat way before paying changes only the client the app asks for. The
        // order is still made, as the size check below shows.
        host.click(AppHost.topDialog().findViewById(R.id.rl_wechat));
        host.click(AppHost.topDialog().findViewById(R.id.tv_pay));
        assertTrue(toast("请先安装微信客户端"));
        AppHost.topDialog().dismiss();
        com.seldarel.model.HnOrderSubmitModel.DBean bean = new com.seldarel.model.HnOrderSubmitModel.DBean();
        bean.setOrder_id("5002");
        bean.setMoney("12");
        bean.setMoney_to_coin("10");
        bean.setDiff_coin("120");
        com.bellenor.live.ui.skill.dialog.HnSkillSureOrderRechargeDialog.newInstance(bean).show(main.getSupportFragmentManager(), "");
        host.advance(500);
        ShadowToast.reset();
        host.click(AppHost.topDialog().findViewById(R.id.mTvWx));
        host.click(AppHost.topDialog().findViewById(R.id.mTvPay));
        assertTrue(toast("请先安装微信客户端"));
        // Both sheets added an order, and the second is tied to order 5002.
        assertEquals(before + 2, orders.size());
        assertEquals("5002", orders.get(before + 1).getAsJsonObject().get("technician_order_id").getAsString());
        assertEquals("unpaid", orders.get(before + 1).getAsJsonObject().get("status").getAsString());
        assertEquals("1000", backend.userById("20031").get("user_coin").getAsString());
    }

    @Test
    public void refusals_touristPhoneRealNameAndTheWithdrawChecks() {
        // A tourist is sent to bind a phone as the recharge centre opens.
        HnPrefUtils.setBoolean("TOURIST_USER", true);
        wallet("10001", R.id.walletRl1);
        assertTrue(host.runUntil(() -> host.isShowing(com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity.class), 10000));
        // Cleared at once so the later withdraw steps are not sent to phone binding.
        HnPrefUtils.setBoolean("TOURIST_USER", false);

        // Withdraw without a bound phone, then without a passed real name.
        user("20033", "10001").addProperty("user_phone", "");
        wallet("20033", R.id.walletRl2);
        assertTrue(host.runUntil(() -> host.isShowing(HnMyDotActivity.class), 10000));
        host.click(host.current().findViewById(R.id.tvMyDotWithdraw));
        assertTrue(host.runUntil(() -> host.isShowing(com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity.class), 5000));
        // A certification flag of "C" is not a pass, so withdraw asks for real-name first.
        user("20034", "10001").addProperty("user_certification_flg", "C");
        wallet("20034", R.id.walletRl2);
        assertTrue(host.runUntil(() -> host.isShowing(HnMyDotActivity.class), 10000));
        host.click(host.current().findViewById(R.id.tvMyDotWithdraw));
        assertTrue(host.runUntil(() -> host.viewWithText("提现前请先完成实名认证") != null, 5000));
        tap("去认证");
        assertTrue(host.runUntil(() -> host.isShowing(com.bellenor.live.ui.setting.activity.HnRealNameStateActivity.class), 5000));

        // The screen's own checks, in order: above zero, within the balance, the minimum, a channel.
        JsonObject u = user("20035", "10001");
        u.addProperty("user_dot", "500");
        u.addProperty("user_certification_flg", "Y");
        withdrawScreen("20035");
        host.click(host.current().findViewById(R.id.mCbSelect));
        // Each amount passes the checks before its own. For example, with a balance of 500: 0
        // fails above zero, 600 fails the balance, 50 is under the minimum of 100, and 100 passes
        // everything but has no channel chosen.
        String[][] cases = {{"0", "提现金额必须大于0"}, {"600", "提现金额不能超过可提现金额"}, {"50", "提现金额不能低于100"}, {"100", "请选择提现类型"}};
        for (String[] c : cases) {
            type(R.id.mEtMoney, c[0]);
            host.click(host.current().findViewById(R.id.mTvCommit));
            assertTrue(c[1], toast(c[1]));
        }
        // None of the refused attempts touched the balance.
        assertEquals("500", u.get("user_dot").getAsString());
    }

    @Test
    public void recharge_weChatAndSandWays_makeOrdersThatStayUnpaid() {
        user("20030", "10001").addProperty("user_coin", "1000");
        wallet("20030", R.id.walletRl1);
        assertTrue(host.runUntil(() -> host.isShowing(HnRechargeCoinActivity.class) && host.viewWithText("微信支付") != null, 10000));
        // Ticks the agreement first, so the amount taps do not bring up the agreement toast.
        host.click(host.current().findViewById(R.id.ivCheckPolicy));
        JsonArray orders = backend.store().getAsJsonArray("recharge_orders");
        int before = orders.size();
        tap("微信支付");
        tap("60");
        host.click(host.current().findViewById(R.id.mTvRecharge));
        // The WeChat way adds an order with wayCode wxpay.
        assertTrue(host.runUntil(() -> orders.size() == before + 1, 10000));
        assertEquals("wxpay", orders.get(before).getAsJsonObject().get("wayCode").getAsString());
        host.advance(2500);
        tap("杉德支付");
        tap("2980");
        host.click(host.current().findViewById(R.id.mTvRecharge));
        // The sand way fails with its own toast. Its order is still stored as unpaid, and the
        // balance stays 1000.
        assertTrue(toast("订单支付失败!"));
        assertEquals("sand", orders.get(before + 1).getAsJsonObject().get("wayCode").getAsString());
        assertEquals("unpaid", orders.get(before + 1).getAsJsonObject().get("status").getAsString());
        assertEquals("1000", backend.userById("20030").get("user_coin").getAsString());
    }

    @Test
    public void routedPaths_openTheirScreens() {
        host.toMainScreen("10001");
        String[] paths = {"/main/HnRechargeCoinActivity", "/main/HnCoinBillActivity", "/main/HnBindPhoneHintActivity",
                "/main/HnRealNameStateActivity", "/main/HnRealNameActivity"};
        for (String path : paths) {
            // From the screen on top: ARouter keeps the Application of the first test in this process.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path, "app").navigation(host.current());
            // The screen's simple class name is the path with its "/main/" prefix removed.
            String name = path.substring("/main/".length());
            assertTrue(path, host.runUntil(() -> host.current().getClass().getSimpleName().equals(name), 5000));
        }
    }
}
