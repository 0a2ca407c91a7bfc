// Stand-in backend: the paths of red packets. Part of StandInServer (see there).
// A packet in the store ("red_packets"): sender, room (or to_user_id for a private one), amount and
// count, what is left, when it may be grabbed (open_time, seconds) and who got how much (takes).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

final class RedPacketRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private RedPacketRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("redpacket.json");
        JsonObject config = s.store().getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : s.store().getAsJsonObject("redpacket_config").entrySet()) {
            if (!config.has(e.getKey())) {
                config.add(e.getKey(), e.getValue());
            }
        }
        s.route("/v2/live/redenvelopet/sendRedEnvelopeT", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            boolean all = "all".equals(p.get("get_type"));
            int money = number(p.get("money")), count = number(p.get("list_count"));
            if (money < (all ? 20000 : 100) || money > 500000) {
                return StandInServer.fail(StandInServer.FAIL, "钻石金额最小为" + (all ? 20000 : 100) + "，最大为500000");
            }
            if (count < 1 || count > (all ? 500 : 200) || money / count < 1) {
                return StandInServer.fail(StandInServer.FAIL, "红包个数不正确");
            }
            JsonObject room = s.room(p.get("room_id"));
            if (room == null) {
                return StandInServer.fail(StandInServer.FAIL, "房间不存在");
            }
            JsonObject packet = send(s, u, money, count, p.get("content"), "redpacket_rate");
            if (packet == null) {
                return StandInServer.fail(StandInServer.FAIL, "余额不足，请先充值");
            }
            int seconds = number(p.get("start_time")) * 60;
            packet.addProperty("room_id", room.get("room_id").getAsString());
            packet.addProperty("get_type", all ? "all" : p.get("get_type"));
            packet.addProperty("on_seat", p.getOrDefault("on_seat", "N"));
            packet.addProperty("open_time", packet.get("create_time").getAsLong() + seconds);
            // The room hears of it as the real backend tells it: an IM message to the room's group.
            JsonObject data = new JsonObject();
            data.add("room_id", packet.get("room_id"));
            data.add("room_name", room.get("room_title"));
            data.add("get_type", packet.get("get_type"));
            data.add("content", packet.get("content"));
            data.add("t_id", packet.get("t_id"));
            data.addProperty("start_time", String.valueOf(seconds));
            data.add("fuser", BackendRows.fuser(u));
            BackendRows.push(room, u.get("user_id").getAsString(), "red_envelope_coming", data);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        s.route("/v2/live/redenvelopet/sendChat", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            int money = number(p.get("money"));
            if (money < 100 || money > 500000) {
                return StandInServer.fail(StandInServer.FAIL, "钻石金额最小为100，最大为500000");
            }
            if (s.userById(p.getOrDefault("to_user_id", "")) == null) {
                return StandInServer.fail(StandInServer.FAIL, "用户不存在");
            }
            JsonElement realName = u.get("user_certification_flg");
            if (realName == null || !"Y".equals(realName.getAsString())) {
                return StandInServer.fail(10054, "发送红包需要实名认证哦~");
            }
            JsonObject packet = send(s, u, money, 1, p.get("content"), "private_redpacket_rate");
            if (packet == null) {
                return StandInServer.fail(StandInServer.FAIL, "余额不足，请先充值");
            }
            packet.addProperty("to_user_id", p.get("to_user_id"));
            packet.addProperty("get_type", "p2p");
            // The chat message says 已到账 on the receiver's side: the money is theirs at once.
            JsonObject to = s.userById(p.get("to_user_id")), take = new JsonObject();
            take.add("user_id", to.get("user_id"));
            take.addProperty("money", String.valueOf(grab(packet)));
            take.add("create_time", packet.get("create_time"));
            packet.getAsJsonArray("takes").add(take);
            packet.add("over_time", packet.get("create_time"));
            to.addProperty("user_coin", String.valueOf(number(to.get("user_coin").getAsString()) + money));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        s.route("/v2/live/redenvelopet/takeRedEnvelope", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject packet = packet(s, p.get("t_id"));
            if (packet == null) {
                return StandInServer.fail(StandInServer.FAIL, "红包不存在");
            }
            JsonElement phone = u.get("user_phone");
            if (phone == null || phone.getAsString().isEmpty()) {
                return StandInServer.fail(10010, "领取红包需要绑定手机号哦");
            }
            String uid = u.get("user_id").getAsString();
            JsonObject d = new JsonObject();
            long now = System.currentTimeMillis() / 1000;
            if (packet.has("to_user_id") && !uid.equals(packet.get("to_user_id").getAsString())) {
                result(d, "notHaveAuth", "该红包不可领取");
            } else if (share(packet, uid) != null) {
                result(d, "repeatGet", "您已领取过该红包");
            } else if (packet.get("surplus_count").getAsInt() == 0) {
                result(d, "over", "");
            } else if (packet.has("open_time") && packet.get("open_time").getAsLong() > now) {
                result(d, "notStart", "红包还未到开抢时间");
            } else {
                int got = grab(packet);
                JsonObject take = new JsonObject();
                take.addProperty("user_id", uid);
                take.addProperty("money", String.valueOf(got));
                take.addProperty("create_time", String.valueOf(now));
                packet.getAsJsonArray("takes").add(take);
                if (packet.get("surplus_count").getAsInt() == 0) {
                    packet.addProperty("over_time", now);
                }
                u.addProperty("user_coin", String.valueOf(number(u.get("user_coin").getAsString()) + got));
                result(d, "normal", "");
                d.addProperty("money", String.valueOf(got));
            }
            // The next packet of the same room this user may still grab, and how many are left there.
            JsonObject next = null;
            int left = 0;
            for (JsonElement e : s.list("red_packets")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("room_id") && o.get("room_id").equals(packet.get("room_id"))
                        && o.get("surplus_count").getAsInt() > 0 && share(o, uid) == null) {
                    left++;
                    if (next == null) {
                        next = nextOf(s, o, now);
                    }
                }
            }
            d.add("next_red_envelope", next);
            d.addProperty("dataCount", left);
            return StandInServer.ok(d);
        });
        s.route("/v2/live/redenvelopet/RedEnvelopeDetail", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject packet = packet(s, p.get("t_id"));
            if (packet == null) {
                return StandInServer.fail(StandInServer.FAIL, "红包不存在");
            }
            boolean over = packet.get("surplus_count").getAsInt() == 0;
            int best = 0;
            for (JsonElement e : packet.getAsJsonArray("takes")) {
                best = Math.max(best, number(e.getAsJsonObject().get("money").getAsString()));
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : packet.getAsJsonArray("takes")) {
                JsonObject take = e.getAsJsonObject(), taker = s.userById(take.get("user_id").getAsString());
                JsonObject row = new JsonObject();
                row.add("user_avatar", taker.get("user_avatar"));
                row.add("user_nickname", taker.get("user_nickname"));
                row.add("create_time", take.get("create_time"));
                row.add("money", take.get("money"));
                row.addProperty("luck_user_flg", over && packet.get("list_count").getAsInt() > 1
                        && number(take.get("money").getAsString()) == best ? "Y" : "N");
                list.add(row);
            }
            JsonObject mine = share(packet, u.get("user_id").getAsString());
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.add("user_nickname", s.userById(packet.get("user_id").getAsString()).get("user_nickname"));
            d.addProperty("my_get_money", mine == null ? "0" : mine.get("money").getAsString());
            d.addProperty("state", over ? "over" : "normal");
            d.add("start_time", packet.get("create_time"));
            d.addProperty("over_time", over ? packet.get("over_time").getAsLong() : 0);
            d.addProperty("list_count", packet.get("surplus_count").getAsString());
            d.addProperty("money", packet.get("money").getAsString());
            d.addProperty("surplus_money", packet.get("surplus_money").getAsString());
            return StandInServer.ok(d);
        });
        // Rooms where packets are waiting: the main screen's red-envelope float and its list.
        s.route("/v2/live/redenvelopet/redEnvelopeDelivery", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement r : s.list("rooms")) {
                JsonObject room = r.getAsJsonObject();
                int n = 0;
                for (JsonElement e : s.list("red_packets")) {
                    JsonObject o = e.getAsJsonObject();
                    n += o.has("room_id") && o.get("room_id").equals(room.get("room_id")) && o.get("surplus_count").getAsInt() > 0 ? 1 : 0;
                }
                if (n > 0) {
                    JsonObject row = new JsonObject();
                    row.add("room_id", room.get("room_id"));
                    row.add("room_name", room.get("room_title"));
                    row.add("room_cover", room.get("room_logo"));
                    row.addProperty("red_number", String.valueOf(n));
                    row.addProperty("red_des", n + "个红包待领取");
                    list.add(row);
                    total += n;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("red_number", total);
            d.add("list", list);
            return StandInServer.ok(d);
        });
    }

    /** Takes amount and fee from the sender; null when the balance is too low. */
    private static JsonObject send(StandInServer s, JsonObject u, int money, int count, String content, String rateKey) {
        int cost = money + money * s.store().getAsJsonObject("config").get(rateKey).getAsInt() / 100;
        int coin = number(u.get("user_coin").getAsString());
        if (coin < cost) {
            return null;
        }
        u.addProperty("user_coin", String.valueOf(coin - cost));
        JsonArray packets = s.list("red_packets");
        JsonObject packet = new JsonObject();
        packet.addProperty("t_id", String.valueOf(30001 + packets.size()));
        packet.add("user_id", u.get("user_id"));
        packet.addProperty("content", content == null ? "" : content);
        packet.addProperty("money", money);
        packet.addProperty("list_count", count);
        packet.addProperty("surplus_money", money);
        packet.addProperty("surplus_count", count);
        packet.addProperty("create_time", System.currentTimeMillis() / 1000);
        packet.add("takes", new JsonArray());
        packets.add(packet);
        return packet;
    }

    /** One share: the last grabber gets the rest, the others at random up to twice the average left. */
    private static int grab(JsonObject packet) {
        int money = packet.get("surplus_money").getAsInt(), count = packet.get("surplus_count").getAsInt();
        int got = count == 1 ? money : 1 + RANDOM.nextInt(Math.max(1, Math.min(money / count * 2, money - count + 1) - 1));
        packet.addProperty("surplus_money", money - got);
        packet.addProperty("surplus_count", count - 1);
        return got;
    }

    /**
     * The red packets of a room that a user may still grab, as the room's detail gives them
     * ({data: the one opening soonest, dataCount}); no data when there is none.
     */
    static JsonObject waiting(StandInServer s, String roomId, String uid) {
        JsonObject soonest = null;
        int count = 0;
        for (JsonElement e : s.list("red_packets")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("room_id") && roomId.equals(o.get("room_id").getAsString())
                    && o.get("surplus_count").getAsInt() > 0 && share(o, uid) == null) {
                count++;
                if (soonest == null || o.get("open_time").getAsLong() < soonest.get("open_time").getAsLong()) {
                    soonest = o;
                }
            }
        }
        JsonObject d = new JsonObject();
        if (soonest != null) {
            d.add("data", nextOf(s, soonest, System.currentTimeMillis() / 1000));
        }
        d.addProperty("dataCount", count);
        return d;
    }

    private static JsonObject nextOf(StandInServer s, JsonObject o, long now) {
        JsonObject sender = s.userById(o.get("user_id").getAsString());
        JsonObject next = new JsonObject();
        for (String key : new String[]{"t_id", "room_id", "content", "get_type", "user_id"}) {
            next.addProperty(key, o.get(key).getAsString());
        }
        next.add("user_avatar", sender.get("user_avatar"));
        next.add("user_nickname", sender.get("user_nickname"));
        next.addProperty("duraiont_time", String.valueOf(Math.max(0, o.get("open_time").getAsLong() - now)));
        return next;
    }

    private static void result(JsonObject d, String state, String message) {
        d.addProperty("state", state);
        d.addProperty("fall_msg", message);
    }

    private static JsonObject share(JsonObject packet, String uid) {
        for (JsonElement e : packet.getAsJsonArray("takes")) {
            if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject packet(StandInServer s, String id) {
        for (JsonElement e : s.list("red_packets")) {
            if (e.getAsJsonObject().get("t_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
