/*
 * Routes each request on its first path segment: images get one fixed PNG before any check, a POST
 * to users needs the matching apiKey in its JSON body and returns a fresh userId and authCode, and
 * every other route first needs a Bearer token naming a signed-up user or gets 401. The users map
 * is the only state that changes after construction, shared by sign-up, token checks and deletion.
 * Any RuntimeException while routing, such as a missing path segment or query parameter, becomes a
 * 400 answer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the news backend (a server that can't be had): serves the app's BackendApi from the
 * data file news-data.json on this machine's loopback. It signs users up (with the app's api key),
 * deletes them, checks each request's token against the signed-up users, and filters sources and
 * headlines by country, source ids, content type and age. Headline ages in the file are minutes
 * before the server started; image paths are served as small PNGs.
 */
public final class BackendServer {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    public final HttpServer server;
    public final String apiKey;
    public final JsonObject data;
    public final long startedAt = System.currentTimeMillis();
    public final Map<String, String> users = new ConcurrentHashMap<>();

    public BackendServer(int port, String apiKey) throws IOException {
        this.apiKey = apiKey;
        try (InputStream in = BackendServer.class.getResourceAsStream("news-data.json")) {
            this.data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public final String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public final void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path[0].equals("images")) {
                send(exchange, 200, "image/png", PNG);
            } else if (path[0].equals("users") && method.equals("POST")) {
                JsonObject client = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (!apiKey.equals(string(client, "apiKey"))) {
                    send(exchange, 403, "{\"error\":\"unknown client\"}");
                    return;
                }
                String userId = UUID.randomUUID().toString();
                String authCode = UUID.randomUUID().toString().replace("-", "");
                users.put(userId, authCode);
                JsonObject answer = new JsonObject();
                answer.addProperty("userId", userId);
                answer.addProperty("authCode", authCode);
                send(exchange, 200, answer.toString());
            } else {
                String user = user(exchange.getRequestHeaders().getFirst("Authorization"));
                if (user == null) {
                    send(exchange, 401, "{\"error\":\"invalid token\"}");
                } else if (path[0].equals("users") && method.equals("DELETE")) {
                    users.remove(user);
                    send(exchange, 200, "{\"deleted\":true}");
                } else if (path[0].equals("sources") && path.length == 3) {
                    JsonObject answer = new JsonObject();
                    JsonArray ids = new JsonArray();
                    for (JsonElement source : sources(path[1])) {
                        if (source.getAsJsonObject().get("nonAdSense").getAsBoolean()) {
                            ids.add(source.getAsJsonObject().get("id"));
                        }
                    }
                    answer.add("sourceIds", ids);
                    send(exchange, 200, answer.toString());
                } else if (path[0].equals("sources")) {
                    send(exchange, 200, sourcesAnswer(path[1]).toString());
                } else if (path[0].equals("headlines")) {
                    send(exchange, 200, headlines(path, query).toString());
                } else {
                    send(exchange, 404, "{\"error\":\"not found\"}");
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"error\":\"bad request\"}");
        }
    }

    /** The signed-up user that a "Bearer base64(json)" token names, or null. */
    private String user(String header) {
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        try {
            JsonObject request = JsonParser.parseString(new String(Base64.getDecoder().decode(header.substring(7)), StandardCharsets.UTF_8)).getAsJsonObject();
            String user = string(request, "userName");
            String code = string(request, "authCode");
            return user != null && code != null && code.equals(users.get(user)) ? user : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The sources of a country and the international ones. */
    private List<JsonElement> sources(String country) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement source : data.getAsJsonArray("sources")) {
            String sourceCountry = string(source.getAsJsonObject(), "countryId");
            if (country.equals(sourceCountry) || "inter".equals(sourceCountry)) {
                list.add(source);
            }
        }
        return list;
    }

    private JsonObject sourcesAnswer(String country) {
        Set<String> ids = new HashSet<>();
        JsonArray sources = new JsonArray();
        for (JsonElement source : sources(country)) {
            ids.add(string(source.getAsJsonObject(), "id"));
            sources.add(source);
        }
        JsonObject answer = new JsonObject();
        answer.add("databaseVersion", data.get("databaseVersion"));
        answer.add("sources", sources);
        answer.add("categories", select(data.getAsJsonArray("categories"), "sourceId", ids));
        answer.add("publishers", select(data.getAsJsonArray("publishers"), "sourceId", ids));
        return answer;
    }

    private static JsonArray select(JsonArray items, String key, Set<String> values) {
        JsonArray selected = new JsonArray();
        for (JsonElement item : items) {
            if (values.contains(string(item.getAsJsonObject(), key))) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * local: the given sources' headlines of the country and content type; inter: the same for
     * international sources; mixed: the given sources and content type, any country; source: one
     * source's. Each keeps only headlines not older than contentAge milliseconds.
     */
    private JsonObject headlines(String[] path, Map<String, List<String>> query) {
        String country = path[1];
        String kind = path[2];
        long age = Long.parseLong(query.get("contentAge").get(0));
        // For kind source the fourth segment is the only id and contentType is not read; for other
        // kinds an absent sourceIds parameter matches nothing.
        Set<String> sourceIds = kind.equals("source") ? Set.of(path[3]) : new HashSet<>(query.getOrDefault("sourceIds", List.of()));
        String contentType = kind.equals("source") ? null : query.get("contentType").get(0);
        Map<String, JsonObject> categories = new java.util.HashMap<>();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            categories.put(string(category.getAsJsonObject(), "id"), category.getAsJsonObject());
        }
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("headlines")) {
            JsonObject headline = element.getAsJsonObject();
            JsonObject category = categories.get(string(headline, "categoryId"));
            // Example: ageMinutes 30 gives date = startedAt − 1,800,000; with contentAge 3,600,000
            // the headline is kept until the server has run 30 minutes.
            long date = startedAt - headline.get("ageMinutes").getAsLong() * 60000L;
            String headlineCountry = string(category, "countryId");
            boolean matches = sourceIds.contains(string(category, "sourceId"))
                    && (contentType == null || contentType.equals(string(category, "contentType")))
                    && (!kind.equals("local") || country.equals(headlineCountry))
                    && (!kind.equals("inter") || "inter".equals(headlineCountry))
                    && now - date <= age;
            if (matches) {
                JsonObject item = headline.deepCopy();
                item.remove("ageMinutes");
                item.addProperty("localDate", date);
                item.addProperty("sourceId", string(category, "sourceId"));
                item.addProperty("sourceName", string(category, "sourceName"));
                item.addProperty("categoryName", string(category, "name"));
                item.addProperty("countryId", headlineCountry);
                if (item.has("image")) {
                    item.addProperty("image", baseUrl() + string(item, "image").substring(1));
                }
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("databaseVersion", data.get("databaseVersion"));
        answer.add("headlines", list);
        return answer;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new java.util.HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves on the given port (0: a free one) with the app's api key, and prints its address. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : "news-reader-client");
        System.out.println(server.baseUrl());
    }
}
