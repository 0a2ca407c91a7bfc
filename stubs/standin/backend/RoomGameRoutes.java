// Stand-in backend: the paths of the room's nugget game (挖金子): the player's two mines, and digging; and the
// turntable's exchange shop (gift / ornament patches) and an exchange.
// Part of StandInServer (see there). The first commit names no path for them; HnNuggetBiz and HnTurntableBiz use these.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers four routes on the StandInServer, and each one refuses a request without a user before
 * doing anything else. Per-user state lives in the shared store under nugget_players and
 * turntable_patches. The player and patches helpers create that state on first use, so every
 * handler reads and writes the same live JsonObjects. Mine settings and exchange items are read
 * from the store's nugget_game and turntable_exchange. Prizes reach the user through
 * MallRoutes.addToBackpack or MallRoutes.own. The balance is held as a decimal string in the
 * user's user_coin and is parsed again by coins on each read.
 */
final class RoomGameRoutes {
    private static final String[] MINES = {"lucky", "dream"};
    private static final String[] PATCH_TYPES = {"gift", "ornament"};

    private RoomGameRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("roomgame.json");
        s.route("/v2/live/mining/info", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject player = player(s, u);
            JsonObject d = new JsonObject();
            d.addProperty("user_coin", coins(u));
            for (String mine : MINES) {
                d.add("mining_" + mine, mine(s, player, mine));
            }
            d.addProperty("current_mining", player.get("current_mining").getAsString());
            d.addProperty("notice_gift_flg", "Y");
            d.addProperty("mining_rule_url", s.store().getAsJsonObject("nugget_game").get("rule_url").getAsString());
            d.addProperty("notify_group_id", "");
            return StandInServer.ok(d);
        });
        // Each dig takes a shovel; missing shovels are bought at the mine's price. Every dig draws a gift from the
        // mine's pool and adds one to its progress; a full progress adds the mine's special gift. Gifts go to the
        // user's backpack.
        s.route("/v2/games/nugget/dig", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String mine = p.getOrDefault("mining", "");
            int number;
            try {
                number = Integer.parseInt(p.getOrDefault("number", "0"));
            } catch (NumberFormatException e) {
                number = 0;
            }
            JsonObject config = s.store().getAsJsonObject("nugget_game").getAsJsonObject(mine);
            if (config == null || number < 1 || number > 100) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            JsonObject player = player(s, u);
            JsonObject state = player.getAsJsonObject(mine);
            int shovels = state.get("shovel_num").getAsInt();
            long cost = (long) Math.max(0, number - shovels) * config.get("shovel_unit_price").getAsInt();
            if (coins(u) < cost) {
                return StandInServer.fail(StandInServer.FAIL, "余额不足，请先充值");
            }
            u.addProperty("user_coin", String.valueOf(coins(u) - cost));
            state.addProperty("shovel_num", Math.max(0, shovels - number));
            player.addProperty("current_mining", mine);
            Map<String, Integer> counts = new LinkedHashMap<>();
            JsonArray pool = config.getAsJsonArray("pool");
            int progress = state.get("progress").getAsInt();
            int full = config.get("mining_value_config").getAsInt();
            for (int i = 0; i < number; i++) {
                counts.merge(BackendRows.drawByWeight(pool), 1, Integer::sum);
                if (++progress >= full) {
                    progress = 0;
                    counts.merge(config.get("special_gift_id").getAsString(), 1, Integer::sum);
                }
            }
            state.addProperty("progress", progress);
            JsonArray gifts = new JsonArray();
            for (Map.Entry<String, Integer> c : counts.entrySet()) {
                JsonObject gift = s.store().getAsJsonObject("mall_gifts").getAsJsonObject(c.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("gift_logo", gift.get("gift_logo").getAsString());
                row.addProperty("gift_name", gift.get("gift_name").getAsString());
                row.addProperty("gift_number", String.valueOf(c.getValue()));
                gifts.add(row);
                MallRoutes.addToBackpack(s, u.get("user_id").getAsString(), c.getKey(), c.getValue());
            }
            JsonObject d = new JsonObject();
            d.add("gift", gifts);
            d.addProperty("user_coin", coins(u));
            d.addProperty("shovel_num", state.get("shovel_num").getAsInt());
            d.addProperty("progress", progress);
            return StandInServer.ok(d);
        });
        // The user's patch counts and what each kind of patch exchanges for (gifts from mall_gifts, ornaments from
        // mall_goods).
        s.route("/v2/games/turntable/exchangeShop", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject d = patches(s, u).deepCopy();
            JsonObject shop = s.store().getAsJsonObject("turntable_exchange");
            for (String type : PATCH_TYPES) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : shop.getAsJsonArray(type)) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject goods = exchangeGoods(s, type, item);
                    JsonObject row = new JsonObject();
                    row.add("id", item.get("id"));
                    row.add("name", goods.get("gift".equals(type) ? "gift_name" : "goods_name"));
                    row.add("icon", goods.get("gift".equals(type) ? "gift_logo" : "goods_url"));
                    row.add("patch_number", item.get("patch_number"));
                    rows.add(row);
                }
                d.add(type + "PatchData", rows);
            }
            return StandInServer.ok(d);
        });
        // An exchange takes the item's patches of its kind; a gift goes to the user's backpack, an ornament is owned
        // for its goods' days, as if bought in the mall.
        s.route("/v2/games/turntable/exchange", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String type = p.getOrDefault("type", "");
            JsonArray items = "gift".equals(type) || "ornament".equals(type)
                    ? s.store().getAsJsonObject("turntable_exchange").getAsJsonArray(type) : new JsonArray();
            JsonObject item = null;
            for (JsonElement e : items) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.getOrDefault("id", ""))) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            JsonObject patches = patches(s, u);
            String key = "user_" + type + "_patch";
            int have = patches.get(key).getAsInt();
            int cost = item.get("patch_number").getAsInt();
            if (have < cost) {
                return StandInServer.fail(StandInServer.FAIL, "gift".equals(type) ? "礼物碎片不足" : "装饰碎片不足");
            }
            patches.addProperty(key, String.valueOf(have - cost));
            if ("gift".equals(type)) {
                MallRoutes.addToBackpack(s, u.get("user_id").getAsString(), item.get("gift_id").getAsString(), 1);
            } else {
                MallRoutes.own(s, u, exchangeGoods(s, type, item));
            }
            return StandInServer.ok(patches.deepCopy());
        });
    }

    /** The user's gift and ornament patch counts, none at first. */
    private static JsonObject patches(StandInServer s, JsonObject u) {
        JsonObject all = s.store().getAsJsonObject("turntable_patches");
        String uid = u.get("user_id").getAsString();
        if (!all.has(uid)) {
            JsonObject patches = new JsonObject();
            patches.addProperty("user_gift_patch", "0");
            patches.addProperty("user_ornament_patch", "0");
            all.add(uid, patches);
        }
        return all.getAsJsonObject(uid);
    }

    /** The gift (mall_gifts) or ornament (mall_goods) an exchange item gives. */
    private static JsonObject exchangeGoods(StandInServer s, String type, JsonObject item) {
        if ("gift".equals(type)) {
            return s.store().getAsJsonObject("mall_gifts").getAsJsonObject(item.get("gift_id").getAsString());
        }
        for (JsonElement e : s.store().getAsJsonArray("mall_goods")) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(item.get("goods_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no goods " + item);
    }

    /** The user's state in the game (current mine; shovels and progress per mine), made on first use. */
    private static JsonObject player(StandInServer s, JsonObject u) {
        JsonObject players = s.store().getAsJsonObject("nugget_players");
        String uid = u.get("user_id").getAsString();
        if (!players.has(uid)) {
            JsonObject player = new JsonObject();
            player.addProperty("current_mining", "lucky");
            for (String mine : MINES) {
                JsonObject state = new JsonObject();
                state.addProperty("shovel_num", 0);
                state.addProperty("progress", 0);
                player.add(mine, state);
            }
            players.add(uid, player);
        }
        return players.getAsJsonObject(uid);
    }

    private static JsonObject mine(StandInServer s, JsonObject player, String mine) {
        JsonObject config = s.store().getAsJsonObject("nugget_game").getAsJsonObject(mine);
        JsonObject d = player.getAsJsonObject(mine).deepCopy();
        d.add("shovel_unit_price", config.get("shovel_unit_price"));
        d.add("mining_value_config", config.get("mining_value_config"));
        return d;
    }

    private static long coins(JsonObject u) {
        return Long.parseLong(u.get("user_coin").getAsString());
    }
}
