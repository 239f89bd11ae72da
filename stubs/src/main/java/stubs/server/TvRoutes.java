package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server's TV and listen-news endpoints, on the data under "tv": the TV channels, a live
 * activity's current play address (signed to expire), and a channel's news list, paged after a
 * cursor (the last item's sort_number). A programme channel lists its schedule for the day asked
 * (today if none); a news channel lists its articles, of one day if asked.
 */
final class TvRoutes {
    static final int PAGE_SIZE = 20;
    static final long LINK_LIFETIME_S = 600;

    private TvRoutes() {
    }

    static void register(ApiServer server) {
        JsonObject tv = server.data.getAsJsonObject("tv");
        server.routes.put("/api/tv/channels", r -> {
            List<JsonObject> channels = new ArrayList<>();
            for (JsonElement channel : tv.getAsJsonArray("channels")) channels.add(server.linked(channel.getAsJsonObject()));
            return channels;
        });
        server.routes.put("/api/tv/live", r -> {
            String activityId = r.get("activityId");
            for (JsonElement element : tv.getAsJsonArray("channels")) {
                JsonObject channel = element.getAsJsonObject();
                if (channel.has("activityId") && channel.get("activityId").getAsString().equals(activityId)) {
                    JsonObject live = server.linked(channel);
                    long expires = System.currentTimeMillis() / 1000 + LINK_LIFETIME_S;
                    live.addProperty("link", server.baseUrl() + "h5/live/" + activityId + ".m3u8?auth_key=" + expires);
                    return live;
                }
            }
            throw new ApiServer.ApiError(404, "直播不存在");
        });
        server.routes.put("/api/news/list", r -> newsList(server, tv, r));
    }

    private static Object newsList(ApiServer server, JsonObject tv, ApiServer.Request r) {
        JsonObject channel = tv.getAsJsonObject("newsChannels").getAsJsonObject(String.valueOf(r.get("channel_id")));
        if (channel == null) throw new ApiServer.ApiError(404, "频道不存在");
        String day = r.get("publish_date");
        try {
            if (day != null) day = LocalDate.parse(day).toString();
        } catch (DateTimeParseException e) {
            throw new ApiServer.ApiError(400, "日期格式错误");
        }
        List<JsonObject> items = new ArrayList<>();
        if (channel.has("programmes")) {
            String date = day == null ? LocalDate.now().toString() : day;
            JsonArray names = channel.getAsJsonArray("programmes");
            int every = channel.get("every").getAsInt();
            for (int slot = 0; slot * every < 24 * 60; slot++) {
                JsonObject item = new JsonObject();
                item.addProperty("id_2", r.get("channel_id") + "-" + date + "-" + slot);
                item.addProperty("list_title", String.format("%02d:%02d %s", slot * every / 60, slot * every % 60,
                        names.get(slot % names.size()).getAsString()));
                item.addProperty("url", server.baseUrl() + "h5/programme.html?channel=" + r.get("channel_id") + "&date=" + date + "&slot=" + slot);
                item.addProperty("publish_date", date);
                item.addProperty("sort_number", String.valueOf(slot));
                items.add(item);
            }
        } else {
            for (JsonElement article : channel.getAsJsonArray("articles")) {
                JsonObject item = server.linked(article.getAsJsonObject());
                if (day == null || day.equals(item.get("publish_date").getAsString())) items.add(item);
            }
        }
        int from = 0;
        String start = r.get("start");
        if (start != null) {
            while (from < items.size() && !start.equals(items.get(from).get("sort_number").getAsString())) from++;
            from++;
        }
        int size = r.getInt("size", 0) > 0 ? r.getInt("size", 0) : PAGE_SIZE;
        int to = Math.min(items.size(), from + size);
        JsonObject name = new JsonObject();
        name.add("name", channel.get("name"));
        return Map.of("article_list", from < to ? items.subList(from, to) : List.of(), "has_more", to < items.size(), "channel", name);
    }
}
