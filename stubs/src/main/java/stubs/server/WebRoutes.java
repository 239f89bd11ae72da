package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The endpoints of the web pages and their JS bridge: app config (report reasons), report,
 * praise, collect, volunteer login, data posted by pages, integral and events. Each stores what it
 * is given in the server's data, under its own key.
 */
final class WebRoutes {
    private WebRoutes() {
    }

    static void register(ApiServer server) {
        JsonObject data = server.data;
        server.routes.put("/api/config/app", r -> data.getAsJsonObject("appConfig"));
        server.routes.put("/api/report", r -> add(data, "reports", record(r, "content", "targetId", "commentId", "uid", "type")));
        server.routes.put("/api/digg", r -> {
            String targetId = required(r, "targetId");
            JsonPrimitive uid = new JsonPrimitive(r.get("uid") == null ? "" : r.get("uid"));
            synchronized (data) {
                JsonArray praisers = praisers(data, targetId);
                // a signed-in user praises once; each praise of a guest (no uid) counts
                if (uid.getAsString().isEmpty() || !praisers.contains(uid)) praisers.add(uid);
                return praisers.size();
            }
        });
        server.routes.put("/api/collect", r -> {
            JsonArray collects = collects(data, r);
            JsonPrimitive target = new JsonPrimitive(r.get("type") + ":" + required(r, "targetId"));
            synchronized (data) {
                collects.remove(target);
                if (Boolean.parseBoolean(r.get("collect"))) collects.add(target);
                return collects.contains(target);
            }
        });
        server.routes.put("/api/collect/is", r -> {
            JsonArray collects = collects(data, r);
            synchronized (data) {
                return collects.contains(new JsonPrimitive(r.get("type") + ":" + required(r, "targetId")));
            }
        });
        server.routes.put("/api/volunteer/login", r -> {
            String username = required(r, "username");
            for (JsonElement e : data.getAsJsonArray("volunteers")) {
                JsonObject volunteer = e.getAsJsonObject();
                if (volunteer.get("username").getAsString().equals(username)
                        && volunteer.get("password").getAsString().equals(r.get("password"))) {
                    JsonObject user = new JsonObject();
                    user.add("usernames", volunteer.get("usernames"));
                    user.add("uid", volunteer.get("uid"));
                    return user;
                }
            }
            throw new ApiServer.ApiError(401, "账号或密码错误");
        });
        server.routes.put("/api/upload/vdata", r -> add(data, "vdata", record(r, "data", "uid")));
        server.routes.put("/api/integral/go", r -> {
            required(r, "uid");
            return add(data, "integral", record(r, "targetId", "type", "uid"));
        });
        server.routes.put("/api/event", r -> add(data, "events", record(r, "event", "targetId", "content")));
    }

    private static String required(ApiServer.Request r, String name) {
        String value = r.get(name);
        if (value == null || value.isEmpty()) throw new ApiServer.ApiError(400, "缺少参数 " + name);
        return value;
    }

    /** The request's parameters by these names; the first is required. */
    private static JsonObject record(ApiServer.Request r, String... names) {
        required(r, names[0]);
        JsonObject record = new JsonObject();
        for (String name : names) record.addProperty(name, r.get(name) == null ? "" : r.get(name));
        return record;
    }

    /** Appends to the list under the key and answers its size. */
    private static int add(JsonObject data, String key, JsonObject record) {
        synchronized (data) {
            if (!data.has(key)) data.add(key, new JsonArray());
            JsonArray list = data.getAsJsonArray(key);
            list.add(record);
            return list.size();
        }
    }

    /** Who praised the target (their uids), in the data's "diggs". */
    static JsonArray praisers(JsonObject data, String targetId) {
        JsonObject diggs = object(data, "diggs");
        if (!diggs.has(targetId)) diggs.add(targetId, new JsonArray());
        return diggs.getAsJsonArray(targetId);
    }

    private static JsonObject object(JsonObject data, String key) {
        if (!data.has(key)) data.add(key, new JsonObject());
        return data.getAsJsonObject(key);
    }

    /** The user's collected items ("type:targetId"); collecting needs a logged-in user. */
    private static JsonArray collects(JsonObject data, ApiServer.Request r) {
        String uid = r.get("uid");
        if (uid == null || uid.isEmpty()) throw new ApiServer.ApiError(401, "请先登录");
        synchronized (data) {
            JsonObject collects = object(data, "collects");
            if (!collects.has(uid)) collects.add(uid, new JsonArray());
            return collects.getAsJsonArray(uid);
        }
    }
}
