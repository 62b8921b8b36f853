// Stand-in for the game's REST server: answers the app's DollService calls on this machine,
// from state kept in memory and seeded by seed.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class StandInServer {
    /** A refused request: the answer carries this code and message and no data. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Route {
        Object answer(Map<String, String> query, JsonObject state);
    }

    /** Seed files, one an area; their keys together make the state. */
    private static final String[] SEEDS = {"seed.json", "seed-shop.json", "seed-favourites.json", "seed-room.json", "seed-fanshang.json"};

    private static StandInServer running;
    /** The picture answered for every img/ path: one grey pixel. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==";

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    /** The server's own address; the seed's "{server}" stands for it. */
    private final String base;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-clock");
        t.setDaemon(true);
        return t;
    });
    public final JsonObject state;

    private StandInServer(URI base) throws IOException {
        this.base = base.resolve("/").toString();
        state = seed();
        Routes.register(this);
        ShopRoutes.register(this);
        FavouriteRoutes.register(this);
        RoomRoutes.register(this);
        FanshangRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on the port of the given base URL, once per process. */
    public static synchronized StandInServer start(String baseUrl) throws IOException {
        if (running == null) {
            running = new StandInServer(URI.create(baseUrl));
        }
        return running;
    }

    /** Drops all changes, back to the seed state. */
    public synchronized void reset() {
        JsonObject fresh = seed();
        for (String key : fresh.keySet()) {
            state.add(key, fresh.get(key));
        }
    }

    /** Answers path with route; gives back the route it replaces, if any. */
    public Route route(String path, Route route) {
        return routes.put(path, route);
    }

    /** The answer path gives to query, as a request gets it. */
    Object answer(String path, Map<String, String> query, JsonObject state) {
        return routes.get(path).answer(query, state);
    }

    /** Runs tick on the state every 300 ms under the server's lock, as the server's clock. */
    void every(Consumer<JsonObject> tick) {
        clock.scheduleWithFixedDelay(() -> {
            synchronized (this) {
                try {
                    tick.accept(state);
                } catch (RuntimeException ignored) {
                }
            }
        }, 300, 300, TimeUnit.MILLISECONDS);
    }

    private JsonObject seed() {
        JsonObject state = new JsonObject();
        for (String name : SEEDS) {
            InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name);
            String text = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).lines().collect(Collectors.joining("\n"));
            JsonObject part = JsonParser.parseString(text.replace("{server}", base)).getAsJsonObject();
            for (String key : part.keySet()) {
                state.add(key, part.get(key));
            }
        }
        return state;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("img/")) {
            byte[] png = java.util.Base64.getDecoder().decode(PNG);
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
            return;
        }
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (sent.startsWith("{")) {
            JsonParser.parseString(sent).getAsJsonObject().entrySet().forEach(e -> query.put(e.getKey(), e.getValue().getAsString()));
        }
        JsonObject answer = new JsonObject();
        Route route = routes.get(path);
        try {
            if (route == null) {
                throw new Refusal(404, "no such call: " + path);
            }
            Object data;
            synchronized (this) {
                data = route.answer(query, state);
            }
            answer.addProperty("code", 200);
            answer.addProperty("msg", "ok");
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Refusal refusal) {
            answer.addProperty("code", refusal.code);
            answer.addProperty("msg", refusal.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    static JsonObject user(JsonObject state) {
        return state.getAsJsonObject("user");
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        throw new Refusal(-1, "not found: " + key + "=" + value);
    }
}
