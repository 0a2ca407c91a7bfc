// Stand-in backend: the paths of the settings screens (privacy switches, logout, passwords, the phone's
// binding, the blacklist, cancelling the account, teenagers mode, real name, greetings, personal-info
// collection list; "setting_users" adds a tourist without a phone to the store's users). Part of StandInServer (see there).
package standin.backend;

import static standin.backend.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

final class SettingRoutes {
    private static final String[] FLAGS = {"user_get_stranger_msg_flg", "say_hi_open_flg", "user_rank_show_flg",
            "user_enter_room_show_flg", "user_enter_room_info_show_flg", "user_scan_profile_notice_flg"};

    private SettingRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("setting.json");
        JsonObject store = s.store();
        for (JsonElement e : s.list("setting_users")) {
            if (s.userById(str(e, "user_id")) == null) {
                s.list("users").add(e.getAsJsonObject().deepCopy());
            }
        }
        // The seed users' own settings.
        for (Map.Entry<String, JsonElement> e : store.getAsJsonObject("user_settings").entrySet()) {
            JsonObject user = s.userById(e.getKey());
            if (user == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                if (!user.has(f.getKey())) {
                    user.add(f.getKey(), f.getValue());
                }
            }
        }

        // A privacy switch: one flag of the user set to Y or N; hiding some needs a user level.
        s.route("/v2/user/profile/edit", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            for (String flag : FLAGS) {
                String value = p.get(flag);
                if (value == null) {
                    continue;
                }
                if (!value.equals("Y") && !value.equals("N")) {
                    return StandInServer.fail(StandInServer.FAIL, "参数错误");
                }
                JsonElement level = store.getAsJsonObject("privacy_min_level").get(flag);
                if ("N".equals(value) && level != null && u.get("user_level").getAsInt() < level.getAsInt()) {
                    return StandInServer.fail(StandInServer.FAIL, "等级达到" + level.getAsInt() + "级才可开启隐身");
                }
                u.addProperty(flag, value);
                return StandInServer.ok(JsonNull.INSTANCE);
            }
            return StandInServer.fail(StandInServer.FAIL, "参数错误");
        });
        s.route("/v2/account/login/logout", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            u.remove("access_token");
            return StandInServer.ok(JsonNull.INSTANCE);
        });

        // Passwords arrive as the app encrypts them (as the password login sends them) and are kept so.
        s.route("/v2/user/profile/setPassword", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            if ("Y".equals(str(u, "has_password"))) {
                return StandInServer.fail(StandInServer.FAIL, "已设置过密码");
            }
            return setPassword(u, p.get("password"));
        });
        s.route("/v2/user/profile/updatePassword", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            if (!str(u, "password").equals(p.getOrDefault("old_password", "")) || str(u, "password").isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "原密码错误");
            }
            return setPassword(u, p.get("password"));
        });
        s.route("/v2/user/profile/sendPasswordCode", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String phone = str(u, "user_phone");
            if (phone.isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "请先绑定手机号");
            }
            String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
            store.getAsJsonObject("sms_codes").addProperty(phone, code);
            // No SMS is sent from here; the code is only printed to the server's console, so it
            // has to be read from there, whereas the backend this imitates delivers it to the
            // bound phone by SMS.
            System.out.println("stand-in backend: SMS code for " + phone + " is " + code);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        s.route("/v2/user/profile/resetPassword", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonElement code = store.getAsJsonObject("sms_codes").get(str(u, "user_phone"));
            if (code == null || !code.getAsString().equals(p.get("code"))) {
                return StandInServer.fail(StandInServer.FAIL, "验证码错误");
            }
            store.getAsJsonObject("sms_codes").remove(str(u, "user_phone"));
            return setPassword(u, p.get("password"));
        });

        // Binding a phone: the code the SMS sent to it (/account/verifycode/register) makes it the user's.
        s.route("/v2/user/bind/phone", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String phone = p.getOrDefault("phone", "");
            JsonElement code = store.getAsJsonObject("sms_codes").get(phone);
            if (code == null || !code.getAsString().equals(p.get("code"))) {
                return StandInServer.fail(StandInServer.FAIL, "验证码错误");
            }
            store.getAsJsonObject("sms_codes").remove(phone);
            u.addProperty("user_phone", phone);
            return StandInServer.ok(JsonNull.INSTANCE);
        });

        // The blacklist: whom the user blocked (chat_blacklist, which the IM service's callback checks);
        // the user list's other types stay HomeRoutes' answer.
        StandInServer.Route userList = s.routeOf("/v2/user/user/userList");
        s.route("/v2/user/user/userList", (p, u) -> {
            if (u == null || !"black".equals(p.get("type"))) {
                return userList.answer(p, u);
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("chat_blacklist")) {
                JsonObject black = str(u, "user_id").equals(str(e, "user_id")) ? s.userById(str(e, "black_user_id")) : null;
                if (black != null) {
                    rows.add(BackendRows.userRow(black, str(black, "user_id")));
                }
            }
            return BackendRows.listOf(BackendRows.page(rows, p));
        });
        s.route("/v2/user/user/cancelBlack", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonArray blacks = s.list("chat_blacklist");
            for (int i = 0; i < blacks.size(); i++) {
                if (str(u, "user_id").equals(str(blacks.get(i), "user_id")) && str(blacks.get(i), "black_user_id").equals(p.get("to_user_id"))) {
                    blacks.remove(i);
                    return StandInServer.ok(JsonNull.INSTANCE);
                }
            }
            return StandInServer.fail(StandInServer.FAIL, "该用户不在黑名单中");
        });

        // Cancelling the account: the application is kept and the session ends, as a logout does.
        s.route("/v2/user/profile/cancelAccount", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject application = new JsonObject();
            application.add("user_id", u.get("user_id"));
            application.addProperty("create_time", System.currentTimeMillis() / 1000);
            s.list("account_cancels").add(application);
            u.remove("access_token");
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        s.route("/v2/user/profile/teenagers", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String flg = p.getOrDefault("user_teenagers_flg", "");
            if (!flg.equals("Y") && !flg.equals("N")) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            u.addProperty("user_teenagers_flg", flg);
            return StandInServer.ok(JsonNull.INSTANCE);
        });

        // Real name: the user's submitted certification; the face check's result is known to the server
        // only from the liveness service, which never reports a pass here.
        s.route("/v2/user/profile/certification", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            // The state is the user's flag; name, ID number and remark come from the submitted record.
            JsonElement c = store.getAsJsonObject("certifications").get(str(u, "user_id"));
            JsonObject d = c == null ? new JsonObject() : c.getAsJsonObject().deepCopy();
            d.addProperty("user_certification_flg", str(u, "user_certification_flg"));
            return StandInServer.ok(d);
        });
        s.route("/v2/user/profile/aliCertifyInit", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            if (p.getOrDefault("meta_info", "").isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "设备信息缺失");
            }
            JsonObject d = new JsonObject();
            d.addProperty("certify_id", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("order_id", String.valueOf(System.currentTimeMillis()));
            d.addProperty("user_id", str(u, "user_id"));
            d.addProperty("passed", false);
            store.getAsJsonObject("face_certifies").add(d.get("certify_id").getAsString(), d);
            return StandInServer.ok(d);
        });
        s.route("/v2/user/profile/aliCertifyResult", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonElement c = store.getAsJsonObject("face_certifies").get(p.getOrDefault("certify_id", ""));
            if (c == null || !str(c.getAsJsonObject(), "order_id").equals(p.get("order_id"))
                    || !str(c.getAsJsonObject(), "user_id").equals(str(u, "user_id"))) {
                return StandInServer.fail(StandInServer.FAIL, "认证记录不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("check_flg", c.getAsJsonObject().get("passed").getAsBoolean() ? "Y" : "N");
            return StandInServer.ok(d);
        });

        // Greetings of a companion: up to say_hi_max per gender; a new one waits for review (status 0).
        s.route("/v2/technician/sayHi/sayHiList", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject mine = sayHi(s, u);
            JsonObject d = new JsonObject();
            d.add("auto_chat_up_flg", mine.get("auto_chat_up_flg"));
            d.add("female_list", byGender(mine, "female"));
            d.add("male_list", byGender(mine, "male"));
            return StandInServer.ok(d);
        });
        s.route("/v2/technician/sayHi/autoChatUp", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String flg = p.getOrDefault("auto_chat_up_flg", "");
            if (!flg.equals("Y") && !flg.equals("N")) {
                return StandInServer.fail(StandInServer.FAIL, "参数错误");
            }
            sayHi(s, u).addProperty("auto_chat_up_flg", flg);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        s.route("/v2/technician/sayHi/addSayHi", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            String gender = p.getOrDefault("gender", "");
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty() || !(gender.equals("male") || gender.equals("female"))) {
                return StandInServer.fail(StandInServer.FAIL, "请输入打招呼内容");
            }
            JsonObject mine = sayHi(s, u);
            if (byGender(mine, gender).size() >= store.get("say_hi_max").getAsInt()) {
                return StandInServer.fail(StandInServer.FAIL, "最多添加" + store.get("say_hi_max").getAsInt() + "条");
            }
            int id = mine.get("next_id").getAsInt();
            mine.addProperty("next_id", id + 1);
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("say_hi_id", String.valueOf(id));
            row.addProperty("gender", gender);
            boolean voice = "voice".equals(p.get("category"));
            row.addProperty("category", voice ? "1" : "0");
            row.addProperty("content", content);
            row.addProperty("voice_duration", voice ? p.getOrDefault("duration", "") : "");
            row.addProperty("status", "0");
            mine.getAsJsonArray("list").add(row);
            return StandInServer.ok(row);
        });
        s.route("/v2/technician/sayHi/deleteSayHi", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonArray list = sayHi(s, u).getAsJsonArray("list");
            for (int i = 0; i < list.size(); i++) {
                if (str(list.get(i).getAsJsonObject(), "say_hi_id").equals(p.get("say_hi_id"))) {
                    list.remove(i);
                    return StandInServer.ok(JsonNull.INSTANCE);
                }
            }
            return StandInServer.fail(StandInServer.FAIL, "招呼语不存在");
        });

        // Personal-info collection list: the categories, and a category's entries with the counts of the
        // chosen time range.
        s.route("/v2/user/collectInfo/category", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject info = store.getAsJsonObject("collect_info");
            JsonObject d = new JsonObject();
            d.add("list", info.get("categories"));
            d.add("time_range", info.get("time_range"));
            d.add("content_url", info.get("content_url"));
            return StandInServer.ok(d);
        });
        s.route("/v2/user/collectInfo/list", (p, u) -> {
            if (u == null) {
                return StandInServer.tokenRefused();
            }
            JsonObject info = store.getAsJsonObject("collect_info");
            String range = p.getOrDefault("time_range", "");
            if (!info.getAsJsonArray("time_range").contains(new com.google.gson.JsonPrimitive(range))) {
                return StandInServer.fail(StandInServer.FAIL, "请选择时间段");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : info.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                if (!str(entry, "collect_info_id").equals(p.get("collect_info_id"))) {
                    continue;
                }
                JsonObject row = entry.deepCopy();
                row.remove("scenes");
                JsonArray scenes = new JsonArray();
                for (JsonElement sc : entry.getAsJsonArray("scenes")) {
                    JsonObject scene = new JsonObject();
                    scene.add("collect_info_scene_remark", sc.getAsJsonObject().get("collect_info_scene_remark"));
                    scene.addProperty("collect_info_times", sc.getAsJsonObject().getAsJsonObject("times").get(range).getAsString() + "次");
                    scenes.add(scene);
                }
                row.add("collect_info_scene", scenes);
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return StandInServer.ok(d);
        });
    }

    private static JsonObject setPassword(JsonObject u, String password) {
        if (password == null || password.isEmpty()) {
            return StandInServer.fail(StandInServer.FAIL, "请输入新密码");
        }
        u.addProperty("password", password);
        u.addProperty("has_password", "Y");
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    private static JsonObject sayHi(StandInServer s, JsonObject u) {
        JsonObject all = s.store().getAsJsonObject("say_hi");
        String id = str(u, "user_id");
        if (!all.has(id)) {
            JsonObject mine = new JsonObject();
            mine.addProperty("auto_chat_up_flg", "N");
            mine.addProperty("next_id", 1);
            mine.add("list", new JsonArray());
            all.add(id, mine);
        }
        return all.getAsJsonObject(id);
    }

    private static JsonArray byGender(JsonObject mine, String gender) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine.getAsJsonArray("list")) {
            if (gender.equals(str(e.getAsJsonObject(), "gender"))) {
                out.add(e);
            }
        }
        return out;
    }
}
