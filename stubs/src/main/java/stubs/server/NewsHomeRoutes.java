package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The news home's endpoints beside NewsRoutes, on the data under "news": a column's news is refused
 * for a channel that is no column of the named model; a user's subscribed columns stored as posted
 * and listed back.
 */
final class NewsHomeRoutes {
    private NewsHomeRoutes() {
    }

    static void register(ApiServer server) {
        JsonObject news = server.data.getAsJsonObject("news");
        Map<String, JsonElement> userColumns = new ConcurrentHashMap<>();
        ApiServer.Route columnList = server.routes.get("/api/news/column/list");
        server.routes.put("/api/news/column/list", r -> {
            String modelId = r.get("modelid");
            if (modelId != null && news.getAsJsonObject("columns").has(modelId)) {
                boolean known = false;
                for (String key : new String[]{"columns", "cityColumns"}) {
                    for (JsonElement column : news.getAsJsonObject(key).getAsJsonArray(modelId)) {
                        known |= column.getAsJsonObject().get("channelId").getAsString().equals(r.get("categoryId"));
                    }
                }
                if (!known) throw new ApiServer.ApiError(404, "栏目不存在");
            }
            return columnList.answer(r);
        });
        server.routes.put("/api/news/columns/user", r -> {
            String key = r.get("uid") + "/" + r.get("modelid");
            if (r.get("columns") != null) userColumns.put(key, JsonParser.parseString(r.get("columns")));
            return userColumns.getOrDefault(key, new JsonArray());
        });
    }
}
