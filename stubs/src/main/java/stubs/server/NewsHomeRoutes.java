package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The news home's endpoints, on the data under "news": a model's columns and categories, its city
 * columns, a column's banners and its news by page (a channel that is no column of the model is
 * refused; the second stack's requests on that path go on to its list); a user's subscribed columns stored as posted and listed back.
 */
final class NewsHomeRoutes {
    private NewsHomeRoutes() {
    }

    static void register(ApiServer server) {
        JsonObject news = server.data.getAsJsonObject("news");
        Map<String, JsonElement> userColumns = new ConcurrentHashMap<>();
        server.routes.put("/api/news/columns", r -> columns(news, "columns", r.get("modelid")));
        server.routes.put("/api/news/columns/city", r -> columns(news, "cityColumns", r.get("modelid")));
        server.routes.put("/api/news/columns/cats", r -> news.getAsJsonArray("cats"));
        server.routes.put("/api/news/banners", r -> items(server, news, news.getAsJsonObject("banners").getAsJsonArray(r.get("categoryId"))));
        // the second stack's listen-news list shares the path: its requests name a channel_id
        ApiServer.Route listenNews = server.routes.get("/api/news/list");
        server.routes.put("/api/news/list", r -> {
            if (r.get("channel_id") != null) return listenNews.answer(r);
            String channelId = r.get("categoryId");
            boolean known = false;
            for (String key : new String[]{"columns", "cityColumns"}) {
                for (JsonElement column : columns(news, key, r.get("modelid"))) {
                    known |= column.getAsJsonObject().get("channelId").getAsString().equals(channelId);
                }
            }
            if (!known) throw new ApiServer.ApiError(404, "栏目不存在");
            List<JsonObject> all = items(server, news, news.getAsJsonObject("lists").getAsJsonArray(channelId));
            int size = Math.max(r.getInt("pageSize", 10), 1);
            int page = Math.max(r.getInt("page", 1), 1);
            return all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size()));
        });
        server.routes.put("/api/news/columns/user", r -> {
            String key = r.get("uid") + "/" + r.get("modelid");
            if (r.get("columns") != null) userColumns.put(key, JsonParser.parseString(r.get("columns")));
            return userColumns.getOrDefault(key, new JsonArray());
        });
    }

    private static JsonArray columns(JsonObject news, String key, String modelId) {
        JsonArray columns = modelId == null ? null : news.getAsJsonObject(key).getAsJsonArray(modelId);
        if (columns == null) throw new ApiServer.ApiError(404, "模组不存在");
        return columns;
    }

    private static List<JsonObject> items(ApiServer server, JsonObject news, JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            for (JsonElement item : news.getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("contentid").getAsInt() == ids.get(i).getAsInt()) list.add(server.linked(item.getAsJsonObject()));
            }
        }
        return list;
    }
}
