// Stand-in for the app's server, which is not part of this project: a small HTTP server on loopback that serves every
// path of the app's *Api classes from data.json beside it, in the envelope HttpData reads ({"code", "msg", "data"}),
// and keeps its state in memory: behaviour reports, uploaded pictures and the user's avatar.
// Start: java -cp <classes and gson> server.StubServer PORT (from the project folder), or StubServer.start(port).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {
    private static final Path DIR = Paths.get("stubs", "server");
    public final String base;
    /** The server's data, as read from data.json with {base} replaced by this server's address. */
    public JsonObject data;
    /** The behaviour reports received, each as its parameters. */
    public final List<Map<String, String>> behaviors = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        base = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort() + "/";
        reset();
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("serving at " + start(Integer.parseInt(args[0])).base);
    }

    /** Reads data.json again and forgets every report and upload. */
    public synchronized void reset() throws IOException {
        String text = new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        behaviors.clear();
        uploads.clear();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
        if (path.startsWith("/img/")) {
            Path file = DIR.resolve("img").resolve(Paths.get(path.substring(5)).getFileName());
            send(exchange, Files.exists(file) ? 200 : 404, "image/png", Files.exists(file) ? Files.readAllBytes(file) : new byte[0]);
        } else if (path.startsWith("/files/")) {
            byte[] file = uploads.get(path.substring(7));
            send(exchange, file != null ? 200 : 404, "application/octet-stream", file != null ? file : new byte[0]);
        } else if (path.startsWith("/h5/")) {
            send(exchange, 200, "text/html; charset=utf-8", ("<html><body><h1>" + path + "</h1>" + params + "</body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            JsonObject answer = new JsonObject();
            try {
                JsonElement result = api(path, params);
                if (result == null) {
                    send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer.addProperty("code", 200);
                answer.addProperty("msg", "ok");
                answer.add("data", result);
            } catch (NoSuchElementException e) {
                answer.addProperty("code", 500);
                answer.addProperty("msg", e.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The data of one API path, null for an unknown path. */
    private JsonElement api(String path, Map<String, String> params) {
        switch (path) {
            case "/api/ad/common":
                return filter("ads", "type", params.get("type"));
            case "/api/ad/dialog":
                return filter("popups", "site", params.get("site"));
            case "/api/ad/code":
                JsonArray codes = filter("codes", "codeType", params.get("codeType"));
                return codes.size() > 0 ? codes.get(0) : JsonNull.INSTANCE;
            case "/api/ad/behavior":
                behaviors.add(params);
                return JsonNull.INSTANCE;
            case "/api/home/district":
                return get("districts");
            case "/api/home/category":
                return get("categories");
            case "/api/mine/user":
                return get("user");
            case "/api/mine/wallet":
                return get("wallet");
            case "/api/mine/tools":
                return get("tools");
            case "/api/mine/sign":
                JsonObject wallet = get("wallet").getAsJsonObject();
                wallet.addProperty("coin", String.valueOf(wallet.get("coin").getAsInt() + 10));
                return JsonNull.INSTANCE;
            case "/api/mine/avatar":
                JsonObject user = get("user").getAsJsonObject();
                user.addProperty("avatar", params.get("avatar"));
                return user;
            case "/api/rights/left":
                return get("menu");
            case "/api/rights/right":
                JsonObject page = new JsonObject();
                page.add("records", filter("goods", "typeId", params.get("virtualGoodsTypeId")));
                return page;
            case "/api/rights/grid":
                return get("grid");
            case "/api/upload/image":
                String name = params.get("image");
                if (name == null || !uploads.containsKey(name)) {
                    throw new NoSuchElementException("no image uploaded");
                }
                return new JsonPrimitive(base + "files/" + name);
            default:
                return null;
        }
    }

    private JsonElement get(String key) {
        JsonElement value = data.get(key);
        if (value == null) {
            throw new NoSuchElementException("no " + key + " on the server");
        }
        return value;
    }

    /** The entries of a list whose field equals the given value. */
    private JsonArray filter(String key, String field, String value) {
        JsonArray all = get(key).getAsJsonArray(), found = new JsonArray();
        for (JsonElement item : all) {
            JsonElement own = item.getAsJsonObject().get(field);
            if (own != null && own.getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; a file part is stored, and its parameter is the stored name. */
    private void multipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split), content = part.substring(split + 4, part.length() - 2);
            String name = head.replaceAll("(?s).* name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                String file = uploads.size() + 1 + "-" + head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll("[^\\w.]", "_");
                uploads.put(file, content.getBytes(StandardCharsets.ISO_8859_1));
                params.put(name, file);
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
