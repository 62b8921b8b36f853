// Stand-in for the game's REST server: the calls it answers, each computed from the request and the state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Routes {
    static void register(StandInServer server) {
        server.route("standin/signIn", (q, s) -> {
            JsonObject user = StandInServer.user(s).deepCopy();
            user.add("amount", user.get("coin"));
            return user;
        });
        server.route("user/user/myPersonalCenter", (q, s) -> StandInServer.user(s));
        server.route("show/banner/centerBanner", (q, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement banner : s.getAsJsonArray("banners")) {
                if (banner.getAsJsonObject().get("showType").getAsString().equals(q.get("showType"))) {
                    list.add(banner);
                }
            }
            JsonObject info = new JsonObject();
            info.add("list", list);
            return info;
        });
        server.route("user/user/personalCenterMenu", (q, s) -> {
            JsonObject data = new JsonObject();
            data.add("menu", s.get("menus"));
            return data;
        });
        server.route("user/user/peopleAward", (q, s) -> s.get("benefit"));
        server.route("activity/task/taskWinnow", (q, s) -> {
            JsonObject data = new JsonObject();
            data.add("dailyTasks", s.get("tasks"));
            return data;
        });
        server.route("activity/task/receiveReward", (q, s) -> {
            JsonObject task = StandInServer.find(s.getAsJsonArray("tasks"), "receiveRewardId", q.get("taskId"));
            if (task.get("status").getAsInt() != 1) {
                throw new StandInServer.Refusal(-1, "reward not claimable");
            }
            task.addProperty("status", 2);
            JsonObject user = StandInServer.user(s);
            user.addProperty("coin", user.get("coin").getAsLong() + task.get("coins").getAsLong());
            JsonObject reward = new JsonObject();
            reward.addProperty("amount", user.get("coin").getAsString());
            return reward;
        });
        server.route("service/Ad/popUp", (q, s) -> {
            JsonArray popUps = new JsonArray();
            for (JsonElement ad : s.getAsJsonArray("ads")) {
                JsonObject o = ad.getAsJsonObject();
                if (o.get("position").getAsString().equals(q.get("position"))
                        && o.get("scene").getAsString().equals(q.get("scene"))) {
                    popUps.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("popUpList", popUps);
            return data;
        });
    }
}
