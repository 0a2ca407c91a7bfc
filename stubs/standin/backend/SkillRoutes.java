// Stand-in backend: the paths of guilds (details, members, roles, exit, ranks, join/exit logs, a room's earnings), patrons, the dispatch centre's released orders and the technician's own entries (order log, skill, tasks, applying). Part of StandInServer (see there).
package standin.backend;

import static standin.backend.BackendRows.listOf;
import static standin.backend.BackendRows.page;
import static standin.backend.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SkillRoutes {
    private SkillRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("skill.json");
        // The profile's user_organization_id follows the guilds' member lists.
        for (JsonElement g : s.list("guilds")) {
            for (JsonElement m : g.getAsJsonObject().getAsJsonArray("members")) {
                JsonObject user = s.userById(str(m, "user_id"));
                if (user != null) {
                    user.addProperty("user_organization_id", str(g, "organization_id"));
                }
            }
        }
        s.route("/v2/user/organization/organizationDetail", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String id = p.getOrDefault("organization_id", "");
            JsonObject g = guild(s, id);
            if (g == null && (id.isEmpty() || "0".equals(id) || "null".equals(id))) {
                g = guildOf(s, uid(u));
            }
            return g == null ? StandInServer.fail(StandInServer.FAIL, "公会不存在") : StandInServer.ok(detail(s, g, uid(u)));
        });
        s.route("/v2/user/organization/applyForJoinOrganization", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject g = guild(s, p.getOrDefault("organization_id", ""));
            if (g == null) {
                return StandInServer.fail(StandInServer.FAIL, "公会不存在");
            }
            if (guildOf(s, uid(u)) != null) {
                return StandInServer.fail(StandInServer.FAIL, "您已加入公会");
            }
            if (pendingJoin(s, g, uid(u)) != null) {
                return StandInServer.fail(StandInServer.FAIL, "已提交申请，请等待审核");
            }
            addLog(s, g, uid(u), "join", "checking");
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        s.route("/v2/user/organization/applyForJoinLog", (p, u) -> logs(s, u, "join", p));
        s.route("/v2/user/organization/exitOrganizationLog", (p, u) -> logs(s, u, "exit", p));
        s.route("/v2/user/organization/agreeJoinOrganization", (p, u) -> decide(s, u, p.getOrDefault("log_id", ""), true));
        s.route("/v2/user/organization/disagreeJoinOrganization", (p, u) -> decide(s, u, p.getOrDefault("log_id", ""), false));
        // Leaving costs the guild's exit_pay_coin, taken from the member's coins (is_pay=Y agrees to pay).
        s.route("/v2/user/organization/exitOrganization", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject g = guildOf(s, uid(u));
            if (g == null) {
                return StandInServer.fail(StandInServer.FAIL, "您还没有加入公会");
            }
            if (uid(u).equals(str(g, "organization_user_id"))) {
                return StandInServer.fail(StandInServer.FAIL, "会长不能退出公会");
            }
            long cost = g.get("exit_pay_coin").getAsLong();
            long coins = Long.parseLong(str(u, "user_coin"));
            if (cost > 0 && !"Y".equals(p.get("is_pay"))) {
                return StandInServer.fail(StandInServer.FAIL, "退出公会需支付" + cost + "金币");
            }
            if (coins < cost) {
                return StandInServer.fail(StandInServer.FAIL, "金币不足，无法退出公会");
            }
            u.addProperty("user_coin", String.valueOf(coins - cost));
            leave(s, g, uid(u));
            addLog(s, g, uid(u), "exit", "pass");
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        s.route("/v2/user/organization/removeOrganizationUser", (p, u) -> {
            JsonObject m = managed(s, u, p.getOrDefault("to_user_id", ""));
            if (m == null) {
                return refusal(s, u);
            }
            JsonObject g = guildOf(s, uid(u));
            leave(s, g, str(m, "user_id"));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        s.route("/v2/user/organization/organizationRole", (p, u) -> {
            JsonObject m = managed(s, u, p.getOrDefault("role_user_id", ""));
            if (m == null) {
                return refusal(s, u);
            }
            String role = p.getOrDefault("role_id", "");
            if (!"0".equals(role) && !"100".equals(role)) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            m.addProperty("user_role", role);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        s.route("/v2/user/organization/redEnvelope", (p, u) -> {
            JsonObject m = managed(s, u, p.getOrDefault("organization_user_id", ""));
            if (m == null) {
                return refusal(s, u);
            }
            m.addProperty("red", "1".equals(p.get("red_envelope_flag")) ? "Y" : "N");
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // A technician's patrons: the store's patrons, filtered by online_flg "online" and gender "male"/"female" ("all": any), 20 a page.
        s.route("/v2/technician/user/goldList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String online = p.getOrDefault("online_flg", ""), gender = p.getOrDefault("gender", "");
            JsonArray said = s.list("say_hi_sent");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("patrons")) {
                boolean onlineOk = !"online".equals(online) || "Y".equals(str(e, "user_online_flg"));
                if (onlineOk && (gender.isEmpty() || "all".equals(gender) || gender.equals(str(e, "user_gender")))) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    boolean done = said.contains(new com.google.gson.JsonPrimitive(uid(u) + ">" + str(e, "user_id")));
                    row.addProperty("say_hi_can_flg", done ? "N" : "Y");
                    rows.add(row);
                }
            }
            return listOf(page(rows, p));
        });
        // The play-with page's three patron groups: mine (whose orders I took), active (online) and new (new_flg);
        // with no active patron the page explains what makes one (the store's consumer_top level name).
        s.route("/v2/technician/user/consumerTop", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            List<String> served = new ArrayList<>();
            for (JsonElement e : s.list("release_orders")) {
                if (uid(u).equals(str(e, "accepted_by"))) {
                    served.add(str(e, "user_id"));
                }
            }
            List<String> mine = new ArrayList<>(), active = new ArrayList<>(), fresh = new ArrayList<>();
            for (JsonElement e : s.list("patrons")) {
                String avatar = str(e, "user_avatar");
                if (served.contains(str(e, "user_id"))) {
                    mine.add(avatar);
                }
                if ("Y".equals(str(e, "user_online_flg"))) {
                    active.add(avatar);
                }
                if ("Y".equals(str(e, "new_flg"))) {
                    fresh.add(avatar);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("my_consumer_avatar", String.join(",", mine));
            d.addProperty("active_consumer_avatar", String.join(",", active));
            d.addProperty("new_consumer_avatar", String.join(",", fresh));
            d.addProperty("active_consumer_access_level_name", active.isEmpty() ? str(s.store().get("consumer_top"), "active_level_name") : "");
            return StandInServer.ok(d);
        });
        // Saying hi picks the technician's first greeting; with none set the app asks to add one (10079).
        s.route("/v2/technician/sayHi/sayHiToUser", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            // The greetings are the ones the user keeps in settings (SettingRoutes); only approved ones are sent.
            JsonElement mine = s.store().getAsJsonObject("say_hi").get(uid(u));
            JsonObject greeting = null;
            for (JsonElement e : mine == null ? new JsonArray() : mine.getAsJsonObject().getAsJsonArray("list")) {
                if (greeting == null && "1".equals(e.getAsJsonObject().get("status").getAsString())) {
                    greeting = e.getAsJsonObject();
                }
            }
            if (greeting == null) {
                return StandInServer.fail(10079, "您还没有设置打招呼内容，去添加吧");
            }
            s.list("say_hi_sent").add(uid(u) + ">" + p.getOrDefault("to_user_id", ""));
            return StandInServer.ok(greeting.deepCopy());
        });
        // The dispatch centre: users' released orders; a seed order's expire_in (seconds after the server started) becomes its deadline.
        long started = System.currentTimeMillis() / 1000;
        for (JsonElement e : s.list("release_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("deadline")) {
                o.addProperty("deadline", started + o.get("expire_in").getAsLong());
            }
        }
        s.route("/v2/technician/releaseOrder/orderCenter", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("release_orders")) {
                rows.add(0, orderRow(e.getAsJsonObject(), uid(u)));
            }
            return listOf(page(rows, p));
        });
        // Grabbing: the first technician takes an open order before its deadline; the user then has 60 s to confirm.
        s.route("/v2/technician/releaseOrder/acceptOrder", (p, u) -> {
            JsonObject o = grab(s, u, p.getOrDefault("release_order_id", ""), false);
            if (o == null || o.has("c")) {
                return o == null ? StandInServer.tokenRefused() : o;
            }
            JsonObject d = new JsonObject();
            d.addProperty("status", "用户确认中 ");
            d.addProperty("countdown", o.get("confirm_deadline").getAsLong());
            return StandInServer.ok(d);
        });
        // A heartbeat order taken answers the call's settings (heartbeat_config) for the call screen.
        s.route("/v2/technician/heartbeat/acceptOrder", (p, u) -> {
            JsonObject o = grab(s, u, p.getOrDefault("release_order_id", ""), true);
            if (o == null || o.has("c")) {
                return o == null ? StandInServer.tokenRefused() : o;
            }
            return StandInServer.ok(s.store().getAsJsonObject("heartbeat_config").deepCopy());
        });
        // A guild room's earnings for the guild's owner: the gifts sent in it (gift_logs) and the lasso game's
        // orders there (cattle_orders, 牛气值), this week (from Monday) and last week, and each day of the two.
        s.route("/v2/user/organization/organizationRoomStatInfo", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject room = null;
            for (JsonElement g : s.list("guilds")) {
                for (JsonElement r : g.getAsJsonObject().getAsJsonArray("rooms")) {
                    if (uid(u).equals(str(g, "organization_user_id")) && str(r, "room_id").equals(p.get("room_id"))) {
                        room = r.getAsJsonObject();
                    }
                }
            }
            if (room == null) {
                return StandInServer.fail(StandInServer.FAIL, "无权查看房间流水");
            }
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            java.time.LocalDate today = java.time.LocalDate.now(zone), monday = today.with(java.time.DayOfWeek.MONDAY);
            long week = monday.atStartOfDay(zone).toEpochSecond(), lastWeek = monday.minusWeeks(1).atStartOfDay(zone).toEpochSecond();
            JsonObject d = new JsonObject();
            d.add("room_name", room.get("room_name"));
            d.add("room_number", room.get("room_number"));
            d.addProperty("room_week_coin", String.valueOf(RoomScreenRoutes.coins(s, room, week, Long.MAX_VALUE, null)));
            d.addProperty("room_last_week_coin", String.valueOf(RoomScreenRoutes.coins(s, room, lastWeek, week, null)));
            d.addProperty("cattle_week_coin", String.valueOf(cattle(s, room, week, Long.MAX_VALUE)));
            d.addProperty("cattle_last_week_coin", String.valueOf(cattle(s, room, lastWeek, week)));
            JsonArray days = new JsonArray();
            for (java.time.LocalDate day = today; !day.isBefore(monday.minusWeeks(1)); day = day.minusDays(1)) {
                long from = day.atStartOfDay(zone).toEpochSecond();
                JsonObject row = new JsonObject();
                row.addProperty("stat_date", day.toString());
                row.addProperty("stat_coin", String.valueOf(RoomScreenRoutes.coins(s, room, from, from + 86400, null)));
                days.add(row);
            }
            d.add("room_days_coin_list", days);
            return StandInServer.ok(d);
        });
        technician(s);
        // Guilds ordered by the coins their rooms took in the last 30 days (month) or 7 days (week).
        s.route("/v2/user/organization/OrganizationRanking", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            int days = "week".equals(p.get("type")) ? 7 : 30;
            String keyword = p.getOrDefault("keyword", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("guilds")) {
                JsonObject g = e.getAsJsonObject();
                if (!str(g, "organization_name").contains(keyword) && !str(g, "organization_id").equals(keyword)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"organization_id", "organization_name", "organization_cover",
                        "organization_level", "organization_level_icon"}) {
                    row.add(key, g.get(key));
                }
                long score = 0;
                for (JsonElement in : g.getAsJsonArray("income")) {
                    if (in.getAsJsonObject().get("days_ago").getAsInt() < days) {
                        score += in.getAsJsonObject().get("coin").getAsLong();
                    }
                }
                row.addProperty("score", score);
                rows.add(row);
            }
            rows.sort((a, b) -> Long.compare(b.get("score").getAsLong(), a.get("score").getAsLong()));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            JsonObject d = s.store().getAsJsonObject("guild_rules").deepCopy();
            d.add("list", list);
            return StandInServer.ok(d);
        });
    }

    // ---- the mine tab's technician entries (极速响应, 接单记录, 技能管理, 达人任务, 专属等级) and applying for a skill
    private static void technician(StandInServer s) {
        // 极速响应 flips the technician's five-second-reply switch.
        s.route("/v2/technician/user/changeFiveResponse", (p, u) -> {
            JsonObject refused = notTechnician(u);
            if (refused != null) {
                return refused;
            }
            u.addProperty("five_response_flg", "Y".equals(str(u, "five_response_flg")) ? "N" : "Y");
            JsonObject d = new JsonObject();
            d.addProperty("five_response_flg", str(u, "five_response_flg"));
            return StandInServer.ok(d);
        });
        // The released orders the technician took (is_technician Y), or the ones the user released (N), as the order centre shows them.
        s.route("/v2/technician/order/orderLog", (p, u) -> {
            boolean asTechnician = "Y".equals(p.get("is_technician"));
            JsonObject refused = asTechnician ? notTechnician(u) : u == null ? StandInServer.tokenRefused() : null;
            if (refused != null) {
                return refused;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("release_orders")) {
                if (uid(u).equals(str(e, asTechnician ? "accepted_by" : "user_id"))) {
                    rows.add(orderRow(e.getAsJsonObject(), uid(u)));
                }
            }
            return listOf(page(rows, p));
        });
        // The technician's skill (the store's technicians row) with its name.
        s.route("/v2/technician/skill/mySkill", (p, u) -> {
            JsonObject refused = notTechnician(u);
            if (refused != null) {
                return refused;
            }
            for (JsonElement e : s.list("technicians")) {
                if (uid(u).equals(str(e, "user_id"))) {
                    JsonObject d = e.getAsJsonObject().deepCopy();
                    for (JsonElement skill : s.list("skills")) {
                        if (str(skill, "skill_id").equals(str(e, "skill_id"))) {
                            d.addProperty("skill_name", str(skill, "skill_name"));
                        }
                    }
                    return StandInServer.ok(d);
                }
            }
            return StandInServer.fail(StandInServer.FAIL, "您还没有认证技能");
        });
        // 达人任务: the daily task is the daily sign-in; its streak and scores as the sign-in detail gives them (MineRoutes).
        s.route("/v2/technician/task/taskDetail", (p, u) -> {
            JsonObject refused = notTechnician(u);
            return refused != null ? refused : s.routeOf("/v2/user/task/signinDetail").answer(p, u);
        });
        // 专属: the patrons whose released orders the technician took.
        s.route("/v2/technician/user/exclusiveList", (p, u) -> {
            JsonObject refused = notTechnician(u);
            if (refused != null) {
                return refused;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("patrons")) {
                boolean served = false;
                for (JsonElement o : s.list("release_orders")) {
                    served |= uid(u).equals(str(o, "accepted_by")) && str(e, "user_id").equals(str(o, "user_id"));
                }
                if (served) {
                    rows.add(e.getAsJsonObject().deepCopy());
                }
            }
            return listOf(page(rows, p));
        });
        // 成为达人: an application for one of the skills allChildList offers (order_skills), kept in skill_applies until reviewed.
        s.route("/v2/technician/skill/applySkill", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String skill = p.getOrDefault("skill_id", "");
            boolean known = false;
            for (JsonElement e : s.list("order_skills")) {
                known |= str(e, "skill_id").equals(skill);
            }
            if (!known) {
                return StandInServer.fail(StandInServer.FAIL, "请选择技能");
            }
            for (JsonElement e : s.list("skill_applies")) {
                if (uid(u).equals(str(e, "user_id")) && "checking".equals(str(e, "status"))) {
                    return StandInServer.fail(StandInServer.FAIL, "已提交申请，请等待审核");
                }
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("user_id", uid(u));
            apply.addProperty("skill_id", skill);
            apply.addProperty("status", "checking");
            apply.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
            s.list("skill_applies").add(apply);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }

    /** The refusal for a user who is no technician (technician_user_status not Y); null for a technician. */
    private static JsonObject notTechnician(JsonObject u) {
        if (u == null) {
            return StandInServer.tokenRefused();
        }
        return "Y".equals(str(u, "technician_user_status")) ? null : StandInServer.fail(StandInServer.FAIL, "您还不是达人");
    }

    /** A released order as the technician sees it: open (with its deadline), taken by them (the user confirming) or gone. */
    private static JsonObject orderRow(JsonObject o, String viewer) {
        JsonObject row = o.deepCopy();
        row.remove("expire_in");
        row.remove("deadline");
        row.remove("accepted_by");
        row.remove("confirm_deadline");
        row.addProperty("id", str(o, "release_order_id"));
        long now = System.currentTimeMillis() / 1000;
        if (viewer.equals(str(o, "accepted_by"))) {
            row.addProperty("accept_status", "accepted");
            row.addProperty("status", "用户确认中 ");
            row.add("countdown", o.get("confirm_deadline"));
        } else if (o.has("accepted_by") || o.get("deadline").getAsLong() <= now) {
            row.addProperty("accept_status", "unacceptable");
            row.addProperty("status", o.has("accepted_by") ? "已被抢" : "已过期");
            row.addProperty("countdown", 0);
        } else {
            row.addProperty("accept_status", "acceptable");
            row.addProperty("status", "剩余 ");
            row.add("countdown", o.get("deadline"));
        }
        return row;
    }

    /** Takes an open order for the technician; null when the token is refused, an error answer (has "c") when it can't be taken. */
    private static JsonObject grab(StandInServer s, JsonObject u, String id, boolean heartbeat) {
        if (u == null) {
            return null;
        }
        if (!"Y".equals(str(u, "technician_user_status"))) {
            return StandInServer.fail(StandInServer.FAIL, "您还不是陪玩，无法接单");
        }
        for (JsonElement e : s.list("release_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "release_order_id").equals(id) && heartbeat == "heartbeat_order".equals(str(o, "order_category"))) {
                long now = System.currentTimeMillis() / 1000;
                if (o.has("accepted_by") || o.get("deadline").getAsLong() <= now) {
                    return StandInServer.fail(StandInServer.FAIL, "订单已失效");
                }
                o.addProperty("accepted_by", uid(u));
                o.addProperty("confirm_deadline", now + 60);
                return o;
            }
        }
        return StandInServer.fail(StandInServer.FAIL, "订单不存在");
    }

    /** Coins of the lasso game's orders placed in the room in [from, to). */
    private static long cattle(StandInServer s, JsonObject room, long from, long to) {
        long sum = 0;
        for (JsonElement e : s.list("cattle_orders")) {
            long t = e.getAsJsonObject().get("create_time").getAsLong();
            sum += str(e, "room_id").equals(str(room, "room_id")) && t >= from && t < to ? e.getAsJsonObject().get("coin").getAsLong() : 0;
        }
        return sum;
    }

    private static String uid(JsonObject u) {
        return str(u, "user_id");
    }

    private static JsonObject guild(StandInServer s, String id) {
        for (JsonElement g : s.list("guilds")) {
            if (str(g, "organization_id").equals(id)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject member(JsonObject g, String userId) {
        for (JsonElement m : g.getAsJsonArray("members")) {
            if (str(m, "user_id").equals(userId)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject guildOf(StandInServer s, String userId) {
        for (JsonElement g : s.list("guilds")) {
            if (member(g.getAsJsonObject(), userId) != null) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user's name and avatar: an account of the store, else one of the guild_people. */
    static JsonObject person(StandInServer s, String userId) {
        JsonObject user = s.userById(userId);
        if (user != null) {
            return user;
        }
        for (JsonElement e : s.list("guild_people")) {
            if (str(e, "user_id").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject detail(StandInServer s, JsonObject g, String viewer) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"organization_id", "organization_user_id", "organization_name", "organization_cover",
                "organization_manifesto", "organization_level", "organization_level_icon", "exit_pay_coin", "exit_desc"}) {
            d.add(key, g.get(key));
        }
        boolean owner = viewer.equals(str(g, "organization_user_id"));
        JsonObject me = member(g, viewer);
        d.addProperty("apply_for_status", me != null ? "joined" : pendingJoin(s, g, viewer) != null ? "checking" : "");
        d.addProperty("organization_user_role", me != null && "100".equals(str(me, "user_role")) ? "1" : "0");
        d.addProperty("is_show_admin_role", owner ? "Y" : "N");
        JsonArray users = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("members")) {
            String id = str(e, "user_id");
            JsonObject row = BackendRows.userRow(person(s, id), id);
            boolean leader = id.equals(str(g, "organization_user_id"));
            row.addProperty("is_leader", leader ? "Y" : "N");
            row.addProperty("user_role", str(e, "user_role"));
            row.addProperty("organization_red_envelope_flag", str(e, "red"));
            row.addProperty("is_show_red_envelope_role", owner ? "Y" : "N");
            row.addProperty("enable_admin", owner && !leader ? "Y" : "N");
            users.add(row);
        }
        d.add("organization_user_list", users);
        d.add("organization_room_list", g.get("rooms"));
        return d;
    }

    /** The member the signed-in owner manages in their guild; null when the user is no owner or no such member. */
    private static JsonObject managed(StandInServer s, JsonObject u, String userId) {
        JsonObject g = u == null ? null : guildOf(s, uid(u));
        if (g == null || !uid(u).equals(str(g, "organization_user_id")) || userId.equals(uid(u))) {
            return null;
        }
        return member(g, userId);
    }

    private static JsonObject refusal(StandInServer s, JsonObject u) {
        if (u == null) {
            return StandInServer.tokenRefused();
        }
        JsonObject g = guildOf(s, uid(u));
        return g == null || !uid(u).equals(str(g, "organization_user_id"))
                ? StandInServer.fail(StandInServer.FAIL, "只有会长可以管理成员") : StandInServer.fail(StandInServer.FAIL, "该用户不是公会成员");
    }

    private static void leave(StandInServer s, JsonObject g, String userId) {
        g.getAsJsonArray("members").remove(member(g, userId));
        JsonObject user = s.userById(userId);
        if (user != null) {
            user.addProperty("user_organization_id", "0");
        }
    }

    private static JsonObject pendingJoin(StandInServer s, JsonObject g, String userId) {
        for (JsonElement e : s.list("guild_logs")) {
            if (str(e, "organization_id").equals(str(g, "organization_id")) && str(e, "user_id").equals(userId)
                    && "join".equals(str(e, "kind")) && "checking".equals(str(e, "status"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void addLog(StandInServer s, JsonObject g, String userId, String kind, String status) {
        JsonObject log = new JsonObject();
        log.addProperty("log_id", String.valueOf(s.list("guild_logs").size() + 1));
        log.addProperty("organization_id", str(g, "organization_id"));
        log.addProperty("user_id", userId);
        log.addProperty("kind", kind);
        log.addProperty("status", status);
        log.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        s.list("guild_logs").add(log);
    }

    /** The owner's join or exit log, newest first, 20 a page. */
    private static JsonObject logs(StandInServer s, JsonObject u, String kind, Map<String, String> params) {
        if (u == null) {
            return StandInServer.tokenRefused();
        }
        JsonObject g = guildOf(s, uid(u));
        if (g == null || !uid(u).equals(str(g, "organization_user_id"))) {
            return StandInServer.fail(StandInServer.FAIL, "只有会长可以查看公会消息");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list("guild_logs")) {
            if (str(e, "organization_id").equals(str(g, "organization_id")) && kind.equals(str(e, "kind"))) {
                JsonObject row = BackendRows.userRow(person(s, str(e, "user_id")), str(e, "user_id"));
                row.add("log_id", e.getAsJsonObject().get("log_id"));
                row.add("status", e.getAsJsonObject().get("status"));
                row.add("exit_organization_log_create_time", e.getAsJsonObject().get("time"));
                rows.add(0, row);
            }
        }
        return listOf(page(rows, params));
    }

    /** The owner approves (the applicant joins, unless they joined another guild meanwhile) or refuses a pending request. */
    private static JsonObject decide(StandInServer s, JsonObject u, String logId, boolean agree) {
        if (u == null) {
            return StandInServer.tokenRefused();
        }
        JsonObject g = guildOf(s, uid(u));
        JsonObject log = null;
        for (JsonElement e : s.list("guild_logs")) {
            if (str(e, "log_id").equals(logId)) {
                log = e.getAsJsonObject();
            }
        }
        if (g == null || log == null || !uid(u).equals(str(g, "organization_user_id"))
                || !str(log, "organization_id").equals(str(g, "organization_id"))) {
            return StandInServer.fail(StandInServer.FAIL, "只有会长可以审核申请");
        }
        if (!"checking".equals(str(log, "status"))) {
            return StandInServer.fail(StandInServer.FAIL, "该申请已处理");
        }
        if (agree && guildOf(s, str(log, "user_id")) != null) {
            log.addProperty("status", "invalid");
            return StandInServer.fail(StandInServer.FAIL, "该用户已加入其他公会");
        }
        log.addProperty("status", agree ? "pass" : "not_pass");
        if (agree) {
            JsonObject m = new JsonObject();
            m.addProperty("user_id", str(log, "user_id"));
            m.addProperty("user_role", "0");
            m.addProperty("red", "N");
            g.getAsJsonArray("members").add(m);
            JsonObject user = s.userById(str(log, "user_id"));
            if (user != null) {
                user.addProperty("user_organization_id", str(g, "organization_id"));
            }
        }
        return StandInServer.ok(JsonNull.INSTANCE);
    }
}
