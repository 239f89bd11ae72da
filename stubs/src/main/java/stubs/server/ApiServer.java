/*
 * Serves the API from one JsonObject read at construction. A path under /h5/ returns the HTML
 * string stored under that name in data.pages; any other path is looked up in routes, which the
 * constructor fills through each area's register call. Query, urlencoded-form and multipart
 * parameters are merged into one Request before the route runs, and its result goes out in the
 * {code, msg, data} envelope with code 200, or unwrapped for a Raw answer. An ApiError yields its
 * own code and message and any other RuntimeException yields code 500. Every envelope, including
 * the one for an unknown path, is sent with HTTP status 200, so a client must read failures from
 * the code field.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server: a small HTTP server on this machine that keeps its data in
 * memory, seeded from server-data.json, and answers the app's API in its envelope
 * {"code":200,"msg":...,"data":...}. Run: java stubs.server.ApiServer [port] (0 = a free port).
 * Each area of the app registers its paths in {@link #routes}.
 */
public class ApiServer {
    public static final int OK = 200;

    /** What a path answers: the envelope's data, or an {@link ApiError}. */
    public interface Route {
        Object answer(Request request);
    }

    /** The request's parameters: the query string and a form body, merged; files of a multipart body. */
    public static class Request {
        public final Map<String, String> params;
        public final Map<String, List<Upload>> files = new LinkedHashMap<>();
        final Headers headers;

        Request(Map<String, String> params, Headers headers) {
            this.params = params;
            this.headers = headers;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public int getInt(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    /** A file of a multipart request. */
    public static class Upload {
        public final String name;
        public final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** An answer sent as it is (an image), not in the envelope. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** Answers the envelope with this code and message. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Gson gson = new Gson();
    public final JsonObject data;
    final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public ApiServer() {
        data = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/server-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        routes.put("/api/config/system", r -> linked(data.getAsJsonObject("systemConfig")));
        routes.put("/api/app/update", r -> linked(data.getAsJsonObject("update")));
        TvRoutes.register(this);
        WebRoutes.register(this);
        MineRoutes.register(this);
        VolunteerRoutes.register(this);
        MediaRoutes.register(this);
        NewsRoutes.register(this);
        NewsHomeRoutes.register(this);
        NewsContentRoutes.register(this);
        NewsSearchRoutes.register(this);
    }

    /** Starts on the port (0 picks a free one) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/h5/")) {
                JsonElement page = data.getAsJsonObject("pages").get(path.substring(4));
                if (page == null) {
                    send(exchange, 404, "text/plain", "not found");
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page.getAsString());
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                sendJson(exchange, envelope(404, "no such api: " + path, null));
                return;
            }
            Request request = new Request(new LinkedHashMap<>(), exchange.getRequestHeaders());
            params(exchange, request);
            Object answer = route.answer(request);
            if (answer instanceof Raw) {
                send(exchange, 200, ((Raw) answer).type, ((Raw) answer).body);
            } else {
                sendJson(exchange, envelope(OK, "success", answer));
            }
        } catch (ApiError e) {
            sendJson(exchange, envelope(e.code, e.getMessage(), null));
        } catch (RuntimeException e) {
            sendJson(exchange, envelope(500, String.valueOf(e.getMessage()), null));
        }
    }

    private static void params(HttpExchange exchange, Request request) throws IOException {
        Map<String, String> params = request.params;
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(exchange.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9), request);
        }
    }

    /** A multipart body's text parts into the parameters, its file parts into the files. */
    static void multipart(byte[] body, String boundary, Request into) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find(0) || name.start() > split) continue;
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (file.find()) {
                into.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new Upload(file.group(1), content));
            } else {
                into.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A copy whose links to this server ("/h5/...") are made absolute. */
    JsonObject linked(JsonObject source) {
        JsonObject copy = source.deepCopy();
        for (Entry<String, JsonElement> e : source.entrySet()) {
            JsonElement value = e.getValue();
            if (value.isJsonPrimitive() && value.getAsString().startsWith("/")) {
                copy.addProperty(e.getKey(), baseUrl() + value.getAsString().substring(1));
            }
        }
        return copy;
    }

    private Map<String, Object> envelope(int code, String msg, Object result) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", result);
        return map;
    }

    private void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body));
    }

    private void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("ApiServer listening at " + new ApiServer().start(port));
    }
}
