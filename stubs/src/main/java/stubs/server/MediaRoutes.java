package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The media tab's endpoints, on the data under "media": its menu; a menu item's list (a TV item
 * lists the TV channels, an FM item the listen-news channels that have articles, another item its
 * own list); an e-paper's latest issue with its pages' catalog, and an article of an issue.
 */
final class MediaRoutes {
    static final int TYPE_FM = 2;
    static final int TYPE_TV = 3;

    private MediaRoutes() {
    }

    static void register(ApiServer server) {
        JsonObject media = server.data.getAsJsonObject("media");
        JsonObject tv = server.data.getAsJsonObject("tv");
        server.routes.put("/api/media/menu", r -> media.getAsJsonArray("menu"));
        server.routes.put("/api/media/list", r -> {
            String channelId = r.get("channelId");
            for (JsonElement element : media.getAsJsonArray("menu")) {
                JsonObject item = element.getAsJsonObject();
                if (!item.get("id").getAsString().equals(channelId)) continue;
                List<JsonObject> list = new ArrayList<>();
                int type = item.get("type").getAsInt();
                if (type == TYPE_TV) {
                    for (JsonElement channel : tv.getAsJsonArray("channels")) {
                        JsonObject row = new JsonObject();
                        row.add("id", channel.getAsJsonObject().get("id"));
                        row.add("live_name", channel.getAsJsonObject().get("name"));
                        list.add(row);
                    }
                } else if (type == TYPE_FM) {
                    for (Map.Entry<String, JsonElement> channel : tv.getAsJsonObject("newsChannels").entrySet()) {
                        if (!channel.getValue().getAsJsonObject().has("articles")) continue;
                        JsonObject row = new JsonObject();
                        row.addProperty("id", Integer.parseInt(channel.getKey()));
                        row.add("name", channel.getValue().getAsJsonObject().get("name"));
                        list.add(row);
                    }
                } else if (media.getAsJsonObject("lists").has(channelId)) {
                    for (JsonElement row : media.getAsJsonObject("lists").getAsJsonArray(channelId)) list.add(server.linked(row.getAsJsonObject()));
                }
                return list;
            }
            throw new ApiServer.ApiError(404, "频道不存在");
        });
        server.routes.put("/api/media/paper", r -> {
            int channelId = r.getInt("channelId", 0);
            for (JsonElement element : media.getAsJsonArray("papers")) {
                JsonObject paper = element.getAsJsonObject();
                if (channelId > 0 && paper.get("id").getAsInt() != channelId) continue;
                JsonObject latest = null;
                for (JsonElement issue : paper.getAsJsonArray("issues")) {
                    String date = issue.getAsJsonObject().get("date").getAsString();
                    if (latest == null || date.compareTo(latest.get("date").getAsString()) > 0) latest = issue.getAsJsonObject();
                }
                JsonArray catalog = new JsonArray();
                for (JsonElement page : latest.getAsJsonArray("pages")) {
                    JsonArray titles = new JsonArray();
                    for (JsonElement article : page.getAsJsonObject().getAsJsonArray("articles")) {
                        JsonObject title = new JsonObject();
                        title.add("news_title", article.getAsJsonObject().get("title"));
                        title.add("contentid", article.getAsJsonObject().get("contentid"));
                        title.add("paper_id", latest.get("id"));
                        titles.add(title);
                    }
                    JsonObject row = new JsonObject();
                    row.add("news_name", page.getAsJsonObject().get("name"));
                    row.add("newstitle", titles);
                    catalog.add(row);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("title", paper.get("name").getAsString() + " " + latest.get("date").getAsString());
                answer.add("catalog", catalog);
                return answer;
            }
            throw new ApiServer.ApiError(404, "电子报不存在");
        });
        server.routes.put("/api/media/paper/details", r -> {
            int contentId = r.getInt("contentId", 0);
            int paperId = r.getInt("paperId", 0);
            for (JsonElement paper : media.getAsJsonArray("papers")) {
                for (JsonElement issue : paper.getAsJsonObject().getAsJsonArray("issues")) {
                    if (issue.getAsJsonObject().get("id").getAsInt() != paperId) continue;
                    for (JsonElement page : issue.getAsJsonObject().getAsJsonArray("pages")) {
                        for (JsonElement element : page.getAsJsonObject().getAsJsonArray("articles")) {
                            JsonObject article = element.getAsJsonObject();
                            if (article.get("contentid").getAsInt() != contentId) continue;
                            String title = article.get("title").getAsString();
                            JsonObject share = new JsonObject();
                            share.addProperty("title", title);
                            share.addProperty("content", paper.getAsJsonObject().get("name").getAsString() + " " + page.getAsJsonObject().get("name").getAsString());
                            share.addProperty("url", server.baseUrl() + "h5/paper.html?id=" + contentId);
                            JsonObject answer = new JsonObject();
                            answer.addProperty("result", "<h2>" + title + "</h2><p>" + share.get("content").getAsString() + "</p>" + article.get("content").getAsString());
                            answer.add("share", share);
                            return answer;
                        }
                    }
                }
            }
            throw new ApiServer.ApiError(404, "文章不存在");
        });
    }
}
