package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The volunteer endpoints: projects by page and by id (under "volunteerProjects"), a volunteer's
 * profile and the volunteers of the same organization (under "volunteers", where the web pages'
 * volunteer login finds them), and check-ins: the signature cm must be the hex
 * md5(md5(pid + uid + zid + bj)), the fields joined with nothing between them, as the app makes
 * it; each accepted check-in is stored under "volunteerPunches".
 */
final class VolunteerRoutes {
    private VolunteerRoutes() {
    }

    static void register(ApiServer server) {
        JsonObject data = server.data;
        JsonArray projects = data.getAsJsonArray("volunteerProjects");
        server.routes.put("/api/volunteer/projects", r -> {
            int size = Math.max(r.getInt("pagesize", 10), 1);
            int page = Math.max(r.getInt("page", 1), 1);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, projects.size()); i++) list.add(projects.get(i));
            return list;
        });
        server.routes.put("/api/volunteer/project", r -> project(projects, r.get("pid")));
        server.routes.put("/api/volunteer/info", r -> {
            JsonObject profile = volunteer(data, r).deepCopy();
            profile.remove("username");
            profile.remove("password");
            return profile;
        });
        server.routes.put("/api/volunteer/users", r -> {
            JsonElement organization = volunteer(data, r).get("organization");
            JsonArray users = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("volunteers")) {
                JsonObject volunteer = e.getAsJsonObject();
                if (!volunteer.get("organization").equals(organization)) continue;
                JsonObject user = new JsonObject();
                user.add("uid", volunteer.get("uid"));
                user.add("pic", volunteer.get("photo"));
                user.add("usernames", volunteer.get("usernames"));
                users.add(user);
            }
            return users;
        });
        server.routes.put("/api/volunteer/punch", r -> {
            JsonObject punch = new JsonObject();
            for (String name : new String[]{"pid", "uid", "lat", "lng", "zid", "cid", "aid", "bj", "cm"}) {
                String value = r.get(name);
                if (value == null || value.isEmpty()) throw new ApiServer.ApiError(400, "缺少参数 " + name);
                punch.addProperty(name, value);
            }
            project(projects, r.get("pid"));
            if (!"1".equals(r.get("bj")) && !"2".equals(r.get("bj"))) throw new ApiServer.ApiError(400, "打卡类型错误");
            if (!md5(md5(r.get("pid") + r.get("uid") + r.get("zid") + r.get("bj"))).equals(r.get("cm"))) {
                throw new ApiServer.ApiError(400, "签名错误");
            }
            punch.addProperty("time", System.currentTimeMillis());
            synchronized (data) {
                if (!data.has("volunteerPunches")) data.add("volunteerPunches", new JsonArray());
                data.getAsJsonArray("volunteerPunches").add(punch);
            }
            return punch;
        });
    }

    private static JsonObject project(JsonArray projects, String pid) {
        for (JsonElement e : projects) {
            if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) return e.getAsJsonObject();
        }
        throw new ApiServer.ApiError(404, "没有这个项目");
    }

    private static JsonObject volunteer(JsonObject data, ApiServer.Request r) {
        for (JsonElement e : data.getAsJsonArray("volunteers")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(r.get("uid"))) return e.getAsJsonObject();
        }
        throw new ApiServer.ApiError(404, "没有这个志愿者");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
