// Stand-in for the app's remote content server and geo lookup: a local HTTP server that answers the app's calls from data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds settings, graphic categories, graphics (their files under files/ beside the data file),
 * tags and the geo answer, and serves: modules-contents, user_details, install, downloads/{n}/name,
 * graphicscategories, graphics, searchreferences/graphics/graphicstags/name/{q},
 * graphics/downloads/{id}/preview_image, files/..., json. "{base}" in the data becomes this
 * server's URL. Start: java -cp target/classes:gson.jar server.ContentServer [port] [data.json]
 */
public final class ContentServer {
    private final HttpServer http;
    private final JsonObject data;
    private final Path files;
    /** Every call received, as "path", and the form of the last call per path. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Map<String, String>> lastForms = Collections.synchronizedMap(new HashMap<>());

    public ContentServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        files = dataFile.toAbsolutePath().getParent().resolve("files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("Content server at " + new ContentServer(port, dataFile).baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (exchange.getRequestURI().getRawQuery() != null) form.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
        calls.add(path);
        lastForms.put(path, form);
        String[] parts = path.split("/");
        if (path.startsWith("files/")) {
            Path file = files.resolve(path.substring("files/".length())).normalize();
            if (file.startsWith(files) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file), "application/octet-stream");
                return;
            }
        }
        JsonObject answer = null;
        synchronized (data) {
            switch (path) {
                case "modules-contents": answer = settings(form.get("modules")); break;
                case "user_details": case "install": answer = ok(); break;
                case "graphicscategories": answer = page(data.getAsJsonArray("graphicscategories"), form); break;
                case "graphics": answer = page(data.getAsJsonArray("graphics"), form); break;
                case "json": send(exchange, 200, data.get("geo").toString().getBytes(StandardCharsets.UTF_8), "application/json"); return;
                default:
                    if (path.startsWith("searchreferences/graphics/graphicstags/name/")) {
                        answer = search(path.substring(path.lastIndexOf('/') + 1), form);
                    } else if (parts.length == 3 && parts[0].equals("downloads") && parts[2].equals("name")) {
                        JsonObject counters = data.getAsJsonObject("downloads");
                        counters.addProperty(parts[1], counters.has(parts[1]) ? counters.get(parts[1]).getAsInt() + 1 : 1);
                        answer = ok();
                    } else if (parts.length == 4 && path.startsWith("graphics/downloads/")) {
                        for (JsonElement g : data.getAsJsonArray("graphics")) {
                            JsonObject graphic = g.getAsJsonObject();
                            if (graphic.get("id").getAsString().equals(parts[2])) graphic.addProperty("download_count", graphic.get("download_count").getAsInt() + 1);
                        }
                        answer = ok();
                    }
            }
        }
        if (answer == null) {
            answer = new JsonObject();
            answer.addProperty("status", false);
        }
        String json = new Gson().toJson(answer).replace("{base}", baseUrl());
        send(exchange, answer.get("status").getAsBoolean() ? 200 : 404, json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("server_time", System.currentTimeMillis() / 1000);
        return answer;
    }

    /** The settings, limited to the modules asked for ("extra-updates-shareapp"); user_sync always. */
    private JsonObject settings(String modules) {
        JsonObject all = data.getAsJsonObject("settings"), chosen = new JsonObject();
        chosen.add("user_sync", all.get("user_sync"));
        for (String module : (modules == null ? String.join("-", all.keySet()) : modules).split("-")) {
            if (all.has(module)) chosen.add(module, all.get(module));
        }
        JsonObject answer = ok();
        answer.add("data", chosen);
        return answer;
    }

    /** Graphics that carry a tag whose name contains q, with their category when with=graphicscategories. */
    private JsonObject search(String q, Map<String, String> form) {
        String query = URLDecoder.decode(q, StandardCharsets.UTF_8).toLowerCase();
        List<String> ids = new ArrayList<>();
        for (JsonElement t : data.getAsJsonArray("tags")) {
            if (t.getAsJsonObject().get("name").getAsString().toLowerCase().contains(query)) {
                for (JsonElement id : t.getAsJsonObject().getAsJsonArray("graphics")) ids.add(id.getAsString());
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("graphics")) {
            JsonObject graphic = g.getAsJsonObject().deepCopy();
            if (!ids.contains(graphic.get("id").getAsString())) continue;
            if ("graphicscategories".equals(form.get("with"))) {
                for (JsonElement c : data.getAsJsonArray("graphicscategories")) {
                    if (c.getAsJsonObject().get("id").equals(graphic.get("graphicscategory_id"))) graphic.add("graphicscategories", c);
                }
            }
            found.add(graphic);
        }
        return page(found, form);
    }

    /** where (all conditions equal), order_by_array then order_by/order_by_type, then limit and page. */
    private JsonObject page(JsonArray rows, Map<String, String> form) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray where = form.containsKey("where") ? JsonParser.parseString(form.get("where")).getAsJsonArray() : new JsonArray();
        rows:
        for (JsonElement r : rows) {
            for (JsonElement w : where) {
                JsonElement value = r.getAsJsonObject().get(w.getAsJsonObject().get("column").getAsString());
                if (value == null || !value.getAsString().equals(w.getAsJsonObject().get("value").getAsString())) continue rows;
            }
            list.add(r.getAsJsonObject());
        }
        JsonArray orders = form.containsKey("order_by_array") ? JsonParser.parseString(form.get("order_by_array")).getAsJsonArray() : new JsonArray();
        if (form.containsKey("order_by")) {
            JsonObject last = new JsonObject();
            last.addProperty("column", form.get("order_by"));
            last.addProperty("type", form.getOrDefault("order_by_type", "asc"));
            orders.add(last);
        }
        Comparator<JsonObject> order = (a, b) -> 0;
        for (JsonElement o : orders) {
            String column = o.getAsJsonObject().get("column").getAsString();
            Comparator<JsonObject> by = Comparator.comparing(row -> row.has(column) ? row.get(column).getAsString() : "",
                    (x, y) -> x.matches("-?\\d+") && y.matches("-?\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y));
            order = order.thenComparing("desc".equalsIgnoreCase(o.getAsJsonObject().get("type").getAsString()) ? by.reversed() : by);
        }
        list.sort(order);
        int limit = Integer.parseInt(form.getOrDefault("limit", "50")), page = Integer.parseInt(form.getOrDefault("page", "1"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) out.add(list.get(i));
        JsonObject answer = ok();
        answer.addProperty("count", list.size());
        answer.add("data", out);
        return answer;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
