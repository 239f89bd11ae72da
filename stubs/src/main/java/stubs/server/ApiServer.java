package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server: a small HTTP server on this machine that keeps its data in
 * memory, seeded from server-data.json, and answers the app's API in its envelope
 * {"code":200,"msg":...,"data":...}. Run: java stubs.server.ApiServer [port] (0 = a free port).
 */
public class ApiServer {
    public static final int OK = 200;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private HttpServer server;

    public ApiServer() {
        data = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/server-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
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
            Object result;
            switch (path) {
                case "/api/config/system":
                    result = linked(data.getAsJsonObject("systemConfig"));
                    break;
                case "/api/app/update":
                    result = linked(data.getAsJsonObject("update"));
                    break;
                default:
                    sendJson(exchange, envelope(404, "no such api: " + path, null));
                    return;
            }
            sendJson(exchange, envelope(OK, "success", result));
        } catch (RuntimeException e) {
            sendJson(exchange, envelope(500, String.valueOf(e.getMessage()), null));
        }
    }

    /** A copy whose links to this server ("/h5/...") are made absolute. */
    private JsonObject linked(JsonObject source) {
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
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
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
