// Stand-in backend: the paths of the wallet (recharge orders, withdrawals, coin logs). Part of StandInServer (see there).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("wallet.json");
        // The recharge centre: pay ways with their goods, the customer-service WeChat and the balance.
        s.route("/v2/payment/recharge/index", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject d = new JsonObject();
            d.add("pay_way_list", s.store().get("pay_ways"));
            d.add("connect_wechat", s.store().get("connect_wechat"));
            JsonObject user = new JsonObject();
            for (String key : new String[]{"user_id", "user_nickname", "user_avatar", "user_coin"}) {
                user.add(key, u.get(key));
            }
            d.add("user", user);
            return StandInServer.ok(d);
        });
        // An order for one goods of one pay way; it stays unpaid until a payment service reports it paid.
        s.route("/v2/payment/recharge/unifiedOrder", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject way = find(s.store().getAsJsonArray("pay_ways"), "way_id", p.get("wayCode"));
            JsonObject goods = way == null ? null : find(way.getAsJsonArray("goods_list"), "id", p.get("comboId"));
            if (goods == null) {
                return StandInServer.fail(StandInServer.FAIL, "充值套餐不存在");
            }
            JsonObject order = order(s, u, goods.get("fee").getAsString(), p);
            order.addProperty("diamond", goods.get("diamond").getAsString());
            JsonObject d = new JsonObject();
            String model = way.get("pay_model").getAsString();
            d.addProperty("pay_model", model);
            d.addProperty("pay_data", "ALIPAY_SDK".equals(model) ? aliOrder(order)
                    : "SHANDEV4_SDK".equals(model) ? sandOrder(order) : wxOrder(order).toString());
            return StandInServer.ok(d);
        });
        // A custom amount (technician coins, optionally for one order) paid by Alipay or WeChat.
        s.route("/v2/user/recharge/zfb", (p, u) -> customOrder(s, p, u, true));
        s.route("/v2/user/recharge/wx", (p, u) -> customOrder(s, p, u, false));

        s.route("/v2/user/withdraw/account", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonElement saved = s.store().getAsJsonObject("withdraw_accounts").get(id(u));
            JsonObject d = saved == null ? new JsonObject() : saved.getAsJsonObject().deepCopy();
            d.add("withdrawTypes", s.store().get("withdraw_types"));
            return StandInServer.ok(d);
        });
        s.route("/v2/user/withdraw/sendCode", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String phone = p.getOrDefault("phone", u.get("user_phone").getAsString());
            if (!phone.matches("1\\d{10}")) {
                return StandInServer.fail(StandInServer.FAIL, "请输入正确的手机号");
            }
            String code = String.format("%06d", (int) (Math.random() * 1000000));
            s.store().getAsJsonObject("sms_codes").addProperty(phone, code);
            System.out.println("stand-in backend: SMS code for " + phone + " is " + code);
            return StandInServer.ok(null);
        });
        s.route("/v2/user/withdraw/serviceCharge", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String refused = refuseCash(s, p, u);
            if (refused != null) {
                return StandInServer.fail(StandInServer.FAIL, refused);
            }
            JsonObject d = new JsonObject();
            d.addProperty("service_charge", fee(s, p.get("cash")));
            d.addProperty("month_limit_notice", "");
            d.addProperty("withdraw_cash", p.get("cash"));
            return StandInServer.ok(d);
        });
        // A withdrawal request: the code sent to the card's phone, a known channel, the amount taken from the balance.
        s.route("/v2/user/withdraw/apply", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String refused = refuseCash(s, p, u);
            JsonElement code = s.store().getAsJsonObject("sms_codes").get(p.getOrDefault("phone", ""));
            if (refused == null && (code == null || !code.getAsString().equals(p.get("code")))) {
                refused = "验证码错误";
            }
            if (refused == null && find(s.store().getAsJsonArray("withdraw_types"), "id", p.get("withdraw_id")) == null) {
                refused = "请选择提现类型";
            }
            if (refused != null) {
                return StandInServer.fail(StandInServer.FAIL, refused);
            }
            s.store().getAsJsonObject("sms_codes").remove(p.get("phone"));
            String field = balanceField(p.get("category"));
            u.addProperty(field, new BigDecimal(u.get(field).getAsString()).subtract(new BigDecimal(p.get("cash"))).toPlainString());
            JsonObject request = new JsonObject();
            for (String key : new String[]{"cash", "category", "withdraw_id", "account_category", "card_no", "name", "phone"}) {
                request.addProperty(key, p.get(key));
            }
            request.addProperty("user_id", id(u));
            request.addProperty("service_charge", fee(s, p.get("cash")));
            request.addProperty("status_text", "审核中");
            request.addProperty("create_time", now());
            s.list("withdraws").add(request);
            JsonObject account = new JsonObject();
            account.addProperty("account", "{\"cardNo\":\"" + p.get("card_no") + "\"}");
            account.addProperty("real_name", p.get("name"));
            account.addProperty("account_phone", p.get("phone"));
            s.store().getAsJsonObject("withdraw_accounts").add(id(u), account);
            JsonObject d = new JsonObject();
            for (String key : new String[]{"user_coin", "user_dot", "user_cash"}) {
                d.add(key, u.get(key));
            }
            return StandInServer.ok(d);
        });
        s.route("/v2/user/withdraw/log", (p, u) -> u == null ? StandInServer.tokenRefused()
                : StandInServer.ok(page(s.list("withdraws"), id(u), null, p)));

        s.route("/v2/user/profile/coinLog", (p, u) -> u == null ? StandInServer.tokenRefused()
                : StandInServer.ok(page(s.list("coin_logs"), id(u), "coin", p)));
        s.route("/v2/user/profile/technicianCoinLog", (p, u) -> u == null ? StandInServer.tokenRefused()
                : StandInServer.ok(page(s.list("coin_logs"), id(u), "technician_coin", p)));
        s.route("/v2/user/profile/coinLogDetail", (p, u) -> logDetail(s, p, u));
        s.route("/v2/user/profile/technicianCoinLogDetail", (p, u) -> logDetail(s, p, u));
    }

    private static JsonObject customOrder(StandInServer s, Map<String, String> p, JsonObject u, boolean ali) {
        if (u == null) {
            return StandInServer.tokenRefused();
        }
        String money = p.getOrDefault("custom_money", "");
        if (!money.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(money).signum() <= 0) {
            return StandInServer.fail(StandInServer.FAIL, "充值金额错误");
        }
        JsonObject order = order(s, u, money, p);
        JsonObject d = ali ? new JsonObject() : wxOrder(order);
        if (ali) {
            d.addProperty("data", aliOrder(order));
        }
        d.addProperty("pay_model", "app");
        return StandInServer.ok(d);
    }

    /** A new unpaid order in the store, with the request's parameters. */
    private static JsonObject order(StandInServer s, JsonObject u, String fee, Map<String, String> p) {
        JsonArray orders = s.list("recharge_orders");
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "R" + (100001 + orders.size()));
        order.addProperty("user_id", id(u));
        order.addProperty("fee", fee);
        p.forEach((k, v) -> {
            if (!k.equals("access_token")) {
                order.addProperty(k, v);
            }
        });
        order.addProperty("status", "unpaid");
        order.addProperty("create_time", now());
        orders.add(order);
        return order;
    }

    private static String aliOrder(JsonObject order) {
        // The order string holds only the trade number, amount and subject. The Alipay app SDK
        // expects a signed order string that also names the app, and no signature is added here.
        return "out_trade_no=" + order.get("order_id").getAsString() + "&total_amount=" + order.get("fee").getAsString() + "&subject=recharge";
    }

    private static String sandOrder(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("shandeType", "cashier");
        data.addProperty("shandeData", order.get("order_id").getAsString());
        return data.toString();
    }

    private static JsonObject wxOrder(JsonObject order) {
        JsonObject data = new JsonObject();
        // The app id and partner id are fixed, and the sign is always empty. A WeChat Pay app
        // payment request carries a merchant signature over these fields, which the WeChat SDK
        // passes on for checking.
        data.addProperty("appid", "wxstandin");
        data.addProperty("partnerid", "standin");
        data.addProperty("prepayid", order.get("order_id").getAsString());
        data.addProperty("noncestr", order.get("order_id").getAsString());
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", "");
        return data;
    }

    /** Why an amount is refused, or null: it must be positive, within the balance and at least the minimum. */
    private static String refuseCash(StandInServer s, Map<String, String> p, JsonObject u) {
        String cash = p.getOrDefault("cash", "");
        if (!cash.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(cash).signum() <= 0) {
            return "提现金额须大于0";
        }
        JsonElement balance = u.get(balanceField(p.get("category")));
        if (balance == null || new BigDecimal(cash).compareTo(new BigDecimal(balance.getAsString())) > 0) {
            return "提现金额超出可提现金额";
        }
        String min = s.store().getAsJsonObject("config").get("withdraw_min_money").getAsString();
        if (new BigDecimal(cash).compareTo(new BigDecimal(min)) < 0) {
            return "提现金额不能小于" + min + "元";
        }
        return null;
    }

    private static String balanceField(String category) {
        return "dot".equals(category) ? "user_dot" : "cash".equals(category) ? "user_cash" : "user_coin";
    }

    private static String fee(StandInServer s, String cash) {
        BigDecimal rate = new BigDecimal(s.store().get("withdraw_fee_rate").getAsString());
        return new BigDecimal(cash).multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One page (page, pagesize) of the user's entries, newest first; account picks coin or technician-coin logs. */
    private static JsonObject page(JsonArray all, String uid, String account, Map<String, String> p) {
        JsonArray mine = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject e = all.get(i).getAsJsonObject();
            if (uid.equals(e.get("user_id").getAsString()) && (account == null || account.equals(e.get("account").getAsString()))) {
                mine.add(e);
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", BackendRows.page(mine, p));
        return d;
    }

    private static JsonObject logDetail(StandInServer s, Map<String, String> p, JsonObject u) {
        if (u == null) {
            return StandInServer.tokenRefused();
        }
        JsonObject log = find(s.list("coin_logs"), "log_id", p.get("log_id"));
        if (log == null || !id(u).equals(log.get("user_id").getAsString())) {
            return StandInServer.fail(StandInServer.FAIL, "记录不存在");
        }
        return StandInServer.ok(log);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String id(JsonObject u) {
        return u.get("user_id").getAsString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
