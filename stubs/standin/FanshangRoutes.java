// Stand-in for the game's REST server: the prize boxes' (一番赏) calls and their queues, whose notices go out through the IM stand-in.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class FanshangRoutes {
    private static final Random RANDOM = new Random();

    static void register(StandInServer server) {
        server.route("show/firstDraw/firstDrawRule", (q, s) -> fs(s).get("rule"));
        server.route("show/firstDraw/firstDrawInfo", (q, s) -> {
            settle(s);
            JsonObject act = StandInServer.find(fs(s).getAsJsonArray("acts"), "id", q.get("dollId"));
            JsonObject box = box(act, q.get("suiteId"));
            JsonObject vo = new JsonObject();
            for (String key : new String[]{"id", "actName", "rename", "pic", "price", "discountPriceList"}) {
                vo.add(key, act.get(key));
            }
            vo.addProperty("suite", act.getAsJsonArray("boxes").size());
            vo.addProperty("suiteId", box.get("suiteId").getAsString());
            vo.addProperty("prizeTotalNum", count(act, box, false));
            vo.addProperty("prizeSurplusNum", count(act, box, true));
            JsonObject data = new JsonObject();
            data.add("firstDrawVo", vo);
            data.add("firstDrawPrizeInfoVo", prizes(act, box));
            data.add("firstDrawStatusVo", status(s, box));
            return data;
        });
        server.route("show/firstDraw/firstDrawBox", (q, s) -> {
            JsonObject act = StandInServer.find(fs(s).getAsJsonArray("acts"), "id", q.get("dollId"));
            String type = q.get("rewardType");
            List<JsonObject> boxes = new ArrayList<>();
            for (JsonElement e : act.getAsJsonArray("boxes")) {
                JsonObject vo = new JsonObject();
                vo.addProperty("suiteId", e.getAsJsonObject().get("suiteId").getAsInt());
                vo.addProperty("prizeTotalNum", count(act, e.getAsJsonObject(), false));
                vo.addProperty("prizeSurplusNum", count(act, e.getAsJsonObject(), true));
                JsonArray prizes = prizes(act, e.getAsJsonObject());
                vo.add("drawPrizeInfoVos", prizes);
                for (JsonElement p : prizes) {
                    JsonObject prize = p.getAsJsonObject();
                    if (type.equals("all") || prize.get("prizeType").getAsString().equalsIgnoreCase(type)
                            && prize.get("prizeSurplusNum").getAsInt() > 0) {
                        boxes.add(vo);
                        break;
                    }
                }
            }
            int sort = Integer.parseInt(q.get("sort"));
            Comparator<JsonObject> order = Comparator.comparingInt(o -> o.get(sort < 2 ? "prizeSurplusNum" : "suiteId").getAsInt());
            boxes.sort(sort == 0 || sort == 3 ? order.reversed() : order);
            JsonArray list = new JsonArray();
            boxes.forEach(list::add);
            JsonObject data = new JsonObject();
            data.addProperty("suite", act.getAsJsonArray("boxes").size());
            data.add("firstDrawBoxVos", list);
            return data;
        });
        server.route("game/firstDrawGame/getStatus", (q, s) -> status(s, box(s, q)));
        server.route("game/firstDrawGame/subscribe", (q, s) -> {
            JsonObject box = box(s, q);
            if (q.get("type").equals("1")) {
                open(s, box);
                for (JsonElement a : fs(s).getAsJsonArray("acts")) {
                    for (JsonElement other : a.getAsJsonObject().getAsJsonArray("boxes")) {
                        if (other != box) {
                            leave(s, other.getAsJsonObject(), me(s));
                        }
                    }
                }
                if (position(box, me(s)) < 0) {
                    queue(box).add(me(s));
                    if (queue(box).size() == 1) {
                        turn(s, box);
                    }
                }
            } else {
                leave(s, box, me(s));
            }
            return status(s, box);
        });
        server.route("game/firstDrawGame/giveUp", (q, s) -> {
            leave(s, box(s, q), me(s));
            return JsonNull.INSTANCE;
        });
        server.route("game/firstDrawGame/togglePage", (q, s) -> {
            JsonObject box = box(s, q);
            open(s, box);
            if (queue(box).size() == 0) {
                queue(box).add(me(s));
                box.addProperty("holdUntil", System.currentTimeMillis() + fs(s).get("turnSeconds").getAsLong() * 1000);
            } else if (position(box, me(s)) != 0) {
                throw new StandInServer.Refusal(27100, "还没轮到你");
            }
            return status(s, box);
        });
        server.route("show/firstDraw/firstDrawOrderId", (q, s) -> {
            settle(s);
            JsonObject order = StandInServer.find(s.getAsJsonArray("orders"), "orderId", q.get("orderId"));
            if (!order.has("result")) {
                throw new StandInServer.Refusal(-1, order.has("refused") ? order.get("refused").getAsString() : "订单未支付");
            }
            return order.get("result");
        });
        server.route("show/firstDraw/firstDrawRecord", (q, s) -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : fs(s).getAsJsonArray("draws")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("dollId").getAsString().equals(q.get("dollId")) && d.get("suiteId").getAsString().equals(q.get("suiteId"))) {
                    mine.add(0, d);
                }
            }
            int size = Integer.parseInt(q.get("pageSize"));
            int from = Math.min(mine.size(), (Integer.parseInt(q.get("pageNo")) - 1) * size);
            int to = Math.min(mine.size(), from + size);
            JsonArray list = new JsonArray();
            mine.subList(from, to).forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("firstDrawRecordVoList", list);
            data.addProperty("more", to < mine.size());
            return data;
        });
        StandInServer.Route[] roomDolls = new StandInServer.Route[1];
        roomDolls[0] = server.route("show/room/dollInfo", (q, s) -> {
            for (JsonElement a : fs(s).getAsJsonArray("acts")) {
                for (JsonElement p : a.getAsJsonObject().getAsJsonArray("prizes")) {
                    JsonObject prize = p.getAsJsonObject();
                    if (prize.get("awardId").getAsString().equals(q.get("dollId"))) {
                        JsonObject data = new JsonObject();
                        data.add("name", prize.get("prizeName"));
                        data.add("icon", prize.get("prizePic"));
                        data.add("price", prize.get("awardPrice"));
                        data.add("image2", prize.get("images"));
                        return data;
                    }
                }
            }
            return roomDolls[0].answer(q, s);
        });
        StandInServer.Route[] create = new StandInServer.Route[1];
        create[0] = server.route("pay/order/create", (q, s) -> {
            if ("7".equals(q.get("productType"))) {
                JsonObject act = StandInServer.find(fs(s).getAsJsonArray("acts"), "id", q.get("productId"));
                needLeft(act, box(act, q.get("bannerId")), Integer.parseInt(q.get("buyNum")));
            }
            return create[0].answer(q, s);
        });
        server.every(FanshangRoutes::tick);
    }

    /** The newest wins of every box, for the win ticker (floatingRecordV1 type 4, answered through ShopRoutes). */
    static JsonObject floating(JsonObject s) {
        JsonArray list = new JsonArray();
        JsonArray draws = fs(s).getAsJsonArray("draws");
        for (int i = draws.size() - 1; i >= 0 && list.size() < 20; i--) {
            JsonObject d = draws.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("icon", d.get("prizePic"));
            item.add("avatar", d.get("avatar"));
            item.add("nick", d.get("nickName"));
            item.add("gradeIcon", d.get("prizeType"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject fs(JsonObject s) {
        return s.getAsJsonObject("fanshang");
    }

    private static String me(JsonObject s) {
        return StandInServer.user(s).get("userId").getAsString();
    }

    private static JsonObject box(JsonObject act, String suiteId) {
        return StandInServer.find(act.getAsJsonArray("boxes"), "suiteId", suiteId);
    }

    private static JsonObject box(JsonObject s, Map<String, String> q) {
        return box(StandInServer.find(fs(s).getAsJsonArray("acts"), "rename", q.get("rename")), q.get("suiteId"));
    }

    private static JsonObject actOf(JsonObject s, JsonObject box) {
        for (JsonElement a : fs(s).getAsJsonArray("acts")) {
            for (JsonElement b : a.getAsJsonObject().getAsJsonArray("boxes")) {
                if (b == box) {
                    return a.getAsJsonObject();
                }
            }
        }
        throw new IllegalStateException();
    }

    private static JsonArray queue(JsonObject box) {
        return box.getAsJsonArray("queue");
    }

    private static int position(JsonObject box, String userId) {
        JsonArray queue = queue(box);
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getAsString().equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    /** Ordinary tickets (drawType 0) left in the box, or in it when full. */
    private static int count(JsonObject act, JsonObject box, boolean left) {
        int n = 0;
        JsonArray prizes = act.getAsJsonArray("prizes");
        for (int i = 0; i < prizes.size(); i++) {
            JsonObject prize = prizes.get(i).getAsJsonObject();
            if (prize.get("drawType").getAsInt() == 0) {
                n += left ? box.getAsJsonArray("left").get(i).getAsInt() : prize.get("total").getAsInt();
            }
        }
        return n;
    }

    private static JsonArray prizes(JsonObject act, JsonObject box) {
        JsonArray list = new JsonArray();
        JsonArray prizes = act.getAsJsonArray("prizes");
        for (int i = 0; i < prizes.size(); i++) {
            JsonObject prize = prizes.get(i).getAsJsonObject().deepCopy();
            prize.remove("images");
            prize.add("prizeTotalNum", prize.remove("total"));
            prize.add("prizeSurplusNum", box.getAsJsonArray("left").get(i));
            list.add(prize);
        }
        return list;
    }

    private static JsonObject status(JsonObject s, JsonObject box) {
        int at = position(box, me(s));
        boolean elsewhere = false;
        for (JsonElement a : fs(s).getAsJsonArray("acts")) {
            for (JsonElement other : a.getAsJsonObject().getAsJsonArray("boxes")) {
                elsewhere |= other != box && position(other.getAsJsonObject(), me(s)) >= 0;
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", at == 0 ? 2 : at > 0 ? 1 : 0);
        status.addProperty("num", queue(box).size());
        status.addProperty("rank", Math.max(at, 0));
        status.addProperty("subscribe", elsewhere ? 1 : 0);
        long left = box.has("holdUntil") ? box.get("holdUntil").getAsLong() - System.currentTimeMillis() : 0;
        status.addProperty("countdown", at == 0 ? Math.max(0, left / 1000) : 0);
        return status;
    }

    private static void open(JsonObject s, JsonObject box) {
        if (count(actOf(s, box), box, true) == 0) {
            throw new StandInServer.Refusal(1424, "已售罄");
        }
    }

    /** Takes userId out of the box's line; when it held the turn, the next in line gets it. */
    private static void leave(JsonObject s, JsonObject box, String userId) {
        int at = position(box, userId);
        if (at < 0) {
            return;
        }
        queue(box).remove(at);
        if (at == 0) {
            box.remove("holdUntil");
            if (queue(box).size() > 0) {
                turn(s, box);
            }
        }
    }

    /** The first in line holds the turn from now; the app's user is told. */
    private static void turn(JsonObject s, JsonObject box) {
        box.addProperty("holdUntil", System.currentTimeMillis() + fs(s).get("turnSeconds").getAsLong() * 1000);
        if (queue(box).get(0).getAsString().equals(me(s))) {
            push(s, box, "firstDrawStartNotice");
        }
    }

    /** Ends turns whose time is up; the line moved, the app's user is told. */
    private static void tick(JsonObject s) {
        for (JsonElement a : fs(s).getAsJsonArray("acts")) {
            for (JsonElement b : a.getAsJsonObject().getAsJsonArray("boxes")) {
                JsonObject box = b.getAsJsonObject();
                if (queue(box).size() == 0) {
                    continue;
                }
                if (!box.has("holdUntil")) {
                    turn(s, box);
                } else if (box.get("holdUntil").getAsLong() < System.currentTimeMillis()) {
                    String holder = queue(box).get(0).getAsString();
                    leave(s, box, holder);
                    push(s, box, "firstDrawRefresh");
                    if (holder.equals(me(s))) {
                        push(s, box, "firstDrawOverTime");
                    }
                }
            }
        }
    }

    /** Draws the paid prize-box orders (product type 7) not drawn yet. */
    private static void settle(JsonObject s) {
        if (!s.has("orders")) {
            return;
        }
        for (JsonElement e : s.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("productType").getAsString().equals("7") && order.get("paid").getAsBoolean()
                    && !order.has("result") && !order.has("refused")) {
                try {
                    order.add("result", draw(s, order));
                } catch (StandInServer.Refusal refusal) {
                    order.addProperty("refused", refusal.getMessage());
                }
            }
        }
    }

    private static JsonObject draw(JsonObject s, JsonObject order) {
        JsonObject act = StandInServer.find(fs(s).getAsJsonArray("acts"), "id", order.get("productId").getAsString());
        JsonObject box = box(act, order.get("bannerId").getAsString());
        open(s, box);
        if (queue(box).size() > 0 && position(box, me(s)) != 0) {
            throw new StandInServer.Refusal(27100, "还没轮到你");
        }
        int n = order.get("allIn").getAsBoolean() ? count(act, box, true) : order.get("buyNum").getAsInt();
        needLeft(act, box, n);
        JsonArray prizes = act.getAsJsonArray("prizes");
        JsonArray counts = box.getAsJsonArray("left");
        Map<Integer, Integer> won = new LinkedHashMap<>();
        for (int k = 0; k < n; k++) {
            int inBox = count(act, box, true);
            if (inBox == count(act, box, false)) {
                special(prizes, counts, won, 2);
            }
            int r = RANDOM.nextInt(inBox);
            for (int i = 0; i < prizes.size(); i++) {
                if (prizes.get(i).getAsJsonObject().get("drawType").getAsInt() == 0) {
                    r -= counts.get(i).getAsInt();
                    if (r < 0) {
                        counts.set(i, new JsonPrimitive(counts.get(i).getAsInt() - 1));
                        won.merge(i, 1, Integer::sum);
                        break;
                    }
                }
            }
            if (inBox == 1) {
                special(prizes, counts, won, 1);
            }
        }
        JsonObject user = StandInServer.user(s);
        JsonArray items = new JsonArray();
        JsonArray stock = s.getAsJsonArray("prizes");
        for (Map.Entry<Integer, Integer> w : won.entrySet()) {
            JsonObject prize = prizes.get(w.getKey()).getAsJsonObject();
            StringBuilder ids = new StringBuilder();
            for (int k = 0; k < w.getValue(); k++) {
                JsonObject piece = new JsonObject();
                piece.addProperty("id", "p" + (stock.size() + 1));
                piece.add("orderId", order.get("orderId"));
                piece.add("score", prize.get("returnScore"));
                piece.addProperty("converted", false);
                stock.add(piece);
                ids.append(ids.length() > 0 ? "," : "").append(piece.get("id").getAsString());
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"awardId", "prizePic", "prizeType", "drawType", "prizeName", "isReturn"}) {
                item.add(key, prize.get(key));
            }
            item.addProperty("catchId", ids.toString());
            item.addProperty("num", w.getValue());
            item.addProperty("returnScore", prize.get("returnScore").getAsInt() * w.getValue());
            items.add(item);
            JsonObject record = new JsonObject();
            record.add("dollId", act.get("id"));
            record.add("suiteId", box.get("suiteId"));
            record.addProperty("time", System.currentTimeMillis() / 1000);
            record.add("nickName", user.get("nick"));
            record.add("avatar", user.get("avatar"));
            for (String key : new String[]{"prizeName", "prizeType", "drawType", "prizePic"}) {
                record.add(key, prize.get(key));
            }
            fs(s).getAsJsonArray("draws").add(record);
        }
        if (count(act, box, true) == 0) {
            box.add("queue", new JsonArray());
            box.remove("holdUntil");
        }
        JsonObject result = new JsonObject();
        result.addProperty("buyNum", n);
        result.add("itemVos", items);
        return result;
    }

    /** Refuses n tickets of a box with fewer left. */
    private static void needLeft(JsonObject act, JsonObject box, int n) {
        if (n > count(act, box, true)) {
            throw new StandInServer.Refusal(1424, "剩余不足");
        }
    }

    /** Gives the box's special prizes of drawType (2 first ticket, 1 last ticket) still in it. */
    private static void special(JsonArray prizes, JsonArray counts, Map<Integer, Integer> won, int drawType) {
        for (int i = 0; i < prizes.size(); i++) {
            if (prizes.get(i).getAsJsonObject().get("drawType").getAsInt() == drawType && counts.get(i).getAsInt() > 0) {
                counts.set(i, new JsonPrimitive(0));
                won.merge(i, 1, Integer::sum);
            }
        }
    }

    /** Sends the app's user an IM notice about box through the IM stand-in. */
    private static void push(JsonObject s, JsonObject box, String type) {
        JsonObject act = actOf(s, box);
        RoomRoutes.send(StandInServer.user(s).get("sessionId").getAsString(), "<iq type=\"set\"><query xmlns=\"jabber:iq:doll:"
                + type + "\"/><rename>" + act.get("rename").getAsString() + "</rename><suiteId>" + box.get("suiteId").getAsString()
                + "</suiteId><dollId>" + act.get("id").getAsString() + "</dollId></iq>");
    }
}
