/*
 * handle records every request in requests, then routes by path: media/ serves files under media
 * with a type chosen by extension, other non-api/ paths get 404, and while failing is set every
 * api/ path gets 500 before any matching, though media still loads. api splits the rest on slashes
 * and matches by segment count against data, so an unknown series, episode or server falls through
 * to 404. Episode lists get each episode's server list copied in from the servers table, seasons
 * come from every seasonGroups array holding the slug, and poster, stream and subtitle paths are
 * prefixed with baseUrl, an empty stream link staying empty. The constructor binds loopback and
 * starts serving at once, so port and baseUrl hold from construction until stop.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the streaming backend (its real host can't be had here). Serves the paths of
 * unnamed.AnalyticsTracker on loopback from stubs/backend/data.json, answers unknown ids with 404,
 * records the log events it receives, and serves the HLS test stream and subtitles of
 * stubs/backend/media. Links in the data are relative and are answered as absolute URLs.
 * Start: {@code java backend.StubBackend [port] [dir]}; tests start it in-process on a free port.
 */
public final class StubBackend {
    private final HttpServer server;
    private final File dir;
    /** The loaded data; tests may change it while the server runs. */
    public final JsonObject data;
    /** The JSON bodies received on api/log. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** Every request as "METHOD path?query", and the headers of each media request by path. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final Map<String, Map<String, List<String>>> mediaHeaders = new ConcurrentHashMap<>();
    /** While true, every api/ request answers 500. */
    public volatile boolean failing;

    public StubBackend(int port, File dir) throws IOException {
        this.dir = dir;
        try (InputStreamReader reader = new InputStreamReader(
                Files.newInputStream(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port, new File(System.getProperty("stub.dir", "stubs/backend")));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app, e.g. through the system property landafen.api.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query != null ? "?" + query : ""));
        try {
            if (path.startsWith("media/")) {
                media(exchange, path);
            } else if (!path.startsWith("api/")) {
                send(exchange, 404, null);
            } else if (failing) {
                send(exchange, 500, "{\"error\":\"failing\"}");
            } else {
                api(exchange, path.substring(4).split("/"), query);
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String[] p, String query) throws IOException {
        JsonObject series = data.getAsJsonObject("series");
        if (p.length == 1 && p[0].equals("log") && exchange.getRequestMethod().equals("POST")) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            events.add(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            send(exchange, 204, null);
        } else if (p.length == 1 && p[0].equals("player-config")) {
            send(exchange, 200, data.get("playerConfig").toString());
        } else if (p.length == 1 && p[0].equals("series")) {
            JsonArray list = new JsonArray();
            String ids = param(query, "ids");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                if (series.has(id)) list.add(seriesInfo(id, series.getAsJsonObject(id)));
            }
            send(exchange, 200, wrap(list));
        } else if (p.length >= 3 && p[0].equals("series") && series.has(p[1])) {
            JsonObject show = series.getAsJsonObject(p[1]);
            if (p.length == 3 && p[2].equals("episodes")) {
                JsonArray episodes = show.getAsJsonArray("episodes").deepCopy();
                for (JsonElement episode : episodes) {
                    JsonObject e = episode.getAsJsonObject();
                    e.add("servers", data.getAsJsonObject("servers").get(e.get("id").getAsString()));
                }
                JsonObject response = new JsonObject();
                response.add("list", episodes);
                response.add("batchLimit", show.get("batchLimit"));
                response.add("allowDownload", show.get("allowDownload"));
                send(exchange, 200, response.toString());
            } else if (p.length == 3 && p[2].equals("seasons")) {
                send(exchange, 200, wrap(seasons(p[1])));
            } else if (p.length == 5 && p[2].equals("episodes") && p[4].equals("servers")
                    && hasEpisode(show, p[3]) && data.getAsJsonObject("servers").has(p[3])) {
                send(exchange, 200, wrap(data.getAsJsonObject("servers").get(p[3])));
            } else if (p.length == 5 && p[2].equals("servers") && p[4].equals("stream")
                    && data.getAsJsonObject("streams").has(p[3])) {
                send(exchange, 200, stream(data.getAsJsonObject("streams").getAsJsonObject(p[3])));
            } else {
                send(exchange, 404, null);
            }
        } else {
            send(exchange, 404, null);
        }
    }

    private static boolean hasEpisode(JsonObject show, String id) {
        for (JsonElement episode : show.getAsJsonArray("episodes")) {
            if (episode.getAsJsonObject().get("id").getAsString().equals(id)) return true;
        }
        return false;
    }

    private JsonObject seriesInfo(String id, JsonObject show) {
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.add("title", show.get("title"));
        info.addProperty("poster", baseUrl() + show.get("poster").getAsString());
        return info;
    }

    /** The seasons of the group that holds the slug; the asked one is the current season. */
    private JsonArray seasons(String slug) {
        JsonArray list = new JsonArray();
        for (JsonElement group : data.getAsJsonArray("seasonGroups")) {
            if (!group.getAsJsonArray().contains(new Gson().toJsonTree(slug))) continue;
            for (JsonElement id : group.getAsJsonArray()) {
                JsonObject show = data.getAsJsonObject("series").getAsJsonObject(id.getAsString());
                JsonObject season = seriesInfo(id.getAsString(), show);
                for (String key : new String[]{"number", "type", "premiered", "duration", "score"}) {
                    season.add(key, show.get(key));
                }
                season.addProperty("episodes", show.getAsJsonArray("episodes").size());
                season.addProperty("current", id.getAsString().equals(slug));
                list.add(season);
            }
        }
        return list;
    }

    private String stream(JsonObject stream) {
        JsonObject response = stream.deepCopy();
        String link = stream.get("link").getAsString();
        response.addProperty("link", link.isEmpty() ? "" : baseUrl() + link);
        for (JsonElement subtitle : response.getAsJsonArray("subtitles")) {
            JsonObject s = subtitle.getAsJsonObject();
            s.addProperty("file", baseUrl() + s.get("file").getAsString());
        }
        return response.toString();
    }

    private void media(HttpExchange exchange, String path) throws IOException {
        mediaHeaders.put(path, Map.copyOf(exchange.getRequestHeaders()));
        File file = new File(dir, path).getCanonicalFile();
        if (!file.getPath().startsWith(new File(dir, "media").getCanonicalPath()) || !file.isFile()) {
            send(exchange, 404, null);
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                : name.endsWith(".ts") ? "video/mp2t" : name.endsWith(".vtt") ? "text/vtt"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String wrap(JsonElement list) {
        JsonObject response = new JsonObject();
        response.add("list", list);
        return response.toString();
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubBackend backend = args.length > 1 ? new StubBackend(port, new File(args[1])) : start(port);
        System.out.println("Stub backend on " + backend.baseUrl() + " (set -Dlandafen.api.url=" + backend.baseUrl() + ")");
    }
}
