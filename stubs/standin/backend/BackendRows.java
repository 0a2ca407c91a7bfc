// Stand-in backend: the pages and list answers the area files share. Part of StandInServer (see there).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

import static standin.backend.StandInServer.str;

final class BackendRows {
    private static final Random RANDOM = new Random();

    /** The gift_id of one gift drawn by weight from a pool of {gift_id, weight}. */
    static String drawByWeight(JsonArray pool) {
        int total = 0;
        for (JsonElement e : pool) {
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        int r = RANDOM.nextInt(total);
        for (JsonElement e : pool) {
            r -= e.getAsJsonObject().get("weight").getAsInt();
            if (r < 0) {
                return e.getAsJsonObject().get("gift_id").getAsString();
            }
        }
        throw new IllegalStateException("empty pool");
    }

    private BackendRows() {
    }

    /** One page (page from 1, pagesize rows; 1 and 20 when not given or not a number) of a list. */
    static JsonArray page(Iterable<? extends JsonElement> rows, Map<String, String> p) {
        int size = parse(p.get("pagesize"), 20), from = (Math.max(parse(p.get("page"), 1), 1) - 1) * size, i = 0;
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            if (i++ >= from && out.size() < size) {
                out.add(row);
            }
        }
        return out;
    }

    /** The answer {"list": list}. */
    static JsonObject listOf(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("list", list);
        return StandInServer.ok(d);
    }

    /** A user as lists and boards show them, gender as the app reads it ("male"/"female"); levels "1" for no user. */
    static JsonObject userRow(JsonObject user, String id) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", id);
        row.addProperty("user_number", id);
        row.addProperty("user_nickname", str(user, "user_nickname"));
        row.addProperty("user_avatar", str(user, "user_avatar"));
        row.addProperty("user_gender", "1".equals(str(user, "user_gender")) ? "male" : "female");
        row.addProperty("user_rich_level", user == null ? "1" : str(user, "user_level"));
        row.addProperty("user_charm_level", user == null ? "1" : str(user, "user_level"));
        return row;
    }

    /** A room push's sender (fuser), and a user as the room shows them. */
    static JsonObject fuser(JsonObject user) {
        JsonObject f = new JsonObject();
        for (String key : new String[]{"user_id", "user_nickname", "user_avatar", "user_gender", "user_level"}) {
            f.addProperty(key, str(user, key));
        }
        return f;
    }

    /** The IM message {type, data, msg, time} the backend pushes. */
    static JsonObject message(String type, JsonObject data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("type", type);
        msg.add("data", data);
        msg.addProperty("msg", "");
        msg.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        return msg;
    }

    /** Pushes a message to the room's whole IM group (the acting client too). */
    static void push(JsonObject room, String senderId, String type, JsonObject data) {
        V2TIMManager.getInstance().deliverFromServer(str(room, "room_id"), null, senderId,
                message(type, data).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The room's seat whose field (room_seat_number, user_id) holds value; null when none, no room or no seats yet. */
    static JsonObject seat(JsonObject room, String field, String value) {
        if (room != null && room.has("seats")) {
            for (JsonElement e : room.getAsJsonArray("seats")) {
                if (str(e, field).equals(value)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static int parse(String v, int otherwise) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }
}
