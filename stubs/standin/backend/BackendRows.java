// Stand-in backend: the pages and list answers the area files share. Part of StandInServer (see there).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class BackendRows {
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

    static int parse(String v, int otherwise) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }
}
