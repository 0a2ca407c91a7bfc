// Stand-in backend: the paths of ranks and search. Part of StandInServer (see there).
// Boards are sums over the store's "gift_logs" (sender gift_log_user_id, receiver gift_log_get_user_id,
// gift_log_room_id, gift_log_gift_total_coin, gift_log_create_time in epoch seconds; a seed time <= 0
// means that many seconds before the server started). Search reads "users" and "rooms".
package standin.backend;

import static standin.backend.BackendRows.listOf;
import static standin.backend.BackendRows.page;
import static standin.backend.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RankRoutes {
    /** A gift of at least this many coins goes on the true-love board. */
    private static final long TRUE_LOVE_COIN = 520;

    private RankRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("rank.json");
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : s.list("gift_logs")) {
            JsonObject log = e.getAsJsonObject();
            long t = log.get("gift_log_create_time").getAsLong();
            if (t <= 0) {
                log.addProperty("gift_log_create_time", String.valueOf(now + t));
            }
        }
        s.route("/v2/live/rank/index", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            long[] period = period(p.getOrDefault("type", "day"));
            if (period == null) {
                return StandInServer.fail(StandInServer.FAIL, "榜单类型错误");
            }
            boolean rich = "rich".equals(p.get("rank_type"));
            Map<String, Long> sums = sums(s, p.get("room_id"), period, rich ? "gift_log_user_id" : "gift_log_get_user_id");
            JsonArray rank = new JsonArray();
            String myIndex = "0";
            for (Map.Entry<String, Long> e : sums.entrySet()) {
                JsonObject row = user(s, e.getKey());
                row.addProperty("rank_score", e.getValue());
                rank.add(row);
                if (e.getKey().equals(u.get("user_id").getAsString())) {
                    myIndex = String.valueOf(rank.size());
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("my_index", myIndex);
            d.add("rank", rank);
            return StandInServer.ok(d);
        });
        s.route("/v2/live/rank/guard", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            if (s.room(p.get("room_id")) == null) {
                return StandInServer.fail(StandInServer.FAIL, "房间不存在");
            }
            Map<String, Long> pairs = new LinkedHashMap<>();
            for (JsonObject log : logs(s, p.get("room_id"), null)) {
                pairs.merge(str(log, "gift_log_user_id") + "," + str(log, "gift_log_get_user_id"), coin(log), Long::sum);
            }
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, Long> e : sorted(pairs).entrySet()) {
                String[] ids = e.getKey().split(",");
                JsonObject row = new JsonObject();
                row.addProperty("gift_log_user_id", ids[0]);
                row.addProperty("gift_log_get_user_id", ids[1]);
                row.addProperty("rank_score", String.valueOf(e.getValue()));
                row.add("user", user(s, ids[0]));
                row.add("get_user", user(s, ids[1]));
                rows.add(row);
            }
            return rows(rows);
        });
        s.route("/v2/live/rank/trueLove", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            List<JsonObject> big = new ArrayList<>();
            for (JsonObject log : logs(s, p.get("room_id"), null)) {
                if (coin(log) >= TRUE_LOVE_COIN) {
                    big.add(log);
                }
            }
            big.sort((a, b) -> Long.compare(time(b), time(a)));
            JsonArray rows = new JsonArray();
            for (JsonObject log : big) {
                JsonObject row = log.deepCopy();
                row.add("user", user(s, str(log, "gift_log_user_id")));
                row.add("get_user", user(s, str(log, "gift_log_get_user_id")));
                rows.add(row);
            }
            return rows(rows);
        });
        s.route("/v2/live/rank/partyHour", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
            long[] period = {epoch(hour.minusHours(1)), epoch(hour)};
            Map<String, Long> sums = sums(s, "0", period, "gift_log_room_id");
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Long> e : sums.entrySet()) {
                JsonObject room = s.room(e.getKey());
                if (room == null) {
                    continue;
                }
                JsonObject row = user(s, str(room, "room_user_id"));
                row.addProperty("room_id", e.getKey());
                row.addProperty("room_name", str(room, "room_title"));
                row.addProperty("room_cover", str(room, "room_logo"));
                row.addProperty("party_price", String.valueOf(e.getValue()));
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("rank_time", String.format("%02d:00-%02d:00", hour.minusHours(1).getHour(), hour.getHour()));
            return StandInServer.ok(d);
        });
        s.route("/v2/user/rank/superRich", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String type = p.getOrDefault("type", "now");
            if (!"now".equals(type) && !"last".equals(type)) {
                return StandInServer.fail(StandInServer.FAIL, "榜单类型错误");
            }
            Map<String, Long> sums = sums(s, "0", period("now".equals(type) ? "week" : "lastweek"), "gift_log_user_id");
            JsonArray list = new JsonArray();
            JsonObject d = new JsonObject();
            for (Map.Entry<String, Long> e : sums.entrySet()) {
                JsonObject row = user(s, e.getKey());
                row.addProperty("score", String.valueOf(e.getValue()));
                list.add(row);
                if (e.getKey().equals(u.get("user_id").getAsString())) {
                    d.add("user", row);
                }
            }
            d.add("list", page(list, p));
            d.addProperty("rule_url", "");
            return StandInServer.ok(d);
        });
        s.route("/v2/user/fansGroup/rankList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject group = null;
            for (JsonElement e : s.list("fans_groups")) {
                if (str(e.getAsJsonObject(), "anchor_user_id").equals(p.get("anchor_user_id"))) {
                    group = e.getAsJsonObject();
                }
            }
            if (group == null) {
                return StandInServer.fail(StandInServer.FAIL, "该用户还没有粉丝团");
            }
            List<JsonObject> members = new ArrayList<>();
            for (JsonElement e : group.getAsJsonArray("members")) {
                members.add(e.getAsJsonObject());
            }
            members.sort((a, b) -> Long.compare(b.get("fans_value").getAsLong(), a.get("fans_value").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonElement m : page(members, p)) {
                JsonObject row = user(s, str(m, "user_id"));
                row.addProperty("fans_value", str(m, "fans_value"));
                row.addProperty("user_group_level", m.getAsJsonObject().get("user_group_level").getAsInt());
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("group_name", str(group, "group_name"));
            d.addProperty("fans_group_show", str(group, "fans_group_show"));
            return StandInServer.ok(d);
        });
        s.route("/v2/user/search/user", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String key = p.getOrDefault("keyword", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("users")) {
                JsonObject user = e.getAsJsonObject();
                if (!key.isEmpty() && (str(user, "user_nickname").contains(key) || str(user, "user_id").equals(key))) {
                    JsonObject row = user(s, str(user, "user_id"));
                    row.addProperty("user_follow_flg", "N");
                    row.addProperty("user_online_flg", "N");
                    found.add(row);
                }
            }
            return listOf(page(found, p));
        });
        s.route("/v2/user/search/room", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String key = p.getOrDefault("keyword", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (!key.isEmpty() && (str(room, "room_title").contains(key) || str(room, "room_id").equals(key))) {
                    found.add(roomRow(room, "N"));
                }
            }
            return listOf(page(found, p));
        });
    }

    /** A room as the search lists it (the collected rooms list it so too). */
    static JsonObject roomRow(JsonObject room, String collectFlg) {
        JsonObject row = new JsonObject();
        row.addProperty("room_id", str(room, "room_id"));
        row.addProperty("room_number", str(room, "room_id"));
        row.addProperty("room_user_id", str(room, "room_user_id"));
        row.addProperty("room_name", str(room, "room_title"));
        row.addProperty("room_cover", str(room, "room_logo"));
        row.addProperty("room_auth_flg", str(room, "room_auth_flg"));
        row.addProperty("room_open_flg", "Y");
        row.addProperty("room_category", "party");
        row.addProperty("collectFlg", collectFlg);
        return row;
    }

    /** [from, to) in epoch seconds of a board period, or null for an unknown one. Weeks start on Monday. */
    private static long[] period(String type) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        switch (type) {
            case "day":
                return new long[]{epoch(today.atStartOfDay()), Long.MAX_VALUE};
            case "yesterday":
                return new long[]{epoch(today.minusDays(1).atStartOfDay()), epoch(today.atStartOfDay())};
            case "week":
                return new long[]{epoch(monday.atStartOfDay()), Long.MAX_VALUE};
            case "lastweek":
                return new long[]{epoch(monday.minusWeeks(1).atStartOfDay()), epoch(monday.atStartOfDay())};
            default:
                return null;
        }
    }

    private static long epoch(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The gift logs of a room ("0" or none: every room) within a period (null: any time). */
    private static List<JsonObject> logs(StandInServer s, String roomId, long[] period) {
        List<JsonObject> logs = new ArrayList<>();
        boolean all = roomId == null || roomId.isEmpty() || "0".equals(roomId);
        for (JsonElement e : s.list("gift_logs")) {
            JsonObject log = e.getAsJsonObject();
            if ((all || roomId.equals(str(log, "gift_log_room_id")))
                    && (period == null || time(log) >= period[0] && time(log) < period[1])) {
                logs.add(log);
            }
        }
        return logs;
    }

    /** Coins summed by the given key of each log, highest first. */
    private static Map<String, Long> sums(StandInServer s, String roomId, long[] period, String key) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonObject log : logs(s, roomId, period)) {
            sums.merge(str(log, key), coin(log), Long::sum);
        }
        return sorted(sums);
    }

    private static Map<String, Long> sorted(Map<String, Long> sums) {
        Map<String, Long> out = new LinkedHashMap<>();
        sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .forEach(e -> out.put(e.getKey(), e.getValue()));
        return out;
    }

    /** The public fields of a user that the boards and results show. */
    private static JsonObject user(StandInServer s, String id) {
        JsonObject row = BackendRows.userRow(s.userById(id), id);
        row.addProperty("user_rank_show_flg", "Y");
        return row;
    }

    private static JsonObject rows(JsonArray rows) {
        JsonObject d = new JsonObject();
        d.add("rows", rows);
        return StandInServer.ok(d);
    }

    private static long coin(JsonObject log) {
        return log.get("gift_log_gift_total_coin").getAsLong();
    }

    private static long time(JsonObject log) {
        return log.get("gift_log_create_time").getAsLong();
    }

}
