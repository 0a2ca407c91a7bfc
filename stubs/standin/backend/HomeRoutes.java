// Stand-in backend: the paths of home feeds, profiles, fans and follows, relations. Part of StandInServer (see there).
package standin.backend;

import static standin.backend.BackendRows.listOf;
import static standin.backend.BackendRows.page;
import static standin.backend.BackendRows.parse;
import static standin.backend.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("home.json");
        // The party page's banners join the store's banners by place, which MineRoutes answers.
        JsonObject banners = s.store().getAsJsonObject("banners");
        if (banners != null && !banners.has("party") && s.store().has("party_banners")) {
            banners.add("party", s.store().remove("party_banners"));
        }
        s.route("/v2/live/room/getPartyCategory", (p, u) -> u == null ? StandInServer.tokenRefused() : listOf(s.list("party_categories")));
        s.route("/v2/live/room/getPartyRoomList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            // "-1" is every category; the recommended rooms come along only when asked for.
            String cate = p.getOrDefault("party_category_id", "-1");
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement e : s.list("rooms")) {
                JsonObject r = e.getAsJsonObject();
                // A user's own rooms when room_user_id is given (their profile).
                if (("-1".equals(cate) || cate.equals(str(r, "room_category_id")))
                        && (!p.containsKey("room_user_id") || p.get("room_user_id").equals(str(r, "room_user_id")))) {
                    rooms.add(roomRow(s, r));
                }
            }
            rooms.sort((a, b) -> Integer.compare(num(b, "room_hot_value"), num(a, "room_hot_value")));
            JsonObject d = new JsonObject();
            d.add("list", page(rooms, p));
            if ("Y".equals(p.get("recommend_flg"))) {
                JsonArray recommend = new JsonArray();
                for (JsonObject r : rooms) {
                    if (contains(s.list("recommend_room_ids"), str(r, "room_id"))) {
                        recommend.add(r);
                    }
                }
                d.add("recommend_list", recommend);
            }
            return StandInServer.ok(d);
        });
        s.route("/v2/live/room/getLiveCategory", (p, u) -> u == null ? StandInServer.tokenRefused() : listOf(s.list("live_categories")));
        s.route("/v2/live/room/getLiveRoomList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            // The store's rooms that are live ("live_rooms" names them and their live category); "-1" is every one.
            String cate = p.getOrDefault("live_room_category_id", "-1");
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement e : s.list("live_rooms")) {
                JsonObject live = e.getAsJsonObject();
                JsonObject room = s.room(str(live, "room_id"));
                if (room != null && ("-1".equals(cate) || cate.equals(str(live, "live_room_category_id")))) {
                    JsonObject row = roomRow(s, room);
                    row.addProperty("live_room_title", str(room, "room_title"));
                    row.addProperty("live_room_category_name", categoryName(s, str(live, "live_room_category_id")));
                    rooms.add(row);
                }
            }
            rooms.sort((a, b) -> Integer.compare(num(b, "room_hot_value"), num(a, "room_hot_value")));
            JsonObject d = new JsonObject();
            d.add("list", page(rooms, p));
            return StandInServer.ok(d);
        });
        s.route("/v2/live/room/quickEnterRoom", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            // The open room with the most people in it.
            JsonObject best = null;
            for (JsonElement e : s.list("rooms")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "room_password").isEmpty() && (best == null || num(r, "room_online_num") > num(best, "room_online_num"))) {
                    best = r;
                }
            }
            if (best == null) {
                return StandInServer.fail(StandInServer.FAIL, "暂无可进入的房间");
            }
            JsonObject d = new JsonObject();
            d.addProperty("room_id", str(best, "room_id"));
            d.addProperty("room_user_id", str(best, "room_user_id"));
            return StandInServer.ok(d);
        });
        s.route("/v2/user/publicChat/history", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            // Newest first.
            JsonArray list = new JsonArray();
            JsonArray chat = s.list("public_chat");
            for (int i = chat.size() - 1; i >= 0; i--) {
                JsonObject m = chat.get(i).getAsJsonObject();
                JsonObject from = s.userById(str(m, "user_id"));
                JsonObject row = new JsonObject();
                row.addProperty("user_avatar", from == null ? "" : str(from, "user_avatar"));
                row.addProperty("user_nickname", from == null ? "" : str(from, "user_nickname"));
                row.addProperty("public_chat_content", str(m, "public_chat_content"));
                list.add(row);
            }
            return listOf(list);
        });
        s.route("/v2/user/user/userList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            // fans of a user: who follows them; follow: whom they follow. Each row says whether the
            // signed-in user follows that one.
            String uid = p.getOrDefault("user_id", str(u, "user_id"));
            boolean fans = "fans".equals(p.get("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("follows")) {
                JsonObject f = e.getAsJsonObject();
                String other = fans ? str(f, "to_user_id") : str(f, "user_id");
                JsonObject user = uid.equals(other) ? s.userById(fans ? str(f, "user_id") : str(f, "to_user_id")) : null;
                if (user != null) {
                    rows.add(userRow(s, user, u));
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", page(rows, p));
            return StandInServer.ok(d);
        });
        s.route("/v2/user/user/setFollow", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String to = p.getOrDefault("to_user_id", "");
            if (s.userById(to) == null) {
                return StandInServer.fail(StandInServer.FAIL, "用户不存在");
            }
            if (to.equals(str(u, "user_id"))) {
                return StandInServer.fail(StandInServer.FAIL, "不能关注自己");
            }
            JsonArray follows = s.list("follows");
            JsonObject found = follow(s, str(u, "user_id"), to);
            if ("Y".equals(p.get("remove_flg"))) {
                follows.remove(found);
            } else if (found == null) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", str(u, "user_id"));
                f.addProperty("to_user_id", to);
                follows.add(f);
            }
            // The followed user's own room, and whether the follower has collected it already.
            JsonObject d = new JsonObject();
            String roomId = "";
            for (JsonElement e : s.list("rooms")) {
                if (to.equals(str(e.getAsJsonObject(), "room_user_id"))) {
                    roomId = str(e.getAsJsonObject(), "room_id");
                }
            }
            boolean collected = false;
            for (JsonElement e : s.list("room_collects")) {
                collected |= str(u, "user_id").equals(str(e.getAsJsonObject(), "user_id")) && roomId.equals(str(e.getAsJsonObject(), "room_id"));
            }
            d.addProperty("room_id", roomId);
            d.addProperty("room_collect_flg", collected ? "Y" : "N");
            return StandInServer.ok(d);
        });
        s.route("/v2/user/user/userHome", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject user = s.userById(p.getOrDefault("user_id", ""));
            if (user == null) {
                return StandInServer.fail(StandInServer.FAIL, "用户不存在");
            }
            JsonObject d = userRow(s, user, u);
            int follows = 0, fans = 0;
            for (JsonElement e : s.list("follows")) {
                follows += str(user, "user_id").equals(str(e.getAsJsonObject(), "user_id")) ? 1 : 0;
                fans += str(user, "user_id").equals(str(e.getAsJsonObject(), "to_user_id")) ? 1 : 0;
            }
            JsonArray images = new JsonArray();
            for (JsonElement e : s.list("user_images")) {
                if (str(user, "user_id").equals(str(e.getAsJsonObject(), "user_id"))) {
                    images.add(e);
                }
            }
            d.add("user_image", images);
            // The room the user is in now (one whose "online" holds them), for the profile's in-room badge.
            for (JsonElement e : s.list("rooms")) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("online") && r.getAsJsonArray("online").toString().contains("\"" + str(user, "user_id") + "\"")) {
                    JsonObject in = roomRow(s, r);
                    d.add("user_enter_room", in);
                    break;
                }
            }
            d.addProperty("user_follow_total", String.valueOf(follows));
            d.addProperty("user_fans_total", String.valueOf(fans));
            // The user's skills (the store's technicians rows), for the 动态 page's skill list.
            JsonArray skills = new JsonArray();
            for (JsonElement e : s.list("technicians")) {
                if (str(user, "user_id").equals(str(e, "user_id"))) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.addProperty("skill_name", skillName(s, str(e, "skill_id")));
                    skills.add(row);
                }
            }
            d.add("technician_list", skills);
            return StandInServer.ok(d);
        });
        s.route("/v2/user/user/giftWall", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            // Computed from the store's gift_logs: one row per gift the user received (by name), with how many
            // and the sender who gave the most of it (protector); type "1": only those; "0": the room's gifts
            // too, unlit ones with 0.
            String userId = p.getOrDefault("user_id", "");
            Map<String, JsonObject> wall = new LinkedHashMap<>();
            Map<String, Map<String, Long>> givers = new HashMap<>();
            for (JsonElement e : s.list("gift_logs")) {
                if (userId.equals(str(e, "gift_log_get_user_id"))) {
                    String name = str(e, "gift_log_gift_name");
                    JsonObject row = wall.computeIfAbsent(name, n -> wallRow(n, str(e, "gift_log_gift_logo")));
                    row.addProperty("total_number", String.valueOf(num(row, "total_number") + Math.max(1, num(e.getAsJsonObject(), "gift_log_gift_number"))));
                    row.addProperty("type", "get");
                    givers.computeIfAbsent(name, n -> new HashMap<>())
                            .merge(str(e, "gift_log_user_id"), Long.parseLong(str(e, "gift_log_gift_total_coin")), Long::sum);
                }
            }
            for (Map.Entry<String, Map<String, Long>> g : givers.entrySet()) {
                String best = Collections.max(g.getValue().entrySet(), Map.Entry.comparingByValue()).getKey();
                JsonObject giver = s.userById(best);
                JsonObject protector = new JsonObject();
                protector.addProperty("user_id", best);
                protector.addProperty("user_nickname", str(giver, "user_nickname"));
                protector.addProperty("user_avatar", str(giver, "user_avatar"));
                wall.get(g.getKey()).add("protector", protector);
            }
            if ("0".equals(p.get("type"))) {
                for (JsonElement e : s.list("gifts")) {
                    wall.computeIfAbsent(str(e, "gift_name"), n -> wallRow(n, str(e, "gift_logo")));
                }
            }
            List<JsonObject> rows = new ArrayList<>(wall.values());
            JsonObject d = new JsonObject();
            d.add("list", page(rows, p));
            return StandInServer.ok(d);
        });
        s.route("/v2/user/shortposts/index", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            // One user's posts when user_id is given (their profile).
            return posts(s, p, u, post -> !p.containsKey("user_id") || p.get("user_id").equals(str(post, "user_id")));
        });
        // Posting needs a bound phone.
        s.route("/v2/user/shortposts/checkRule", (p, u) -> u == null ? StandInServer.tokenRefused()
                : str(u, "user_phone").isEmpty() ? StandInServer.fail(StandInServer.FAIL, "绑定手机号后才能发布动态") : StandInServer.ok(null));
        s.route("/v2/user/shortposts/add", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            if (p.getOrDefault("short_posts_word", "").trim().isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "请输入内容");
            }
            JsonArray posts = s.list("short_posts");
            int id = 0;
            for (JsonElement e : posts) {
                id = Math.max(id, num(e.getAsJsonObject(), "short_posts_id"));
            }
            JsonObject post = new JsonObject();
            post.addProperty("short_posts_id", String.valueOf(id + 1));
            post.addProperty("user_id", str(u, "user_id"));
            post.addProperty("short_posts_type", p.getOrDefault("short_posts_type", "word"));
            post.addProperty("short_posts_word", p.get("short_posts_word"));
            post.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            posts.add(post);
            return StandInServer.ok(null);
        });
        // ---- community: likes, gifts, comments, topics and 与我相关 (like, sendGift, commentList and comment are
        // paths chosen here: the first commit names none). A like toggles; the feed counts the store's rows.
        s.route("/v2/user/shortposts/like", (p, u) -> {
            JsonObject post = u == null ? null : post(s, p.get("short_posts_id"));
            if (post == null) {
                return u == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "动态不存在");
            }
            JsonObject like = mine(s.list("short_posts_likes"), post, u);
            if (like != null) {
                s.list("short_posts_likes").remove(like);
            } else {
                stamped(post, u, "posts_like_id", s.list("short_posts_likes"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("short_posts_like_num", count(s.list("short_posts_likes"), post));
            return StandInServer.ok(d);
        });
        // A gift on a post: costs the sender coins (a backpack item: no coins, as in the room), counted on the post.
        s.route("/v2/user/shortposts/sendGift", (p, u) -> {
            JsonObject post = u == null ? null : post(s, p.get("short_posts_id"));
            JsonObject gift = RoomRoutes.gift(s, p);
            if (post == null || gift == null) {
                return u == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, post == null ? "动态不存在" : "礼物不存在");
            }
            int number = Math.max(1, parse(p.get("gift_number"), 1));
            JsonObject refused = RoomRoutes.pay(s, u, gift, number, p);
            if (refused != null) {
                return refused;
            }
            post.addProperty("short_posts_gift_num", num(post, "short_posts_gift_num") + number);
            JsonObject d = new JsonObject();
            d.addProperty("user_coin", str(u, "user_coin"));
            return StandInServer.ok(d);
        });
        s.route("/v2/user/shortposts/commentList", (p, u) -> {
            JsonObject post = u == null ? null : post(s, p.get("short_posts_id"));
            if (post == null) {
                return u == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "动态不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            JsonArray comments = s.list("short_posts_comments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (str(comments.get(i), "short_posts_id").equals(str(post, "short_posts_id"))) {
                    rows.add(commentRow(s, comments.get(i).getAsJsonObject()));
                }
            }
            return StandInServer.ok(paged(rows, p));
        });
        s.route("/v2/user/shortposts/comment", (p, u) -> {
            JsonObject post = u == null ? null : post(s, p.get("short_posts_id"));
            if (post == null) {
                return u == null ? StandInServer.tokenRefused() : StandInServer.fail(StandInServer.FAIL, "动态不存在");
            }
            if (p.getOrDefault("comment_content", "").trim().isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "请输入评论内容");
            }
            JsonObject comment = stamped(post, u, "comment_id", s.list("short_posts_comments"));
            comment.addProperty("comment_content", p.get("comment_content").trim());
            JsonObject d = new JsonObject();
            d.add("comment", commentRow(s, comment));
            return StandInServer.ok(d);
        });
        // Topics: a post belongs to the topic its text starts with ("#日常 ..."); the list counts them.
        s.route("/v2/user/shortposts/tagList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("short_posts_tags")) {
                JsonObject tag = e.getAsJsonObject().deepCopy();
                int n = 0;
                for (JsonElement post : s.list("short_posts")) {
                    n += tag(s, post.getAsJsonObject()) == e ? 1 : 0;
                }
                tag.addProperty("short_posts_num", String.valueOf(n));
                list.add(tag);
            }
            return listOf(list);
        });
        // A topic's posts, by its id (the topic list) or its text (a "#话题#" in a post).
        s.route("/v2/user/shortposts/tagPosts", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject found = null;
            for (JsonElement e : s.list("short_posts_tags")) {
                JsonObject tag = e.getAsJsonObject();
                if (str(tag, "short_posts_tag_id").equals(p.get("short_posts_tag_id")) || str(tag, "short_posts_tag_text").equals(p.get("short_posts_tag_text"))) {
                    found = tag;
                }
            }
            if (found == null) {
                return StandInServer.fail(StandInServer.FAIL, "话题不存在");
            }
            JsonObject topic = found;
            return posts(s, p, u, post -> tag(s, post) == topic);
        });
        // 与我相关: others' comments and likes on the user's posts, newest first.
        s.route("/v2/community/dynamic/myRelate", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String key : new String[]{"short_posts_comments", "short_posts_likes"}) {
                for (JsonElement e : s.list(key)) {
                    JsonObject post = post(s, str(e, "short_posts_id"));
                    if (post != null && str(post, "user_id").equals(str(u, "user_id")) && !str(e, "user_id").equals(str(u, "user_id"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("user_nickname", str(s.userById(str(e, "user_id")), "user_nickname"));
                        row.addProperty("content", e.getAsJsonObject().has("comment_content") ? str(e, "comment_content") : "赞了你的动态");
                        row.addProperty("create_time", str(e, "create_time"));
                        rows.add(row);
                    }
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "create_time")), Long.parseLong(str(a, "create_time"))));
            JsonObject d = new JsonObject();
            d.add("list", page(rows, p));
            return StandInServer.ok(d);
        });
        // ---- follow feed: live rooms of the users one follows, then the rooms one collected
        s.route("/v2/live/room/followRoom", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonArray live = new JsonArray(), collected = new JsonArray();
            for (JsonElement e : s.list("live_rooms")) {
                JsonObject room = s.room(str(e.getAsJsonObject(), "room_id"));
                if (room != null && follow(s, str(u, "user_id"), str(room, "room_user_id")) != null) {
                    JsonObject row = roomRow(s, room);
                    row.addProperty("user_avatar", str(row, "boss_avatar"));
                    row.addProperty("category_name", categoryName(s, str(e.getAsJsonObject(), "live_room_category_id")));
                    live.add(row);
                }
            }
            for (JsonElement e : s.list("room_collects")) {
                JsonObject room = str(u, "user_id").equals(str(e.getAsJsonObject(), "user_id")) ? s.room(str(e.getAsJsonObject(), "room_id")) : null;
                if (room != null) {
                    JsonObject row = roomRow(s, room);
                    row.addProperty("category_name", partyCategoryName(s, str(room, "room_category_id")));
                    collected.add(row);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("has_follow_user", live.size() > 0 ? "Y" : "N");
            d.add("live_follow_user_room", live);
            d.add("follow_room", collected);
            return StandInServer.ok(d);
        });
        // ---- skill tab: the skills, and the players of one ("-1" every skill) by gender, level and online state
        s.route("/v2/technician/skill/getAllSkill", (p, u) -> u == null ? StandInServer.tokenRefused() : listOf(s.list("skills")));
        s.route("/v2/technician/skill/userList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String skill = p.getOrDefault("skill_id", "-1"), gender = p.getOrDefault("gender", "all");
            int level = parse(p.get("level"), 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("technicians")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject user = s.userById(str(t, "user_id"));
                if (user == null || !"-1".equals(skill) && !skill.equals(str(t, "skill_id")) || !genderFits(gender, user)
                        || level > 0 && num(t, "technician_level") != level || "online".equals(p.get("online_flg")) && !user.has("access_token")) {
                    continue;
                }
                JsonObject row = userRow(s, user, u);
                for (String key : t.keySet()) {
                    row.add(key, t.get(key));
                }
                row.addProperty("skill_name", skillName(s, str(t, "skill_id")));
                rows.add(row);
            }
            JsonObject d = new JsonObject();
            JsonArray list = page(rows, p);
            d.add("list", list);
            d.addProperty("next_page", parse(p.get("page"), 1) * parse(p.get("pagesize"), 20) < rows.size() ? "1" : "0");
            return StandInServer.ok(d);
        });
        // ---- match: users of the asked gender one has not liked yet; a like is kept
        s.route("/v2/user/match/getMatchUser", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("users")) {
                JsonObject user = e.getAsJsonObject();
                if (!str(user, "user_id").equals(str(u, "user_id")) && genderFits(p.getOrDefault("gender", "all"), user)
                        && like(s, str(u, "user_id"), str(user, "user_id")) == null) {
                    rows.add(userRow(s, user, u));
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", page(rows, p));
            return StandInServer.ok(d);
        });
        s.route("/v2/user/match/like", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String to = p.getOrDefault("user_id", "");
            if (s.userById(to) == null) {
                return StandInServer.fail(StandInServer.FAIL, "用户不存在");
            }
            if (like(s, str(u, "user_id"), to) == null) {
                JsonObject like = new JsonObject();
                like.addProperty("user_id", str(u, "user_id"));
                like.addProperty("to_user_id", to);
                s.list("match_likes").add(like);
            }
            return StandInServer.ok(null);
        });
        // ---- knighthood: the levels, each with its privileges; the user's rich experience decides which are reached
        s.route("/v2/user/nobility/myNobility", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            int exp = num(u, "user_rich_exp");
            JsonObject d = new JsonObject();
            d.addProperty("current_nobility_level", "0");
            d.addProperty("current_nobility_name", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("nobility_levels")) {
                JsonObject level = e.getAsJsonObject().deepCopy();
                int rules = level.getAsJsonArray("rule").size();
                boolean reached = exp >= num(level, "level_exp");
                level.addProperty("all_rule_number", rules);
                level.addProperty("activity_rule_number", reached ? rules : 0);
                if (reached) {
                    d.addProperty("current_nobility_level", str(level, "nobility_level"));
                    d.addProperty("current_nobility_name", str(level, "nobility_name"));
                }
                list.add(level);
            }
            d.addProperty("user_rich_exp", String.valueOf(exp));
            d.addProperty("current_level_exp", String.valueOf(exp));
            d.addProperty("user_avatar", str(u, "user_avatar"));
            d.addProperty("user_nickname", str(u, "user_nickname"));
            d.add("list", list);
            return StandInServer.ok(d);
        });
        guards(s);
    }

    /** "male" is gender 1, "female" 2, "all" any. */
    private static boolean genderFits(String gender, JsonObject user) {
        return "all".equals(gender) || ("male".equals(gender) ? "1" : "2").equals(str(user, "user_gender"));
    }

    private static JsonObject like(StandInServer s, String from, String to) {
        for (JsonElement e : s.list("match_likes")) {
            if (from.equals(str(e.getAsJsonObject(), "user_id")) && to.equals(str(e.getAsJsonObject(), "to_user_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String skillName(StandInServer s, String id) {
        for (JsonElement e : s.list("skills")) {
            if (id.equals(str(e.getAsJsonObject(), "skill_id"))) {
                return str(e.getAsJsonObject(), "skill_name");
            }
        }
        return "";
    }

    private static String partyCategoryName(StandInServer s, String id) {
        for (JsonElement e : s.list("party_categories")) {
            if (id.equals(str(e.getAsJsonObject(), "party_category_id"))) {
                return str(e.getAsJsonObject(), "party_name");
            }
        }
        return "";
    }

    private static String categoryName(StandInServer s, String id) {
        for (JsonElement e : s.list("live_categories")) {
            if (id.equals(str(e.getAsJsonObject(), "category_id"))) {
                return str(e.getAsJsonObject(), "category_name");
            }
        }
        return "";
    }

    /** A room of the store as the home lists show it; the store's names are kept, the list's added. */
    private static JsonObject roomRow(StandInServer s, JsonObject r) {
        JsonObject row = r.deepCopy();
        JsonObject owner = s.userById(str(r, "room_user_id"));
        row.addProperty("room_name", str(r, "room_title"));
        row.addProperty("room_cover", str(r, "room_logo"));
        row.addProperty("room_number", str(r, "room_id"));
        row.addProperty("room_party_category_id", str(r, "room_category_id"));
        row.addProperty("room_hot_value", String.valueOf(num(r, "room_online_num")));
        row.addProperty("room_online_count", String.valueOf(num(r, "room_online_num")));
        row.addProperty("boss_avatar", owner == null ? "" : str(owner, "user_avatar"));
        row.addProperty("user_nickname", owner == null ? "" : str(owner, "user_nickname"));
        row.add("room_seat_list", new JsonArray());
        return row;
    }

    /** A user as lists and the profile show them, as seen by the signed-in user {@code me}. */
    private static JsonObject userRow(StandInServer s, JsonObject user, JsonObject me) {
        JsonObject row = BackendRows.userRow(user, str(user, "user_id"));
        for (String key : new String[]{"user_intro", "user_enter_room_id",
                "user_birth", "user_profession", "user_city", "user_voice_intro", "user_voice_intro_duration"}) {
            row.addProperty(key, str(user, key));
        }
        row.addProperty("user_online_flg", user.has("access_token") ? "Y" : "N");
        row.addProperty("user_follow_flg", follow(s, str(me, "user_id"), str(user, "user_id")) == null ? "N" : "Y");
        return row;
    }

    static JsonObject follow(StandInServer s, String from, String to) {
        for (JsonElement e : s.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (from.equals(str(f, "user_id")) && to.equals(str(f, "to_user_id"))) {
                return f;
            }
        }
        return null;
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    /** A gift wall row not lit yet. */
    private static JsonObject wallRow(String name, String logo) {
        JsonObject row = new JsonObject();
        row.addProperty("gift_log_gift_name", name);
        row.addProperty("gift_log_gift_logo", logo);
        row.addProperty("total_number", "0");
        row.addProperty("type", "");
        row.addProperty("tag", "");
        return row;
    }

    // ---- community posts as the feed shows them: newest first, each with its author, counts, like and topic
    private static JsonObject posts(StandInServer s, Map<String, String> p, JsonObject u, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray posts = s.list("short_posts");
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = posts.get(i).getAsJsonObject();
            if (!which.test(post)) {
                continue;
            }
            JsonObject row = post.deepCopy();
            JsonObject author = s.userById(str(row, "user_id"));
            if (author != null) {
                for (Map.Entry<String, JsonElement> e : userRow(s, author, u).entrySet()) {
                    row.add(e.getKey(), e.getValue());
                }
                row.addProperty("is_like_user", str(row, "user_follow_flg"));
            }
            for (String key : new String[]{"short_posts_word", "short_posts_images", "short_posts_video", "short_posts_voice_url", "short_posts_media_duration"}) {
                row.addProperty(key, str(row, key));
            }
            row.addProperty("short_posts_like_num", count(s.list("short_posts_likes"), post));
            row.addProperty("short_posts_comment_num", count(s.list("short_posts_comments"), post));
            JsonObject like = mine(s.list("short_posts_likes"), post, u);
            row.addProperty("posts_like_id", like == null ? "0" : str(like, "posts_like_id"));
            JsonObject tag = tag(s, post);
            JsonArray tags = new JsonArray();
            if (tag != null) {
                tags.add(tag);
            }
            row.add("tag", tags);
            rows.add(row);
        }
        return StandInServer.ok(paged(rows, p));
    }

    /** One page as the community lists read it: page, pagesize, total, next and items. */
    private static JsonObject paged(List<JsonObject> rows, Map<String, String> p) {
        int page = Math.max(parse(p.get("page"), 1), 1), size = parse(p.get("pagesize"), 20);
        JsonObject d = new JsonObject();
        d.addProperty("page", page);
        d.addProperty("pagesize", size);
        d.addProperty("total", rows.size());
        d.addProperty("next", page * size < rows.size() ? page + 1 : page);
        d.add("items", page(rows, p));
        return d;
    }

    private static JsonObject post(StandInServer s, String id) {
        for (JsonElement e : s.list("short_posts")) {
            if (str(e, "short_posts_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The topic whose text the post's first word is ("#日常 ..." is 日常), or null. */
    private static JsonObject tag(StandInServer s, JsonObject post) {
        String first = str(post, "short_posts_word").split(" ", 2)[0];
        for (JsonElement e : s.list("short_posts_tags")) {
            if (first.equals("#" + str(e, "short_posts_tag_text"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int count(JsonArray rows, JsonObject post) {
        int n = 0;
        for (JsonElement e : rows) {
            n += str(e, "short_posts_id").equals(str(post, "short_posts_id")) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject mine(JsonArray rows, JsonObject post, JsonObject u) {
        for (JsonElement e : rows) {
            if (str(e, "short_posts_id").equals(str(post, "short_posts_id")) && str(e, "user_id").equals(str(u, "user_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new row of a post's likes or comments by the user, its id one past the highest. */
    private static JsonObject stamped(JsonObject post, JsonObject u, String idKey, JsonArray rows) {
        int id = 0;
        for (JsonElement e : rows) {
            id = Math.max(id, num(e.getAsJsonObject(), idKey));
        }
        JsonObject row = new JsonObject();
        row.addProperty(idKey, String.valueOf(id + 1));
        row.addProperty("short_posts_id", str(post, "short_posts_id"));
        row.addProperty("user_id", str(u, "user_id"));
        row.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        rows.add(row);
        return row;
    }

    private static JsonObject commentRow(StandInServer s, JsonObject comment) {
        JsonObject row = BackendRows.userRow(s.userById(str(comment, "user_id")), str(comment, "user_id"));
        for (String key : new String[]{"comment_id", "comment_content", "create_time"}) {
            row.addProperty(key, str(comment, key));
        }
        return row;
    }

    private static int num(JsonObject o, String key) {
        return parse(str(o, key), 0);
    }

    // ---- a profile's guards: who gave the user the most in gifts (the store's gift_logs), best first
    private static void guards(StandInServer s) {
        s.route("/v2/user/user/guardList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String userId = p.getOrDefault("user_id", "");
            if (s.userById(userId) == null) {
                return StandInServer.fail(StandInServer.FAIL, "用户不存在");
            }
            Map<String, Long> sums = new java.util.LinkedHashMap<>();
            for (JsonElement e : s.list("gift_logs")) {
                if (userId.equals(str(e, "gift_log_get_user_id"))) {
                    sums.merge(str(e, "gift_log_user_id"), Long.parseLong(str(e, "gift_log_gift_total_coin")), Long::sum);
                }
            }
            List<Map.Entry<String, Long>> best = new ArrayList<>(sums.entrySet());
            best.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            JsonArray rank = new JsonArray();
            for (Map.Entry<String, Long> e : best) {
                JsonObject giver = s.userById(e.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("user_id", e.getKey());
                row.addProperty("user_number", e.getKey());
                row.addProperty("user_nickname", giver == null ? "" : str(giver, "user_nickname"));
                row.addProperty("user_avatar", giver == null ? "" : str(giver, "user_avatar"));
                row.addProperty("user_rich_level", giver == null ? "1" : str(giver, "user_level"));
                row.addProperty("user_charm_level", giver == null ? "1" : str(giver, "user_level"));
                row.addProperty("rank_score", e.getValue());
                rank.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("rank", rank);
            return StandInServer.ok(d);
        });
    }
}
