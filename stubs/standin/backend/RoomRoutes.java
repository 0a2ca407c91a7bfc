// Stand-in backend: the paths of voice rooms. Part of StandInServer (see there).
// The store's "rooms" (room.json) are shared with the home feeds. Each room record keeps its seats
// ("seats": seat 0 is the host seat), the users in it ("online"), its admins ("admins"), muted users
// ("forbidden"), blacklisted users ("black") and its password ("room_password", empty = open room).
// What the real backend pushes through IM (a chat line, a seat change, a gift) goes through the
// in-process IM service to the room's group.
package standin.backend;

import static standin.backend.BackendRows.fuser;
import static standin.backend.BackendRows.message;
import static standin.backend.BackendRows.push;
import static standin.backend.BackendRows.seat;
import static standin.backend.BackendRows.userRow;
import static standin.backend.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomRoutes {
    /** Codes the room entry (HnRoomEnterActivity) handles: the room asks for a password / the password is wrong. */
    static final int NEED_PASSWORD = 10045, WRONG_PASSWORD = 10046;
    /** The app adds a "forbidden" line to the chat on this code. */
    static final int CHAT_FORBIDDEN = 10089;
    /** Not enough coins for a gift. */
    static final int COIN_SHORT = 10010;
    private static final int SEATS = 9;

    private RoomRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("room.json");

        s.route("/v2/live/room/detail", inRoom(s, (p, user, room) -> {
            String uid = str(user, "user_id");
            if (contains(array(room, "black"), uid)) {
                return StandInServer.fail(StandInServer.FAIL, "你已被房间拉黑");
            }
            String password = str(room, "room_password");
            // A user still in the room (back from the minimised room) is not asked again.
            if (!password.isEmpty() && !uid.equals(str(room, "room_user_id")) && !contains(array(room, "online"), uid)) {
                String given = p.getOrDefault("room_password", "");
                if (given.isEmpty()) {
                    return StandInServer.fail(NEED_PASSWORD, "该房间已上锁，请输入密码");
                }
                if (!given.equals(password)) {
                    return StandInServer.fail(WRONG_PASSWORD, "房间密码错误");
                }
            }
            JsonArray online = array(room, "online");
            if (!contains(online, uid)) {
                online.add(uid);
            }
            room.addProperty("room_online_num", String.valueOf(online.size()));
            return StandInServer.ok(detail(s, room, uid));
        }));

        s.route("/v2/live/room/sendJoinPush", inRoom(s, (p, user, room) -> {
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.add("fuser", fuser(user));
            data.addProperty("room_online_count", str(room, "room_online_num"));
            pushToOthers(room, user, "join", data);
            JsonObject d = new JsonObject();
            d.addProperty("send_flg", "N");
            return StandInServer.ok(d);
        }));

        s.route("/v2/live/room/sendChat", inRoom(s, (p, user, room) -> {
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "请输入发送内容");
            }
            if (contains(array(room, "forbidden"), str(user, "user_id"))) {
                return StandInServer.fail(CHAT_FORBIDDEN, "你已被禁言，暂时不能发言");
            }
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("content", content);
            data.addProperty("user_role_flg", role(room, str(user, "user_id")));
            data.add("fuser", fuser(user));
            return reply(pushToOthers(room, user, "send_room_chat", data), null);
        }));

        s.route("/v2/live/room/enterSeat", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            if (room != null && waits(room, user)) {
                // Not a free room: an ordinary user goes on the wait list, unless a manager invited them.
                JsonArray wait = array(room, "wait");
                if (!contains(wait, str(user, "user_id"))) {
                    wait.add(str(user, "user_id"));
                }
                JsonObject d = new JsonObject();
                d.addProperty("live_model", str(room, "room_live_model"));
                d.addProperty("auth_can_enter_seat", "N");
                d.add("new_wait_count", pushWait(room, user, "enter_seat_wait"));
                return StandInServer.ok(d);
            }
            JsonObject seat = room == null ? null : seat(seated(room), "room_seat_number", p.get("seat_number"));
            if (seat == null || "0".equals(p.get("seat_number"))) {
                return StandInServer.fail(StandInServer.FAIL, "麦位不存在");
            }
            String uid = str(user, "user_id");
            if (!"0".equals(str(seat, "user_id"))) {
                return StandInServer.fail(StandInServer.FAIL, "该麦位已有人");
            }
            if ("N".equals(str(seat, "room_seat_open_flg"))) {
                return StandInServer.fail(StandInServer.FAIL, "该麦位已上锁");
            }
            if (seat(seated(room), "user_id", uid) != null) {
                return StandInServer.fail(StandInServer.FAIL, "你已在麦上");
            }
            takeSeat(seat, user);
            JsonArray invites = array(room, "seat_invites");
            for (int i = invites.size() - 1; i >= 0; i--) {
                if (uid.equals(str(invites.get(i).getAsJsonObject(), "user_id"))) {
                    invites.remove(i);
                }
            }
            if (contains(array(room, "wait"), uid)) {
                removeValue(array(room, "wait"), uid);
                pushWait(room, user, "leave_seat_wait");
            }
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("seat_number", str(seat, "room_seat_number"));
            data.addProperty("room_seat_voice_flg", str(seat, "room_seat_voice_flg"));
            data.add("fuser", fuser(user));
            JsonObject push = pushToOthers(room, user, "add_room_seat", data);
            JsonObject extra = new JsonObject();
            extra.addProperty("live_model", str(room, "room_live_model"));
            extra.addProperty("auth_can_enter_seat", "Y");
            extra.addProperty("save_seat_number", str(seat, "room_seat_number"));
            extra.addProperty("seat_voice_flg", str(seat, "room_seat_voice_flg"));
            return reply(push, extra);
        });

        s.route("/v2/live/room/leaveSeat", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            JsonObject seat = room == null ? null : seat(seated(room), "user_id", str(user, "user_id"));
            if (seat == null) {
                return StandInServer.fail(StandInServer.FAIL, "你不在麦上");
            }
            leaveSeat(room, seat, user);
            return StandInServer.ok(new JsonObject());
        });

        s.route("/v2/live/room/leave", inRoom(s, (p, user, room) -> {
            String uid = str(user, "user_id");
            JsonObject seat = seat(seated(room), "user_id", uid);
            if (seat != null) {
                leaveSeat(room, seat, user);
            }
            JsonArray online = array(room, "online");
            removeValue(online, uid);
            room.addProperty("room_online_num", String.valueOf(online.size()));
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.add("fuser", fuser(user));
            data.addProperty("room_online_count", str(room, "room_online_num"));
            pushToOthers(room, user, "leave", data);
            return StandInServer.ok(new JsonObject());
        }));

        s.route("/v2/live/room/setNotice", managed(s, (p, user, room) -> {
            room.addProperty("room_notice_title", p.getOrDefault("notice_title", ""));
            room.addProperty("room_notice_word", p.getOrDefault("notice_word", ""));
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("room_notice_title", str(room, "room_notice_title"));
            data.addProperty("room_notice_word", str(room, "room_notice_word"));
            push(room, str(user, "user_id"), "update_notice", data);
            return StandInServer.ok(new JsonObject());
        }));

        s.route("/v2/live/room/setChatForbidden", managed(s, (p, user, room) -> {
            String target = p.getOrDefault("to_user_id", "");
            JsonArray forbidden = array(room, "forbidden");
            boolean remove = "Y".equals(p.get("remove_flg"));
            removeValue(forbidden, target);
            if (!remove) {
                forbidden.add(target);
            }
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("user_id", target);
            pushToOthers(room, user, remove ? "cancel_prohibit_talk" : "prohibit_talk", data);
            return StandInServer.ok(new JsonObject());
        }));

        s.route("/v2/live/room/setKick", managed(s, (p, user, room) -> {
            JsonObject target = s.userById(p.getOrDefault("to_user_id", ""));
            if (target == null) {
                return StandInServer.fail(StandInServer.FAIL, "你没有操作权限");
            }
            kick(room, user, target, "你已被请出房间");
            return StandInServer.ok(new JsonObject());
        }));

        // A manager takes a user off their seat (抱下麦); every client, the manager's too, follows the push.
        s.route("/v2/live/room/setLeaveSeat", managed(s, (p, user, room) -> {
            JsonObject target = s.userById(p.getOrDefault("user_id", ""));
            JsonObject seat = target == null ? null : seat(seated(room), "user_id", str(target, "user_id"));
            if (seat == null) {
                return StandInServer.fail(StandInServer.FAIL, "该用户不在麦上");
            }
            leaveSeat(room, seat, target);
            return StandInServer.ok(new JsonObject());
        }));

        // A manager makes a user an admin of the room ("admins") or takes it back (remove_flg Y).
        s.route("/v2/live/room/setAdmin", managed(s, (p, user, room) -> {
            JsonObject target = s.userById(p.getOrDefault("to_user_id", ""));
            if (target == null || "owner".equals(role(room, str(target, "user_id")))) {
                return StandInServer.fail(StandInServer.FAIL, "你没有操作权限");
            }
            boolean remove = "Y".equals(p.get("remove_flg"));
            JsonArray admins = array(room, "admins");
            removeValue(admins, str(target, "user_id"));
            if (!remove) {
                admins.add(str(target, "user_id"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("user_id", str(target, "user_id"));
            data.addProperty("user_nickname", str(target, "user_nickname"));
            push(room, str(user, "user_id"), remove ? "cancel_admin" : "add_admin", data);
            return StandInServer.ok(new JsonObject());
        }));

        // A manager puts a user on the room's blacklist ("black"; remove_flg Y takes them off): a user
        // in the room is put out as by setKick, and detail refuses them.
        s.route("/v2/live/room/setBlack", managed(s, (p, user, room) -> {
            JsonObject target = s.userById(p.getOrDefault("to_user_id", ""));
            if (target == null || "owner".equals(role(room, str(target, "user_id")))) {
                return StandInServer.fail(StandInServer.FAIL, "你没有操作权限");
            }
            String uid = str(target, "user_id");
            JsonArray black = array(room, "black");
            removeValue(black, uid);
            if (!"Y".equals(p.get("remove_flg"))) {
                black.add(uid);
                if (contains(array(room, "online"), uid)) {
                    kick(room, user, target, "你已被房间拉黑");
                }
            }
            return StandInServer.ok(new JsonObject());
        }));

        s.route("/v2/live/room/userCard", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            JsonObject target = s.userById(p.getOrDefault("to_user_id", ""));
            if (room == null || target == null) {
                return StandInServer.fail(StandInServer.FAIL, "用户不存在");
            }
            String uid = str(target, "user_id");
            JsonObject seat = seat(seated(room), "user_id", uid);
            JsonObject d = userRow(target, uid);
            d.addProperty("user_birth", str(target, "user_birth"));
            d.addProperty("user_follow_flg", HomeRoutes.follow(s, str(user, "user_id"), uid) == null ? "N" : "Y");
            d.addProperty("room_category", room.has("room_category") ? str(room, "room_category") : "normal");
            d.addProperty("room_host_user_id", str(room, "room_user_id"));
            d.addProperty("user_role_flg", role(room, uid));
            d.addProperty("owner_role_flg", role(room, str(user, "user_id")));
            d.addProperty("room_seat_flg", seat == null ? "N" : "Y");
            d.addProperty("room_seat_number", seat == null ? "-1" : str(seat, "room_seat_number"));
            d.addProperty("room_seat_voice_flg", seat == null ? "Y" : str(seat, "room_seat_voice_flg"));
            d.addProperty("room_chat_forbidden_flg", contains(array(room, "forbidden"), uid) ? "Y" : "N");
            d.addProperty("room_black_flg", contains(array(room, "black"), uid) ? "Y" : "N");
            return StandInServer.ok(d);
        });

        // The all-room message still on show (MallRoutes keeps them in "broadcasts"), with the server time.
        s.route("/v2/live/broadcast/current", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            long now = System.currentTimeMillis() / 1000;
            JsonObject d = new JsonObject();
            JsonArray all = s.list("broadcasts");
            if (all.size() > 0) {
                JsonObject last = all.get(all.size() - 1).getAsJsonObject();
                if (Long.parseLong(str(last, "send_time")) + Long.parseLong(str(last, "duration")) > now) {
                    d.add("row", last);
                }
            }
            JsonObject answer = StandInServer.ok(d);
            answer.addProperty("t", String.valueOf(now));
            return answer;
        });

        s.route("/v2/live/room/changeSeat", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            JsonObject from = room == null ? null : seat(seated(room), "user_id", str(user, "user_id"));
            if (from == null) {
                return StandInServer.fail(StandInServer.FAIL, "你不在麦上");
            }
            String number = p.getOrDefault("new_seat_number", "");
            JsonObject to = seat(seated(room), "room_seat_number", number);
            String refused = to == null || "0".equals(number) ? "麦位不存在" : seatRefusal(to);
            if (refused != null) {
                return StandInServer.fail(StandInServer.FAIL, refused);
            }
            String old = str(from, "room_seat_number");
            takeSeat(to, user);
            emptySeat(from);
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("old_seat_number", old);
            data.addProperty("new_seat_number", number);
            data.add("fuser", fuser(user));
            pushToOthers(room, user, "change_room_seat", data);
            JsonObject d = new JsonObject();
            d.addProperty("live_model", str(room, "room_live_model"));
            d.addProperty("save_seat_number", number);
            d.addProperty("seat_voice_flg", str(to, "room_seat_voice_flg"));
            return StandInServer.ok(d);
        });

        // A manager opens or locks a seat (not the host seat).
        s.route("/v2/live/room/setSeatOpen", seatSwitch(s, "seat_number", false, "seat_open_flg", "room_seat_open_flg", "open_flg",
                (room, user, number, flag, data) -> {
                    pushToOthers(room, user, "send_room_seat_open_flg", data);
                    JsonObject d = new JsonObject();
                    d.addProperty("seat_number", Integer.parseInt(number));
                    d.addProperty("open_flg", flag);
                    return StandInServer.ok(d);
                }));

        // A manager mutes or unmutes a seat; every client, the manager's too, follows the push.
        s.route("/v2/live/room/setVoiceFlg", seatSwitch(s, "room_seat_number", true, "voice_flg", "room_seat_voice_flg", "room_seat_voice_flg",
                (room, user, number, flag, data) -> {
                    push(room, str(user, "user_id"), "room_seat_voice_flg", data);
                    return StandInServer.ok(new JsonObject());
                }));

        // The wait list of a room that is not in free mode ("wait": user ids in order).
        s.route("/v2/live/room/seatWaitList", inRoom(s, (p, user, room) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : array(room, "wait")) {
                JsonObject waiting = s.userById(e.getAsString());
                if (waiting != null) {
                    list.add(fuser(waiting));
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("my_wait_flg", contains(array(room, "wait"), str(user, "user_id")) ? "Y" : "N");
            d.addProperty("wait_count", list.size());
            return StandInServer.ok(d);
        }));

        s.route("/v2/live/room/cancelWaitSeat", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            if (room == null || !contains(array(room, "wait"), str(user, "user_id"))) {
                return StandInServer.fail(StandInServer.FAIL, "你不在排麦中");
            }
            removeValue(array(room, "wait"), str(user, "user_id"));
            pushWait(room, user, "leave_seat_wait");
            return StandInServer.ok(new JsonObject());
        });

        s.route("/v2/live/room/clearSeatWaitList", managed(s, (p, user, room) -> {
            room.add("wait", new JsonArray());
            pushWait(room, user, "clear_seat_wait");
            return StandInServer.ok(new JsonObject());
        }));

        // Collect a room (remove_flg N) or stop collecting it (Y); kept in the store's room_collects.
        s.route("/v2/live/room/setCollect", inRoom(s, (p, user, room) -> {
            String uid = str(user, "user_id");
            JsonArray collects = s.list("room_collects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject c = collects.get(i).getAsJsonObject();
                if (uid.equals(str(c, "user_id")) && str(room, "room_id").equals(str(c, "room_id"))) {
                    collects.remove(i);
                }
            }
            if (!"Y".equals(p.get("remove_flg"))) {
                JsonObject c = new JsonObject();
                c.addProperty("user_id", uid);
                c.addProperty("room_id", str(room, "room_id"));
                collects.add(c);
                JsonObject data = new JsonObject();
                data.addProperty("room_id", str(room, "room_id"));
                data.add("fuser", fuser(user));
                pushToOthers(room, user, "add_collect_room", data);
            }
            return StandInServer.ok(new JsonObject());
        }));

        // The rooms the user collected (room_collects), as the search's room rows.
        s.route("/v2/live/room/collectList", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("room_collects")) {
                JsonObject room = str(user, "user_id").equals(str(e, "user_id")) ? s.room(str(e, "room_id")) : null;
                if (room != null) {
                    rows.add(RankRoutes.roomRow(room, "Y"));
                }
            }
            return BackendRows.listOf(BackendRows.page(rows, p));
        });

        // A seated user shows a room expression on the seat (the mic emoji sheet); pushed to the whole group.
        s.route("/v2/live/room/sendSeatEmoticon", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            JsonObject seat = room == null ? null : seat(seated(room), "user_id", str(user, "user_id"));
            if (seat == null) {
                return StandInServer.fail(StandInServer.FAIL, "上麦后才能发送麦位表情");
            }
            JsonObject emoji = null;
            for (JsonElement e : s.list("expressions")) {
                if (str(e.getAsJsonObject(), "expression_id").equals(p.get("emoticon_id"))) {
                    emoji = e.getAsJsonObject();
                }
            }
            if (emoji == null) {
                return StandInServer.fail(StandInServer.FAIL, "表情不存在");
            }
            JsonObject data = fuser(user);
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("seat_number", str(seat, "room_seat_number"));
            data.addProperty("emoticon_id", str(emoji, "expression_id"));
            data.addProperty("seat_emoticon_gif", str(emoji, "expression_gif_image"));
            data.addProperty("user_role_flg", role(room, str(user, "user_id")));
            data.add("fuser", fuser(user));
            push(room, str(user, "user_id"), "send_room_seat_emoticon", data);
            return StandInServer.ok(new JsonObject());
        });

        s.route("/v2/live/gift/list", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject category = new JsonObject();
            category.addProperty("category_id", "1");
            category.addProperty("category_name", "礼物");
            category.add("items", s.list("gifts"));
            JsonArray gift = new JsonArray();
            gift.add(category);
            JsonObject d = new JsonObject();
            d.addProperty("user_coin", str(user, "user_coin"));
            d.add("gift", gift);
            return StandInServer.ok(d);
        });

        s.route("/v2/live/gift/send", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            JsonObject gift = gift(s, p);
            JsonObject to = s.userById(p.getOrDefault("to_user_id", ""));
            JsonObject toSeat = room == null || to == null ? null : seat(seated(room), "user_id", str(to, "user_id"));
            if (room == null || gift == null || toSeat == null) {
                return StandInServer.fail(StandInServer.FAIL, "收礼人不在麦上");
            }
            int number = Math.max(1, Integer.parseInt(p.getOrDefault("gift_number", "1")));
            long cost = Long.parseLong(str(gift, "gift_coin")) * number;
            JsonObject refused = pay(s, user, gift, number, p);
            if (refused != null) {
                return refused;
            }
            // The gift log that earnings, ranks, naming, guards and the gift wall read.
            JsonObject log = new JsonObject();
            log.addProperty("gift_log_user_id", str(user, "user_id"));
            log.addProperty("gift_log_get_user_id", str(to, "user_id"));
            log.addProperty("gift_log_room_id", str(room, "room_id"));
            log.addProperty("gift_log_gift_id", str(gift, "gift_id"));
            log.addProperty("gift_log_gift_name", str(gift, "gift_name"));
            log.addProperty("gift_log_gift_logo", str(gift, "gift_logo"));
            log.addProperty("gift_log_gift_number", String.valueOf(number));
            log.addProperty("gift_log_gift_total_coin", String.valueOf(cost));
            log.addProperty("gift_log_create_time", String.valueOf(System.currentTimeMillis() / 1000));
            s.list("gift_logs").add(log);
            long heart = Long.parseLong(str(toSeat, "room_seat_heart_value")) + cost;
            toSeat.addProperty("room_seat_heart_value", String.valueOf(heart));

            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("gift_id", str(gift, "gift_id"));
            data.addProperty("gift_name", str(gift, "gift_name"));
            data.addProperty("gift_logo", str(gift, "gift_logo"));
            data.addProperty("gift_coin", str(gift, "gift_coin"));
            data.addProperty("gift_number", String.valueOf(number));
            data.addProperty("gift_group_log_id", "g" + System.nanoTime());
            data.add("fuser", fuser(user));
            JsonArray users = new JsonArray();
            JsonObject receiver = new JsonObject();
            receiver.addProperty("user_id", str(to, "user_id"));
            receiver.addProperty("user_nickname", str(to, "user_nickname"));
            receiver.addProperty("room_seat_number", str(toSeat, "room_seat_number"));
            users.add(receiver);
            data.add("user_list", users);
            JsonArray seats = new JsonArray();
            JsonObject seatHeart = new JsonObject();
            seatHeart.addProperty("room_seat_number", str(toSeat, "room_seat_number"));
            seatHeart.addProperty("room_seat_heart_value", String.valueOf(heart));
            seats.add(seatHeart);
            data.add("room_seat", seats);
            String team = RoomModeRoutes.teamValue(s, room, toSeat, cost);
            if (team != null) {
                data.addProperty("room_team_battles_value", team);
            }
            // A gift is pushed to the whole group, the sender's own client included: its display
            // comes only from the push.
            push(room, str(user, "user_id"), "send_gift", data);
            JsonObject d = new JsonObject();
            d.addProperty("user_coin", str(user, "user_coin"));
            return StandInServer.ok(d);
        });

        // The naming (冠名) candidates: the room's users and everyone who sent gifts in it, ranked by
        // rank_score (coins sent in the room, the store's gift_logs); naming_status Y marks the holder.
        s.route("/v2/live/room/getRoomNamingList", inRoom(s, (p, user, room) -> {
            Map<String, Long> scores = new LinkedHashMap<>();
            for (JsonElement e : array(room, "online")) {
                scores.put(e.getAsString(), 0L);
            }
            for (JsonElement e : s.list("gift_logs")) {
                JsonObject log = e.getAsJsonObject();
                if (str(log, "gift_log_room_id").equals(str(room, "room_id"))) {
                    scores.merge(str(log, "gift_log_user_id"), Long.parseLong(str(log, "gift_log_gift_total_coin")), Long::sum);
                }
            }
            String keyword = p.getOrDefault("keyword", "");
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, Long> e : scores.entrySet()) {
                JsonObject u = s.userById(e.getKey());
                if (u != null && (str(u, "user_nickname").contains(keyword) || e.getKey().contains(keyword))) {
                    JsonObject row = BackendRows.userRow(u, e.getKey());
                    row.addProperty("rank_score", String.valueOf(e.getValue()));
                    row.addProperty("naming_status", e.getKey().equals(str(room, "naming_user_id")) ? "Y" : "N");
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingLong(r -> -Long.parseLong(str(r, "rank_score"))));
            JsonObject d = new JsonObject();
            d.add("row", BackendRows.page(rows, p));
            return StandInServer.ok(d);
        }));

        // The owner or an admin names the room after a user: kept on the room (the enter data's
        // naming_user) and pushed to the whole group, whose clients show it from the push.
        s.route("/v2/live/room/settingNaming", managed(s, (p, user, room) -> {
            JsonObject target = s.userById(p.getOrDefault("to_user_id", ""));
            if (target == null) {
                return StandInServer.fail(StandInServer.FAIL, "用户不存在");
            }
            room.addProperty("naming_user_id", str(target, "user_id"));
            push(room, str(user, "user_id"), "room_naming", naming(room, target));
            return StandInServer.ok(new JsonObject());
        }));
        hostSeat(s);
    }

    /**
     * The host seat and what hangs on it: a manager takes seat 0 (a host already on it steps down),
     * a manager times a seat or clears heart values; the room's settings (a user without a room
     * creates one), the room's activity banner and the greeting sent on entering.
     */
    private static void hostSeat(StandInServer s) {
        s.route("/v2/live/room/enterHostSeat", managed(s, (p, user, room) -> {
            String uid = str(user, "user_id");
            if (seat(seated(room), "user_id", uid) != null) {
                return StandInServer.fail(StandInServer.FAIL, "你已在麦上");
            }
            JsonObject host = seat(room, "room_seat_number", "0");
            takeSeat(host, user);
            host.addProperty("room_seat_voice_flg", "Y");
            host.addProperty("room_seat_heart_value", "0");
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("seat_number", "0");
            data.addProperty("room_seat_voice_flg", "Y");
            data.add("fuser", fuser(user));
            // Every client, the new host's too, shows the host from the push; a host who was on
            // the seat steps down on it.
            push(room, uid, "add_room_seat", data);
            JsonObject count = new JsonObject();
            count.addProperty("ordinary", array(room, "wait").size());
            count.addProperty("boss", 0);
            JsonObject d = new JsonObject();
            d.add("new_wait_count", count);
            return StandInServer.ok(d);
        }));

        // A manager starts (open_flg Y, count_down_second) or stops a seat's timer; kept as the
        // seat's end time and pushed to the whole group.
        s.route("/v2/live/room/countDown", managed(s, (p, user, room) -> {
            String number = p.getOrDefault("seat_number", "");
            JsonObject seat = seat(seated(room), "room_seat_number", number);
            boolean open = "Y".equals(p.get("open_flg"));
            int seconds;
            try {
                seconds = Integer.parseInt(p.getOrDefault("count_down_second", ""));
            } catch (NumberFormatException e) {
                seconds = -1;
            }
            if (seat == null || (open && seconds <= 0)) {
                return StandInServer.fail(StandInServer.FAIL, "麦位不存在");
            }
            seat.addProperty("count_down_end", open ? System.currentTimeMillis() + seconds * 1000L : 0);
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("seat_number", number);
            data.addProperty("count_down_open_flg", open ? "Y" : "N");
            data.addProperty("count_down_second", open ? seconds : 0);
            push(room, str(user, "user_id"), "seat_count_down", data);
            JsonObject d = new JsonObject();
            d.addProperty("seat_number", number);
            return StandInServer.ok(d);
        }));

        // A manager clears a seat's heart value (seat_number -1: every seat's).
        s.route("/v2/live/room/resetHeartValue", managed(s, (p, user, room) -> {
            String number = p.getOrDefault("seat_number", "");
            if (!"-1".equals(number) && seat(seated(room), "room_seat_number", number) == null) {
                return StandInServer.fail(StandInServer.FAIL, "麦位不存在");
            }
            for (JsonElement e : room.getAsJsonArray("seats")) {
                if ("-1".equals(number) || number.equals(str(e, "room_seat_number"))) {
                    e.getAsJsonObject().addProperty("room_seat_heart_value", "0");
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("seat_number", number);
            data.add("fuser", fuser(user));
            // client_send_flg Y: the manager's client takes the push from the reply.
            if ("Y".equals(p.get("client_send_flg"))) {
                return reply(pushToOthers(room, user, "reset_heart_value", data), null);
            }
            push(room, str(user, "user_id"), "reset_heart_value", data);
            return StandInServer.ok(new JsonObject());
        }));

        // The room's settings (HnRoomSetMessageModel): a room the user manages, or without
        // room_id the user's own room; a user who owns none gets a new room's defaults.
        s.route("/v2/live/room/setting", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = settingsRoom(s, p, user);
            if (room == null && p.containsKey("room_id")) {
                return StandInServer.fail(StandInServer.FAIL, "你没有操作权限");
            }
            return StandInServer.ok(settings(room, user));
        });
        s.route("/v2/live/room/updateSetting", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = settingsRoom(s, p, user);
            if (room == null && !p.getOrDefault("room_id", "").isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "你没有操作权限");
            }
            if ("Y".equals(p.get("only_room_category"))) {
                if (room == null) {
                    return StandInServer.fail(StandInServer.FAIL, "房间不存在");
                }
                room.addProperty("room_category", p.getOrDefault("room_category", str(room, "room_category")));
                return StandInServer.ok(settings(room, user));
            }
            String name = p.getOrDefault("room_name", "").trim();
            if (name.isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "请输入房间名称");
            }
            if (room == null) {
                // A user's first room: the next free room id, owned by the user.
                long next = 20001;
                for (JsonElement e : s.list("rooms")) {
                    next = Math.max(next, Long.parseLong(str(e, "room_id")) + 1);
                }
                room = new JsonObject();
                room.addProperty("room_id", String.valueOf(next));
                room.addProperty("room_user_id", str(user, "user_id"));
                room.addProperty("room_password", "");
                room.addProperty("room_online_num", "0");
                room.addProperty("room_category_id", "1");
                room.addProperty("room_notice_title", "");
                room.addProperty("room_notice_word", "");
                room.addProperty("room_logo", str(user, "user_avatar"));
                s.list("rooms").add(room);
            }
            room.addProperty("room_title", name);
            for (String[] k : new String[][]{{"room_cover", "room_logo"}, {"room_auth_flg", "room_auth_flg"},
                    {"room_live_model", "room_live_model"}, {"room_category", "room_category"},
                    {"room_open_flg", "room_open_flg"}, {"room_heart_stat_open_flg", "room_heart_stat_open_flg"},
                    {"room_offline_mode_flg", "room_offline_mode_flg"}}) {
                String v = p.getOrDefault(k[0], "");
                if (!v.isEmpty() || !room.has(k[1])) {
                    room.addProperty(k[1], v.isEmpty() ? settings(null, user).get(k[0]).getAsString() : v);
                }
            }
            if (p.containsKey("room_auth_pass")) {
                room.addProperty("room_password", p.get("room_auth_pass"));
            }
            return StandInServer.ok(settings(room, user));
        });

        // The room's activity banner: the store's room_activities.
        s.route("/v2/user/activity/list", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject d = new JsonObject();
            d.add("list", s.list("room_activities"));
            return StandInServer.ok(d);
        });

        // The greeting on entering a room: user_list [{user_id, user_gender}] of the users on its
        // seats; each one greeted is kept in say_hi_sent (as sayHiToUser keeps it).
        s.route("/v2/user/user/sayHi", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonArray users;
            try {
                users = com.google.gson.JsonParser.parseString(p.getOrDefault("user_list", "")).getAsJsonArray();
            } catch (RuntimeException e) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            for (JsonElement e : users) {
                if (s.userById(str(e, "user_id")) != null) {
                    s.list("say_hi_sent").add(str(user, "user_id") + ">" + str(e, "user_id"));
                }
            }
            return StandInServer.ok(new JsonObject());
        });
    }

    /** The room the settings are about: room_id (the user must manage it), else the room the user owns. */
    private static JsonObject settingsRoom(StandInServer s, Map<String, String> p, JsonObject user) {
        String uid = str(user, "user_id");
        if (!p.getOrDefault("room_id", "").isEmpty()) {
            JsonObject room = s.room(p.get("room_id"));
            return room == null || "normal".equals(role(room, uid)) ? null : room;
        }
        for (JsonElement e : s.list("rooms")) {
            if (uid.equals(str(e, "room_user_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A room's settings as HnRoomSetMessageModel.DBean; a new room's defaults for null. */
    private static JsonObject settings(JsonObject room, JsonObject user) {
        JsonObject d = new JsonObject();
        d.addProperty("room_id", room == null ? "" : str(room, "room_id"));
        d.addProperty("room_number", room == null ? "" : str(room, "room_id"));
        d.addProperty("room_name", room == null ? "" : str(room, "room_title"));
        d.addProperty("room_cover", room == null ? str(user, "user_avatar") : str(room, "room_logo"));
        d.addProperty("room_live_model", value(room, "room_live_model", "free"));
        d.addProperty("room_background", 0);
        d.addProperty("room_open_flg", value(room, "room_open_flg", "Y"));
        d.addProperty("room_category", value(room, "room_category", "normal"));
        d.addProperty("room_auth_flg", value(room, "room_auth_flg", "N"));
        d.addProperty("owner_role_flg", room == null ? "owner" : role(room, str(user, "user_id")));
        d.addProperty("room_heart_stat_open_flg", value(room, "room_heart_stat_open_flg", "Y"));
        d.addProperty("room_offline_mode_flg", value(room, "room_offline_mode_flg", "N"));
        d.addProperty("show_room_password", room == null ? "" : str(room, "room_password"));
        d.add("room_background_list", new JsonArray());
        return d;
    }

    private static String value(JsonObject room, String key, String fallback) {
        return room == null || str(room, key).isEmpty() ? fallback : str(room, key);
    }

    /** The gift of a send: a backpack item (knapsack_item_id, a gift of MallRoutes' mall_gifts) or one of "gifts" (gift_id). */
    static JsonObject gift(StandInServer s, Map<String, String> p) {
        String item = p.get("knapsack_item_id");
        if (item != null) {
            JsonObject gift = s.store().getAsJsonObject("mall_gifts").getAsJsonObject(item);
            if (gift == null) {
                return null;
            }
            gift = gift.deepCopy();
            gift.addProperty("gift_id", item);
            return gift;
        }
        for (JsonElement e : s.list("gifts")) {
            if (str(e.getAsJsonObject(), "gift_id").equals(p.get("gift_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Pays a send of number of the gift: a backpack gift (knapsack_item_id, MallRoutes' mall_backpack) is
     * taken from the backpack instead of coins. The refusal, or null once paid.
     */
    static JsonObject pay(StandInServer s, JsonObject user, JsonObject gift, int number, Map<String, String> p) {
        long cost = Long.parseLong(str(gift, "gift_coin")) * number;
        long coin = Long.parseLong(str(user, "user_coin"));
        if (p.containsKey("knapsack_item_id")) {
            if (!MallRoutes.takeFromBackpack(s, str(user, "user_id"), str(gift, "gift_id"), number)) {
                return StandInServer.fail(StandInServer.FAIL, "背包礼物数量不足");
            }
        } else if (coin < cost) {
            return StandInServer.fail(COIN_SHORT, "金币不足，请先充值");
        } else {
            user.addProperty("user_coin", String.valueOf(coin - cost));
        }
        return null;
    }

    /** What a route does once the token and the room (room_id) are checked. */
    private interface InRoom {
        JsonObject answer(Map<String, String> p, JsonObject user, JsonObject room);
    }

    /** The route for a signed-in user in an existing room (else the token refusal / 房间不存在). */
    private static StandInServer.Route inRoom(StandInServer s, InRoom then) {
        return (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            if (room == null) {
                return StandInServer.fail(StandInServer.FAIL, "房间不存在");
            }
            return then.answer(p, user, room);
        };
    }

    /** The route for the room's owner or an admin (else the token refusal / 你没有操作权限). */
    private static StandInServer.Route managed(StandInServer s, InRoom then) {
        return (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            if (room == null || "normal".equals(role(room, str(user, "user_id")))) {
                return StandInServer.fail(StandInServer.FAIL, "你没有操作权限");
            }
            return then.answer(p, user, room);
        };
    }

    /** What a manager's seat switch does after the checks: push and answer. */
    private interface SeatSwitched {
        JsonObject answer(JsonObject room, JsonObject user, String number, String flag, JsonObject data);
    }

    /**
     * A manager's Y/N switch of a seat: the token, the room and the user's rights (owner or admin),
     * the seat (numberKey; the host seat 0 only when hostSeat) and the flag (flagKey) are checked,
     * the flag is kept in the seat's seatField and then gets the push data
     * {room_id, seat_number, pushKey: flag, fuser}.
     */
    private static StandInServer.Route seatSwitch(StandInServer s, String numberKey, boolean hostSeat, String flagKey,
                                                  String seatField, String pushKey, SeatSwitched then) {
        return managed(s, (p, user, room) -> {
            String number = p.getOrDefault(numberKey, "");
            JsonObject seat = seat(seated(room), "room_seat_number", number);
            String flag = p.getOrDefault(flagKey, "");
            if (seat == null || (!hostSeat && "0".equals(number)) || !("Y".equals(flag) || "N".equals(flag))) {
                return StandInServer.fail(StandInServer.FAIL, "麦位不存在");
            }
            seat.addProperty(seatField, flag);
            JsonObject data = new JsonObject();
            data.addProperty("room_id", str(room, "room_id"));
            data.addProperty("seat_number", number);
            data.addProperty(pushKey, flag);
            data.add("fuser", fuser(user));
            return then.answer(room, user, number, flag, data);
        });
    }

    // ---- the room's data ----

    /** The room, its seats created empty (open, voice on) on first use; seat 0 holds the owner when seated. */
    private static JsonObject seated(JsonObject room) {
        if (!room.has("seats")) {
            JsonArray seats = new JsonArray();
            for (int i = 0; i < SEATS; i++) {
                JsonObject seat = new JsonObject();
                seat.addProperty("room_seat_number", String.valueOf(i));
                seat.addProperty("user_id", "0");
                seat.addProperty("room_seat_open_flg", "Y");
                seat.addProperty("room_seat_voice_flg", "Y");
                seat.addProperty("room_seat_heart_value", "0");
                seats.add(seat);
            }
            room.add("seats", seats);
        }
        return room;
    }

    /** Whether the user's seat request puts them on the wait list (a room not in free mode). */
    private static boolean waits(JsonObject room, JsonObject user) {
        String uid = str(user, "user_id");
        return !"free".equals(str(room, "room_live_model")) && "normal".equals(role(room, uid))
                && !invited(room, uid);
    }

    /** Whether a manager invited the user to a seat (RoomScreenRoutes' inviteSeat keeps "seat_invites"). */
    private static boolean invited(JsonObject room, String uid) {
        for (JsonElement e : array(room, "seat_invites")) {
            if (uid.equals(str(e.getAsJsonObject(), "user_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Why a seat cannot be taken, or null. */
    private static String seatRefusal(JsonObject seat) {
        if (!"0".equals(str(seat, "user_id"))) {
            return "该麦位已有人";
        }
        return "N".equals(str(seat, "room_seat_open_flg")) ? "该麦位已上锁" : null;
    }

    /** The wait list's change (enter_seat_wait / leave_seat_wait / clear_seat_wait) to the whole group. */
    private static JsonObject pushWait(JsonObject room, JsonObject user, String type) {
        JsonObject data = new JsonObject();
        data.addProperty("room_id", str(room, "room_id"));
        data.addProperty("user_id", str(user, "user_id"));
        data.addProperty("wait_number", 0);
        JsonObject count = new JsonObject();
        count.addProperty("ordinary", array(room, "wait").size());
        count.addProperty("boss", 0);
        data.add("new_wait_count", count);
        data.add("fuser", fuser(user));
        push(room, str(user, "user_id"), type, data);
        return count;
    }

    private static void takeSeat(JsonObject seat, JsonObject user) {
        seat.addProperty("user_id", str(user, "user_id"));
        seat.addProperty("user_nickname", str(user, "user_nickname"));
        seat.addProperty("user_avatar", str(user, "user_avatar"));
        seat.addProperty("user_gender", str(user, "user_gender"));
    }

    private static void emptySeat(JsonObject seat) {
        seat.addProperty("user_id", "0");
        seat.remove("user_nickname");
        seat.remove("user_avatar");
        seat.remove("user_gender");
    }

    /** Puts a user out of the room: off their seat and the online list, and the kick push to the whole group. */
    private static void kick(JsonObject room, JsonObject user, JsonObject target, String msgText) {
        String uid = str(target, "user_id");
        JsonObject seat = seat(seated(room), "user_id", uid);
        JsonObject data = new JsonObject();
        data.addProperty("room_id", str(room, "room_id"));
        data.addProperty("user_id", uid);
        data.addProperty("user_nickname", str(target, "user_nickname"));
        data.addProperty("seat_flg", seat == null ? "N" : "Y");
        data.addProperty("seat_number", seat == null ? "" : str(seat, "room_seat_number"));
        if (seat != null) {
            seat.addProperty("user_id", "0");
        }
        removeValue(array(room, "online"), uid);
        room.addProperty("room_online_num", String.valueOf(array(room, "online").size()));
        data.addProperty("room_online_count", str(room, "room_online_num"));
        JsonObject msg = message("kick", data);
        msg.addProperty("msg", msgText);
        V2TIMManager.getInstance().deliverFromServer(str(room, "room_id"), null, str(user, "user_id"),
                msg.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void leaveSeat(JsonObject room, JsonObject seat, JsonObject user) {
        String number = str(seat, "room_seat_number");
        emptySeat(seat);
        seat.addProperty("room_seat_heart_value", "0");
        JsonObject data = new JsonObject();
        data.addProperty("room_id", str(room, "room_id"));
        data.addProperty("seat_number", number);
        data.add("fuser", fuser(user));
        // The leaving user's own client, too, clears the seat from this push.
        push(room, str(user, "user_id"), "leave_room_seat", data);
    }

    private static String role(JsonObject room, String userId) {
        if (userId.equals(str(room, "room_user_id"))) {
            return "owner";
        }
        return contains(array(room, "admins"), userId) ? "admin" : "normal";
    }

    /** The room as the app's TtEnterRoomMessageModel.DBean, seen by userId. */
    private static JsonObject detail(StandInServer s, JsonObject room, String userId) {
        JsonObject d = new JsonObject();
        d.addProperty("room_id", str(room, "room_id"));
        d.addProperty("room_number", str(room, "room_id"));
        d.addProperty("room_name", str(room, "room_title"));
        d.addProperty("room_cover", str(room, "room_logo"));
        d.addProperty("room_auth_flg", str(room, "room_auth_flg"));
        d.addProperty("room_category", room.has("room_category") ? str(room, "room_category") : "normal");
        d.addProperty("room_live_model", room.has("room_live_model") ? str(room, "room_live_model") : "free");
        d.addProperty("room_notice_title", str(room, "room_notice_title"));
        d.addProperty("room_notice_word", str(room, "room_notice_word"));
        d.addProperty("room_welcome_word", str(room, "room_welcome_word"));
        d.addProperty("room_online_count", str(room, "room_online_num"));
        d.addProperty("room_step", "0");
        d.addProperty("room_heart_stat_open_flg", "Y");
        d.addProperty("room_sound_effect_level", "0");
        d.addProperty("room_party_flg", "N");
        d.addProperty("egg_open_flg", room.has("egg_open_flg") ? str(room, "egg_open_flg") : "N");
        d.addProperty("in_room_pk_flg", "N");
        d.addProperty("can_pk_flg", "N");
        d.addProperty("wait_flg", "N");
        boolean collected = false;
        for (JsonElement e : s.list("room_collects")) {
            collected |= userId.equals(str(e.getAsJsonObject(), "user_id"))
                    && str(room, "room_id").equals(str(e.getAsJsonObject(), "room_id"));
        }
        d.addProperty("collect_flg", collected ? "Y" : "N");
        d.addProperty("say_hi_stay_duration", room.has("say_hi_stay_duration") ? room.get("say_hi_stay_duration").getAsInt() : 300);
        d.addProperty("user_role_flg", role(room, userId));
        JsonObject owner = s.userById(str(room, "room_user_id"));
        if (owner != null) {
            d.add("room_owner_info", fuser(owner));
        }
        JsonObject wait = new JsonObject();
        wait.addProperty("ordinary", 0);
        wait.addProperty("boss", 0);
        d.add("new_room_seat_wait_count", wait);
        d.add("room_seat", seated(room).getAsJsonArray("seats").deepCopy());
        for (JsonElement seat : d.getAsJsonArray("room_seat")) {
            // A timed seat: the seconds left (countDown keeps its end time).
            long end = seat.getAsJsonObject().has("count_down_end") ? seat.getAsJsonObject().get("count_down_end").getAsLong() : 0;
            seat.getAsJsonObject().addProperty("room_seat_count_down_duration", Math.max(0, (end - System.currentTimeMillis()) / 1000));
        }
        if (room.has("fast_chat")) {
            d.add("fast_chat", room.get("fast_chat"));
        }
        d.add("naming_user", naming(room, s.userById(str(room, "naming_user_id"))));
        RoomScreenRoutes.detail(s, room, userId, d);
        return d;
    }

    /** The room's naming user (NamingUserBean, the room_naming push); user_id "0" for nobody. */
    private static JsonObject naming(JsonObject room, JsonObject user) {
        JsonObject n = new JsonObject();
        n.addProperty("room_id", str(room, "room_id"));
        n.addProperty("user_id", user == null ? "0" : str(user, "user_id"));
        n.addProperty("user_number", str(user, "user_id"));
        n.addProperty("user_nickname", str(user, "user_nickname"));
        n.addProperty("user_avatar", str(user, "user_avatar"));
        return n;
    }

    // ---- IM pushes ----

    /**
     * Pushes an action to the room's group for the other members; the acting user gets the same
     * message in the reply (msg_push_data), which the app shows at once. In this process the only
     * client is the signed-in one, so a push sent by that same user reaches nobody else.
     */
    private static JsonObject pushToOthers(JsonObject room, JsonObject user, String type, JsonObject data) {
        String sender = str(user, "user_id");
        if (!sender.equals(V2TIMManager.getInstance().getLoginUser())) {
            push(room, sender, type, data);
        }
        return message(type, data);
    }

    private static JsonObject reply(JsonObject pushData, JsonObject extra) {
        JsonObject d = extra == null ? new JsonObject() : extra;
        d.add("msg_push_data", pushData);
        return StandInServer.ok(d);
    }

    // ---- json helpers ----

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static void removeValue(JsonArray array, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsString().equals(value)) {
                array.remove(i);
            }
        }
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
