package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The news search, header account, leader, favourite and reading-history endpoints, over the
 * "news" items and the data under "newsSearch": a search by keyword (each one counted for the hot
 * words), headers with each user's subscriptions, leaders with their resumes and news, the user's
 * collects (stored by WebRoutes' /api/collect) and the news the user read (recorded by the
 * details endpoints, which this class wraps).
 */
final class NewsSearchRoutes {
    private NewsSearchRoutes() {
    }

    static void register(ApiServer server) {
        JsonObject data = server.data;
        JsonObject search = data.getAsJsonObject("newsSearch");
        server.routes.put("/api/news/search/hots", r -> {
            List<Map.Entry<String, JsonElement>> hots;
            synchronized (data) {
                hots = new ArrayList<>(search.getAsJsonObject("hots").entrySet());
            }
            hots.sort((a, b) -> b.getValue().getAsInt() - a.getValue().getAsInt());
            JsonArray words = new JsonArray();
            hots.stream().limit(10).forEach(e -> words.add(e.getKey()));
            return words;
        });
        server.routes.put("/api/news/search", r -> {
            String keyword = r.get("keyword") == null ? "" : r.get("keyword").trim();
            if (keyword.isEmpty()) throw new ApiServer.ApiError(400, "请输入关键字");
            int type = r.getInt("type", 1);
            synchronized (data) {
                JsonObject hots = search.getAsJsonObject("hots");
                hots.addProperty(keyword, hots.has(keyword) ? hots.get(keyword).getAsInt() + 1 : 1);
            }
            return page(server, r, items(data, item -> item.get("title").getAsString().contains(keyword)
                    && searchType(item.get("type").getAsInt()) == type));
        });

        server.routes.put("/api/news/header/search", r -> {
            String keyword = r.get("keyword") == null ? "" : r.get("keyword");
            return page(server, r, headers(search, r.get("uid"), h -> h.get("title").getAsString().contains(keyword)));
        });
        server.routes.put("/api/news/header/channel", r -> headers(search, r.get("uid"), h -> true));
        server.routes.put("/api/news/header/mine", r -> page(server, r, headers(search, uid(r), h -> h.get("isding").getAsInt() == 1)));
        server.routes.put("/api/news/header/add", r -> subscribe(search, r, true));
        server.routes.put("/api/news/header/remove", r -> subscribe(search, r, false));
        server.routes.put("/api/news/header/news", r -> page(server, r, itemsByIds(data, find(search, "headers", "siteid", r.get("ddhId")).getAsJsonArray("news"))));

        server.routes.put("/api/news/leader/list", r -> {
            List<JsonElement> leaders = new ArrayList<>();
            for (JsonElement e : search.getAsJsonArray("leaders")) {
                JsonObject leader = server.linked(e.getAsJsonObject());
                JsonArray news = new JsonArray();
                itemsByIds(data, leader.getAsJsonArray("news")).forEach(n -> news.add(server.linked(n.getAsJsonObject())));
                leader.add("newList", news);
                leaders.add(leader);
            }
            return page(server, r, leaders);
        });
        server.routes.put("/api/news/leader/info", r -> server.linked(find(search, "leaders", "id", r.get("id"))));
        server.routes.put("/api/news/leader/news", r -> page(server, r, itemsByIds(data, find(search, "leaders", "id", r.get("leaderId")).getAsJsonArray("news"))));

        server.routes.put("/api/news/collection", r -> page(server, r, collected(data, r)));
        server.routes.put("/api/news/collection/clear", r -> {
            String prefix = r.get("type") + ":";
            JsonArray collects = userList(data, "collects", userId(data, r));
            synchronized (data) {
                for (int i = collects.size() - 1; i >= 0; i--) {
                    if (collects.get(i).getAsString().startsWith(prefix)) collects.remove(i);
                }
            }
            return true;
        });
        server.routes.put("/api/news/record", r -> page(server, r, read(data, r, false)));
        server.routes.put("/api/news/record/topic", r -> page(server, r, read(data, r, true)));
        server.routes.put("/api/news/record/clear", r -> clearRead(data, r, false));
        server.routes.put("/api/news/record/topic/clear", r -> clearRead(data, r, true));
        // a signed-in user's read is recorded where the details load (the item itself where no
        // details endpoint is registered before this class)
        String[][] details = {{"/api/news/details", "contentid"}, {"/api/news/video/details", "contentid"}, {"/api/news/special", "topicId"}};
        for (String[] path : details) {
            ApiServer.Route route = server.routes.get(path[0]);
            if (route == null && path[1].equals("topicId")) continue;
            ApiServer.Route answer = route != null ? route : r -> server.linked(item(data, r.get(path[1])));
            server.routes.put(path[0], r -> {
                Object result = answer.answer(r);
                JsonObject reader = MineRoutes.asker(data.getAsJsonObject("mine"), r);
                if (reader != null) {
                    JsonArray reads = userList(data.getAsJsonObject("newsSearch"), "reads", reader.get("userId").getAsString());
                    JsonPrimitive id = new JsonPrimitive(Integer.parseInt(r.get(path[1])));
                    synchronized (data) {
                        reads.remove(id);
                        reads.add(id);
                    }
                }
                return result;
            });
        }
    }

    /** The search tab of an item's type: 2 videos, 3 topics, 1 the rest. */
    private static int searchType(int itemType) {
        return itemType == NewsContentRoutes.TYPE_VIDEO ? 2 : itemType == NewsContentRoutes.TYPE_TOPIC ? 3 : 1;
    }

    private static List<JsonElement> items(JsonObject data, Predicate<JsonObject> filter) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("news").getAsJsonArray("items")) {
            if (filter.test(e.getAsJsonObject())) found.add(e);
        }
        return found;
    }

    private static JsonObject item(JsonObject data, String contentid) {
        List<JsonElement> found = items(data, item -> item.get("contentid").getAsString().equals(contentid));
        if (found.isEmpty()) throw new ApiServer.ApiError(404, "内容不存在");
        return found.get(0).getAsJsonObject();
    }

    /** The news items of the ids, in their order. */
    private static List<JsonElement> itemsByIds(JsonObject data, JsonArray ids) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement id : ids) found.add(item(data, id.getAsString()));
        return found;
    }

    /** One page (page, pageSize: 10) of the list, its links made absolute. */
    private static JsonArray page(ApiServer server, ApiServer.Request r, List<JsonElement> list) {
        int size = r.getInt("pageSize", 10);
        int from = (r.getInt("page", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, list.size()); i++) {
            page.add(list.get(i).isJsonObject() ? server.linked(list.get(i).getAsJsonObject()) : list.get(i));
        }
        return page;
    }

    private static JsonObject find(JsonObject search, String key, String idName, String id) {
        for (JsonElement e : search.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(idName).getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiServer.ApiError(404, "不存在");
    }

    private static String uid(ApiServer.Request r) {
        String uid = r.get("uid");
        if (uid == null || uid.isEmpty()) throw new ApiServer.ApiError(401, "请先登录");
        return uid;
    }

    /** The headers that pass the filter, each with isding 1 where the user subscribed it. */
    private static List<JsonElement> headers(JsonObject search, String uid, Predicate<JsonObject> filter) {
        List<JsonElement> found = new ArrayList<>();
        synchronized (search) {
            JsonArray subscribed = uid == null || uid.isEmpty() ? new JsonArray() : userList(search, "subscribes", uid);
            for (JsonElement e : search.getAsJsonArray("headers")) {
                JsonObject header = e.getAsJsonObject().deepCopy();
                header.remove("news");
                header.addProperty("isding", subscribed.contains(header.get("siteid")) ? 1 : 0);
                if (filter.test(header)) found.add(header);
            }
        }
        return found;
    }

    private static boolean subscribe(JsonObject search, ApiServer.Request r, boolean add) {
        JsonElement siteid = find(search, "headers", "siteid", r.get("dingid")).get("siteid");
        synchronized (search) {
            JsonArray subscribed = userList(search, "subscribes", uid(r));
            subscribed.remove(siteid);
            if (add) subscribed.add(siteid);
        }
        return add;
    }

    /** The list of the user under the key, made when first asked for. */
    private static JsonArray userList(JsonObject owner, String key, String uid) {
        synchronized (owner) {
            if (!owner.has(key)) owner.add(key, new JsonObject());
            JsonObject lists = owner.getAsJsonObject(key);
            if (!lists.has(uid)) lists.add(uid, new JsonArray());
            return lists.getAsJsonArray(uid);
        }
    }

    /** The signed-in user's id, by the token the app sends. */
    private static String userId(JsonObject data, ApiServer.Request r) {
        JsonObject user = MineRoutes.asker(data.getAsJsonObject("mine"), r);
        if (user == null) throw new ApiServer.ApiError(401, "请先登录");
        return user.get("userId").getAsString();
    }

    /** The news items the user collected as this type, the newest first. */
    private static List<JsonElement> collected(JsonObject data, ApiServer.Request r) {
        String prefix = r.get("type") + ":";
        List<JsonElement> found = new ArrayList<>();
        JsonArray collects = userList(data, "collects", userId(data, r));
        synchronized (data) {
            for (JsonElement e : collects) {
                String collect = e.getAsString();
                if (collect.startsWith(prefix)) {
                    found.addAll(0, items(data, i -> i.get("contentid").getAsString().equals(collect.substring(prefix.length()))));
                }
            }
        }
        return found;
    }

    /** The items the user read, the latest first: topics or the rest. */
    private static List<JsonElement> read(JsonObject data, ApiServer.Request r, boolean topics) {
        List<JsonElement> found = new ArrayList<>();
        JsonArray reads = userList(data.getAsJsonObject("newsSearch"), "reads", userId(data, r));
        synchronized (data) {
            for (JsonElement id : reads) {
                JsonObject item = item(data, id.getAsString());
                if ((item.get("type").getAsInt() == NewsContentRoutes.TYPE_TOPIC) == topics) found.add(0, item);
            }
        }
        return found;
    }

    private static boolean clearRead(JsonObject data, ApiServer.Request r, boolean topics) {
        JsonArray reads = userList(data.getAsJsonObject("newsSearch"), "reads", userId(data, r));
        synchronized (data) {
            for (int i = reads.size() - 1; i >= 0; i--) {
                if ((item(data, reads.get(i).getAsString()).get("type").getAsInt() == NewsContentRoutes.TYPE_TOPIC) == topics) reads.remove(i);
            }
        }
        return true;
    }
}
