package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The news content endpoints, over the "news" items: an article's or a video's details, a gallery,
 * a topic (its classes and their news, paged) and a column's topics, the 24-hour list, a column's
 * news; comments (a signed-in user's comment is stored, and listed on the comment page and among the
 * user's messages); praise said per asking user. Texts and
 * topics are under "newsContent".
 */
final class NewsContentRoutes {
    static final int TYPE_VIDEO = 2;
    static final int TYPE_ATLAS = 3;
    static final int TYPE_TOPIC = 4;

    private NewsContentRoutes() {
    }

    static void register(ApiServer server) {
        JsonObject news = server.data.getAsJsonObject("news");
        JsonObject content = server.data.getAsJsonObject("newsContent");
        server.routes.put("/api/news/details", r -> details(server, r, item(news, r, 0), content));
        server.routes.put("/api/news/video/details", r -> details(server, r, item(news, r, TYPE_VIDEO), content));
        server.routes.put("/api/news/atlas", r -> {
            JsonObject item = item(news, r, TYPE_ATLAS);
            JsonObject atlas = summary(server, r, item, content);
            JsonArray captions = content.getAsJsonObject("captions").getAsJsonArray(item.get("contentid").getAsString());
            JsonArray images = new JsonArray();
            JsonArray urls = item.getAsJsonArray("imageList");
            for (int i = 0; i < urls.size(); i++) {
                JsonObject image = new JsonObject();
                image.addProperty("url", server.baseUrl() + urls.get(i).getAsString().substring(1));
                if (captions != null && i < captions.size()) image.add("content", captions.get(i));
                images.add(image);
            }
            atlas.add("images", images);
            return atlas;
        });
        server.routes.put("/api/news/special", r -> {
            JsonObject item = item(news, r.getInt("topicId", 0), TYPE_TOPIC);
            JsonObject topic = content.getAsJsonObject("topics").getAsJsonObject(item.get("contentid").getAsString());
            JsonObject special = summary(server, r, item, content);
            special.add("topicId", item.get("contentid"));
            special.addProperty("topicImageUrl", server.baseUrl() + topic.get("image").getAsString().substring(1));
            special.add("summary", topic.get("summary"));
            JsonArray classes = new JsonArray();
            List<JsonObject> list = new ArrayList<>();
            int classId = r.getInt("classfiyId", 0);
            for (JsonElement element : topic.getAsJsonArray("classes")) {
                JsonObject cls = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", cls.get("id"));
                row.add("name", cls.get("name"));
                classes.add(row);
                if (classId == 0 || cls.get("id").getAsInt() == classId) list.addAll(items(server, news, cls.getAsJsonArray("items")));
            }
            special.add("classfiyList", classes);
            special.add("list", server.gson.toJsonTree(page(list, r)));
            return special;
        });
        server.routes.put("/api/news/special/list", r -> {
            int categoryId = r.getInt("categoryId", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : news.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("type").getAsInt() == TYPE_TOPIC && item.get("channelId").getAsInt() == categoryId) list.add(server.linked(item));
            }
            return page(list, r);
        });
        server.routes.put("/api/news/hours24", r -> {
            List<JsonObject> list = items(server, news, null);
            list.sort(Comparator.comparing((JsonObject item) -> item.get("verifyTime").getAsString()).reversed());
            return page(list, r);
        });
        server.routes.put("/api/news/comment", r -> {
            JsonObject user = user(server, r);
            JsonObject item = item(news, r, 0);
            String text = r.get("content");
            if (text == null || text.trim().isEmpty()) throw new ApiServer.ApiError(400, "评论内容不能为空");
            JsonObject comment = new JsonObject();
            comment.add("contentid", item.get("contentid"));
            comment.addProperty("parentId", r.getInt("parentId", 0));
            comment.addProperty("content", text);
            comment.add("userId", user.get("userId"));
            comment.add("name", user.has("name") ? user.get("name") : com.google.gson.JsonNull.INSTANCE);
            // as the user's messages list it (我的评论)
            comment.add("newsTitle", item.get("title"));
            comment.addProperty("createTime", System.currentTimeMillis() / 1000);
            comment.add("newsEntity", server.linked(item));
            synchronized (content) {
                comment.addProperty("id", "news-comment-" + content.getAsJsonArray("comments").size());
                content.getAsJsonArray("comments").add(comment);
            }
            return null;
        });
        server.routes.put("/smapp/comment/goComment", r -> {
            StringBuilder html = new StringBuilder("<html><body><h3>评论</h3>");
            for (JsonObject comment : comments(content, r.getInt("contentid", 0))) {
                html.append("<p><b>").append(escape(comment.get("name").isJsonNull() ? "" : comment.get("name").getAsString())).append("</b> ")
                        .append(escape(comment.get("content").getAsString())).append("</p>");
            }
            return new ApiServer.Raw("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
    }

    /** The item named by contentid, of the type (0: any). */
    private static JsonObject item(JsonObject news, ApiServer.Request r, int type) {
        return item(news, r.getInt("contentid", 0), type);
    }

    private static JsonObject item(JsonObject news, int contentId, int type) {
        for (JsonElement element : news.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("contentid").getAsInt() == contentId && (type == 0 || item.get("type").getAsInt() == type)) return item;
        }
        throw new ApiServer.ApiError(404, "内容不存在");
    }

    /** The items with these ids (all items when null), their links absolute. */
    private static List<JsonObject> items(ApiServer server, JsonObject news, JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        if (ids == null) {
            for (JsonElement element : news.getAsJsonArray("items")) list.add(server.linked(element.getAsJsonObject()));
        } else {
            for (JsonElement id : ids) list.add(server.linked(item(news, id.getAsInt(), 0)));
        }
        return list;
    }

    /** The page (from 1) of pageSize rows, 10 unless asked. */
    private static List<JsonObject> page(List<JsonObject> list, ApiServer.Request r) {
        int size = r.getInt("pageSize", 10);
        int from = Math.max(0, (r.getInt("page", 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    /** What details, a gallery and a topic share: the item, its comment count and its praise (by the asking user or not). */
    private static JsonObject summary(ApiServer server, ApiServer.Request r, JsonObject item, JsonObject content) {
        JsonObject answer = server.linked(item);
        answer.addProperty("commentNum", comments(content, item.get("contentid").getAsInt()).size());
        answer.add("diggEntity", digg(server, r, item));
        return answer;
    }

    /** The item's praise: its count, and whether the asking user praised it. */
    static JsonObject digg(ApiServer server, ApiServer.Request r, JsonObject item) {
        JsonObject digg = new JsonObject();
        digg.addProperty("diggType", 1);
        JsonObject asker = MineRoutes.asker(server.data.getAsJsonObject("mine"), r);
        synchronized (server.data) {
            JsonArray praisers = WebRoutes.praisers(server.data, item.get("contentid").getAsString());
            digg.addProperty("diggNum", praisers.size());
            digg.addProperty("isDigg", asker != null && praisers.contains(asker.get("userId")));
        }
        return digg;
    }

    private static JsonObject details(ApiServer server, ApiServer.Request r, JsonObject item, JsonObject content) {
        JsonObject details = summary(server, r, item, content);
        JsonElement text = content.getAsJsonObject("texts").get(item.get("contentid").getAsString());
        details.addProperty("content", text != null ? text.getAsString() : "<p>" + escape(item.get("title").getAsString()) + "</p>");
        return details;
    }

    private static List<JsonObject> comments(JsonObject content, int contentId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (content) {
            for (JsonElement element : content.getAsJsonArray("comments")) {
                if (element.getAsJsonObject().get("contentid").getAsInt() == contentId) list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /** The signed-in user, by the token the app sends. */
    private static JsonObject user(ApiServer server, ApiServer.Request r) {
        JsonObject user = MineRoutes.asker(server.data.getAsJsonObject("mine"), r);
        if (user == null) throw new ApiServer.ApiError(401, "请先登录");
        return user;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
