// Stand-in backend: the paths of the personality mall, the egg-smash game, the room music library, the room's
// lots games and the all-room message.
// Part of StandInServer (see there).
package standin.backend;

import static standin.backend.BackendRows.fuser;
import static standin.backend.BackendRows.listOf;
import static standin.backend.BackendRows.page;
import static standin.backend.BackendRows.push;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class MallRoutes {
    private static final Random RANDOM = new Random();
    private static final String NO_COINS = "余额不足，请先充值";

    private MallRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("mall.json");
        // The egg game is a native game of the room's game list (type 1: opened by the app, no page).
        boolean listed = false;
        for (JsonElement g : s.list("games")) {
            listed |= "egg".equals(g.getAsJsonObject().get("gameCode").getAsString());
        }
        if (!listed) {
            s.list("games").add(s.store().getAsJsonObject("egg_game_entry").deepCopy());
        }
        // Goods of one tab (type vehicle/score/title), each marked owned when the user bought it.
        s.route("/v2/mall/goods/index", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("mall_goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("type").getAsString().equals(p.getOrDefault("type", ""))) {
                    JsonObject row = g.deepCopy();
                    row.addProperty("owned", owned(s, u).has(g.get("goods_id").getAsString()) ? "Y" : "N");
                    list.add(row);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return StandInServer.ok(d);
        });
        // Buying pays coins (score goods pay the user's mall score); a treasure box draws its gifts from its pool.
        s.route("/v2/mall/goods/buy", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject goods = null;
            for (JsonElement e : s.list("mall_goods")) {
                if (e.getAsJsonObject().get("goods_id").getAsString().equals(p.getOrDefault("goods_id", ""))) {
                    goods = e.getAsJsonObject();
                }
            }
            if (goods == null) {
                return StandInServer.fail(StandInServer.FAIL, "商品不存在");
            }
            long price = goods.get("goods_price").getAsLong();
            String uid = u.get("user_id").getAsString();
            boolean score = "score".equals(goods.get("type").getAsString());
            JsonObject scores = s.store().getAsJsonObject("mall_scores");
            long balance = score ? (scores.has(uid) ? scores.get(uid).getAsLong() : 0) : coins(u);
            if (balance < price) {
                return StandInServer.fail(StandInServer.FAIL, score ? "积分不足" : NO_COINS);
            }
            if (score) {
                scores.addProperty(uid, balance - price);
            } else {
                u.addProperty("user_coin", String.valueOf(balance - price));
            }
            JsonObject d = new JsonObject();
            d.addProperty("user_coin", u.get("user_coin").getAsString());
            if (goods.has("box_pool")) {
                d.add("gift_list", draw(goods.getAsJsonArray("box_pool"), goods.get("box_draws").getAsInt(), uid, s));
            } else {
                own(s, u, goods);
            }
            return StandInServer.ok(d);
        });

        // The user's backpack (HnGiftBackpackModel): the gifts the mall's boxes and the room games gave, sent from the
        // room's gift dialog (path chosen here: the first commit names none).
        s.route("/v2/live/gift/backpack", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject bags = s.store().getAsJsonObject("mall_backpack");
            JsonObject bag = bags.has(u.get("user_id").getAsString()) ? bags.getAsJsonObject(u.get("user_id").getAsString()) : new JsonObject();
            JsonArray list = new JsonArray();
            long total = 0;
            for (Map.Entry<String, JsonElement> e : bag.entrySet()) {
                if (e.getValue().getAsInt() > 0) {
                    JsonObject gift = s.store().getAsJsonObject("mall_gifts").getAsJsonObject(e.getKey());
                    JsonObject row = gift.deepCopy();
                    row.addProperty("gift_id", e.getKey());
                    row.addProperty("knapsack_item_id", e.getKey());
                    row.addProperty("gift_number", String.valueOf(e.getValue().getAsInt()));
                    list.add(row);
                    total += gift.get("gift_coin").getAsLong() * e.getValue().getAsInt();
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("total_coin", String.valueOf(total));
            d.add("list", list);
            return StandInServer.ok(d);
        });

        s.route("/v2/games/eggs/info", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject game = s.store().getAsJsonObject("egg_game");
            JsonObject d = new JsonObject();
            d.addProperty("user_coin", coins(u));
            d.addProperty("hammer_number", hammers(s, u));
            d.addProperty("eggs_hammer_coin", game.get("hammer_coin").getAsInt());
            d.addProperty("activity_rule_url", game.get("rule_url").getAsString());
            JsonElement flag = s.store().getAsJsonObject("egg_notice").get(u.get("user_id").getAsString());
            d.addProperty("notice_gift_flg", flag == null ? "Y" : flag.getAsString());
            return StandInServer.ok(d);
        });
        // Each hit takes a hammer and draws one gift from the pool; the gifts go to the user's log.
        s.route("/v2/games/eggs/hammer", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            int number = Integer.parseInt(p.getOrDefault("number", "0"));
            int have = hammers(s, u);
            if (number != 1 && number != 10 && number != 100) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            if (have < number) {
                return StandInServer.fail(10053, "锤子数量不足");
            }
            String uid = u.get("user_id").getAsString();
            s.store().getAsJsonObject("egg_hammers").addProperty(uid, have - number);
            JsonArray gifts = draw(s.store().getAsJsonObject("egg_game").getAsJsonArray("pool"), number, uid, s);
            for (JsonElement g : gifts) {
                JsonObject log = g.getAsJsonObject().deepCopy();
                log.addProperty("user_id", uid);
                log.addProperty("user_nickname", u.get("user_nickname").getAsString());
                log.addProperty("user_avatar", u.get("user_avatar").getAsString());
                log.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                s.list("egg_logs").add(log);
            }
            JsonObject d = new JsonObject();
            d.add("gift", gifts);
            d.addProperty("hammer_number", have - number);
            return StandInServer.ok(d);
        });
        s.route("/v2/games/eggs/buyHammer", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            int number = Integer.parseInt(p.getOrDefault("number", "0"));
            long cost = (long) number * s.store().getAsJsonObject("egg_game").get("hammer_coin").getAsInt();
            if (number < 1) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            if (coins(u) < cost) {
                return StandInServer.fail(StandInServer.FAIL, NO_COINS);
            }
            u.addProperty("user_coin", String.valueOf(coins(u) - cost));
            int hammers = hammers(s, u) + number;
            s.store().getAsJsonObject("egg_hammers").addProperty(u.get("user_id").getAsString(), hammers);
            JsonObject d = new JsonObject();
            d.addProperty("hammer_number", hammers);
            return StandInServer.ok(d);
        });
        s.route("/v2/games/eggs/setting", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            s.store().getAsJsonObject("egg_notice").addProperty(u.get("user_id").getAsString(), "N".equals(p.get("notice_gift_flg")) ? "N" : "Y");
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // The rank: each user's single best gift (by coin value); the log: the user's own gifts, newest first.
        s.route("/v2/games/eggs/rank", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            Map<String, JsonObject> best = new LinkedHashMap<>();
            for (JsonElement e : s.list("egg_logs")) {
                JsonObject log = e.getAsJsonObject();
                JsonObject had = best.get(log.get("user_id").getAsString());
                if (had == null || worth(log) > worth(had)) {
                    best.put(log.get("user_id").getAsString(), log);
                }
            }
            JsonArray list = new JsonArray();
            best.values().stream().sorted((a, b) -> Long.compare(worth(b), worth(a))).forEach(list::add);
            return listOf(page(list, Map.of("pagesize", "50")));
        });
        s.route("/v2/games/eggs/winningLogs", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonArray list = new JsonArray();
            JsonArray logs = s.list("egg_logs");
            for (int i = logs.size() - 1; i >= 0; i--) {
                if (logs.get(i).getAsJsonObject().get("user_id").getAsString().equals(u.get("user_id").getAsString())) {
                    list.add(logs.get(i));
                }
            }
            return listOf(page(list, p));
        });

        // The public music library, searched by title or uploader; "added" marks songs in the user's list.
        s.route("/v2/user/music/commonList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String keyword = p.getOrDefault("keyword", "");
            JsonArray mine = sheet(s, u);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("music_library")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("music_source_title").getAsString().contains(keyword) || m.get("upload_user_name").getAsString().contains(keyword)) {
                    JsonObject row = m.deepCopy();
                    row.addProperty("added", mine.contains(m.get("music_source_id")) ? "Y" : "N");
                    list.add(row);
                }
            }
            return listOf(page(list, p));
        });
        s.route("/v2/user/music/addOrDelete", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonElement id = null;
            for (JsonElement e : s.list("music_library")) {
                if (e.getAsJsonObject().get("music_source_id").getAsString().equals(p.getOrDefault("music_source_id", ""))) {
                    id = e.getAsJsonObject().get("music_source_id");
                }
            }
            if (id == null) {
                return StandInServer.fail(StandInServer.FAIL, "歌曲不存在");
            }
            JsonArray mine = sheet(s, u);
            if ("add".equals(p.get("action"))) {
                if (mine.contains(id)) {
                    return StandInServer.fail(StandInServer.FAIL, "歌曲已在歌单中");
                }
                mine.add(id);
            } else {
                mine.remove(id);
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        s.route("/v2/user/music/report", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            if (p.getOrDefault("content", "").isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "请选择举报理由");
            }
            boolean known = false;
            for (JsonElement e : s.list("music_library")) {
                known |= e.getAsJsonObject().get("music_source_id").getAsString().equals(p.getOrDefault("music_source_id", ""));
            }
            if (!known) {
                return StandInServer.fail(StandInServer.FAIL, "歌曲不存在");
            }
            JsonObject report = new JsonObject();
            report.addProperty("user_id", u.get("user_id").getAsString());
            report.addProperty("music_source_id", p.getOrDefault("music_source_id", ""));
            report.addProperty("content", p.getOrDefault("content", ""));
            s.list("music_reports").add(report);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // The room's lots games (dice 1-6, rock-paper-scissors 1-3): the draw is pushed to the room as a chat line.
        s.route("/v2/games/expression/start", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            String type = p.getOrDefault("game_type", "");
            int sides = "dice".equals(type) ? 6 : "rock_paper_scissors".equals(type) ? 3 : 0;
            if (room == null || sides == 0) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("room_id", StandInServer.str(room, "room_id"));
            data.addProperty("info", String.valueOf(1 + RANDOM.nextInt(sides)));
            data.add("fuser", fuser(u));
            push(room, StandInServer.str(u, "user_id"), "room_chat_expression_game_" + type, data);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // The all-room message: costs coins, becomes the current broadcast and is pushed to every room.
        s.route("/v2/live/broadcast/send", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "请输入喊话内容");
            }
            long price = s.store().get("broadcast_price").getAsLong();
            if (coins(u) < price) {
                return StandInServer.fail(StandInServer.FAIL, NO_COINS);
            }
            u.addProperty("user_coin", String.valueOf(coins(u) - price));
            JsonObject b = new JsonObject();
            b.addProperty("id", String.valueOf(s.list("broadcasts").size() + 1));
            for (String key : new String[]{"user_id", "user_nickname", "user_avatar"}) {
                b.addProperty(key, StandInServer.str(u, key));
            }
            b.addProperty("content", content);
            b.addProperty("duration", s.store().get("broadcast_duration").getAsString());
            b.addProperty("send_time", String.valueOf(System.currentTimeMillis() / 1000));
            b.addProperty("room_id", p.getOrDefault("room_id", ""));
            s.list("broadcasts").add(b);
            for (JsonElement r : s.list("rooms")) {
                push(r.getAsJsonObject(), StandInServer.str(u, "user_id"), "all_platform_broadcast", b);
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }

    private static long coins(JsonObject u) {
        return Long.parseLong(u.get("user_coin").getAsString());
    }

    private static long worth(JsonObject log) {
        return log.get("gift_coin").getAsLong() * log.get("gift_number").getAsLong();
    }

    private static int hammers(StandInServer s, JsonObject u) {
        JsonElement n = s.store().getAsJsonObject("egg_hammers").get(u.get("user_id").getAsString());
        return n == null ? 0 : n.getAsInt();
    }

    private static JsonObject owned(StandInServer s, JsonObject u) {
        JsonObject all = s.store().getAsJsonObject("mall_owned");
        String uid = u.get("user_id").getAsString();
        if (!all.has(uid)) {
            all.add(uid, new JsonObject());
        }
        return all.getAsJsonObject(uid);
    }

    /** The user owns the goods for its goods_day days from now. */
    static void own(StandInServer s, JsonObject u, JsonObject goods) {
        owned(s, u).addProperty(goods.get("goods_id").getAsString(),
                System.currentTimeMillis() / 1000 + goods.get("goods_day").getAsLong() * 86400);
    }

    /** Adds number of the gift to the user's backpack. */
    static void addToBackpack(StandInServer s, String uid, String giftId, int number) {
        JsonObject bags = s.store().getAsJsonObject("mall_backpack");
        if (!bags.has(uid)) {
            bags.add(uid, new JsonObject());
        }
        JsonObject bag = bags.getAsJsonObject(uid);
        bag.addProperty(giftId, (bag.has(giftId) ? bag.get(giftId).getAsInt() : 0) + number);
    }

    /** Takes number of the gift from the user's backpack; false when it holds fewer. */
    static boolean takeFromBackpack(StandInServer s, String uid, String giftId, int number) {
        JsonObject bag = s.store().getAsJsonObject("mall_backpack").getAsJsonObject(uid);
        int have = bag == null || !bag.has(giftId) ? 0 : bag.get(giftId).getAsInt();
        if (have < number) {
            return false;
        }
        bag.addProperty(giftId, have - number);
        return true;
    }

    private static JsonArray sheet(StandInServer s, JsonObject u) {
        JsonObject all = s.store().getAsJsonObject("music_sheets");
        String uid = u.get("user_id").getAsString();
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    /** Draws times gifts from a pool of {gift_id, weight} by weight, counted per gift, with the gifts' logo, name and coin value. */
    private static JsonArray draw(JsonArray pool, int times, String uid, StandInServer s) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int i = 0; i < times; i++) {
            counts.merge(BackendRows.drawByWeight(pool), 1, Integer::sum);
        }
        JsonArray gifts = new JsonArray();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject gift = s.store().getAsJsonObject("mall_gifts").getAsJsonObject(c.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("gift_logo", gift.get("gift_logo").getAsString());
            row.addProperty("gift_name", gift.get("gift_name").getAsString());
            row.addProperty("gift_coin", gift.get("gift_coin").getAsString());
            row.addProperty("gift_number", String.valueOf(c.getValue()));
            gifts.add(row);
            addToBackpack(s, uid, c.getKey(), c.getValue());
        }
        return gifts;
    }
}
