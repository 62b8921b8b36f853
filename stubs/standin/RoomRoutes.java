// Stand-in for the game's REST and IM (game control) servers of the live room: entering, the game
// and its result, giving up; the IM end is a socket on AppConfig.IM_ADDRESS sharing the REST state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.talrera.module.app.AppConfig;

import cn.hutool.core.util.IdcardUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

class RoomRoutes {
    private static final String NS = "jabber:iq:doll:";
    private static final int RESULT_SECONDS = 10;
    private static final int HOLD_SECONDS = 60;
    private static final int GUARANTEE_SECONDS = 1800;

    private static RoomRoutes running;

    private final StandInServer server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    private final AtomicInteger flows = new AtomicInteger();

    private class Client {
        PrintWriter out;
        String sid;

        /** Looked up on each use, so a reset of the state reaches signed-in connections. */
        JsonObject user() {
            JsonObject me = StandInServer.user(server.state);
            return str(me, "sessionId").equals(sid) ? me : StandInServer.find(server.state.getAsJsonArray("players"), "sessionId", sid);
        }
    }

    private RoomRoutes(StandInServer server) {
        this.server = server;
    }

    /** Sends a stanza to the IM connections signed in with the session sid. */
    static void send(String sid, String stanza) {
        for (Client client : running.clients) {
            if (sid.equals(client.sid)) {
                client.out.println(stanza);
            }
        }
    }

    static void register(StandInServer server) {
        RoomRoutes room = new RoomRoutes(server);
        running = room;
        room.registerRoomJobs();
        server.route("show/room/enter", room::enter);
        server.route("game/game/giveUp", (q, s) -> room.giveUp(room(s, "machineId", q.get("machineId")), StandInServer.user(s)));
        server.route("game/game/getGameResult", (q, s) -> {
            JsonObject game = s.getAsJsonObject("games").getAsJsonObject(q.get("flow"));
            if (game == null) {
                throw new StandInServer.Refusal(-1, "no such game");
            }
            JsonObject result = new JsonObject();
            result.add("result", game.get("result"));
            result.addProperty("leftTime", RESULT_SECONDS);
            return result;
        });
        server.route("show/room/audienceList", (q, s) -> {
            JsonArray list = new JsonArray();
            for (Client client : room.clients) {
                JsonElement watching = client.user().get("watching");
                if (watching == null || !watching.getAsString().equals(q.get("roomId"))) {
                    continue;
                }
                JsonObject user = new JsonObject();
                user.add("avatar", client.user().get("avatar"));
                user.add("nickName", client.user().get("nick"));
                list.add(user);
            }
            JsonObject data = new JsonObject();
            data.addProperty("audience", list.size());
            data.add("list", list);
            return data;
        });
        server.route("show/play/playIntroduce", (q, s) -> room(s, "roomId", q.get("roomId")).get("playType"));
        server.route("game/game/getGuaranteed", (q, s) -> {
            JsonObject reward = reward(room(s, "dollId", q.get("dollId")), StandInServer.user(s), true);
            if (reward == null) {
                throw new StandInServer.Refusal(-1, "");
            }
            return reward;
        });
        server.route("show/room/idleRoom", (q, s) -> {
            for (JsonElement r : s.getAsJsonArray("rooms")) {
                JsonObject other = r.getAsJsonObject();
                if (str(other, "player").isEmpty() && !str(other, "roomId").equals(q.get("roomId"))
                        && (!q.containsKey("regId") || other.has("dayTrialNum"))) {
                    JsonObject free = new JsonObject();
                    free.add("roomId", other.get("roomId"));
                    free.add("dollId", other.get("dollId"));
                    free.add("name", other.get("name"));
                    return free;
                }
            }
            throw new StandInServer.Refusal(-1, "");
        });
        server.route("charge/purchaseItem/holdMachineItem", (q, s) -> s.get("holdMachineItems"));
        server.route("charge/purchaseItem/smallHoldMachineItem", (q, s) -> s.get("noviceHoldMachine"));
        server.route("charge/purchaseItem/fastPurchaseItem", (q, s) -> {
            JsonObject vo = new JsonObject();
            vo.add("amountPrice", s.get("fastPurchaseItems"));
            JsonObject data = new JsonObject();
            if (s.getAsJsonArray("fastPurchaseItems").size() > 0) {
                data.add("fastAmountPriceVo", vo);
            }
            return data;
        });
        server.route("charge/coupon/userCoupon", (q, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : s.getAsJsonArray("coupons")) {
                if (!c.getAsJsonObject().get("used").getAsBoolean()) {
                    list.add(c);
                }
            }
            JsonObject data = new JsonObject();
            data.add("chargeCoupon", list);
            return data;
        });
        server.route("charge/userCharge/myAmount", (q, s) -> {
            JsonObject data = new JsonObject();
            data.add("coin", StandInServer.user(s).get("coin"));
            return data;
        });
        server.route("game/game/holdMachineLog", (q, s) -> {
            JsonObject game = s.getAsJsonObject("games").getAsJsonObject(q.get("flow"));
            if (game == null) {
                throw new StandInServer.Refusal(-1, "no such game");
            }
            if (!game.has("holdMachineLogs")) {
                game.add("holdMachineLogs", new JsonArray());
            }
            game.getAsJsonArray("holdMachineLogs").add(q.get("logList"));
            return JsonNull.INSTANCE;
        });
        server.route("show/room/mixDollInfo", (q, s) -> {
            JsonObject data = new JsonObject();
            JsonObject mixed = room(s, "dollId", q.get("dollId"));
            data.add("list", mixed.has("styles") ? mixed.get("styles") : new JsonArray());
            return data;
        });
        server.route("order/order/userChooseMixDoll", (q, s) -> {
            JsonObject game = s.getAsJsonObject("games").getAsJsonObject(q.get("catchId"));
            if (game == null || game.get("result").getAsInt() < 1 || game.has("chosen")
                    || !str(game, "userId").equals(str(StandInServer.user(s), "userId"))) {
                throw new StandInServer.Refusal(-1, "无可选款的娃娃");
            }
            JsonObject style = StandInServer.find(room(s, "roomId", str(game, "roomId")).getAsJsonArray("styles"), "dollId", q.get("chooseId"));
            if (style.get("stock").getAsInt() <= 0) {
                throw new StandInServer.Refusal(-1, "该款已抢光");
            }
            style.addProperty("stock", style.get("stock").getAsInt() - 1);
            game.addProperty("chosen", q.get("chooseId"));
            return JsonNull.INSTANCE;
        });
        server.route("show/room/dollInfo", (q, s) -> {
            for (JsonElement r : s.getAsJsonArray("rooms")) {
                JsonObject doll = r.getAsJsonObject();
                if (str(doll, "dollId").equals(q.get("dollId"))) {
                    return doll;
                }
                for (JsonElement style : doll.has("styles") ? doll.getAsJsonArray("styles") : new JsonArray()) {
                    if (str(style.getAsJsonObject(), "dollId").equals(q.get("dollId"))) {
                        return style;
                    }
                }
            }
            throw new StandInServer.Refusal(-1, "no such doll");
        });
        server.route("sys/realNameCheck", (q, s) -> {
            String card = q.get("cardNo");
            if (!q.get("realName").matches("[\\u4e00-\\u9fa5·]{2,15}") || !IdcardUtil.isValidCard(card)) {
                throw new StandInServer.Refusal(-1, "实名信息有误");
            }
            if (IdcardUtil.getAgeByIdCard(card) < 18) {
                throw new StandInServer.Refusal(-1, "未成年人不能使用游戏服务");
            }
            StandInServer.user(s).addProperty("realName", true);
            return new JsonObject();
        });
        StandInServer.Route[] shopNotify = new StandInServer.Route[1];
        shopNotify[0] = server.route("pay/order/notify", (q, s) -> room.paid(shopNotify[0].answer(q, s), q.get("orderId"), s));
        server.every(room::endResults);
        Thread listener = new Thread(room::listen, "im-standin");
        listener.setDaemon(true);
        listener.start();
    }

    private static JsonObject room(JsonObject state, String key, String value) {
        return StandInServer.find(state.getAsJsonArray("rooms"), key, value);
    }

    private Object enter(java.util.Map<String, String> q, JsonObject s) {
        String roomId = q.get("roomId");
        JsonObject room = roomId == null || roomId.isEmpty() ? room(s, "dollId", q.get("dollId")) : room(s, "roomId", roomId);
        JsonObject me = StandInServer.user(s);
        me.add("watching", room.get("roomId"));
        JsonObject roomInfo = room.deepCopy();
        roomInfo.addProperty("currentTradingValue", misses(room, me));
        roomJobInfo(roomInfo, room, me, s);
        JsonObject user = new JsonObject();
        String player = room.get("player").getAsString();
        boolean playing = player.equals(me.get("userId").getAsString())
                && s.getAsJsonObject("games").getAsJsonObject(room.get("flow").getAsString()).get("result").getAsInt() < 0;
        user.addProperty("status", player.isEmpty() ? 0 : playing ? 3 : 1);
        user.addProperty("amount", me.get("coin").getAsString());
        user.add("flow", room.get("flow"));
        user.addProperty("leftTime", playing ? 30 : 0);
        long held = player.equals(str(me, "userId")) && room.has("hold") ? holdLeft(room.getAsJsonObject("hold")) : 0;
        if (held > 0) {
            JsonObject hold = room.getAsJsonObject("hold");
            user.addProperty("status", hold.get("paid").getAsBoolean() ? 8 : 7);
            user.add("holdMachineType", hold.get("code"));
            user.addProperty("orderId", pendingOrders(s, hold));
            user.addProperty("leftTime", held);
        }
        user.add("guaranteed", reward(room, me, false));
        JsonObject info = new JsonObject();
        info.add("roomInfo", roomInfo);
        info.add("user", user);
        if (!player.isEmpty()) {
            JsonObject gamer = new JsonObject();
            gamer.addProperty("username", player);
            gamer.add("nick", userById(s, player).get("nick"));
            gamer.add("avatar", userById(s, player).get("avatar"));
            info.add("gamers", gamer);
        }
        return info;
    }

    private JsonObject giveUp(JsonObject room, JsonObject user) {
        if (room.get("player").getAsString().equals(user.get("userId").getAsString())) {
            room.addProperty("player", "");
            room.addProperty("flow", "");
            room.remove("hold");
            broadcast("<iq type=\"set\" roomid=\"" + str(room, "roomId") + "\"><query xmlns=\"" + NS + "gameStatus\"/></iq>");
        }
        JsonObject keep = new JsonObject();
        keep.addProperty("subscribeNum", room.has("reservedBy") ? 1 : 0);
        return keep;
    }

    /** A result whose time (its leftTime) ran out with no new start frees the machine. */
    private void endResults(JsonObject s) {
        for (JsonElement r : s.getAsJsonArray("rooms")) {
            JsonObject room = r.getAsJsonObject();
            JsonObject game = s.getAsJsonObject("games").getAsJsonObject(str(room, "flow"));
            if (game != null && game.has("ends") && game.get("ends").getAsLong() < System.currentTimeMillis()) {
                giveUp(room, userById(s, str(room, "player")));
            }
        }
    }

    private static int misses(JsonObject room, JsonObject user) {
        JsonElement n = room.getAsJsonObject("misses").get(user.get("userId").getAsString());
        return n == null ? 0 : n.getAsInt();
    }

    private static JsonObject userById(JsonObject s, String userId) {
        JsonObject me = StandInServer.user(s);
        return str(me, "userId").equals(userId) ? me : StandInServer.find(s.getAsJsonArray("players"), "userId", userId);
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private void listen() {
        String[] address = AppConfig.IM_ADDRESS.split(":");
        try (ServerSocket socket = new ServerSocket(Integer.parseInt(address[1]), 50, InetAddress.getByName(address[0]))) {
            while (true) {
                Socket accepted = socket.accept();
                Thread thread = new Thread(() -> serve(accepted), "im-client");
                thread.setDaemon(true);
                thread.start();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(Socket socket) {
        Client client = new Client();
        try (Socket s = socket) {
            client.out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                Element stanza = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new InputSource(new StringReader(line))).getDocumentElement();
                synchronized (server) {
                    handle(client, stanza);
                }
            }
        } catch (Exception e) {
            System.err.println("IM stand-in: " + e);
        }
        clients.remove(client);
        // The last connection of a user gone: the machine the user held is free.
        if (client.sid != null && clients.stream().noneMatch(c -> c.sid.equals(client.sid))) {
            synchronized (server) {
                for (JsonElement room : server.state.getAsJsonArray("rooms")) {
                    giveUp(room.getAsJsonObject(), client.user());
                }
            }
        }
    }

    private void handle(Client client, Element stanza) {
        JsonObject s = server.state;
        if (stanza.getTagName().equals("auth")) {
            client.sid = stanza.getAttribute("sid");
            client.user();
            clients.add(client);
            return;
        }
        if (client.sid != null && stanza.hasAttribute("roomid")) {
            client.user().addProperty("watching", stanza.getAttribute("roomid"));
        }
        if (stanza.getTagName().equals("message") && client.sid != null) {
            chat(client, stanza);
            return;
        }
        Element query = child(stanza, "query");
        if (client.sid == null || query == null) {
            return;
        }
        String id = stanza.getAttribute("id");
        String xmlns = query.getAttribute("xmlns");
        if (xmlns.equals(NS + "gameStart")) {
            start(client, id, room(s, "roomId", stanza.getAttribute("roomid")));
        } else if (xmlns.equals(NS + "operatDoll")) {
            client.out.println("<iq type=\"result\" id=\"" + id + "\"><query xmlns=\"" + NS + "operatDoll\"/></iq>");
            JsonObject game = s.getAsJsonObject("games").getAsJsonObject(text(query, "flow"));
            if (game == null || game.get("result").getAsInt() >= 0) {
                return;
            }
            game.getAsJsonArray("moves").add(text(query, "req"));
            if (text(query, "req").equals("Catch")) {
                catchDoll(client, game, room(s, "roomId", str(game, "roomId")));
            }
        }
    }

    /** Takes the room's price from the balance (or answers 506) and starts a game with a new flow. */
    private void start(Client client, String id, JsonObject room) {
        JsonObject user = client.user();
        String head = "<iq id=\"" + id + "\" type=\"%s\" roomid=\"" + str(room, "roomId") + "\" dollId=\"" + str(room, "dollId") + "\">";
        String player = str(room, "player");
        int price = price(room);
        JsonObject twin = room.has("errorMsg") ? idleTwin(room) : null;
        String error = twin != null ? "<code>1304</code><msg>机器故障，已为您更换机器</msg>"
                : room.has("errorMsg") ? "<code>1305</code><msg>" + escape(str(room, "errorMsg")) + "</msg>"
                : !player.isEmpty() && !player.equals(str(user, "userId")) ? "<code>1302</code><msg>机器正在使用中</msg>"
                : user.get("coin").getAsInt() < price ? "<code>506</code><msg>乐币不足</msg>" : null;
        if (error == null) {
            error = roomJobError(room, user);
        }
        if (error != null) {
            String change = twin == null ? "" : "<changeRoomId>" + str(twin, "roomId") + "</changeRoomId><changeDollId>" + str(twin, "dollId") + "</changeDollId>";
            client.out.println(String.format(head, "error") + "<query xmlns=\"" + NS + "gameStart\">" + change + "</query><error>" + error + "</error></iq>");
            return;
        }
        user.addProperty("coin", user.get("coin").getAsInt() - price);
        startRoomJobs(room, user);
        JsonObject games = server.state.getAsJsonObject("games");
        String flow = "F" + flows.incrementAndGet();
        JsonObject game = new JsonObject();
        game.addProperty("roomId", str(room, "roomId"));
        game.addProperty("userId", str(user, "userId"));
        game.addProperty("result", -1);
        game.add("moves", new JsonArray());
        games.add(flow, game);
        room.addProperty("player", str(user, "userId"));
        room.addProperty("flow", flow);
        room.remove("hold");
        client.out.println(String.format(head, "result") + "<query xmlns=\"" + NS + "gameStart\"><flow>" + flow
                + "</flow><amount>" + user.get("coin").getAsInt() + "</amount><guaranteeCatch><currentTradingValue>"
                + misses(room, user) + "</currentTradingValue><totalTradingValue>" + room.get("totalTradingValue").getAsInt()
                + "</totalTradingValue></guaranteeCatch>" + putDollQuery(room) + "</query></iq>");
        broadcast("<iq type=\"set\" roomid=\"" + str(room, "roomId") + "\"><query xmlns=\"" + NS + "startNotice\"><gamingUser><userid>"
                + str(user, "userId") + "</userid><nick>" + str(user, "nick") + "</nick><avatar>" + str(user, "avatar")
                + "</avatar></gamingUser></query></iq>");
    }

    /** An idle, working room of the faulty room's doll, or null. */
    private JsonObject idleTwin(JsonObject room) {
        for (JsonElement r : server.state.getAsJsonArray("rooms")) {
            JsonObject other = r.getAsJsonObject();
            if (other != room && str(other, "dollId").equals(str(room, "dollId")) && str(other, "player").isEmpty() && !other.has("errorMsg")) {
                return other;
            }
        }
        return null;
    }

    /** A win by the room's odds, or by its guarantee once the misses reach totalTradingValue - 1. */
    private void catchDoll(Client client, JsonObject game, JsonObject room) {
        JsonObject user = client.user();
        int misses = misses(room, user);
        int total = room.get("totalTradingValue").getAsInt();
        boolean guaranteed = total > 0 && misses + 1 >= total;
        boolean win = guaranteed || random.nextDouble() < room.get("odds").getAsDouble();
        misses = win ? 0 : misses + 1;
        room.getAsJsonObject("misses").addProperty(str(user, "userId"), misses);
        game.addProperty("result", !win ? 0 : guaranteed ? 2 : 1);
        if (win && room.has("rewards")) {
            room.getAsJsonObject("rewards").remove(str(user, "userId"));
        }
        // A miss that leaves too few coins for another game keeps the machine for a recharge (baji).
        int hold = win || user.get("coin").getAsInt() >= price(room) ? 0 : server.state.get("noviceHoldMachine").isJsonObject() ? 537 : 536;
        if (hold > 0) {
            JsonObject keep = new JsonObject();
            keep.addProperty("until", System.currentTimeMillis() + HOLD_SECONDS * 1000L);
            keep.addProperty("code", hold);
            keep.addProperty("paid", false);
            keep.addProperty("orders", server.state.getAsJsonArray("orders").size());
            room.add("hold", keep);
            broadcast("<iq type=\"set\" roomid=\"" + str(room, "roomId") + "\"><query xmlns=\"" + NS
                    + "bajiStartNotice\"/><gamingUser><bajiStatus>true</bajiStatus></gamingUser></iq>");
        }
        int left = hold > 0 ? HOLD_SECONDS : resultSeconds(room, win);
        game.addProperty("ends", System.currentTimeMillis() + left * 1000L);
        client.out.println("<iq type=\"set\"><query xmlns=\"" + NS + "gameResult\"/><flow>" + room.get("flow").getAsString()
                + "</flow><hit><ret>" + win + "</ret><roomid>" + str(room, "roomId") + "</roomid><dollId>" + str(room, "dollId")
                + "</dollId><userid>" + str(user, "userId") + "</userid><dollname>" + str(room, "name") + "</dollname><dollicon>"
                + str(room, "icon") + "</dollicon><resultCode>" + hold + "</resultCode><catchId>" + (win ? room.get("flow").getAsString() : "")
                + "</catchId><roomFirstCaught>" + firstCaught(room, win) + "</roomFirstCaught><postage>0</postage><catchType>" + room.get("catchType").getAsInt() + "</catchType>" + awards(room, user, win) + "</hit><guaranteeCatch><tradingCatch>"
                + (guaranteed ? 1 : 0) + "</tradingCatch><currentTradingValue>" + misses + "</currentTradingValue><totalTradingValue>"
                + total + "</totalTradingValue></guaranteeCatch><leftTime>" + left + "</leftTime><stage>0</stage></iq>");
    }

    private static int price(JsonObject room) {
        int vip = room.get("vipPrice").getAsInt();
        return vip > 0 && vip < room.get("price").getAsInt() ? vip : room.get("price").getAsInt();
    }

    private static long holdLeft(JsonObject hold) {
        return Math.max(0, (hold.get("until").getAsLong() - System.currentTimeMillis()) / 1000);
    }

    /** The recharge orders made while the machine is kept that the channel has not confirmed yet. */
    private static String pendingOrders(JsonObject s, JsonObject hold) {
        JsonArray orders = s.getAsJsonArray("orders");
        StringBuilder ids = new StringBuilder();
        for (int i = hold.get("orders").getAsInt(); i < orders.size(); i++) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (!order.get("paid").getAsBoolean() && str(order, "productType").equals("holdMachine")) {
                ids.append(ids.length() == 0 ? "" : ",").append(str(order, "orderId"));
            }
        }
        return ids.toString();
    }

    /**
     * The guarantee reward: after consecutiveCount misses in a row a player who leaves keeps the
     * progress for GUARANTEE_SECONDS; granted only when asked with grant.
     */
    private static JsonObject reward(JsonObject room, JsonObject user, boolean grant) {
        if (!room.has("rewards")) {
            room.add("rewards", new JsonObject());
        }
        JsonObject rewards = room.getAsJsonObject("rewards");
        int misses = misses(room, user);
        int total = room.get("totalTradingValue").getAsInt();
        if (grant && !rewards.has(str(user, "userId")) && misses >= room.get("consecutiveCount").getAsInt() && misses < total) {
            rewards.addProperty(str(user, "userId"), System.currentTimeMillis() + GUARANTEE_SECONDS * 1000L);
        }
        long left = rewards.has(str(user, "userId")) ? (rewards.get(str(user, "userId")).getAsLong() - System.currentTimeMillis()) / 1000 : 0;
        if (left <= 0) {
            return null;
        }
        JsonObject reward = new JsonObject();
        reward.addProperty("leftCatch", total - misses);
        reward.addProperty("leftTime", left);
        return reward;
    }

    /** A paid recharge adds its coins; a machine kept for it is told over IM (holdMachine). */
    private Object paid(Object answer, String orderId, JsonObject s) {
        JsonObject order = StandInServer.find(s.getAsJsonArray("orders"), "orderId", orderId);
        JsonObject item = null;
        for (JsonElement e : s.getAsJsonObject("holdMachineItems").getAsJsonArray("list")) {
            item = str(e.getAsJsonObject(), "productId").equals(str(order, "productId")) ? e.getAsJsonObject() : item;
        }
        for (JsonElement e : s.getAsJsonArray("fastPurchaseItems")) {
            item = str(e.getAsJsonObject(), "productId").equals(str(order, "productId")) ? e.getAsJsonObject() : item;
        }
        JsonElement novice = s.get("noviceHoldMachine");
        if (novice.isJsonObject() && str(novice.getAsJsonObject(), "productId").equals(str(order, "productId"))) {
            item = novice.getAsJsonObject();
            s.add("noviceHoldMachine", JsonNull.INSTANCE);
        }
        if (item == null) {
            return answer;
        }
        JsonObject user = StandInServer.user(s);
        user.addProperty("coin", user.get("coin").getAsInt() + item.get("coin").getAsInt());
        for (JsonElement r : s.getAsJsonArray("rooms")) {
            JsonObject room = r.getAsJsonObject();
            if (str(room, "player").equals(str(user, "userId")) && room.has("hold")) {
                JsonObject hold = room.getAsJsonObject("hold");
                long left = holdLeft(hold);
                hold.addProperty("paid", left > 0);
                send(str(user, "sessionId"), "<iq type=\"set\"><query xmlns=\"" + NS + "holdMachine\"/><holdMachine><amount>" + user.get("coin")
                        + "</amount><effect>" + (left > 0) + "</effect><leftTime>" + left + "</leftTime></holdMachine></iq>");
            }
        }
        return answer;
    }

    private void broadcast(String stanza) {
        for (Client client : clients) {
            client.out.println(stanza);
        }
    }

    /** The room's other jobs: prize pool and draw, share, appeal, put doll, reservation, logs. */
    private void registerRoomJobs() {
        server.route("show/room/lotteryPool", (q, s) -> {
            JsonObject pool = new JsonObject();
            int left = 0;
            int total = 0;
            for (JsonElement p : room(s, "dollId", q.get("dollId")).getAsJsonArray("pool")) {
                left += p.getAsJsonObject().get("left").getAsInt();
                total += p.getAsJsonObject().get("total").getAsInt();
            }
            pool.addProperty("leftNum", left);
            pool.addProperty("poolNum", total);
            pool.add("list", room(s, "dollId", q.get("dollId")).get("pool"));
            pool.add("explain", room(s, "dollId", q.get("dollId")).get("explain"));
            return pool;
        });
        server.route("order/lottery/open", (q, s) -> openLottery(room(s, "dollId", q.get("dollId")), StandInServer.user(s)));
        server.route("order/lottery/record", (q, s) -> {
            JsonObject records = new JsonObject();
            records.add("list", room(s, "dollId", q.get("dollId")).get("records"));
            return records;
        });
        server.route("user/user/getRecordTitle", (q, s) -> {
            int wins = 0;
            for (java.util.Map.Entry<String, JsonElement> g : s.getAsJsonObject("games").entrySet()) {
                JsonObject game = g.getValue().getAsJsonObject();
                wins += str(game, "userId").equals(str(StandInServer.user(s), "userId")) && game.get("result").getAsInt() > 0 ? 1 : 0;
            }
            JsonObject title = new JsonObject();
            title.addProperty("dollNumber", String.valueOf(wins));
            title.addProperty("recordTitle", wins >= 10 ? "抓娃娃达人" : "抓娃娃新手");
            return title;
        });
        server.route("game/gameRecord/appealInfo", (q, s) -> {
            myGame(s, appealed(s, q));
            JsonObject info = new JsonObject();
            info.add("appealCatalog", s.get("appealCatalog"));
            return info;
        });
        server.route("game/gameRecord/appeal", (q, s) -> {
            String gameId = appealed(s, q);
            myGame(s, gameId);
            for (JsonElement a : s.getAsJsonArray("appeals")) {
                if (str(a.getAsJsonObject(), "gameId").equals(gameId)) {
                    throw new StandInServer.Refusal(-1, "本局游戏已经申诉过了");
                }
            }
            JsonObject appeal = new JsonObject();
            appeal.addProperty("gameId", gameId);
            appeal.addProperty("reason", q.getOrDefault("reasonId", ""));
            appeal.addProperty("desc", q.getOrDefault("desc", ""));
            s.getAsJsonArray("appeals").add(appeal);
            return null;
        });
        server.route("game/call/pullDoll", (q, s) -> {
            JsonObject room = room(s, "roomId", q.get("roomId"));
            if (room.has("putBy")) {
                throw new StandInServer.Refusal(8007, "工作人员正在摆娃娃");
            }
            room.addProperty("putBy", str(StandInServer.user(s), "userId"));
            room.addProperty("putType", q.get("callDollType"));
            return null;
        });
        server.route("roomController/reserve", (q, s) -> {
            JsonObject room = room(s, "roomId", q.get("roomId"));
            String me = str(StandInServer.user(s), "userId");
            if (str(room, "player").isEmpty() || str(room, "player").equals(me)) {
                throw new StandInServer.Refusal(-1, "机器空闲，可直接开始");
            }
            if (room.has("reservedBy") && !str(room, "reservedBy").equals(me)) {
                throw new StandInServer.Refusal(-1, "已被其他玩家预约");
            }
            room.addProperty("reservedBy", me);
            broadcast(notice(room, "roomReserve", "<userid>" + me + "</userid>"));
            return null;
        });
        server.route("game/game/gameLog", (q, s) -> {
            JsonObject log = new JsonObject();
            log.addProperty("flow", q.get("flow"));
            log.addProperty("logType", Integer.parseInt(q.get("logType")));
            log.addProperty("msg", q.getOrDefault("msg", ""));
            s.getAsJsonArray("gameLogs").add(log);
            return null;
        });
        // What the machine's operator does: each notice is built from the room's state.
        server.route("standin/notice", (q, s) -> {
            JsonObject room = room(s, "roomId", q.get("roomId"));
            String type = q.get("type");
            if (type.equals("onePutWawa")) {
                room.remove("putBy");
            }
            broadcast(notice(room, type, type.equals("machineError") && room.has("errorMsg")
                    ? "<reverseMsg>" + escape(str(room, "errorMsg")) + "</reverseMsg>" : ""));
            return null;
        });
    }

    private static void roomJobInfo(JsonObject roomInfo, JsonObject room, JsonObject me, JsonObject s) {
        roomInfo.addProperty("collectionDoll", s.getAsJsonArray("favourites").contains(room.get("dollId")));
        if (room.has("dayTrialNum")) {
            roomInfo.addProperty("trialLimitNum", room.get("dayTrialNum").getAsInt() - trialsUsed(room, me));
        }
    }

    private static int trialsUsed(JsonObject room, JsonObject user) {
        JsonElement used = room.has("trials") ? room.getAsJsonObject("trials").get(str(user, "userId")) : null;
        return used == null ? 0 : used.getAsInt();
    }

    /** A machine reserved by another player, or a free-trial machine with no trial left today. */
    private static String roomJobError(JsonObject room, JsonObject user) {
        if (room.has("reservedBy") && !str(room, "reservedBy").equals(str(user, "userId"))) {
            return "<code>1317</code><msg>该娃娃机已被预约</msg>";
        }
        if (room.has("dayTrialNum") && trialsUsed(room, user) >= room.get("dayTrialNum").getAsInt()) {
            return "<code>1400</code><msg>今日免费次数已用完</msg>";
        }
        return null;
    }

    private static void startRoomJobs(JsonObject room, JsonObject user) {
        room.remove("reservedBy");
        if (room.has("dayTrialNum")) {
            if (!room.has("trials")) {
                room.add("trials", new JsonObject());
            }
            room.getAsJsonObject("trials").addProperty(str(user, "userId"), trialsUsed(room, user) + 1);
        }
    }

    private static String putDollQuery(JsonObject room) {
        int put = room.has("isPutDoll") ? room.get("isPutDoll").getAsInt() : 0;
        return "<callMachineLeftTime>" + (room.has("putBy") ? room.get("callLimitTime").getAsInt() : 0) + "</callMachineLeftTime><onePutDoll>"
                + (put == 2 ? 1 : 0) + "</onePutDoll><welfarePutDoll>" + (room.has("welfarePutDoll") ? room.get("welfarePutDoll").getAsInt() : 0)
                + "</welfarePutDoll>";
    }

    /** A win on a free-trial machine brings the machine's awards; coins go to the balance. */
    private static String awards(JsonObject room, JsonObject user, boolean win) {
        StringBuilder xml = new StringBuilder();
        for (JsonElement a : win && room.has("awards") ? room.getAsJsonArray("awards") : new JsonArray()) {
            JsonObject award = a.getAsJsonObject();
            if (str(award, "type").equals("coin")) {
                user.addProperty("coin", user.get("coin").getAsInt() + award.get("awardNum").getAsInt());
            }
            xml.append("<awards>");
            award.keySet().forEach(k -> xml.append('<').append(k).append('>').append(escape(str(award, k))).append("</").append(k).append('>'));
            xml.append("</awards>");
        }
        return xml.toString();
    }

    /** "1" for the first doll ever caught on this machine. */
    private static String firstCaught(JsonObject room, boolean win) {
        int caught = room.has("caught") ? room.get("caught").getAsInt() : 0;
        room.addProperty("caught", caught + (win ? 1 : 0));
        return win && caught == 0 ? "1" : "0";
    }

    /** A win in a prize-pool room also gives a draw, and the time to draw before the result. */
    private static int resultSeconds(JsonObject room, boolean win) {
        if (room.get("catchType").getAsInt() != 6 || !win) {
            return RESULT_SECONDS;
        }
        String me = str(room, "player");
        JsonObject draws = room.getAsJsonObject("draws");
        draws.addProperty(me, draws.has(me) ? draws.get(me).getAsInt() + 1 : 1);
        return 3 * RESULT_SECONDS;
    }

    private JsonObject openLottery(JsonObject room, JsonObject user) {
        String me = str(user, "userId");
        JsonObject draws = room.getAsJsonObject("draws");
        if (!draws.has(me) || draws.get(me).getAsInt() <= 0) {
            throw new StandInServer.Refusal(-1, "没有抽赏机会");
        }
        JsonArray left = new JsonArray();
        for (JsonElement p : room.getAsJsonArray("pool")) {
            for (int i = p.getAsJsonObject().get("left").getAsInt(); i > 0; i--) {
                left.add(p);
            }
        }
        if (left.isEmpty()) {
            throw new StandInServer.Refusal(-1, "赏池已抽完");
        }
        draws.addProperty(me, draws.get(me).getAsInt() - 1);
        JsonObject prize = left.get(random.nextInt(left.size())).getAsJsonObject();
        prize.addProperty("left", prize.get("left").getAsInt() - 1);
        JsonObject record = new JsonObject();
        record.add("nick", user.get("nick"));
        record.add("avatar", user.get("avatar"));
        record.add("loRewName", prize.get("loRewName"));
        record.add("dollName", prize.get("dollName"));
        record.addProperty("time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date()));
        room.getAsJsonArray("records").add(record);
        JsonObject result = prize.deepCopy();
        result.remove("left");
        result.remove("total");
        return result;
    }

    private static JsonObject myGame(JsonObject s, String gameId) {
        JsonObject game = gameId == null ? null : s.getAsJsonObject("games").getAsJsonObject(gameId);
        if (game == null || !str(game, "userId").equals(str(StandInServer.user(s), "userId"))) {
            throw new StandInServer.Refusal(-1, "没有这局游戏");
        }
        return game;
    }

    /** The game appealed: the one named, else the player's last one. */
    private static String appealed(JsonObject s, java.util.Map<String, String> q) {
        String gameId = q.get("gameId");
        if (gameId != null && !gameId.isEmpty()) {
            return gameId;
        }
        String last = null;
        for (java.util.Map.Entry<String, JsonElement> g : s.getAsJsonObject("games").entrySet()) {
            if (str(g.getValue().getAsJsonObject(), "userId").equals(str(StandInServer.user(s), "userId"))) {
                last = g.getKey();
            }
        }
        return last;
    }

    /** A chat message goes to every other connection and stays in the room's last messages. */
    private void chat(Client client, Element message) {
        JsonObject user = client.user();
        JsonObject room = room(server.state, "roomId", message.getAttribute("roomid"));
        String stanza = "<message from=\"" + str(user, "userId") + "@mk\" type=\"groupchat\" roomid=\"" + str(room, "roomId")
                + "\"><nick>" + escape(str(user, "nick")) + "</nick><avatar>" + escape(str(user, "avatar")) + "</avatar><body>"
                + escape(message.getAttribute("body")) + "</body><newstype>" + escape(message.getAttribute("newstype")) + "</newstype></message>";
        room.getAsJsonArray("message").add(stanza);
        for (Client other : clients) {
            if (!str(other.user(), "userId").equals(str(user, "userId"))) {
                other.out.println(stanza);
            }
        }
    }

    private static String notice(JsonObject room, String type, String body) {
        return "<iq type=\"set\" roomid=\"" + str(room, "roomId") + "\"><query xmlns=\"" + NS + type + "\">" + body + "</query></iq>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Element child(Element parent, String tag) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element parent, String tag) {
        Element e = child(parent, tag);
        return e == null ? "" : e.getTextContent().trim();
    }
}
