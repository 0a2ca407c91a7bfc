// Stand-in backend: the paths of the scenes (account switch, the sign-in of one of a phone's accounts, relations, games,
// capsule toys; "account_users" are two accounts of one phone). Part of StandInServer (see there).
package standin.backend;

import static standin.backend.BackendRows.listOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class ExtraRoutes {
    /** The code CapsuleToysScene answers with the recharge prompt. */
    static final int NOT_ENOUGH_COIN = 10027;

    private ExtraRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("extra.json");
        for (JsonElement e : s.list("account_users")) {
            if (s.userById(e.getAsJsonObject().get("user_id").getAsString()) == null) {
                s.list("users").add(e.getAsJsonObject().deepCopy());
            }
        }
        // Every user's profile names the IM group of the forest game's pushes.
        for (JsonElement u : s.list("users")) {
            if (!u.getAsJsonObject().has("forest_game_group")) {
                u.getAsJsonObject().add("forest_game_group", s.store().get("forest_game_group"));
            }
        }

        // The other account's cached token, still valid, gives that account's session, as its login did.
        s.route("/v2/account/login/switchAccount", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject other = userWhere(s, "access_token", p.getOrDefault("token", ""));
            return other == null ? StandInServer.fail(StandInServer.FAIL, "账号登录已失效，请重新登录") : StandInServer.ok(other);
        });

        // One of the accounts that the password login listed (accountList), chosen by its fast_login_token.
        s.route("/v2/account/Login/accountLogin", (p, u) -> {
            JsonElement chosen = s.store().getAsJsonObject("fast_login_tokens").remove(p.getOrDefault("fast_login_token", ""));
            JsonObject user = chosen == null ? null : s.userById(chosen.getAsString());
            if (user == null) {
                return StandInServer.fail(StandInServer.FAIL, "账号选择已失效，请重新登录");
            }
            if (!p.getOrDefault("account", "").equals(StandInServer.str(user, "user_phone"))
                    || !p.getOrDefault("password", "").equals(StandInServer.str(user, "password"))) {
                return StandInServer.fail(StandInServer.FAIL, "账号或密码错误");
            }
            return StandInServer.ok(s.signIn(user));
        });

        // ---- relations: categories with levels, and the store's relations between two users
        s.route("/v2/user/user/getIntimacyCategoryList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonArray d = new JsonArray();
            for (JsonElement c : s.list("intimacy_categories")) {
                JsonObject tab = c.getAsJsonObject().deepCopy();
                tab.remove("levels");
                d.add(tab);
            }
            return StandInServer.ok(d);
        });
        s.route("/v2/user/user/getUserIntimacyListDistinctTop", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject owner = owner(s, p, u);
            JsonArray list = new JsonArray();
            for (JsonElement c : s.list("intimacy_categories")) {
                JsonArray all = relations(s, owner, c.getAsJsonObject().get("intimacy_category_id").getAsString());
                if (all.size() > 0) {
                    JsonObject top = all.get(0).getAsJsonObject().deepCopy();
                    top.add("user_intimacys", all);
                    list.add(top);
                }
            }
            return listOf(list);
        });
        s.route("/v2/user/user/getIntimacyCategoryById", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject c = category(s, p.getOrDefault("intimacy_category_id", ""));
            if (c == null) {
                return StandInServer.fail(StandInServer.FAIL, "关系不存在");
            }
            JsonObject d = new JsonObject();
            JsonObject head = c.deepCopy();
            head.remove("levels");
            d.add("intimacy_category", head);
            d.add("intimacy_category_levels", c.get("levels"));
            return StandInServer.ok(d);
        });
        s.route("/v2/user/user/getUserIntimacyListByCategoryId", (p, u) -> u == null ? StandInServer.tokenRefused()
                : listOf(relations(s, owner(s, p, u), p.getOrDefault("intimacy_category_id", ""))));
        s.route("/v2/user/user/coinToUnbindRelation", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject r = ownRelation(s, u, p.get("user_intimacy_id"));
            return r == null ? StandInServer.fail(StandInServer.FAIL, "关系不存在")
                    : StandInServer.ok(new JsonPrimitive(splitCoin(s, r)));
        });
        // Unbinding costs the category's price and removes the relation for both users.
        s.route("/v2/user/user/splitRelation", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject r = ownRelation(s, u, p.get("user_intimacy_id"));
            if (r == null) {
                return StandInServer.fail(StandInServer.FAIL, "关系不存在");
            }
            if (!pay(u, splitCoin(s, r))) {
                return StandInServer.fail(NOT_ENOUGH_COIN, "钻石不足");
            }
            s.list("intimacies").remove(r);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        s.route("/v2/live/biding_room/getBidingCaption", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject d = new JsonObject();
            d.add("caption", s.store().get("biding_caption"));
            JsonArray categories = new JsonArray();
            for (JsonElement c : s.list("intimacy_categories")) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"intimacy_category_id", "intimacy_category_name", "intimacy_category_icon_1", "intimacy_category_declaration"}) {
                    item.add(key, c.getAsJsonObject().get(key));
                }
                categories.add(item);
            }
            d.add("intimacy_categorys", categories);
            return StandInServer.ok(d);
        });

        // ---- room games: the list, a game's page, and who is playing
        s.route("/v2/games/common/index", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            if (s.room(p.get("roomId")) == null) {
                return StandInServer.fail(StandInServer.FAIL, "房间不存在");
            }
            JsonArray d = new JsonArray();
            for (JsonElement g : s.list("games")) {
                JsonObject item = g.getAsJsonObject().deepCopy();
                item.remove("gameUrl");
                d.add(item);
            }
            return StandInServer.ok(d);
        });
        s.route("/v2/games/common/getGameInfo", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject g = game(s, p.get("gameId"));
            if (g == null || s.room(p.get("roomId")) == null) {
                return StandInServer.fail(StandInServer.FAIL, "游戏不存在");
            }
            JsonObject d = new JsonObject();
            d.add("status", g.get("status"));
            d.add("noticeMessage", g.get("noticeMessage"));
            d.addProperty("proxyFlag", "");
            d.addProperty("proxyPath", "");
            d.add("gameUrl", g.get("gameUrl"));
            if (g.get("status").getAsInt() == 1) {
                players(g).remove(u.get("user_id"));
                players(g).add(u.get("user_id"));
            }
            return StandInServer.ok(d);
        });
        s.route("/v2/games/common/leaveGame", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject g = game(s, p.get("gameId"));
            if (g == null) {
                return StandInServer.fail(StandInServer.FAIL, "游戏不存在");
            }
            players(g).remove(u.get("user_id"));
            return StandInServer.ok(JsonNull.INSTANCE);
        });

        // ---- capsule toys: the price of a capsule of either kind, plays take coins and draw rewards
        s.route("/v2/live/capsule_toys/index", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject machine = s.store().getAsJsonObject("capsule_toys");
            JsonObject d = new JsonObject();
            JsonObject profile = new JsonObject();
            profile.addProperty("user_coin", coin(u));
            d.add("oUserStatProfile", profile);
            d.add("rule_url", machine.get("rule_url"));
            d.add("singleCouponCoinS", machine.getAsJsonObject("S").get("price"));
            d.add("singleCouponCoinM", machine.getAsJsonObject("M").get("price"));
            return StandInServer.ok(d);
        });
        s.route("/v2/live/capsule_toys/start", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject kind = s.store().getAsJsonObject("capsule_toys").getAsJsonObject(p.getOrDefault("category", ""));
            int number = Integer.parseInt(p.getOrDefault("number", "0"));
            if (kind == null || number != 1 && number != 10 && number != 30) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            if (!pay(u, kind.get("price").getAsInt() * number)) {
                return StandInServer.fail(NOT_ENOUGH_COIN, "钻石不足，请先充值");
            }
            JsonArray pool = kind.getAsJsonArray("rewards");
            Map<Integer, Integer> drawn = new LinkedHashMap<>();
            for (int i = 0; i < number; i++) {
                drawn.merge(ThreadLocalRandom.current().nextInt(pool.size()), 1, Integer::sum);
            }
            JsonArray reward = new JsonArray();
            drawn.forEach((index, count) -> {
                JsonObject r = pool.get(index).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("user_capsule_toys_extra_name", r.get("name"));
                item.add("user_capsule_toys_extra_icon", r.get("icon"));
                item.addProperty("user_capsule_toys_extra_number", String.valueOf(count));
                reward.add(item);
            });
            JsonObject play = new JsonObject();
            play.add("user_id", u.get("user_id"));
            play.addProperty("show_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            play.addProperty("category", p.get("category"));
            play.add("capsule_toys_start_result", reward);
            s.list("capsule_toys_plays").add(play);
            JsonObject d = new JsonObject();
            d.addProperty("user_coin", coin(u));
            d.add("reward", reward);
            return StandInServer.ok(d);
        });
        s.route("/v2/live/capsule_toys/ajaxRewardList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonArray list = new JsonArray();
            JsonArray plays = s.list("capsule_toys_plays");
            for (int i = plays.size() - 1; i >= 0; i--) {
                if (plays.get(i).getAsJsonObject().get("user_id").equals(u.get("user_id"))) {
                    list.add(plays.get(i));
                }
            }
            return listOf(list);
        });
    }

    /**
     * The phone's accounts with this password as the login lists them ({account_list}, each with a fast_login_token
     * for /account/Login/accountLogin); null when there are fewer than two.
     */
    static JsonObject accountList(StandInServer s, String phone, String password) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (phone.equals(StandInServer.str(user, "user_phone")) && password.equals(StandInServer.str(user, "password"))) {
                JsonObject row = BackendRows.userRow(user, StandInServer.str(user, "user_id"));
                String token = java.util.UUID.randomUUID().toString();
                s.store().getAsJsonObject("fast_login_tokens").addProperty(token, StandInServer.str(user, "user_id"));
                row.addProperty("fast_login_token", token);
                list.add(row);
            }
        }
        if (list.size() < 2) {
            return null;
        }
        JsonObject d = new JsonObject();
        d.add("account_list", list);
        return d;
    }

    private static JsonObject userWhere(StandInServer s, String key, String value) {
        for (JsonElement e : s.list("users")) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (!value.isEmpty() && v != null && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject game(StandInServer s, String gameId) {
        return find(s.list("games"), "gameId", gameId);
    }

    private static JsonArray players(JsonObject game) {
        if (!game.has("players")) {
            game.add("players", new JsonArray());
        }
        return game.getAsJsonArray("players");
    }

    private static JsonObject category(StandInServer s, String id) {
        return find(s.list("intimacy_categories"), "intimacy_category_id", id);
    }

    private static int coin(JsonObject user) {
        return (int) Double.parseDouble(user.get("user_coin").getAsString());
    }

    /** Takes the coins from the user's balance; false (and nothing taken) when they are not enough. */
    private static boolean pay(JsonObject user, int cost) {
        if (coin(user) < cost) {
            return false;
        }
        user.addProperty("user_coin", String.valueOf(coin(user) - cost));
        return true;
    }

    private static int splitCoin(StandInServer s, JsonObject relation) {
        return category(s, relation.get("intimacy_category_id").getAsString()).get("intimacy_category_split_coin").getAsInt();
    }

    /** The profile's owner: the user named by to_user_id, else the signed-in user. */
    private static JsonObject owner(StandInServer s, Map<String, String> p, JsonObject user) {
        String id = p.get("to_user_id");
        JsonObject owner = id == null || id.isEmpty() ? null : s.userById(id);
        return owner == null ? user : owner;
    }

    private static JsonObject ownRelation(StandInServer s, JsonObject user, String id) {
        JsonObject r = find(s.list("intimacies"), "user_intimacy_id", id);
        String uid = user.get("user_id").getAsString();
        return r != null && (uid.equals(r.get("user_id").getAsString()) || uid.equals(r.get("to_user_id").getAsString())) ? r : null;
    }

    /** The owner's relations of a category, as seen from the owner, closest first. */
    private static JsonArray relations(StandInServer s, JsonObject owner, String categoryId) {
        JsonObject c = category(s, categoryId);
        JsonArray out = new JsonArray();
        if (c == null) {
            return out;
        }
        String uid = owner.get("user_id").getAsString();
        for (JsonElement e : s.list("intimacies")) {
            JsonObject r = e.getAsJsonObject();
            boolean mine = uid.equals(r.get("user_id").getAsString());
            if (!categoryId.equals(r.get("intimacy_category_id").getAsString()) || !mine && !uid.equals(r.get("to_user_id").getAsString())) {
                continue;
            }
            JsonObject other = s.userById(r.get(mine ? "to_user_id" : "user_id").getAsString());
            int value = r.get("intimacy_value").getAsInt();
            JsonObject item = new JsonObject();
            item.add("user_intimacy_id", r.get("user_intimacy_id"));
            item.add("user_intimacy_user_id", r.get("user_id"));
            item.add("user_intimacy_to_user_id", r.get("to_user_id"));
            item.addProperty("user_intimacy_intimacy_value", String.valueOf(value));
            for (String key : new String[]{"intimacy_category_id", "intimacy_category_name", "intimacy_category_avatar",
                    "intimacy_category_text_color", "intimacy_category_bg_color", "intimacy_category_split_coin"}) {
                item.add(key, c.get(key));
            }
            item.add("user_intimacy_category_id", c.get("intimacy_category_id"));
            item.add("user_id", other.get("user_id"));
            item.add("nUserId", other.get("user_id"));
            item.add("user_nickname", other.get("user_nickname"));
            item.add("user_avatar", other.get("user_avatar"));
            item.add("my_user_id", owner.get("user_id"));
            item.add("my_user_nickname", owner.get("user_nickname"));
            item.add("my_user_avatar", owner.get("user_avatar"));
            long minutes = (System.currentTimeMillis() / 1000 - r.get("create_time").getAsLong()) / 60;
            item.addProperty("user_intimacy_create_time", r.get("create_time").getAsString());
            item.addProperty("build_day_duration", String.valueOf(minutes / 1440));
            item.addProperty("build_hour_duration", String.valueOf(minutes / 60 % 24));
            item.addProperty("build_minute_duration", String.valueOf(minutes % 60));
            // The level is the highest one whose intimacy the value has reached; progress runs to the next.
            JsonArray levels = c.getAsJsonArray("levels");
            int at = 0;
            while (at + 1 < levels.size() && value >= levels.get(at + 1).getAsJsonObject().get("intimacy").getAsInt()) {
                at++;
            }
            JsonObject level = levels.get(at).getAsJsonObject();
            JsonObject next = levels.get(Math.min(at + 1, levels.size() - 1)).getAsJsonObject();
            int start = level.get("intimacy").getAsInt(), end = next.get("intimacy").getAsInt();
            item.add("user_level", level.get("level"));
            item.addProperty("user_exp", String.valueOf(value));
            item.addProperty("level_exp_start", String.valueOf(start));
            item.addProperty("level_exp_end", String.valueOf(end));
            item.addProperty("upgrade_progress", end > start ? Math.min(100f, (value - start) * 100f / (end - start)) : 100f);
            item.add("level_icon_prev", level.get("icon"));
            item.add("level_icon_next", next.get("icon"));
            int i = 0;
            while (i < out.size() && out.get(i).getAsJsonObject().get("user_exp").getAsInt() >= value) {
                i++;
            }
            insert(out, i, item);
        }
        return out;
    }

    private static void insert(JsonArray list, int index, JsonElement item) {
        list.add(item);
        for (int i = list.size() - 1; i > index; i--) {
            list.set(i, list.get(i - 1));
        }
        list.set(index, item);
    }
}
