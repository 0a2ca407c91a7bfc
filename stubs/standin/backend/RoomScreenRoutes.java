// Stand-in backend: what the room's own screens read from the room (red packets waiting there, the game
// and red-packet switches), the room's earnings, its online users and seat invitations, the rooms recommended beside a speaker. Part of StandInServer (see there).
// "Users" in the earnings are the distinct senders of the gifts counted (the store keeps no entry log).
// A room of the store may set any switch of "room_screen_flags" itself; otherwise the default there holds.
package standin.backend;

import static standin.backend.BackendRows.seat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RoomScreenRoutes {
    private RoomScreenRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("roomscreen.json");
        onlineUsers(s);
        // The rooms recommended beside a speaker (to_user_id): the store's rooms the user owns, then
        // those of the user's guild (its room list) that the store has.
        s.route("/v2/user/Organization/userRoomList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String uid = p.getOrDefault("to_user_id", "");
            if (s.userById(uid) == null) {
                return StandInServer.fail(StandInServer.FAIL, "用户不存在");
            }
            Set<String> ids = new java.util.LinkedHashSet<>();
            for (JsonElement r : s.list("rooms")) {
                if (uid.equals(StandInServer.str(r, "room_user_id"))) {
                    ids.add(StandInServer.str(r, "room_id"));
                }
            }
            for (JsonElement g : s.list("guilds")) {
                for (JsonElement m : g.getAsJsonObject().getAsJsonArray("members")) {
                    if (uid.equals(StandInServer.str(m, "user_id"))) {
                        for (JsonElement r : g.getAsJsonObject().getAsJsonArray("rooms")) {
                            ids.add(StandInServer.str(r, "room_id"));
                        }
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (String id : ids) {
                JsonObject room = s.room(id);
                if (room != null) {
                    JsonObject owner = s.userById(StandInServer.str(room, "room_user_id"));
                    JsonObject row = new JsonObject();
                    row.addProperty("room_id", id);
                    row.addProperty("room_name", StandInServer.str(room, "room_title"));
                    row.addProperty("room_title", StandInServer.str(room, "room_title"));
                    row.addProperty("room_cover", StandInServer.str(room, "room_logo"));
                    row.addProperty("room_logo", StandInServer.str(room, "room_logo"));
                    row.addProperty("user_id", StandInServer.str(room, "room_user_id"));
                    row.addProperty("user_nickname", StandInServer.str(owner, "user_nickname"));
                    row.addProperty("user_avatar", StandInServer.str(owner, "user_avatar"));
                    list.add(row);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return StandInServer.ok(d);
        });
        // Earnings: sums over the store's gift_logs sent in the room; only its owner and admins may look.
        s.route("/v2/live/room/waterInfo", (p, u) -> {
            JsonObject room = manage(s, p, u);
            if (room == null) {
                return u == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "无权查看房间流水");
            }
            long today = LocalDate.now(ZONE).atStartOfDay(ZONE).toEpochSecond();
            JsonObject d = new JsonObject();
            d.addProperty("total_coin", coins(s, room, 0, Long.MAX_VALUE, null));
            d.addProperty("today_coin", coins(s, room, today, Long.MAX_VALUE, null));
            d.addProperty("yesterday_coin", coins(s, room, today - DAY, today, null));
            d.addProperty("last_week_coin", coins(s, room, today - 7 * DAY, today, null));
            return StandInServer.ok(d);
        });
        // The room's gift record (礼物记录, managers only): its gift_logs, newest first.
        s.route("/v2/live/room/giftList", (p, u) -> {
            JsonObject room = manage(s, p, u);
            if (room == null) {
                return u == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "无权查看礼物记录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("gift_logs")) {
                JsonObject log = e.getAsJsonObject();
                if (StandInServer.str(log, "gift_log_room_id").equals(StandInServer.str(room, "room_id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("gift_total_coin", StandInServer.str(log, "gift_log_gift_total_coin"));
                    row.addProperty("gift_logo", StandInServer.str(log, "gift_log_gift_logo"));
                    row.addProperty("gift_name", StandInServer.str(log, "gift_log_gift_name"));
                    row.addProperty("gift_number", StandInServer.str(log, "gift_log_gift_number").isEmpty() ? "1" : StandInServer.str(log, "gift_log_gift_number"));
                    row.addProperty("send_user_id", StandInServer.str(log, "gift_log_user_id"));
                    row.addProperty("send_user_nickname", StandInServer.str(s.userById(StandInServer.str(log, "gift_log_user_id")), "user_nickname"));
                    row.addProperty("get_user_id", StandInServer.str(log, "gift_log_get_user_id"));
                    row.addProperty("get_user_nickname", StandInServer.str(s.userById(StandInServer.str(log, "gift_log_get_user_id")), "user_nickname"));
                    row.addProperty("create_time", StandInServer.str(log, "gift_log_create_time"));
                    rows.add(0, row);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", BackendRows.page(rows, p));
            return StandInServer.ok(d);
        });
        s.route("/v2/live/room/waterDay", (p, u) -> {
            JsonObject room = manage(s, p, u);
            if (room == null) {
                return u == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "无权查看房间流水");
            }
            LocalDate start, end;
            try {
                start = LocalDate.parse(p.getOrDefault("start_date", ""));
                end = LocalDate.parse(p.getOrDefault("end_date", ""));
            } catch (DateTimeParseException e) {
                return StandInServer.fail(StandInServer.FAIL, "日期格式错误");
            }
            if (end.isBefore(start) || start.plusDays(7).isBefore(end)) {
                return StandInServer.fail(StandInServer.FAIL, "查询间隔不能超过七天");
            }
            JsonArray list = new JsonArray();
            for (LocalDate day = end; !day.isBefore(start); day = day.minusDays(1)) {
                long from = day.atStartOfDay(ZONE).toEpochSecond();
                Set<String> users = new HashSet<>();
                JsonObject row = new JsonObject();
                row.addProperty("date", day.toString());
                row.addProperty("room_stat_consume_coin", String.valueOf(coins(s, room, from, from + DAY, users)));
                row.addProperty("room_stat_enter_user_count", String.valueOf(users.size()));
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return StandInServer.ok(d);
        });
        s.route("/v2/live/room/waterHour", (p, u) -> {
            JsonObject room = manage(s, p, u);
            if (room == null) {
                return u == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "无权查看房间流水");
            }
            long from, to;
            try {
                from = hour(p.getOrDefault("start_date", ""));
                to = hour(p.getOrDefault("end_date", ""));
            } catch (DateTimeParseException e) {
                return StandInServer.fail(StandInServer.FAIL, "时间格式错误");
            }
            if (to <= from || to - from > DAY) {
                return StandInServer.fail(StandInServer.FAIL, "查询间隔不能超过24小时");
            }
            JsonObject d = new JsonObject();
            d.add("stat", stat(s, room, from, to));
            long now = System.currentTimeMillis() / 1000;
            d.add("hour", stat(s, room, now - now % 3600, now + 1));
            return StandInServer.ok(d);
        });
        // Lasso (cattle) game orders placed in the room: the store's "cattle_orders".
        s.route("/v2/live/room/cattleWater", (p, u) -> {
            JsonObject room = manage(s, p, u);
            if (room == null) {
                return u == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "无权查看房间流水");
            }
            long from = hour(p.getOrDefault("start_date", "")), to = hour(p.getOrDefault("end_date", ""));
            long sum = 0;
            for (JsonElement e : s.list("cattle_orders")) {
                JsonObject o = e.getAsJsonObject();
                long t = o.get("create_time").getAsLong();
                if (StandInServer.str(o, "room_id").equals(StandInServer.str(room, "room_id")) && t >= from && t < to) {
                    sum += o.get("coin").getAsLong();
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("sum_cattle_coin", String.valueOf(sum));
            return StandInServer.ok(d);
        });
    }

    /** The users in a room that a manager may invite to a seat, and the inviting itself. */
    private static void onlineUsers(StandInServer s) {
        s.route("/v2/live/room/users", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            if (room == null) {
                return StandInServer.fail(StandInServer.FAIL, "房间不存在");
            }
            String owner = StandInServer.str(room, "room_user_id");
            JsonArray online = room.has("online") ? room.getAsJsonArray("online") : new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonElement id : online) {
                if (!id.getAsString().equals(owner)) {
                    list.add(onlineUser(s, room, id.getAsString()));
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", BackendRows.page(list, p));
            JsonObject ownerInfo = onlineUser(s, room, owner);
            ownerInfo.addProperty("user_on_room_flg", online.contains(new JsonPrimitive(owner)) ? "Y" : "N");
            d.add("room_owner_info", ownerInfo);
            return StandInServer.ok(d);
        });
        // The invited user hears of it through IM (invite_room_seat) and answers by going on the seat.
        s.route("/v2/live/room/inviteSeat", (p, u) -> {
            JsonObject room = manage(s, p, u);
            if (room == null) {
                return u == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "无权邀请上麦");
            }
            String uid = p.getOrDefault("user_id", "");
            JsonObject invited = s.userById(uid);
            if (invited == null || !room.has("online") || !room.getAsJsonArray("online").contains(new JsonPrimitive(uid))) {
                return StandInServer.fail(StandInServer.FAIL, "Ta不在房间");
            }
            if (seat(room, "user_id", uid) != null) {
                return StandInServer.fail(StandInServer.FAIL, "Ta已在麦上");
            }
            JsonObject seat = seat(room, "room_seat_number", p.get("seat_number"));
            if (seat == null || !"0".equals(StandInServer.str(seat, "user_id"))) {
                return StandInServer.fail(StandInServer.FAIL, "该麦位不可邀请");
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("user_id", uid);
            invite.addProperty("seat_number", StandInServer.str(seat, "room_seat_number"));
            if (!room.has("seat_invites")) {
                room.add("seat_invites", new JsonArray());
            }
            room.getAsJsonArray("seat_invites").add(invite);
            JsonObject data = invite.deepCopy();
            data.addProperty("room_id", StandInServer.str(room, "room_id"));
            BackendRows.push(room, StandInServer.str(u, "user_id"), "invite_room_seat", data);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }

    private static JsonObject onlineUser(StandInServer s, JsonObject room, String uid) {
        JsonObject user = s.userById(uid);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", uid);
        row.addProperty("user_nickname", StandInServer.str(user, "user_nickname"));
        row.addProperty("user_avatar", StandInServer.str(user, "user_avatar"));
        String role = uid.equals(StandInServer.str(room, "room_user_id")) ? "owner"
                : room.has("admins") && room.getAsJsonArray("admins").contains(new JsonPrimitive(uid)) ? "admin" : "normal";
        row.addProperty("user_role_flg", role);
        row.addProperty("room_seat_flg", seat(room, "user_id", uid) != null ? "Y" : "N");
        return row;
    }

    private static final long DAY = 86400;
    private static final ZoneId ZONE = ZoneId.systemDefault();

    /** The room asked for, when the user is its owner or one of its admins; else null. */
    private static JsonObject manage(StandInServer s, Map<String, String> p, JsonObject u) {
        JsonObject room = u == null ? null : s.room(p.get("room_id"));
        if (room == null) {
            return null;
        }
        String uid = StandInServer.str(u, "user_id");
        boolean admin = room.has("admins") && room.getAsJsonArray("admins").toString().contains("\"" + uid + "\"");
        return uid.equals(StandInServer.str(room, "room_user_id")) || admin ? room : null;
    }

    /** Seconds of a "yyyy-MM-dd HH:mm:ss" time. */
    private static long hour(String text) {
        return LocalDateTime.parse(text.replace(' ', 'T')).atZone(ZONE).toEpochSecond();
    }

    /** Coins of the gifts sent in the room in [from, to); their senders go into users when given. */
    static long coins(StandInServer s, JsonObject room, long from, long to, Set<String> users) {
        long sum = 0;
        for (JsonElement e : s.list("gift_logs")) {
            JsonObject log = e.getAsJsonObject();
            long t = log.get("gift_log_create_time").getAsLong();
            if (StandInServer.str(log, "gift_log_room_id").equals(StandInServer.str(room, "room_id")) && t >= from && t < to) {
                sum += log.get("gift_log_gift_total_coin").getAsLong();
                if (users != null) {
                    users.add(StandInServer.str(log, "gift_log_user_id"));
                }
            }
        }
        return sum;
    }

    private static JsonObject stat(StandInServer s, JsonObject room, long from, long to) {
        Set<String> users = new HashSet<>();
        JsonObject stat = new JsonObject();
        stat.addProperty("room_stat_consume_coin", String.valueOf(coins(s, room, from, to, users)));
        stat.addProperty("room_stat_enter_user_count", String.valueOf(users.size()));
        return stat;
    }

    /** Adds to a room's detail (seen by userId) its switches and the red packets waiting in it. */
    static void detail(StandInServer s, JsonObject room, String userId, JsonObject d) {
        for (Map.Entry<String, JsonElement> e : s.store().getAsJsonObject("room_screen_flags").entrySet()) {
            d.add(e.getKey(), room.has(e.getKey()) ? room.get(e.getKey()) : e.getValue());
        }
        d.add("red_envelope", RedPacketRoutes.waiting(s, StandInServer.str(room, "room_id"), userId));
    }
}
