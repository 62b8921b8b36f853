// Stand-in for the game's REST server: the luck-bag shop's calls, the pay orders and prize conversion.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class ShopRoutes {
    private static final Random RANDOM = new Random();

    static void register(StandInServer server) {
        server.route("user/user/control", (q, s) -> StandInServer.user(s).get("switchData"));
        server.route("show/luckyBag/rule", (q, s) -> s.get("luckyBagRule"));
        server.route("show/luckyBag/luckyBagInfo", (q, s) -> {
            JsonObject bag = StandInServer.find(s.getAsJsonArray("luckyBags"), "rename", q.get("rename"));
            JsonObject info = new JsonObject();
            for (String key : new String[]{"rename", "dollName", "dollIcon", "price"}) {
                info.add(key, bag.get(key));
            }
            JsonArray levels = new JsonArray();
            for (JsonElement e : bag.getAsJsonArray("levels")) {
                JsonObject level = new JsonObject();
                level.add("levelIcon", e.getAsJsonObject().get("levelIcon"));
                level.add("levelProbity", e.getAsJsonObject().get("levelProbity"));
                level.add("luckyBagDollList", e.getAsJsonObject().get("dolls"));
                levels.add(level);
            }
            info.add("luckyBag", levels);
            info.add("pumpDiscountPriceList", bag.get("discounts"));
            return info;
        });
        server.route("game/gameRecord/floatingRecordV1", (q, s) -> {
            if ("4".equals(q.get("type"))) {
                return FanshangRoutes.floating(s);
            }
            JsonArray list = new JsonArray();
            for (JsonObject r : records(s, q.get("rename"), 0, 20)) {
                JsonObject item = new JsonObject();
                item.add("icon", r.get("dollIcon"));
                item.add("avatar", r.get("userAvatar"));
                item.add("nick", r.get("nickname"));
                item.add("gradeIcon", r.get("levelIcon"));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        server.route("show/luckyBag/luckyBagRecords", (q, s) -> {
            JsonObject bag = StandInServer.find(s.getAsJsonArray("luckyBags"), "rename", q.get("rename"));
            int grade = Integer.parseInt(q.get("grade"));
            JsonObject data = new JsonObject();
            JsonArray levels = new JsonArray();
            if (grade == 0) {
                for (JsonElement e : bag.getAsJsonArray("levels")) {
                    JsonObject level = new JsonObject();
                    for (String key : new String[]{"level", "levelIcon", "levelName"}) {
                        level.add(key, e.getAsJsonObject().get(key));
                    }
                    levels.add(level);
                }
            }
            data.add("levelList", levels);
            JsonArray list = new JsonArray();
            records(s, q.get("rename"), grade, grade == 0 ? 100 : 20).forEach(list::add);
            data.add("recordList", list);
            return data;
        });
        server.route("show/luckyBag/result", (q, s) -> {
            JsonObject order = StandInServer.find(s.getAsJsonArray("orders"), "orderId", q.get("orderId"));
            if (!order.get("productType").getAsString().equals("8") || !order.get("paid").getAsBoolean()) {
                throw new StandInServer.Refusal(-1, "订单未支付");
            }
            if (!order.has("result")) {
                order.add("result", open(s, order));
            }
            return order.get("result");
        });
        server.route("charge/coupon/chargeCoupon", (q, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("type").getAsString().equals(q.get("type")) && !c.get("used").getAsBoolean()) {
                    list.add(c);
                }
            }
            JsonObject data = new JsonObject();
            data.add("chargeCoupon", list);
            return data;
        });
        server.route("order/exchange/convertDollScore", (q, s) -> {
            JsonArray prizes = s.getAsJsonArray("prizes");
            int sum = 0;
            for (String id : q.get("catchDolls").split(",")) {
                if (!id.isEmpty() && StandInServer.find(prizes, "id", id).get("converted").getAsBoolean()) {
                    throw new StandInServer.Refusal(-1, "奖品已兑换");
                }
            }
            for (String id : q.get("catchDolls").split(",")) {
                if (!id.isEmpty()) {
                    JsonObject prize = StandInServer.find(prizes, "id", id);
                    prize.addProperty("converted", true);
                    sum += prize.get("score").getAsInt();
                }
            }
            JsonObject user = StandInServer.user(s);
            user.addProperty("score", (user.has("score") ? user.get("score").getAsInt() : 0) + sum);
            JsonObject data = new JsonObject();
            data.add("score", user.get("score"));
            return data;
        });
        server.route("pay/order/create", (q, s) -> {
            String coupon = q.getOrDefault("couponRecordId", "0");
            if (!coupon.equals("0") && StandInServer.find(s.getAsJsonArray("coupons"), "id", coupon).get("used").getAsBoolean()) {
                throw new StandInServer.Refusal(-1, "优惠券已使用");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "o" + (s.getAsJsonArray("orders").size() + 1));
            for (String key : new String[]{"productType", "productId", "buyNum", "rmb", "payType", "couponRecordId", "bannerId", "allIn"}) {
                order.addProperty(key, q.get(key));
            }
            order.addProperty("paid", false);
            s.getAsJsonArray("orders").add(order);
            return state(order);
        });
        server.route("pay/order/notify", (q, s) -> {
            JsonObject order = StandInServer.find(s.getAsJsonArray("orders"), "orderId", q.get("orderId"));
            order.addProperty("paid", true);
            String coupon = order.get("couponRecordId").getAsString();
            if (!coupon.equals("0")) {
                StandInServer.find(s.getAsJsonArray("coupons"), "id", coupon).addProperty("used", true);
            }
            return state(order);
        });
        server.route("pay/order/query", (q, s) -> state(StandInServer.find(s.getAsJsonArray("orders"), "orderId", q.get("orderId"))));
    }

    private static JsonObject state(JsonObject order) {
        JsonObject data = new JsonObject();
        data.add("orderId", order.get("orderId"));
        data.add("paid", order.get("paid"));
        return data;
    }

    /** The newest records of a bag, of one level (0: all), at most max. */
    private static List<JsonObject> records(JsonObject s, String rename, int level, int max) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("luckyBagRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (list.size() < max && r.get("rename").getAsString().equals(rename) && (level == 0 || r.get("level").getAsInt() == level)) {
                list.add(r);
            }
        }
        return list;
    }

    /** Draws buyNum prizes by the levels' probabilities; same dolls are grouped, each piece a prize to convert. */
    private static JsonObject open(JsonObject s, JsonObject order) {
        JsonObject bag = StandInServer.find(s.getAsJsonArray("luckyBags"), "rename", order.get("productId").getAsString());
        JsonArray prizes = s.getAsJsonArray("prizes");
        Map<JsonObject, JsonObject> won = new LinkedHashMap<>();
        Map<JsonObject, JsonObject> levelOf = new IdentityHashMap<>();
        for (int i = 0; i < order.get("buyNum").getAsInt(); i++) {
            JsonObject level = pick(bag.getAsJsonArray("levels"));
            JsonArray dolls = level.getAsJsonArray("dolls");
            JsonObject doll = dolls.get(RANDOM.nextInt(dolls.size())).getAsJsonObject();
            JsonObject prize = new JsonObject();
            prize.addProperty("id", "p" + (prizes.size() + 1));
            prize.addProperty("orderId", order.get("orderId").getAsString());
            prize.add("score", doll.get("dollScore"));
            prize.addProperty("converted", false);
            prizes.add(prize);
            JsonObject vo = won.get(doll);
            if (vo == null) {
                vo = new JsonObject();
                vo.add("dollIcon", doll.get("dollIcon"));
                vo.add("dollName", doll.get("dollName"));
                vo.add("dollScore", doll.get("dollScore"));
                vo.add("icon", level.get("levelIcon"));
                vo.add("cartoon", level.get("cartoon"));
                vo.addProperty("dollSize", 0);
                vo.addProperty("orderIds", "");
                won.put(doll, vo);
                levelOf.put(vo, level);
            }
            vo.addProperty("dollSize", vo.get("dollSize").getAsInt() + 1);
            vo.addProperty("orderIds", vo.get("orderIds").getAsString() + prize.get("id").getAsString() + ",");
        }
        JsonArray list = new JsonArray();
        JsonObject user = StandInServer.user(s);
        JsonArray records = new JsonArray();
        for (JsonObject vo : won.values()) {
            list.add(vo);
            JsonObject level = levelOf.get(vo);
            JsonObject record = new JsonObject();
            record.addProperty("rename", bag.get("rename").getAsString());
            for (String key : new String[]{"level", "levelIcon", "levelName"}) {
                record.add(key, level.get(key));
            }
            record.add("dollIcon", vo.get("dollIcon"));
            record.add("dollName", vo.get("dollName"));
            record.add("nickname", user.get("nick"));
            record.add("openNum", order.get("buyNum"));
            record.add("userAvatar", user.get("avatar"));
            records.add(record);
        }
        records.addAll(s.getAsJsonArray("luckyBagRecords"));
        s.add("luckyBagRecords", records);
        JsonObject result = new JsonObject();
        result.add("luckyBagResultInfoVos", list);
        return result;
    }

    private static JsonObject pick(JsonArray levels) {
        double total = 0;
        for (JsonElement e : levels) {
            total += e.getAsJsonObject().get("levelProbity").getAsDouble();
        }
        double r = RANDOM.nextDouble() * total;
        for (JsonElement e : levels) {
            r -= e.getAsJsonObject().get("levelProbity").getAsDouble();
            if (r < 0) {
                return e.getAsJsonObject();
            }
        }
        return levels.get(levels.size() - 1).getAsJsonObject();
    }
}
