// Stand-in backend: the voice rooms' modes (patted, biding, order; rooms of every category) and
// PK between rooms. Part of StandInServer (see there). Rooms of each category come from
// roommode.json ("mode_rooms", added to the store's "rooms"; "mode_users" to its "users"). A room
// keeps its round in "room_step" and "step_end" (ms), the biding room its "biding_set", the order
// room its "order_demand" and a room in PK its "pk" (shared by both rooms). The room detail and
// the gift answer of RoomRoutes are extended here (mode fields; a gift in PK adds to the room's PK
// value); a team battle room keeps its round's side values in "team_values" (RoomRoutes' gift push
// carries them), a blind-date seat its guest's choice in "like_seat_number" until the round ends. A PK's
// "room_pk_step" is 1 while gifts count, 2 in its penalty time. Pushes go to the rooms' IM groups.
package standin.backend;

import static standin.backend.BackendRows.fuser;
import static standin.backend.BackendRows.push;
import static standin.backend.BackendRows.seat;
import static standin.backend.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Seeds roommode.json and copies in mode users and rooms whose ids are not yet known. It then
 * replaces the room detail and gift-send routes with wrappers that call the route already
 * registered under each path first, so those routes must be in place when register runs. Round
 * state is kept on the room JsonObjects themselves: room_step and step_end, from which remaining
 * derives the countdowns, plus the pk object shared by both rooms. One daemon timer thread ends
 * blind-date rounds, team battles and PK phases. Those callbacks lock the store, and the PK ones
 * return early once the room no longer holds that same pk object, so a PK ended early is not ended
 * again.
 */
final class RoomModeRoutes {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in room timer");
        t.setDaemon(true);
        return t;
    });

    private RoomModeRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("roommode.json");
        for (JsonElement e : s.list("mode_users")) {
            if (s.userById(str(e, "user_id")) == null) {
                s.list("users").add(e.getAsJsonObject().deepCopy());
            }
        }
        for (JsonElement e : s.list("mode_rooms")) {
            if (s.room(str(e, "room_id")) == null) {
                s.list("rooms").add(e.getAsJsonObject().deepCopy());
            }
        }
        JsonObject config = s.store().getAsJsonObject("mode_config");

        StandInServer.Route detail = s.routeOf("/v2/live/room/detail");
        s.route("/v2/live/room/detail", (p, user) -> {
            JsonObject answer = detail.answer(p, user);
            JsonObject room = s.room(p.get("room_id"));
            if (answer.has("d") && answer.get("d").isJsonObject() && room != null) {
                addModeFields(s, room, answer.getAsJsonObject("d"));
            }
            return answer;
        });
        StandInServer.Route gift = s.routeOf("/v2/live/gift/send");
        s.route("/v2/live/gift/send", (p, user) -> {
            JsonObject answer = gift.answer(p, user);
            if (user != null && answer.get("c").getAsInt() == StandInServer.OK) {
                afterGift(s, s.room(p.get("room_id")), user, p);
            }
            return answer;
        });

        // ---- blind date (相亲) room: a guest on a seat chooses the guest of another seat; pushed to the whole group ----
        s.route("/v2/live/room/selectLikeUser", (p, user) -> {
            JsonObject room = modeRoom(s, p, user, "friend");
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "不是相亲房间");
            }
            JsonObject mine = seat(room, "user_id", str(user, "user_id"));
            if (mine == null || "0".equals(str(mine, "room_seat_number"))) {
                return StandInServer.fail(StandInServer.FAIL, "上麦的嘉宾才能选择心动对象");
            }
            JsonObject like = seat(room, "room_seat_number", p.getOrDefault("seat_number", ""));
            if (like == null || like == mine || "0".equals(str(like, "room_seat_number")) || "0".equals(str(like, "user_id"))) {
                return StandInServer.fail(StandInServer.FAIL, "该麦位没有可选择的嘉宾");
            }
            if (choices(room).isEmpty()) {
                // A round starts with its first choice and lasts mode_config.friend_seconds.
                TIMER.schedule(() -> endBlindDate(s, room), config.get("friend_seconds").getAsLong(), TimeUnit.SECONDS);
            }
            mine.addProperty("like_seat_number", str(like, "room_seat_number"));
            JsonObject data = roomData(room);
            data.addProperty("seat_number", str(mine, "room_seat_number"));
            data.addProperty("like_seat_number", str(like, "room_seat_number"));
            data.add("fuser", fuser(user));
            push(room, str(user, "user_id"), "select_like_user", data);
            return StandInServer.ok(new JsonObject());
        });

        // ---- patted (拍拍) room: round 0 waiting, 1 express (countdown), 2 the host binds the pair ----
        s.route("/v2/live/patted_room/enterEachOtherExpress", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以操作");
            }
            if (!"0".equals(step(room))) {
                return StandInServer.fail(StandInServer.FAIL, "当前阶段不能开始心动表白");
            }
            setStep(room, "1", config.get("patted_express_seconds").getAsLong());
            return stepAnswer(room, user, "next_room_step");
        });
        s.route("/v2/live/patted_room/addExpressCountDown", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以操作");
            }
            if (!"1".equals(step(room))) {
                return StandInServer.fail(StandInServer.FAIL, "心动表白未开始");
            }
            room.addProperty("step_end", room.get("step_end").getAsLong() + config.get("patted_add_seconds").getAsLong() * 1000);
            return stepAnswer(room, user, "add_patted_express_count_down");
        });
        s.route("/v2/live/patted_room/pattedExpressToFinish", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以操作");
            }
            if (!"1".equals(step(room))) {
                return StandInServer.fail(StandInServer.FAIL, "心动表白未开始");
            }
            setStep(room, "2", 0);
            JsonObject data = roomData(room);
            data.addProperty("room_step", "2");
            push(room, str(user, "user_id"), "patted_express_finish", data);
            JsonObject d = new JsonObject();
            d.add("users", pairUsers(s, room, "userId"));
            return StandInServer.ok(d);
        });
        s.route("/v2/live/patted_room/getRoomIntimateRelationships", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以操作");
            }
            if (!"2".equals(step(room))) {
                return StandInServer.fail(StandInServer.FAIL, "心动表白还未结束");
            }
            JsonArray users = pairUsers(s, room, "user_id");
            if (users.size() == 2) {
                // The pair learns that the host is choosing their relation.
                JsonObject data = roomData(room);
                data.add("win_user", users);
                push(room, str(user, "user_id"), "host_selection_relationship", data);
            }
            JsonObject list = new JsonObject();
            list.addProperty("days", str(config, "patted_bind_days"));
            list.add("category", s.list("intimacy_categories"));
            JsonObject d = new JsonObject();
            d.add("intimate_list", list);
            d.add("users", users);
            return StandInServer.ok(d);
        });
        s.route("/v2/live/patted_room/relationshipBinding", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以操作");
            }
            if (!"2".equals(step(room))) {
                return StandInServer.fail(StandInServer.FAIL, "心动表白还未结束");
            }
            String category = p.getOrDefault("intimacy_category_id", "");
            String[] pair = p.getOrDefault("bind_users", "").split(",");
            JsonObject d = new JsonObject();
            if (!category.isEmpty() && !"-1".equals(category)) {
                JsonObject kind = byField(s.list("intimacy_categories"), "intimacy_category_id", category);
                if (kind == null || pair.length != 2 || s.userById(pair[0]) == null || s.userById(pair[1]) == null) {
                    return StandInServer.fail(StandInServer.FAIL, "关系设置失败");
                }
                d = bindInfo(s, pair[0], pair[1], kind, str(config, "patted_bind_days"),
                        pairValue(room, pair[0], pair[1]), "userId");
            }
            for (JsonElement seat : room.getAsJsonArray("seats")) {
                seat.getAsJsonObject().addProperty("room_seat_heart_value", "0");
            }
            setStep(room, "0", 0);
            JsonObject data = roomData(room);
            data.addProperty("room_step", "0");
            if (d.has("users")) {
                data.add("bind_info", d);
            }
            push(room, str(user, "user_id"), "patted_binding_info", data);
            return StandInServer.ok(d);
        });

        // The rules of the patted room: the relation categories.
        s.route("/v2/user/user/intimacyCategoryList", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject d = new JsonObject();
            d.add("list", s.list("intimacy_categories"));
            return StandInServer.ok(d);
        });

        // ---- biding room: round 0 waiting, 1 the bidder (seat 7) is setting the relation, 2 bidding ----
        s.route("/v2/live/biding_room/getBidingConfig", (p, user) -> {
            JsonObject room = modeRoom(s, p, user, "biding");
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "房间不存在");
            }
            if (str(user, "user_id").equals(str(seat(room, "room_seat_number", "7"), "user_id")) && "0".equals(step(room))) {
                // The bidder is choosing the relation: the room sees "设置关系中...".
                setStep(room, "1", 0);
                bidingPush(room, user, "next_room_step");
            }
            JsonArray categories = new JsonArray();
            for (JsonElement e : s.list("intimacy_categories")) {
                JsonObject c = new JsonObject();
                c.addProperty("intimacy_category_id", str(e, "intimacy_category_id"));
                c.addProperty("intimacy_category_name", str(e, "intimacy_category_name"));
                int count = 0;
                for (JsonElement i : s.list("intimacies")) {
                    if (str(i, "intimacy_category_id").equals(str(e, "intimacy_category_id"))
                            && (str(i, "user_id").equals(str(user, "user_id")) || str(i, "to_user_id").equals(str(user, "user_id")))) {
                        count++;
                    }
                }
                c.addProperty("disable", count >= config.get("biding_relation_limit").getAsInt() ? 1 : 0);
                c.add("intimacy_days", config.get("biding_days"));
                categories.add(c);
            }
            JsonObject d = new JsonObject();
            d.add("intimacy_categorys", categories);
            return StandInServer.ok(d);
        });
        s.route("/v2/live/biding_room/setBidingConfig", (p, user) -> {
            JsonObject room = modeRoom(s, p, user, "biding");
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "房间不存在");
            }
            if (!str(user, "user_id").equals(str(seat(room, "room_seat_number", "7"), "user_id"))) {
                return StandInServer.fail(StandInServer.FAIL, "只有拍卖位可以设置关系");
            }
            JsonObject kind = byField(s.list("intimacy_categories"), "intimacy_category_id", p.getOrDefault("intimacy_category_id", ""));
            JsonObject days = null;
            for (JsonElement e : config.getAsJsonArray("biding_days")) {
                if (str(e, "days").equals(p.get("intimacy_days"))) {
                    days = e.getAsJsonObject();
                }
            }
            long price;
            try {
                price = Long.parseLong(p.getOrDefault("biding_price", ""));
            } catch (NumberFormatException e) {
                price = -1;
            }
            if (kind == null || days == null) {
                return StandInServer.fail(StandInServer.FAIL, "请选择拍卖关系");
            }
            if (price < days.get("min_price").getAsLong() || price > days.get("max_price").getAsLong()) {
                return StandInServer.fail(StandInServer.FAIL, "起拍价格不在范围内");
            }
            JsonObject set = new JsonObject();
            set.addProperty("intimacy_category_id", str(kind, "intimacy_category_id"));
            set.addProperty("intimacy_category_name", str(kind, "intimacy_category_name"));
            set.addProperty("intimacy_days", str(days, "days"));
            set.addProperty("biding_price", String.valueOf(price));
            set.addProperty("intimacy_total", 0);
            room.add("biding_set", set);
            setStep(room, "2", config.get("biding_seconds").getAsLong());
            bidingPush(room, user, "biding_config_set");
            return StandInServer.ok(new JsonObject());
        });
        s.route("/v2/live/biding_room/cancelBidingConfig", (p, user) -> {
            JsonObject room = modeRoom(s, p, user, "biding");
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "房间不存在");
            }
            room.remove("biding_set");
            setStep(room, "0", 0);
            bidingPush(room, user, "biding_config_cancel");
            return StandInServer.ok(new JsonObject());
        });
        s.route("/v2/live/biding_room/addBidingCountDown", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null || !"2".equals(step(room))) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "拍卖未开始");
            }
            room.addProperty("step_end", room.get("step_end").getAsLong() + config.get("biding_add_seconds").getAsLong() * 1000);
            bidingPush(room, user, "biding_add_count_down");
            return StandInServer.ok(new JsonObject());
        });
        s.route("/v2/live/biding_room/endBidingCountDown", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null || !"2".equals(step(room))) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "拍卖未开始");
            }
            // The highest bidder on seats 1-6 wins the relation with the seat-7 user.
            JsonObject best = null;
            for (JsonElement e : room.getAsJsonArray("seats")) {
                int number = Integer.parseInt(str(e, "room_seat_number"));
                if (number >= 1 && number <= 6 && !"0".equals(str(e, "user_id"))
                        && heart(e) > 0 && (best == null || heart(e) > heart(best))) {
                    best = e.getAsJsonObject();
                }
            }
            JsonObject set = room.getAsJsonObject("biding_set");
            JsonObject bidder = seat(room, "room_seat_number", "7");
            JsonObject bind = null;
            if (best != null && !"0".equals(str(bidder, "user_id"))) {
                JsonObject kind = byField(s.list("intimacy_categories"), "intimacy_category_id", str(set, "intimacy_category_id"));
                bind = bindInfo(s, str(bidder, "user_id"), str(best, "user_id"), kind, str(set, "intimacy_days"), heart(best), "user_id");
            }
            room.remove("biding_set");
            for (JsonElement seat : room.getAsJsonArray("seats")) {
                seat.getAsJsonObject().addProperty("room_seat_heart_value", "0");
            }
            setStep(room, "0", 0);
            JsonObject data = roomData(room);
            data.addProperty("room_step", "0");
            data.addProperty("duration", "0");
            if (bind != null) {
                data.add("bind_info", bind);
            }
            push(room, str(user, "user_id"), "next_room_step", data);
            return StandInServer.ok(new JsonObject());
        });
        s.route("/v2/live/biding_room/bidderApplyQuit", (p, user) -> {
            JsonObject room = modeRoom(s, p, user, "biding");
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "房间不存在");
            }
            if (!str(user, "user_id").equals(str(seat(room, "room_seat_number", "7"), "user_id"))) {
                return StandInServer.fail(StandInServer.FAIL, "你不在拍卖位上");
            }
            JsonObject data = roomData(room);
            data.add("fuser", fuser(user));
            push(room, str(user, "user_id"), "biding_apply_quit", data);
            return StandInServer.ok(new JsonObject());
        });
        s.route("/v2/live/biding_room/hostRefuseQuit", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以操作");
            }
            push(room, str(user, "user_id"), "biding_refuse_quit", roomData(room));
            return StandInServer.ok(new JsonObject());
        });

        // ---- order (点单) room: the host sets the boss's demand; cancel or complete ends it ----
        s.route("/v2/technician/skill/allChildList", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject d = new JsonObject();
            d.add("list", s.list("order_skills"));
            return StandInServer.ok(d);
        });
        s.route("/v2/live/room/setOrderDemand", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以派单");
            }
            JsonObject skill = byField(s.list("order_skills"), "skill_id", p.getOrDefault("skill_id", ""));
            if (skill == null) {
                return StandInServer.fail(StandInServer.FAIL, "请选择技能");
            }
            String remark = p.getOrDefault("remark", "").trim();
            if (remark.isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "请填写需求");
            }
            JsonObject demand = room.has("order_demand") ? room.getAsJsonObject("order_demand") : new JsonObject();
            if (!demand.has("id")) {
                demand.addProperty("id", String.valueOf(s.list("order_demands").size() + 1));
                s.list("order_demands").add(demand);
            }
            demand.addProperty("skill_id", str(skill, "skill_id"));
            demand.addProperty("skill_name", str(skill, "skill_name"));
            demand.addProperty("skill_unit", str(skill, "skill_unit"));
            demand.addProperty("gender", p.getOrDefault("gender", "0"));
            demand.addProperty("remark", remark);
            demand.addProperty("state", "wait");
            demand.addProperty("room_id", str(room, "room_id"));
            room.add("order_demand", demand);
            JsonObject data = demand.deepCopy();
            data.addProperty("room_id", str(room, "room_id"));
            push(room, str(user, "user_id"), "room_order_demand", data);
            return StandInServer.ok(demand.deepCopy());
        });
        s.route("/v2/live/room/changeorderDemandState", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以操作");
            }
            String state = p.getOrDefault("state", "");
            JsonObject demand = room.has("order_demand") ? room.getAsJsonObject("order_demand") : null;
            if (demand == null || !str(demand, "id").equals(p.get("id"))) {
                return StandInServer.fail(StandInServer.FAIL, "派单不存在");
            }
            if (!"cancel".equals(state) && !"over".equals(state)) {
                return StandInServer.fail(StandInServer.FAIL, "状态错误");
            }
            demand.addProperty("state", state);
            room.remove("order_demand");
            JsonObject data = demand.deepCopy();
            push(room, str(user, "user_id"), "room_order_demand", data);
            JsonObject d = new JsonObject();
            d.add("list", new JsonArray());
            return StandInServer.ok(d);
        });

        // ---- PK between rooms ----
        s.route("/v2/room/pk/roomList", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以发起PK");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("rooms")) {
                if (!str(e, "room_id").equals(str(room, "room_id")) && "Y".equals(str(e, "pk_open_flg"))
                        && !e.getAsJsonObject().has("pk")) {
                    list.add(pkRoom(e.getAsJsonObject()));
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.add("invites", invitesOf(s, room));
            return StandInServer.ok(d);
        });
        s.route("/v2/room/pk/invite", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            JsonObject other = s.room(p.getOrDefault("pk_room_id", ""));
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以发起PK");
            }
            if (other == null || other == room || !"Y".equals(str(other, "pk_open_flg"))) {
                return StandInServer.fail(StandInServer.FAIL, "该房间不能PK");
            }
            if (room.has("pk") || other.has("pk")) {
                return StandInServer.fail(StandInServer.FAIL, "对方正在PK中");
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("room_pk_id", "pk" + System.nanoTime());
            invite.addProperty("room_id", str(other, "room_id"));
            invite.addProperty("pk_room_id", str(room, "room_id"));
            invite.addProperty("pk_room_name", str(room, "room_title"));
            invite.addProperty("pk_room_cover", str(room, "room_logo"));
            s.list("pk_invites").add(invite);
            push(other, str(user, "user_id"), "room_pk_invite", invite.deepCopy());
            return StandInServer.ok(new JsonObject());
        });
        s.route("/v2/room/pk/answerInvite", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以操作");
            }
            JsonObject invite = byField(s.list("pk_invites"), "room_pk_id", p.getOrDefault("room_pk_id", ""));
            if (invite == null || !str(invite, "room_id").equals(str(room, "room_id"))) {
                return StandInServer.fail(StandInServer.FAIL, "邀请已失效");
            }
            s.list("pk_invites").remove(invite);
            JsonObject inviter = s.room(str(invite, "pk_room_id"));
            if (!"Y".equals(p.get("agree"))) {
                JsonObject data = roomData(inviter);
                data.addProperty("pk_room_id", str(room, "room_id"));
                data.addProperty("pk_room_name", str(room, "room_title"));
                push(inviter, str(user, "user_id"), "room_pk_invite_refuse", data);
                return StandInServer.ok(new JsonObject());
            }
            if (inviter.has("pk") || room.has("pk")) {
                return StandInServer.fail(StandInServer.FAIL, "对方正在PK中");
            }
            // In PK, neither room takes other invites.
            JsonArray invites = s.list("pk_invites");
            for (int i = invites.size() - 1; i >= 0; i--) {
                JsonElement e = invites.get(i);
                if (isOneOf(str(e, "room_id"), room, inviter) || isOneOf(str(e, "pk_room_id"), room, inviter)) {
                    invites.remove(i);
                }
            }
            JsonObject pk = new JsonObject();
            pk.addProperty("room_pk_id", str(invite, "room_pk_id"));
            pk.addProperty("room_pk_step", 1);
            pk.addProperty("end", System.currentTimeMillis() + config.get("pk_seconds").getAsLong() * 1000);
            pk.add("values", new JsonObject());
            pk.getAsJsonObject("values").addProperty(str(room, "room_id"), 0);
            pk.getAsJsonObject("values").addProperty(str(inviter, "room_id"), 0);
            room.add("pk", pk);
            inviter.add("pk", pk);
            s.list("pks").add(pk);
            push(inviter, str(user, "user_id"), "room_pk_step", pkData(inviter, room, 1));
            push(room, str(user, "user_id"), "room_pk_step", pkData(room, inviter, 1));
            TIMER.schedule(() -> penalty(s, pk, room, inviter), config.get("pk_seconds").getAsLong(), TimeUnit.SECONDS);
            return StandInServer.ok(pkData(room, inviter, 1));
        });
        // A host asks to end the running PK or its penalty early (paths chosen here; the first commit
        // names only the pushes): the other room's host gets room_pk_cut_short, agrees (step 3 now)
        // or refuses (the asking room gets room_pk_refuse_cut_short at the PK's step).
        s.route("/v2/room/pk/applyCutShort", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以操作");
            }
            if (!room.has("pk")) {
                return StandInServer.fail(StandInServer.FAIL, "当前没有PK");
            }
            JsonObject other = pkOther(s, room);
            room.getAsJsonObject("pk").addProperty("cut_short_room_id", str(room, "room_id"));
            push(other, str(user, "user_id"), "room_pk_cut_short", pkData(other, room, pkStep(room)));
            return StandInServer.ok(new JsonObject());
        });
        s.route("/v2/room/pk/answerCutShort", (p, user) -> {
            JsonObject room = hostRoom(s, p, user);
            if (room == null) {
                return user == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "只有主持可以操作");
            }
            JsonObject pk = room.getAsJsonObject("pk");
            JsonObject other = pk == null ? null : pkOther(s, room);
            if (other == null || !str(other, "room_id").equals(str(pk, "cut_short_room_id"))) {
                return StandInServer.fail(StandInServer.FAIL, "申请已失效");
            }
            pk.remove("cut_short_room_id");
            if ("Y".equals(p.get("agree"))) {
                endPk(s, pk, room, other);
            } else {
                push(other, str(user, "user_id"), "room_pk_refuse_cut_short", pkData(other, room, pkStep(room)));
            }
            return StandInServer.ok(new JsonObject());
        });
        s.route("/v2/room/pk/info", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            JsonObject other = room == null || !room.has("pk") ? null : pkOther(s, room);
            if (other == null) {
                return StandInServer.fail(StandInServer.FAIL, "当前没有PK");
            }
            return StandInServer.ok(pkData(room, other, pkStep(room)));
        });
        s.route("/v2/room/pk/result", (p, user) -> {
            if (user == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = s.room(p.get("room_id"));
            JsonObject other = s.room(p.getOrDefault("pk_room_id", ""));
            JsonArray pks = s.list("pks");
            for (int i = pks.size() - 1; room != null && other != null && i >= 0; i--) {
                JsonObject pk = pks.get(i).getAsJsonObject();
                JsonObject values = pk.getAsJsonObject("values");
                if (pk.has("success_room_id") && values.has(str(room, "room_id")) && values.has(str(other, "room_id"))) {
                    JsonObject d = pkData(pk, room, other, 3);
                    d.addProperty("success_room_id", str(pk, "success_room_id"));
                    return StandInServer.ok(d);
                }
            }
            return StandInServer.fail(StandInServer.FAIL, "PK记录不存在");
        });
    }

    // ---- the room detail's mode fields ----

    private static void addModeFields(StandInServer s, JsonObject room, JsonObject d) {
        d.addProperty("room_step", step(room));
        long left = remaining(room);
        d.addProperty("patted_count_down_duration", left / 1000);
        d.addProperty("biding_count_down_duration", String.valueOf(left / 1000));
        d.addProperty("room_step_duration", left / 1000);
        if (room.has("biding_set")) {
            d.add("biding_set", room.get("biding_set").deepCopy());
        }
        if (room.has("order_demand")) {
            d.add("order_demand", room.get("order_demand").deepCopy());
        }
        d.addProperty("in_room_pk_flg", room.has("pk") ? "Y" : "N");
        d.addProperty("can_pk_flg", str(room, "pk_open_flg").isEmpty() ? "N" : str(room, "pk_open_flg"));
        JsonArray intimacy = new JsonArray();
        JsonArray seats = room.getAsJsonArray("seats");
        for (int i = 1; seats != null && i + 1 < seats.size(); i += 2) {
            JsonObject a = seat(room, "room_seat_number", String.valueOf(i));
            JsonObject b = seat(room, "room_seat_number", String.valueOf(i + 1));
            if (a != null && b != null && !"0".equals(str(a, "user_id")) && !"0".equals(str(b, "user_id"))) {
                JsonObject info = new JsonObject();
                info.addProperty("user_id", str(a, "user_id") + ":" + str(b, "user_id"));
                info.addProperty("intimacy", String.valueOf(heart(a) + heart(b)));
                intimacy.add(info);
            }
        }
        JsonObject patted = new JsonObject();
        patted.add("intimacy_info", intimacy);
        d.add("room_patted_info", patted);
    }

    /** What a gift adds beside the seat's heart value: the room's PK value. */
    private static void afterGift(StandInServer s, JsonObject room, JsonObject user, Map<String, String> p) {
        JsonObject to = s.userById(p.getOrDefault("to_user_id", ""));
        JsonObject toSeat = to == null ? null : seat(room, "user_id", str(to, "user_id"));
        JsonObject gift = RoomRoutes.gift(s, p);
        if (toSeat == null || gift == null) {
            return;
        }
        long cost = Long.parseLong(str(gift, "gift_coin")) * Math.max(1, Integer.parseInt(p.getOrDefault("gift_number", "1")));
        if (room.has("pk") && pkStep(room) == 1 && System.currentTimeMillis() < room.getAsJsonObject("pk").get("end").getAsLong()) {
            JsonObject values = room.getAsJsonObject("pk").getAsJsonObject("values");
            long value = values.get(str(room, "room_id")).getAsLong() + cost;
            values.addProperty(str(room, "room_id"), value);
            JsonObject other = pkOther(s, room);
            for (JsonObject r : new JsonObject[]{room, other}) {
                JsonObject data = roomData(r);
                data.addProperty("pk_value", String.valueOf(value));
                data.addProperty("myRoomPKValueChange", r == room);
                data.addProperty("send_gift_avatar", str(user, "user_avatar"));
                push(r, str(user, "user_id"), "room_pk_value_change", data);
            }
        }
    }

    // ---- team battles: seats 1-4 red, 5-8 blue; a round starts with its first gift and lasts mode_config.team_battles_seconds ----

    /** A gift of cost coins to a seat of a team battle room adds to its side: the values "red,blue"; null in other rooms. */
    static String teamValue(StandInServer s, JsonObject room, JsonObject toSeat, long cost) {
        if (!"team_battles".equals(str(room, "room_category"))) {
            return null;
        }
        if (!room.has("team_values")) {
            JsonObject values = new JsonObject();
            values.addProperty("red", 0L);
            values.addProperty("blue", 0L);
            room.add("team_values", values);
            TIMER.schedule(() -> endTeamBattle(s, room),
                    s.store().getAsJsonObject("mode_config").get("team_battles_seconds").getAsLong(), TimeUnit.SECONDS);
        }
        JsonObject values = room.getAsJsonObject("team_values");
        int number = Integer.parseInt(str(toSeat, "room_seat_number"));
        String side = number >= 1 && number <= 4 ? "red" : number >= 5 ? "blue" : null;
        if (side != null) {
            values.addProperty(side, values.get(side).getAsLong() + cost);
        }
        return values.get("red").getAsLong() + "," + values.get("blue").getAsLong();
    }

    /** The round is over: the side with more value wins (result_flg "draw" on a tie); the values start again. */
    private static void endTeamBattle(StandInServer s, JsonObject room) {
        synchronized (s.store()) {
            JsonObject values = room.getAsJsonObject("team_values");
            room.remove("team_values");
            long red = values.get("red").getAsLong(), blue = values.get("blue").getAsLong();
            JsonObject data = roomData(room);
            data.addProperty("result_flg", red == blue ? "draw" : "win");
            data.addProperty("success_team", red > blue ? "red" : blue > red ? "blue" : "");
            data.addProperty("room_team_battles_value", "0,0");
            push(room, "", "team_battles_finish", data);
        }
    }

    // ---- blind date: a round starts with its first choice and lasts mode_config.friend_seconds ----

    /** The seats' choices of the round: seat number to chosen seat number. */
    private static Map<String, String> choices(JsonObject room) {
        Map<String, String> choices = new java.util.HashMap<>();
        for (JsonElement e : room.getAsJsonArray("seats")) {
            if (e.getAsJsonObject().has("like_seat_number")) {
                choices.put(str(e, "room_seat_number"), str(e, "like_seat_number"));
            }
        }
        return choices;
    }

    /** The round is over: each pair of seats that chose each other is in success_list; the choices clear. */
    private static void endBlindDate(StandInServer s, JsonObject room) {
        synchronized (s.store()) {
            Map<String, String> choices = choices(room);
            JsonArray pairs = new JsonArray();
            for (Map.Entry<String, String> c : choices.entrySet()) {
                if (c.getKey().equals(choices.get(c.getValue())) && Integer.parseInt(c.getKey()) < Integer.parseInt(c.getValue())) {
                    JsonObject pair = new JsonObject();
                    pair.addProperty("first_room_seat_number", c.getKey());
                    pair.addProperty("second_room_seat_number", c.getValue());
                    pairs.add(pair);
                }
            }
            for (JsonElement e : room.getAsJsonArray("seats")) {
                e.getAsJsonObject().remove("like_seat_number");
            }
            JsonObject data = roomData(room);
            data.add("success_list", pairs);
            push(room, "", "friend_finish", data);
        }
    }

    // ---- PK ----

    private static JsonObject pkRoom(JsonObject room) {
        JsonObject r = new JsonObject();
        r.addProperty("room_id", str(room, "room_id"));
        r.addProperty("room_name", str(room, "room_title"));
        r.addProperty("room_cover", str(room, "room_logo"));
        return r;
    }

    private static boolean isOneOf(String roomId, JsonObject a, JsonObject b) {
        return roomId.equals(str(a, "room_id")) || roomId.equals(str(b, "room_id"));
    }

    private static JsonArray invitesOf(StandInServer s, JsonObject room) {
        JsonArray invites = new JsonArray();
        for (JsonElement e : s.list("pk_invites")) {
            if (str(e, "room_id").equals(str(room, "room_id"))) {
                invites.add(e.deepCopy());
            }
        }
        return invites;
    }

    private static JsonObject pkOther(StandInServer s, JsonObject room) {
        for (Map.Entry<String, JsonElement> e : room.getAsJsonObject("pk").getAsJsonObject("values").entrySet()) {
            if (!e.getKey().equals(str(room, "room_id"))) {
                return s.room(e.getKey());
            }
        }
        return null;
    }

    /** The PK as HnRoomImPkEntity.DataBean, seen from room. */
    private static JsonObject pkData(JsonObject room, JsonObject other, int step) {
        return pkData(room.getAsJsonObject("pk"), room, other, step);
    }

    private static JsonObject pkData(JsonObject pk, JsonObject room, JsonObject other, int step) {
        JsonObject values = pk.getAsJsonObject("values");
        JsonObject d = new JsonObject();
        d.addProperty("room_id", str(room, "room_id"));
        d.addProperty("pk_room_id", str(other, "room_id"));
        d.addProperty("pk_room_name", str(other, "room_title"));
        d.addProperty("pk_room_cover", str(other, "room_logo"));
        d.addProperty("room_pk_id", str(pk, "room_pk_id"));
        d.addProperty("room_pk_step", step);
        d.addProperty("pk_duration", Math.max(0, (pk.get("end").getAsLong() - System.currentTimeMillis()) / 1000));
        d.addProperty("my_value", values.get(str(room, "room_id")).getAsString());
        d.addProperty("pk_value", values.get(str(other, "room_id")).getAsString());
        d.addProperty("pk_voice_flg", "N");
        return d;
    }

    private static int pkStep(JsonObject room) {
        return room.getAsJsonObject("pk").get("room_pk_step").getAsInt();
    }

    /** The room with more value, "" on a tie. */
    private static String pkWinner(JsonObject pk, JsonObject a, JsonObject b) {
        JsonObject values = pk.getAsJsonObject("values");
        long va = values.get(str(a, "room_id")).getAsLong();
        long vb = values.get(str(b, "room_id")).getAsLong();
        return va > vb ? str(a, "room_id") : vb > va ? str(b, "room_id") : "";
    }

    /** The PK's time is up: both rooms get step 2 with the result so far for the penalty time (mode_config.pk_penalty_seconds), then step 3. */
    private static void penalty(StandInServer s, JsonObject pk, JsonObject a, JsonObject b) {
        synchronized (s.store()) {
            if (a.get("pk") != pk) {
                return;
            }
            long seconds = s.store().getAsJsonObject("mode_config").get("pk_penalty_seconds").getAsLong();
            pk.addProperty("room_pk_step", 2);
            pk.addProperty("end", System.currentTimeMillis() + seconds * 1000);
            for (JsonObject[] side : new JsonObject[][]{{a, b}, {b, a}}) {
                JsonObject data = pkData(side[0], side[1], 2);
                data.addProperty("success_room_id", pkWinner(pk, a, b));
                push(side[0], "", "room_pk_step", data);
            }
            TIMER.schedule(() -> endPk(s, pk, a, b), seconds, TimeUnit.SECONDS);
        }
    }

    /** The PK is over (its penalty time is up, or ended early): each room gets the result and the winner its reward. */
    private static void endPk(StandInServer s, JsonObject pk, JsonObject a, JsonObject b) {
        synchronized (s.store()) {
            if (a.get("pk") != pk) {
                return;
            }
            String winner = pkWinner(pk, a, b);
            for (JsonObject[] side : new JsonObject[][]{{a, b}, {b, a}}) {
                if (side[0].get("room_id").getAsString().equals(winner)) {
                    JsonObject reward = roomData(side[0]);
                    reward.add("gift_list", s.store().getAsJsonObject("mode_config").get("pk_reward").deepCopy());
                    push(side[0], "", "send_pk_reward_notify", reward);
                }
                JsonObject data = pkData(side[0], side[1], 3);
                data.addProperty("success_room_id", winner);
                push(side[0], "", "room_pk_step", data);
            }
            pk.addProperty("success_room_id", winner);
            a.remove("pk");
            b.remove("pk");
        }
    }

    // ---- rounds ----

    private static String step(JsonObject room) {
        return room.has("room_step") ? str(room, "room_step") : "0";
    }

    private static void setStep(JsonObject room, String step, long seconds) {
        room.addProperty("room_step", step);
        room.addProperty("step_end", System.currentTimeMillis() + seconds * 1000);
    }

    private static long remaining(JsonObject room) {
        return room.has("step_end") ? Math.max(0, room.get("step_end").getAsLong() - System.currentTimeMillis()) : 0;
    }

    /** A patted round's step: the acting host gets it in the reply, the others through the push. */
    private static JsonObject stepAnswer(JsonObject room, JsonObject user, String type) {
        JsonObject data = roomData(room);
        data.addProperty("room_step", step(room));
        data.addProperty("duration", remaining(room) / 1000);
        if (!str(user, "user_id").equals(V2TIMManager.getInstance().getLoginUser())) {
            push(room, str(user, "user_id"), type, data);
        }
        return StandInServer.ok(data);
    }

    private static void bidingPush(JsonObject room, JsonObject user, String type) {
        JsonObject data = roomData(room);
        data.addProperty("room_step", step(room));
        data.addProperty("duration", String.valueOf(remaining(room) / 1000));
        if (room.has("biding_set")) {
            data.add("biding_set", room.get("biding_set").deepCopy());
        }
        push(room, str(user, "user_id"), type, data);
    }

    /** The pair of seats (1-2, 3-4, 5-6) with both users and the highest intimacy. */
    private static JsonArray pairUsers(StandInServer s, JsonObject room, String idKey) {
        JsonArray users = new JsonArray();
        long best = -1;
        for (int i = 1; i <= 5; i += 2) {
            JsonObject a = seat(room, "room_seat_number", String.valueOf(i));
            JsonObject b = seat(room, "room_seat_number", String.valueOf(i + 1));
            if (a == null || b == null || "0".equals(str(a, "user_id")) || "0".equals(str(b, "user_id"))) {
                continue;
            }
            if (heart(a) + heart(b) > best) {
                best = heart(a) + heart(b);
                users = new JsonArray();
                users.add(briefUser(s.userById(str(a, "user_id")), idKey));
                users.add(briefUser(s.userById(str(b, "user_id")), idKey));
            }
        }
        return users;
    }

    private static long pairValue(JsonObject room, String a, String b) {
        JsonObject sa = seat(room, "user_id", a);
        JsonObject sb = seat(room, "user_id", b);
        return (sa == null ? 0 : heart(sa)) + (sb == null ? 0 : heart(sb));
    }

    /** Stores the relation (the store's "intimacies") and gives it as the app's bind info. */
    private static JsonObject bindInfo(StandInServer s, String a, String b, JsonObject kind, String days, long value, String idKey) {
        JsonObject intimacy = new JsonObject();
        intimacy.addProperty("user_intimacy_id", String.valueOf(s.list("intimacies").size() + 1));
        intimacy.addProperty("user_id", a);
        intimacy.addProperty("to_user_id", b);
        intimacy.addProperty("intimacy_category_id", str(kind, "intimacy_category_id"));
        intimacy.addProperty("intimacy_value", String.valueOf(value));
        intimacy.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        s.list("intimacies").add(intimacy);
        JsonObject info = new JsonObject();
        info.addProperty("intimate_value", value);
        info.addProperty("relation_name", str(kind, "intimacy_category_name"));
        info.addProperty("add_days", days);
        JsonArray users = new JsonArray();
        users.add(briefUser(s.userById(a), idKey));
        users.add(briefUser(s.userById(b), idKey));
        JsonObject d = new JsonObject();
        d.add("users", users);
        d.add("relationship_info", info);
        return d;
    }

    private static JsonObject briefUser(JsonObject user, String idKey) {
        JsonObject u = new JsonObject();
        u.addProperty(idKey, str(user, "user_id"));
        u.addProperty("avatar", str(user, "user_avatar"));
        u.addProperty("nickname", str(user, "user_nickname"));
        return u;
    }

    // ---- rooms, seats, users ----

    /** The room of the request when the user hosts it (on seat 0, or its owner). */
    private static JsonObject hostRoom(StandInServer s, Map<String, String> p, JsonObject user) {
        JsonObject room = user == null ? null : s.room(p.get("room_id"));
        if (room == null) {
            return null;
        }
        String uid = str(user, "user_id");
        return uid.equals(str(seat(room, "room_seat_number", "0"), "user_id")) || uid.equals(str(room, "room_user_id")) ? room : null;
    }

    private static JsonObject modeRoom(StandInServer s, Map<String, String> p, JsonObject user, String category) {
        JsonObject room = user == null ? null : s.room(p.get("room_id"));
        return room != null && category.equals(str(room, "room_category")) ? room : null;
    }

    private static long heart(JsonElement seat) {
        String v = str(seat, "room_seat_heart_value");
        return v.isEmpty() ? 0 : Long.parseLong(v);
    }

    private static JsonObject byField(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e, key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- IM pushes ----

    private static JsonObject roomData(JsonObject room) {
        JsonObject data = new JsonObject();
        data.addProperty("room_id", str(room, "room_id"));
        return data;
    }
}
