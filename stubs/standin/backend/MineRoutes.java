// Stand-in backend: the paths of the mine tab (banners, daily sign-in, the own profile and its edit) and the user's own reports (visits, location). Part of StandInServer (see there).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("mine.json");
        // The banners of one place (type "mine", "party", ...), from the store's "banners".
        s.route("/v2/app/basic/banner", (p, u) -> {
            JsonElement list = s.store().getAsJsonObject("banners").get(p.getOrDefault("type", ""));
            JsonObject d = new JsonObject();
            d.add("carousel", list == null ? new JsonArray() : list);
            return StandInServer.ok(d);
        });
        s.route("/v2/user/task/signinDetail", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject d = new JsonObject();
            d.addProperty("user_signin_serial_total", streak(s, u));
            d.addProperty("today_is_signin", today().toString().equals(lastSignIn(s, u)) ? "Y" : "N");
            d.addProperty("today_score", score(s, streak(s, u) + 1));
            d.add("signin_config", s.store().get("signin_config"));
            return StandInServer.ok(d);
        });
        // Signing in extends the streak (or starts a new one after a missed day) and pays the day's score in coins.
        s.route("/v2/user/task/signin", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            if (today().toString().equals(lastSignIn(s, u))) {
                return StandInServer.fail(StandInServer.FAIL, "今日已签到");
            }
            int serial = streak(s, u) + 1;
            JsonObject record = new JsonObject();
            record.addProperty("serial", serial);
            record.addProperty("last", today().toString());
            s.store().getAsJsonObject("signins").add(u.get("user_id").getAsString(), record);
            u.addProperty("user_coin", String.valueOf(Long.parseLong(u.get("user_coin").getAsString()) + score(s, serial)));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // A visit of another user's profile, chat button or voice intro, kept in the store's "user_visits".
        s.route("/v2/user/user/userVisitStat", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String type = p.getOrDefault("type", "");
            if (s.userById(p.getOrDefault("to_user_id", "")) == null || !type.startsWith("user_visit_")) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            JsonObject visit = new JsonObject();
            visit.addProperty("user_id", StandInServer.str(u, "user_id"));
            visit.addProperty("to_user_id", p.get("to_user_id"));
            visit.addProperty("type", type);
            visit.addProperty("time", System.currentTimeMillis() / 1000);
            s.list("user_visits").add(visit);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // The city the app located the user in becomes the user's city.
        s.route("/v2/user/user/updateUserLocation", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            if (p.getOrDefault("city", "").isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            u.addProperty("user_province", p.getOrDefault("province", ""));
            u.addProperty("user_city", p.get("city"));
            u.addProperty("user_zone", p.getOrDefault("zone", ""));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // The two profile screens (first sign-up and edit) send nickname and gender ("male"/"female"), the edit one also an intro.
        s.route("/v2/user/profile/updateInfo", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String nickname = p.getOrDefault("user_nickname", "").trim(), gender = p.getOrDefault("user_gender", "");
            if (nickname.isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "请输入昵称");
            }
            if (!gender.isEmpty() && !"male".equals(gender) && !"female".equals(gender)) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            u.addProperty("user_nickname", nickname);
            if (!gender.isEmpty()) {
                u.addProperty("user_gender", "male".equals(gender) ? "1" : "2");
            }
            if (p.containsKey("user_intro")) {
                u.addProperty("user_intro", p.get("user_intro").trim());
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }

    /** The signed-in user's own profile (/user/profile/index): the stored row, gender as the app reads it, and the mine tab's counts. */
    static JsonObject profile(StandInServer s, JsonObject u) {
        String id = StandInServer.str(u, "user_id");
        int follows = 0, fans = 0, posts = 0, collects = 0;
        for (JsonElement e : s.list("follows")) {
            follows += id.equals(StandInServer.str(e, "user_id")) ? 1 : 0;
            fans += id.equals(StandInServer.str(e, "to_user_id")) ? 1 : 0;
        }
        for (JsonElement e : s.list("short_posts")) {
            posts += id.equals(StandInServer.str(e, "user_id")) ? 1 : 0;
        }
        for (JsonElement e : s.list("room_collects")) {
            collects += id.equals(StandInServer.str(e, "user_id")) ? 1 : 0;
        }
        JsonObject d = u.deepCopy();
        String gender = StandInServer.str(u, "user_gender");
        d.addProperty("user_gender", "1".equals(gender) ? "male" : "2".equals(gender) ? "female" : gender);
        d.addProperty("user_follow_total", String.valueOf(follows));
        d.addProperty("user_fans_total", String.valueOf(fans));
        d.addProperty("user_posts_total", String.valueOf(posts));
        d.addProperty("user_room_collect_total", String.valueOf(collects));
        return d;
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    private static String lastSignIn(StandInServer s, JsonObject u) {
        JsonElement record = s.store().getAsJsonObject("signins").get(u.get("user_id").getAsString());
        return record == null ? "" : record.getAsJsonObject().get("last").getAsString();
    }

    /** Days signed in a row up to yesterday or today; 0 once a day was missed. */
    private static int streak(StandInServer s, JsonObject u) {
        JsonElement record = s.store().getAsJsonObject("signins").get(u.get("user_id").getAsString());
        if (record == null) {
            return 0;
        }
        String last = record.getAsJsonObject().get("last").getAsString();
        boolean running = last.equals(today().toString()) || last.equals(today().minusDays(1).toString());
        return running ? record.getAsJsonObject().get("serial").getAsInt() : 0;
    }

    /** The score of the n-th day of a streak; after the configured week it starts over. */
    private static int score(StandInServer s, int day) {
        JsonArray config = s.store().getAsJsonArray("signin_config");
        JsonObject entry = config.get((day - 1) % config.size()).getAsJsonObject();
        return entry.get("user_signin_score").getAsInt();
    }
}
