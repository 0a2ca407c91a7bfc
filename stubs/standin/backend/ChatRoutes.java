// Stand-in backend: the paths of private chat and messages. Part of StandInServer (see there).
// Private messages travel through the IM service; like the real backend, this one sees each
// one-to-one message through the service's before-send callback, stores it (history, conversations,
// unread counts) and may refuse it (the receiver's blacklist: 120006).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatRoutes {
    private static final int PAGE = 20;

    private ChatRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("chat.json");
        s.seed("wall.json");
        // The seed's extra users (chat partners) join the store's users once.
        for (JsonElement e : s.list("chat_users")) {
            if (s.userById(e.getAsJsonObject().get("user_id").getAsString()) == null) {
                s.store().getAsJsonArray("users").add(e.getAsJsonObject().deepCopy());
            }
        }
        V2TIMManager.getInstance().setServerCallback((from, to, data) -> beforeSend(s, from, to, data));

        s.route("/v2/user/chat/conversationList", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            return StandInServer.ok(conversations(s, id(u)));
        });
        s.route("/v2/user/chat/history", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            String peer = p.getOrDefault("user_id", "");
            if (s.userById(peer) == null) return StandInServer.fail(StandInServer.FAIL, "用户不存在");
            int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
            List<JsonObject> all = between(s, id(u), peer);
            JsonArray list = new JsonArray();
            int end = all.size() - (page - 1) * PAGE;
            for (int i = Math.max(0, end - PAGE); i < end; i++) {
                list.add(all.get(i));
            }
            JsonObject d = new JsonObject();
            d.addProperty("is_stranger", stranger(s, id(u), peer) ? "Y" : "N");
            d.add("list", list);
            return StandInServer.ok(d);
        });
        s.route("/v2/user/chat/readConversation", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            String peer = p.getOrDefault("user_id", "");
            for (JsonObject m : between(s, id(u), peer)) {
                if (id(u).equals(m.get("user_chat_receive_user_id").getAsString())) m.addProperty("read", "Y");
            }
            return StandInServer.ok(null);
        });
        s.route("/v2/user/chat/readAllConversation", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            for (JsonElement e : s.list("chat_messages")) {
                if (id(u).equals(e.getAsJsonObject().get("user_chat_receive_user_id").getAsString())) {
                    e.getAsJsonObject().addProperty("read", "Y");
                }
            }
            return StandInServer.ok(null);
        });
        s.route("/v2/user/chat/deleteConversation", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            List<JsonObject> shown = between(s, id(u), p.getOrDefault("user_id", ""));
            if (shown.isEmpty()) return StandInServer.fail(StandInServer.FAIL, "会话不存在");
            for (JsonObject m : shown) {
                m.getAsJsonArray("hidden").add(id(u));
            }
            return StandInServer.ok(null);
        });
        // 富豪榜: the latest big gifts, newest first, with the list's rules.
        s.route("/v2/user/publicChat/mostRich", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            JsonArray list = new JsonArray();
            JsonArray all = s.list("gift_top_msgs");
            for (int i = all.size() - 1; i >= 0; i--) {
                list.add(all.get(i));
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.add("rule", s.list("gift_top_rules"));
            return StandInServer.ok(d);
        });
        // 系统通知 / 系统消息: the user's rows, newest first, 20 a page.
        s.route("/v2/user/message/systemNotify", (p, u) -> systemPage(s, u, "system_notices", p));
        s.route("/v2/user/message/systemMessage", (p, u) -> systemPage(s, u, "system_messages", p));
        // A guild invite (organization_invite, status C) accepted: the user joins the guild; refused: N.
        s.route("/v2/user/message/acceptOrganizationInvite", (p, u) -> answerInvite(s, u, p.getOrDefault("system_message_id", ""), true));
        s.route("/v2/user/message/rejectOrganizationInvite", (p, u) -> answerInvite(s, u, p.getOrDefault("system_message_id", ""), false));
        // 音乐游戏 message: target_url names the game's leader.
        s.route("/v2/user/message/musicLeaderDetail", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            JsonObject leader = s.userById(p.getOrDefault("target_url", ""));
            if (leader == null) return StandInServer.fail(StandInServer.FAIL, "用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("user_id", StandInServer.str(leader, "user_id"));
            d.addProperty("user_nickname", StandInServer.str(leader, "user_nickname"));
            return StandInServer.ok(d);
        });
        // A relation apply or split arrives as a chat card carrying its intimacy_log_id; the receiver answers it.
        s.route("/v2/user/user/acceptBuildRelation", (p, u) -> answerRelation(s, u, p.getOrDefault("intimacy_log_id", ""), "build", true));
        s.route("/v2/user/user/refuseBuildRelation", (p, u) -> answerRelation(s, u, p.getOrDefault("intimacy_log_id", ""), "build", false));
        s.route("/v2/user/user/agreeSplitRelation", (p, u) -> answerRelation(s, u, p.getOrDefault("intimacy_log_id", ""), "split", true));
        s.route("/v2/user/user/disagreeSplitRelation", (p, u) -> answerRelation(s, u, p.getOrDefault("intimacy_log_id", ""), "split", false));
        s.route("/v2/user/user/applyForBuildRelation", (p, u) -> applyRelation(s, u, p));
        s.route("/v2/user/user/userIntimacyList", (p, u) -> relationCards(s, u, p));
        // The user's own order of the list (relation_lists: [{"user_intimacy_id", "sort"}], smallest first) and a relation's declaration.
        s.route("/v2/user/user/updateRelationSort", (p, u) -> sortRelations(s, u, p.getOrDefault("relation_lists", "")));
        s.route("/v2/user/user/updateRelationDeclaration", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            JsonObject r = ownRelation(s, id(u), p.getOrDefault("user_intimacy_id", ""));
            String declaration = p.getOrDefault("declaration", "").trim();
            if (r == null) return StandInServer.fail(StandInServer.FAIL, "关系不存在");
            if (declaration.isEmpty()) return StandInServer.fail(StandInServer.FAIL, "请填写关系宣言");
            r.addProperty("declaration", declaration);
            return StandInServer.ok(null);
        });
        // 示爱墙 (love wall, wall.json): the rows, a post as the detail screen shows it, its like, its replies.
        s.route("/v2/user/lovewall/detail", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            JsonObject wall = wall(s, p.getOrDefault("love_wall_id", ""));
            return wall == null ? StandInServer.fail(StandInServer.FAIL, "该表白不存在") : StandInServer.ok(wallRow(s, wall, id(u)));
        });
        // The wall's rows (HnWallBiz.getWallData/getWallDataMostHot): location new (newest first), hot (most coins
        // first), my_send / my_get (the user's sent / received posts, newest first).
        s.route("/v2/user/lovewall/list", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            String location = p.getOrDefault("location", "new");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("love_walls")) {
                String key = "my_send".equals(location) ? "user_id" : "my_get".equals(location) ? "get_user_id" : null;
                if (key == null || id(u).equals(StandInServer.str(e, key))) rows.add(wallRow(s, e.getAsJsonObject(), id(u)));
            }
            boolean hot = "hot".equals(location);
            rows.sort((a, b) -> {
                int byCoins = hot ? Integer.compare(BackendRows.parse(StandInServer.str(b, "love_wall_total_coin"), 0),
                        BackendRows.parse(StandInServer.str(a, "love_wall_total_coin"), 0)) : 0;
                return byCoins != 0 ? byCoins : Integer.compare(BackendRows.parse(StandInServer.str(b, "love_wall_create_time"), 0),
                        BackendRows.parse(StandInServer.str(a, "love_wall_create_time"), 0));
            });
            return BackendRows.listOf(BackendRows.page(rows, p));
        });
        // The wall's rank (HnWallBiz.getRank): the posts by coins, most first, each as the sender's and the receiver's avatars and its place.
        s.route("/v2/user/lovewall/rank", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            List<JsonElement> walls = new ArrayList<>();
            s.list("love_walls").forEach(walls::add);
            walls.sort((a, b) -> Integer.compare(BackendRows.parse(StandInServer.str(b, "love_wall_total_coin"), 0),
                    BackendRows.parse(StandInServer.str(a, "love_wall_total_coin"), 0)));
            JsonArray rows = new JsonArray();
            for (JsonElement e : walls) {
                JsonObject row = new JsonObject();
                row.addProperty("user_avatar", StandInServer.str(s.userById(StandInServer.str(e, "user_id")), "user_avatar"));
                row.addProperty("gu_user_avatar", StandInServer.str(s.userById(StandInServer.str(e, "get_user_id")), "user_avatar"));
                row.addProperty("rank", rows.size() + 1);
                rows.add(row);
            }
            return BackendRows.listOf(BackendRows.page(rows, p));
        });
        s.route("/v2/user/lovewall/like", (p, u) -> likeWall(s, u, p));
        s.route("/v2/user/lovewall/replyList", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            String wallId = p.getOrDefault("love_wall_id", ""), parent = p.getOrDefault("love_wall_reply_id", "");
            if (wall(s, wallId) == null) return StandInServer.fail(StandInServer.FAIL, "该表白不存在");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.list("love_wall_replies")) {
                if (wallId.equals(StandInServer.str(e, "love_wall_id")) && parent.equals(StandInServer.str(e, "parent_id"))) {
                    rows.add(0, replyRow(s, e));
                }
            }
            return BackendRows.listOf(BackendRows.page(rows, p));
        });
        s.route("/v2/user/lovewall/addReply", (p, u) -> addWallReply(s, u, p));
        s.route("/v2/live/room/getExpressionCategory", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            JsonObject d = new JsonObject();
            d.add("list", s.list("expression_categories"));
            return StandInServer.ok(d);
        });
        s.route("/v2/live/room/getExpression", (p, u) -> {
            if (u == null) return StandInServer.tokenRefused();
            String category = p.getOrDefault("category_id", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("expressions")) {
                if (category.equals(e.getAsJsonObject().get("expression_category_id").getAsString())) list.add(e);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return StandInServer.ok(d);
        });
    }

    private static JsonObject systemPage(StandInServer s, JsonObject u, String key, Map<String, String> p) {
        if (u == null) return StandInServer.tokenRefused();
        List<JsonElement> mine = new ArrayList<>();
        for (JsonElement e : s.list(key)) {
            if (id(u).equals(StandInServer.str(e, "user_id"))) mine.add(0, e);
        }
        return BackendRows.listOf(BackendRows.page(mine, p));
    }

    private static JsonObject answerInvite(StandInServer s, JsonObject u, String messageId, boolean accept) {
        if (u == null) return StandInServer.tokenRefused();
        JsonObject invite = null;
        for (String key : new String[]{"system_notices", "system_messages"}) {
            for (JsonElement e : s.list(key)) {
                if (messageId.equals(StandInServer.str(e, "system_message_id")) && id(u).equals(StandInServer.str(e, "user_id"))
                        && "organization_invite".equals(StandInServer.str(e, "type"))) {
                    invite = e.getAsJsonObject();
                }
            }
        }
        if (invite == null) return StandInServer.fail(StandInServer.FAIL, "邀请不存在");
        if (!"C".equals(StandInServer.str(invite, "status"))) return StandInServer.fail(StandInServer.FAIL, "该邀请已处理");
        if (accept) {
            JsonObject guild = null;
            for (JsonElement g : s.list("guilds")) {
                for (JsonElement m : g.getAsJsonObject().getAsJsonArray("members")) {
                    if (id(u).equals(StandInServer.str(m, "user_id"))) return StandInServer.fail(StandInServer.FAIL, "您已加入公会");
                }
                if (StandInServer.str(invite, "organization_id").equals(StandInServer.str(g, "organization_id"))) guild = g.getAsJsonObject();
            }
            if (guild == null) return StandInServer.fail(StandInServer.FAIL, "公会不存在");
            JsonObject member = new JsonObject();
            member.addProperty("user_id", id(u));
            member.addProperty("user_role", "0");
            member.addProperty("red", "N");
            guild.getAsJsonArray("members").add(member);
            u.addProperty("user_organization_id", StandInServer.str(guild, "organization_id"));
        }
        invite.addProperty("status", accept ? "Y" : "N");
        JsonObject answer = StandInServer.ok(null);
        answer.addProperty("m", accept ? "已加入公会" : "已拒绝公会邀请");
        return answer;
    }

    /** Build accepted: the two become related; split accepted: their relation is gone. Status 1 agreed, 2 refused. */
    private static JsonObject answerRelation(StandInServer s, JsonObject u, String logId, String kind, boolean agree) {
        if (u == null) return StandInServer.tokenRefused();
        JsonObject log = null;
        for (JsonElement e : s.list("intimacy_logs")) {
            if (logId.equals(StandInServer.str(e, "intimacy_log_id")) && kind.equals(StandInServer.str(e, "kind"))
                    && id(u).equals(StandInServer.str(e, "to_user_id"))) log = e.getAsJsonObject();
        }
        if (log == null) return StandInServer.fail(StandInServer.FAIL, "申请不存在");
        if (!"0".equals(StandInServer.str(log, "status"))) return StandInServer.fail(StandInServer.FAIL, "该申请已处理");
        if (agree && "build".equals(kind)) {
            JsonArray all = s.list("intimacies");
            JsonObject r = new JsonObject();
            r.addProperty("user_intimacy_id", "chat" + logId);
            r.addProperty("user_id", StandInServer.str(log, "user_id"));
            r.addProperty("to_user_id", id(u));
            r.addProperty("intimacy_category_id", StandInServer.str(log, "intimacy_category_id"));
            r.addProperty("declaration", StandInServer.str(log, "declaration"));
            r.addProperty("intimacy_value", "0");
            r.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            all.add(r);
        } else if (agree) {
            JsonArray all = s.list("intimacies");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (StandInServer.str(log, "user_intimacy_id").equals(StandInServer.str(all.get(i), "user_intimacy_id"))) all.remove(i);
            }
        }
        log.addProperty("status", agree ? "1" : "2");
        return StandInServer.ok(null);
    }

    /**
     * An apply for a relation: a waiting build log (status 0) that the target answers from the relation card,
     * which reaches the target's chat as the app's private message (intimacy_relation).
     */
    private static JsonObject applyRelation(StandInServer s, JsonObject u, Map<String, String> p) {
        if (u == null) return StandInServer.tokenRefused();
        String to = p.getOrDefault("to_user_id", "");
        String categoryId = p.getOrDefault("intimacy_category_id", "");
        String declaration = p.getOrDefault("declaration", "").trim();
        JsonObject target = s.userById(to);
        if (target == null) return StandInServer.fail(StandInServer.FAIL, "用户不存在");
        if (to.equals(id(u))) return StandInServer.fail(StandInServer.FAIL, "不能和自己建立关系");
        JsonObject category = null;
        for (JsonElement e : s.list("intimacy_categories")) {
            if (categoryId.equals(StandInServer.str(e, "intimacy_category_id"))) category = e.getAsJsonObject();
        }
        if (category == null) return StandInServer.fail(StandInServer.FAIL, "关系不存在");
        if (declaration.isEmpty()) return StandInServer.fail(StandInServer.FAIL, "请填写关系宣言");
        String name = StandInServer.str(category, "intimacy_category_name");
        for (JsonElement e : s.list("intimacies")) {
            if (categoryId.equals(StandInServer.str(e, "intimacy_category_id")) && pair(e, id(u), to)) {
                return StandInServer.fail(StandInServer.FAIL, "你们已经是" + name + "关系了");
            }
        }
        JsonArray logs = s.list("intimacy_logs");
        for (JsonElement e : logs) {
            if ("build".equals(StandInServer.str(e, "kind")) && "0".equals(StandInServer.str(e, "status"))
                    && categoryId.equals(StandInServer.str(e, "intimacy_category_id")) && pair(e, id(u), to)) {
                return StandInServer.fail(StandInServer.FAIL, "已申请，请等待对方回应");
            }
        }
        int n = logs.size() + 1;
        while (logs.toString().contains("\"intimacy_log_id\":\"a" + n + "\"")) n++;
        long now = System.currentTimeMillis() / 1000;
        JsonObject log = new JsonObject();
        log.addProperty("intimacy_log_id", "a" + n);
        log.addProperty("kind", "build");
        log.addProperty("user_id", id(u));
        log.addProperty("to_user_id", to);
        log.addProperty("intimacy_category_id", categoryId);
        log.addProperty("declaration", declaration);
        log.addProperty("user_intimacy_id", "");
        log.addProperty("status", "0");
        logs.add(log);

        JsonObject card = new JsonObject();
        card.addProperty("intimacy_log_id", "a" + n);
        card.addProperty("relation_name", name);
        card.addProperty("declaration", declaration);
        card.addProperty("operate_status", "0");
        card.addProperty("end_time", String.valueOf(now + 86400));
        JsonObject from = new JsonObject();
        from.addProperty("user_id", id(u));
        from.addProperty("user_nickname", StandInServer.str(u, "user_nickname"));
        from.addProperty("user_avatar", StandInServer.str(u, "user_avatar"));
        JsonObject msg = new JsonObject();
        msg.addProperty("time", now);
        msg.addProperty("direct", "out");
        msg.addProperty("sessionType", "p2p");
        msg.addProperty("sessionId", to);
        msg.add("fromUser", from);
        msg.addProperty("content", "");
        msg.addProperty("msgType", "intimacy_relation");
        msg.add("intimacy_relation", card);
        store(s, id(u), to, msg);
        JsonObject wire = new JsonObject();
        wire.add("data", msg);
        wire.addProperty("type", "privateMsg");
        V2TIMManager.getInstance().deliverFromServer(null, to, id(u), wire.toString().getBytes(StandardCharsets.UTF_8));
        return StandInServer.ok(null);
    }

    /** Each listed relation of the user keeps its sort on the user's side (user_sort / to_user_sort); all are checked before any is written. */
    private static JsonObject sortRelations(StandInServer s, JsonObject u, String lists) {
        if (u == null) return StandInServer.tokenRefused();
        synchronized (s) {
            JsonArray rows;
            try {
                rows = JsonParser.parseString(lists).getAsJsonArray();
            } catch (RuntimeException e) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            List<JsonObject> relations = new ArrayList<>();
            for (JsonElement e : rows) {
                if (!e.isJsonObject() || !StandInServer.str(e, "sort").matches("\\d{1,9}")) return StandInServer.fail(StandInServer.FAIL, "参数错误");
                JsonObject r = ownRelation(s, id(u), StandInServer.str(e, "user_intimacy_id"));
                if (r == null) return StandInServer.fail(StandInServer.FAIL, "关系不存在");
                relations.add(r);
            }
            for (int i = 0; i < relations.size(); i++) {
                JsonObject r = relations.get(i);
                r.addProperty(id(u).equals(StandInServer.str(r, "user_id")) ? "user_sort" : "to_user_sort", StandInServer.str(rows.get(i), "sort"));
            }
            return StandInServer.ok(null);
        }
    }

    /** The relation user_intimacy_id when {@code uid} is one of its two users, else null. */
    private static JsonObject ownRelation(StandInServer s, String uid, String intimacyId) {
        for (JsonElement e : s.list("intimacies")) {
            if (intimacyId.equals(StandInServer.str(e, "user_intimacy_id")) && (uid.equals(StandInServer.str(e, "user_id"))
                    || uid.equals(StandInServer.str(e, "to_user_id")))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The relations of to_user_id (empty: the signed-in user), each as the other one's card; the store's are permanent.
     * They come in the owner's sort (updateRelationSort), the unsorted after them in the store's order.
     */
    private static JsonObject relationCards(StandInServer s, JsonObject u, Map<String, String> p) {
        if (u == null) return StandInServer.tokenRefused();
        String owner = p.getOrDefault("to_user_id", "").isEmpty() ? id(u) : p.get("to_user_id");
        if (s.userById(owner) == null) return StandInServer.fail(StandInServer.FAIL, "用户不存在");
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement e : s.list("intimacies")) {
            if (!owner.equals(StandInServer.str(e, "user_id")) && !owner.equals(StandInServer.str(e, "to_user_id"))) continue;
            String otherId = owner.equals(StandInServer.str(e, "user_id")) ? StandInServer.str(e, "to_user_id") : StandInServer.str(e, "user_id");
            JsonObject other = s.userById(otherId);
            JsonObject category = null;
            for (JsonElement c : s.list("intimacy_categories")) {
                if (StandInServer.str(e, "intimacy_category_id").equals(StandInServer.str(c, "intimacy_category_id"))) category = c.getAsJsonObject();
            }
            JsonObject card = new JsonObject();
            card.addProperty("user_id", otherId);
            card.addProperty("user_nickname", StandInServer.str(other, "user_nickname"));
            card.addProperty("user_avatar", StandInServer.str(other, "user_avatar"));
            card.addProperty("user_level", StandInServer.str(other, "user_level"));
            card.addProperty("user_intimacy_id", StandInServer.str(e, "user_intimacy_id"));
            card.addProperty("user_intimacy_user_id", StandInServer.str(e, "user_id"));
            card.addProperty("user_intimacy_to_user_id", StandInServer.str(e, "to_user_id"));
            card.addProperty("user_intimacy_category_id", StandInServer.str(e, "intimacy_category_id"));
            card.addProperty("user_intimacy_intimacy_value", StandInServer.str(e, "intimacy_value"));
            card.addProperty("user_intimacy_create_time", StandInServer.str(e, "create_time"));
            card.addProperty("intimacy_category_name", StandInServer.str(category, "intimacy_category_name"));
            card.addProperty("build_day_duration", "-1");
            card.addProperty("build_hour_duration", "-1");
            card.addProperty("user_intimacy_declaration", StandInServer.str(e, "declaration"));
            card.addProperty("sort", StandInServer.str(e, owner.equals(StandInServer.str(e, "user_id")) ? "user_sort" : "to_user_sort"));
            cards.add(card);
        }
        cards.sort(java.util.Comparator.comparingInt(c -> StandInServer.str(c, "sort").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(StandInServer.str(c, "sort"))));
        JsonArray list = new JsonArray();
        for (JsonObject card : cards) list.add(card);
        JsonObject d = new JsonObject();
        d.addProperty("has_relation", list.size() > 0 ? "Y" : "N");
        d.add("list", list);
        return StandInServer.ok(d);
    }

    private static JsonObject wall(StandInServer s, String wallId) {
        for (JsonElement e : s.list("love_walls")) {
            if (wallId.equals(StandInServer.str(e, "love_wall_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A post with its sender (user_*) and receiver (get_user_*), its like and reply counts and whether {@code me} likes it. */
    private static JsonObject wallRow(StandInServer s, JsonObject wall, String me) {
        JsonObject row = wall.deepCopy();
        JsonArray likes = (JsonArray) row.remove("likes");
        String from = StandInServer.str(wall, "user_id"), to = StandInServer.str(wall, "get_user_id");
        for (Map.Entry<String, JsonElement> e : BackendRows.userRow(s.userById(from), from).entrySet()) row.add(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : BackendRows.userRow(s.userById(to), to).entrySet()) row.add("get_" + e.getKey(), e.getValue());
        int replies = 0;
        for (JsonElement e : s.list("love_wall_replies")) {
            if (StandInServer.str(wall, "love_wall_id").equals(StandInServer.str(e, "love_wall_id"))) replies++;
        }
        row.addProperty("love_wall_like_number", String.valueOf(likes.size()));
        row.addProperty("love_wall_comment_number", String.valueOf(replies));
        row.addProperty("my_like_flg", likes.contains(new JsonPrimitive(me)) ? "Y" : "N");
        return row;
    }

    /** add_flg Y likes the post, N takes the like back; the answer carries the new count. */
    private static JsonObject likeWall(StandInServer s, JsonObject u, Map<String, String> p) {
        if (u == null) return StandInServer.tokenRefused();
        synchronized (s) {
            JsonObject wall = wall(s, p.getOrDefault("love_wall_id", ""));
            if (wall == null) return StandInServer.fail(StandInServer.FAIL, "该表白不存在");
            JsonArray likes = wall.getAsJsonArray("likes");
            boolean liked = likes.contains(new JsonPrimitive(id(u)));
            String flg = p.getOrDefault("add_flg", "");
            if (!"Y".equals(flg) && !"N".equals(flg)) return StandInServer.fail(StandInServer.FAIL, "参数错误");
            if ("Y".equals(flg) == liked) return StandInServer.fail(StandInServer.FAIL, liked ? "你已经赞过了" : "你还没有点赞");
            if (liked) likes.remove(new JsonPrimitive(id(u)));
            else likes.add(id(u));
            JsonObject d = new JsonObject();
            d.addProperty("love_wall_like_number", String.valueOf(likes.size()));
            return StandInServer.ok(d);
        }
    }

    /** A reply row: its writer, content, the user it answers (at_user_*) and its time. */
    private static JsonObject replyRow(StandInServer s, JsonElement reply) {
        String writer = StandInServer.str(reply, "user_id"), at = StandInServer.str(reply, "at_user_id");
        JsonObject row = BackendRows.userRow(s.userById(writer), writer);
        row.addProperty("love_wall_reply_id", StandInServer.str(reply, "love_wall_reply_id"));
        row.addProperty("love_wal_reply_content", StandInServer.str(reply, "content"));
        row.addProperty("at_user_id", at);
        row.addProperty("at_user_nickname", at.isEmpty() ? "" : StandInServer.str(s.userById(at), "user_nickname"));
        row.addProperty("love_wall_reply_create_time", StandInServer.str(reply, "create_time"));
        return row;
    }

    /** A reply to a post, or (love_wall_reply_id) to one of its replies, optionally at a user. */
    private static JsonObject addWallReply(StandInServer s, JsonObject u, Map<String, String> p) {
        if (u == null) return StandInServer.tokenRefused();
        synchronized (s) {
            String wallId = p.getOrDefault("love_wall_id", ""), parent = p.getOrDefault("love_wall_reply_id", "");
            String at = p.getOrDefault("at_user_id", ""), content = p.getOrDefault("content", "").trim();
            if (wall(s, wallId) == null) return StandInServer.fail(StandInServer.FAIL, "该表白不存在");
            if (content.isEmpty()) return StandInServer.fail(StandInServer.FAIL, "请输入评论内容");
            if (!at.isEmpty() && s.userById(at) == null) return StandInServer.fail(StandInServer.FAIL, "用户不存在");
            JsonArray all = s.list("love_wall_replies");
            int n = 0;
            boolean parentFound = parent.isEmpty();
            for (JsonElement e : all) {
                n = Math.max(n, BackendRows.parse(StandInServer.str(e, "love_wall_reply_id"), 0));
                parentFound |= parent.equals(StandInServer.str(e, "love_wall_reply_id")) && wallId.equals(StandInServer.str(e, "love_wall_id"));
            }
            if (!parentFound) return StandInServer.fail(StandInServer.FAIL, "该评论不存在");
            JsonObject reply = new JsonObject();
            reply.addProperty("love_wall_reply_id", String.valueOf(n + 1));
            reply.addProperty("love_wall_id", wallId);
            reply.addProperty("parent_id", parent);
            reply.addProperty("user_id", id(u));
            reply.addProperty("at_user_id", at);
            reply.addProperty("content", content);
            reply.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            all.add(reply);
            return StandInServer.ok(replyRow(s, reply));
        }
    }

    /** A relation or log between these two users, either way round. */
    private static boolean pair(JsonElement e, String a, String b) {
        String from = StandInServer.str(e, "user_id"), to = StandInServer.str(e, "to_user_id");
        return (a.equals(from) && b.equals(to)) || (b.equals(from) && a.equals(to));
    }

    private static String id(JsonObject user) {
        return user.get("user_id").getAsString();
    }

    /** The IM service's before-send callback: refuse (blacklist) or store, then deliver with is_stranger set. */
    private static V2TIMManager.ServerAnswer beforeSend(StandInServer s, String from, String to, byte[] data) {
        synchronized (s) {
            for (JsonElement e : s.list("chat_blacklist")) {
                JsonObject b = e.getAsJsonObject();
                if (to.equals(b.get("user_id").getAsString()) && from.equals(b.get("black_user_id").getAsString())) {
                    return V2TIMManager.ServerAnswer.refuse(120006, "对方已将你拉黑，消息发送失败");
                }
            }
            JsonObject payload = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
            store(s, from, to, payload.getAsJsonObject("data"));
            return V2TIMManager.ServerAnswer.deliver(payload.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Stores a private message (history, conversations, unread) with is_stranger and its sent status set. */
    private static void store(StandInServer s, String from, String to, JsonObject msg) {
        synchronized (s) {
            msg.addProperty("is_stranger", stranger(s, to, from) ? "Y" : "N");
            msg.addProperty("status", "sendSuccsess");
            JsonArray all = s.list("chat_messages");
            JsonObject row = new JsonObject();
            row.addProperty("user_chat_id", String.valueOf(all.size() + 1));
            row.addProperty("user_chat_user_id", from);
            row.addProperty("user_chat_receive_user_id", to);
            row.addProperty("user_chat_type", msg.has("msgType") ? msg.get("msgType").getAsString() : "");
            row.addProperty("user_chat_extra", msg.toString());
            row.addProperty("user_chat_create_time", String.valueOf(System.currentTimeMillis() / 1000));
            row.addProperty("user_chat_forbid_flg", "N");
            row.addProperty("read", "N");
            row.add("hidden", new JsonArray());
            all.add(row);
        }
    }

    /** The messages between two users that {@code owner} has not deleted, oldest first. */
    private static List<JsonObject> between(StandInServer s, String owner, String peer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("chat_messages")) {
            JsonObject m = e.getAsJsonObject();
            String from = m.get("user_chat_user_id").getAsString();
            String to = m.get("user_chat_receive_user_id").getAsString();
            boolean pair = (from.equals(owner) && to.equals(peer)) || (from.equals(peer) && to.equals(owner));
            if (pair && !m.getAsJsonArray("hidden").toString().contains("\"" + owner + "\"")) {
                out.add(m);
            }
        }
        return out;
    }

    /** For {@code owner}, {@code peer} is a stranger while owner has never written to peer. */
    private static boolean stranger(StandInServer s, String owner, String peer) {
        for (JsonElement e : s.list("chat_messages")) {
            JsonObject m = e.getAsJsonObject();
            if (owner.equals(m.get("user_chat_user_id").getAsString())
                    && peer.equals(m.get("user_chat_receive_user_id").getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** One row per partner, newest first; strangers are folded into one "陌生人消息" row (itemType 1). */
    private static JsonObject conversations(StandInServer s, String owner) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (JsonElement e : s.list("chat_messages")) {
            JsonObject m = e.getAsJsonObject();
            String from = m.get("user_chat_user_id").getAsString();
            String to = m.get("user_chat_receive_user_id").getAsString();
            if (!owner.equals(from) && !owner.equals(to)) continue;
            if (m.getAsJsonArray("hidden").toString().contains("\"" + owner + "\"")) continue;
            String peer = owner.equals(from) ? to : from;
            last.remove(peer);
            last.put(peer, m);
            int n = unread.getOrDefault(peer, 0);
            unread.put(peer, owner.equals(to) && "N".equals(m.get("read").getAsString()) ? n + 1 : n);
        }
        List<String> peers = new ArrayList<>(last.keySet());
        JsonArray rows = new JsonArray();
        JsonObject strangers = null;
        for (int i = peers.size() - 1; i >= 0; i--) {
            String peer = peers.get(i);
            JsonObject m = last.get(peer);
            JsonObject extra = JsonParser.parseString(m.get("user_chat_extra").getAsString()).getAsJsonObject();
            String content = extra.has("content") ? extra.get("content").getAsString() : "";
            String time = m.get("user_chat_create_time").getAsString();
            if (stranger(s, owner, peer)) {
                if (strangers == null) {
                    strangers = new JsonObject();
                    strangers.addProperty("itemType", 1);
                    strangers.addProperty("content", content);
                    strangers.addProperty("update_time", time);
                    strangers.addProperty("unread", 0);
                    rows.add(strangers);
                }
                strangers.addProperty("unread", strangers.get("unread").getAsInt() + unread.get(peer));
                continue;
            }
            JsonObject user = s.userById(peer);
            JsonObject row = new JsonObject();
            row.addProperty("itemType", 0);
            row.addProperty("user_id", peer);
            row.addProperty("user_nickname", user == null ? peer : user.get("user_nickname").getAsString());
            row.addProperty("user_avatar", user == null ? "" : user.get("user_avatar").getAsString());
            row.addProperty("content", content);
            row.addProperty("update_time", time);
            row.addProperty("unread", unread.get(peer));
            row.addProperty("last_forbid", "Y".equals(m.get("user_chat_forbid_flg").getAsString()));
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("user_dialog", rows);
        return d;
    }
}
