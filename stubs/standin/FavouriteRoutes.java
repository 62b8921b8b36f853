// Stand-in for the game's REST server: favourites (list, add/remove) and recommended dolls.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class FavouriteRoutes {
    static void register(StandInServer server) {
        server.route("user/collect/list", (q, s) -> {
            JsonArray ids = s.getAsJsonArray("favourites");
            int size = Integer.parseInt(q.get("pageSize"));
            int from = (Integer.parseInt(q.get("pageNo")) - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(ids.size(), from + size); i++) {
                list.add(good(server, s, ids.get(i).getAsString()));
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("more", from + size < ids.size() ? "1" : "0");
            return page;
        });
        server.route("user/collect/update", (q, s) -> {
            JsonArray ids = s.getAsJsonArray("favourites");
            for (String id : q.get("dollId").split(",")) {
                good(server, s, id);
                JsonPrimitive p = new JsonPrimitive(id);
                if (q.get("type").equals("1") && !ids.contains(p)) {
                    ids.add(p);
                } else if (q.get("type").equals("0") && !ids.remove(p)) {
                    throw new StandInServer.Refusal(-1, "not a favourite: " + id);
                }
            }
            return null;
        });
        server.route("show/room/recommendDoll", (q, s) -> {
            JsonArray dolls = new JsonArray();
            JsonArray ids = s.getAsJsonObject("recommendDolls").getAsJsonArray(q.get("type"));
            for (JsonElement id : ids == null ? new JsonArray() : ids) {
                JsonObject doll = good(server, s, id.getAsString());
                doll.addProperty("isCollection", s.getAsJsonArray("favourites").contains(id));
                dolls.add(doll);
            }
            JsonObject data = new JsonObject();
            data.add("dolls", dolls);
            return data;
        });
    }

    /** A good of collectGoods, else any doll the server serves (show/room/dollInfo), on sale. */
    private static JsonObject good(StandInServer server, JsonObject s, String id) {
        try {
            return StandInServer.find(s.getAsJsonArray("collectGoods"), "dollId", id).deepCopy();
        } catch (StandInServer.Refusal notAGood) {
            JsonObject doll = ((JsonObject) server.answer("show/room/dollInfo", Map.of("dollId", id), s)).deepCopy();
            doll.addProperty("dollId", id);
            doll.addProperty("dollStatus", true);
            return doll;
        }
    }
}
