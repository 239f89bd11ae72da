package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The news endpoints, on the data under "news": one "items" list of news keyed by contentid, which
 * a column's list ("lists", by channelId) and its banners ("banners") name; a model's columns
 * ("columns", by modelid), their categories ("cats") and its city columns ("cityColumns").
 */
final class NewsRoutes {
    private NewsRoutes() {
    }

    static void register(ApiServer server) {
        JsonObject news = server.data.getAsJsonObject("news");
        server.routes.put("/api/news/columns", r -> byModel(news.getAsJsonObject("columns"), r));
        server.routes.put("/api/news/columns/cats", r -> news.getAsJsonArray("cats"));
        server.routes.put("/api/news/columns/city", r -> byModel(news.getAsJsonObject("cityColumns"), r));
        server.routes.put("/api/news/banners", r -> items(server, news, news.getAsJsonObject("banners"), r.get("categoryId")));
        server.routes.put("/api/news/column/list", r -> {
            List<JsonObject> list = items(server, news, news.getAsJsonObject("lists"), r.get("categoryId"));
            // each with its praise, which the video feed's pages show
            for (JsonObject item : list) item.add("diggEntity", NewsContentRoutes.digg(server, r, item));
            int size = Math.max(r.getInt("pageSize", 10), 1);
            int page = Math.max(r.getInt("page", 1), 1);
            return list.subList(Math.min((page - 1) * size, list.size()), Math.min(page * size, list.size()));
        });
    }

    private static JsonArray byModel(JsonObject columns, ApiServer.Request r) {
        String modelId = r.get("modelid");
        if (modelId == null || !columns.has(modelId)) throw new ApiServer.ApiError(404, "模组不存在");
        return columns.getAsJsonArray(modelId);
    }

    /** The items that lists.get(channelId) names, in its order; none for a column without a list. */
    private static List<JsonObject> items(ApiServer server, JsonObject news, JsonObject lists, String channelId) {
        List<JsonObject> list = new ArrayList<>();
        if (channelId == null || !lists.has(channelId)) return list;
        for (JsonElement id : lists.getAsJsonArray(channelId)) {
            JsonObject item = item(news, id.getAsInt());
            if (item != null) list.add(linked(server, item));
        }
        return list;
    }

    static JsonObject item(JsonObject news, int contentid) {
        for (JsonElement element : news.getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("contentid").getAsInt() == contentid) return element.getAsJsonObject();
        }
        return null;
    }

    /** A copy whose links to this server, also those in its picture lists and share, are absolute. */
    static JsonObject linked(ApiServer server, JsonObject item) {
        JsonObject copy = server.linked(item);
        for (String key : new String[]{"titlePics", "imageList"}) {
            if (!item.has(key)) continue;
            JsonArray pics = new JsonArray();
            for (JsonElement pic : item.getAsJsonArray(key)) {
                pics.add(pic.getAsString().startsWith("/") ? server.baseUrl() + pic.getAsString().substring(1) : pic.getAsString());
            }
            copy.add(key, pics);
        }
        if (item.has("shareEntity")) copy.add("shareEntity", server.linked(item.getAsJsonObject("shareEntity")));
        return copy;
    }
}
