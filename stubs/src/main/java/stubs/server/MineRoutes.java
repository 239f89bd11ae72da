package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * The server's "mine" endpoints, on the data under "mine": sign-in by phone with an SMS code that
 * it makes and writes to its log (phone and code come RSA-encrypted with the app's public key and
 * are read with this server's private key), after an image code that it draws when the app config
 * asks for one; third-party sign-in; the signed-in user (by the "token" header): profile, phone
 * binding, avatar, street code, integral, messages by type with their unread count; feedback and
 * news tips (with their files); the newest activity.
 */
final class MineRoutes {
    static final int PAGE_SIZE = 10;
    static final long CODE_LIFETIME_MS = 5 * 60_000;
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Segments of each digit 0-9 (bits a..g: top, top right, bottom right, bottom, bottom left, top left, middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private MineRoutes() {
    }

    static void register(ApiServer server) {
        JsonObject data = server.data;
        JsonObject mine = data.getAsJsonObject("mine");
        PrivateKey key = privateKey(mine.get("rsaPrivateKey").getAsString());
        Map<String, byte[]> avatars = new ConcurrentHashMap<>();
        server.routes.put("/api/user/imageCode", r -> imageCode(mine));
        server.routes.put("/api/user/code", r -> sendCode(data, mine, phone(key, r, "username"), r));
        server.routes.put("/api/user/bindPhoneCode", r -> {
            user(mine, r);
            return sendCode(data, mine, phone(key, r, "phone"), r);
        });
        server.routes.put("/api/user/login", r -> {
            String phone = phone(key, r, "username");
            checkCode(mine, phone, decrypt(key, r.get("password")));
            JsonObject user = find(mine, "phone", phone);
            if (user == null) user = newUser(mine, "phone", phone);
            return login(mine, user, phone, 0);
        });
        server.routes.put("/api/user/authLogin", r -> {
            String auth = required(r, "source") + ":" + required(r, "uid");
            JsonObject user = find(mine, "auth", auth);
            if (user != null) return login(mine, user, auth, 0);
            user = newUser(mine, "auth", auth);
            user.addProperty("name", r.get("name"));
            user.addProperty("img", r.get("iconurl"));
            user.addProperty("sex", "女".equals(r.get("sex")) ? 2 : 1);
            // 第一次第三方登录：先完善资料
            return login(mine, user, auth, 1);
        });
        server.routes.put("/api/user/info", r -> profile(user(mine, r)));
        server.routes.put("/api/user/phone", r -> {
            JsonObject user = user(mine, r);
            String phone = phone(key, r, "phone");
            checkCode(mine, phone, decrypt(key, r.get("code")));
            JsonObject owner = find(mine, "phone", phone);
            if (owner != null && owner != user) throw new ApiServer.ApiError(400, "该手机号已绑定其他账号");
            synchronized (mine) {
                user.addProperty("phone", phone);
            }
            return null;
        });
        server.routes.put("/api/user/update", r -> {
            JsonObject user = user(mine, r);
            synchronized (mine) {
                for (String name : new String[]{"name", "sex", "brith", "identiCode"}) {
                    if (r.get(name) != null) user.addProperty(name, r.get(name));
                }
                List<ApiServer.Upload> img = r.files.get("img");
                if ("1".equals(r.get("isfile")) && img != null) {
                    String id = user.get("userId").getAsString();
                    avatars.put(id, img.get(0).bytes);
                    user.addProperty("img", server.baseUrl() + "api/user/avatar?userId=" + id + "&v=" + System.currentTimeMillis());
                }
            }
            return user.get("userId").getAsString();
        });
        server.routes.put("/api/user/avatar", r -> {
            byte[] image = avatars.get(r.get("userId"));
            if (image == null) throw new ApiServer.ApiError(404, "没有头像");
            return new ApiServer.Raw("image/*", image);
        });
        server.routes.put("/api/user/feedback", r -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", user(mine, r).get("userId").getAsString());
            feedback.addProperty("phone", r.get("phone"));
            feedback.addProperty("content", required(r, "content"));
            return add(mine, "feedbacks", feedback);
        });
        server.routes.put("/api/news/publish", r -> {
            JsonObject tip = new JsonObject();
            tip.addProperty("userId", user(mine, r).get("userId").getAsString());
            for (String name : new String[]{"title", "detail", "type"}) tip.addProperty(name, required(r, name));
            for (String name : new String[]{"name", "phone", "address"}) tip.addProperty(name, r.get(name));
            JsonArray files = new JsonArray();
            for (List<ApiServer.Upload> uploads : r.files.values()) {
                for (ApiServer.Upload upload : uploads) {
                    JsonObject file = new JsonObject();
                    file.addProperty("name", upload.name);
                    file.addProperty("size", upload.bytes.length);
                    files.add(file);
                }
            }
            tip.add("files", files);
            return add(mine, "tips", tip);
        });
        server.routes.put("/api/user/integral", r -> {
            JsonObject user = user(mine, r);
            int integral = user.get("integral").getAsInt();
            // 网页里的行为（阅读、分享等）各得一分
            if (data.has("integral")) {
                for (JsonElement record : data.getAsJsonArray("integral")) {
                    if (record.getAsJsonObject().get("uid").getAsString().equals(user.get("userId").getAsString())) integral++;
                }
            }
            return integral;
        });
        server.routes.put("/api/user/messageCount", r -> {
            JsonObject user = user(mine, r);
            int unread = 0;
            synchronized (mine) {
                for (int type = 1; type <= 4; type++) {
                    for (JsonObject message : messages(data, user, type)) {
                        if (!read(mine, user).contains(message.get("id"))) unread++;
                    }
                }
            }
            return unread;
        });
        server.routes.put("/api/user/messages", r -> {
            int type = r.getInt("type", 1);
            if (type < 1 || type > 4) throw new ApiServer.ApiError(400, "没有这类消息");
            JsonObject user = type == 2 || type == 3 || r.header("token") != null ? user(mine, r) : null;
            List<JsonObject> all = messages(data, user, type);
            int page = Math.max(r.getInt("page", 1), 1);
            List<JsonObject> list = all.subList(Math.min((page - 1) * PAGE_SIZE, all.size()), Math.min(page * PAGE_SIZE, all.size()));
            if (user != null) {
                synchronized (mine) {
                    for (JsonObject message : list) if (!read(mine, user).contains(message.get("id"))) read(mine, user).add(message.get("id"));
                }
            }
            return list;
        });
        server.routes.put("/api/activity/new", r -> mine.getAsJsonObject("activity"));
        server.routes.put("/api/user/streets", r -> mine.getAsJsonArray("streets"));
        server.routes.put("/api/user/sbm", r -> {
            JsonObject user = user(mine, r);
            String sbm = required(r, "sbm");
            for (JsonElement street : mine.getAsJsonArray("streets")) {
                if (street.getAsJsonObject().get("unit").getAsString().equals(sbm)) {
                    synchronized (mine) {
                        user.addProperty("sbm", sbm);
                    }
                    return sbm;
                }
            }
            throw new ApiServer.ApiError(400, "没有这个识别码");
        });
    }

    private static String required(ApiServer.Request r, String name) {
        String value = r.get(name);
        if (value == null || value.trim().isEmpty()) throw new ApiServer.ApiError(400, "缺少参数 " + name);
        return value;
    }

    private static PrivateKey privateKey(String base64) {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a value that the app encrypted with its RSA public key. */
    private static String decrypt(PrivateKey key, String value) {
        if (value == null || value.isEmpty()) throw new ApiServer.ApiError(400, "缺少参数");
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), "UTF-8");
        } catch (GeneralSecurityException | IllegalArgumentException | IOException e) {
            throw new ApiServer.ApiError(400, "参数无法解密");
        }
    }

    private static String phone(PrivateKey key, ApiServer.Request r, String name) {
        String phone = decrypt(key, r.get(name));
        if (!phone.matches("1\\d{10}")) throw new ApiServer.ApiError(400, "手机号格式不正确");
        return phone;
    }

    /** Draws four random digits, keeps them until an SMS code is asked with them. */
    private static ApiServer.Raw imageCode(JsonObject mine) {
        StringBuilder code = new StringBuilder();
        BufferedImage image = new BufferedImage(96, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 96, 36);
        for (int i = 0; i < 4; i++) {
            int digit = RANDOM.nextInt(10);
            code.append(digit);
            g.setColor(new Color(RANDOM.nextInt(0x808080)));
            int x = 10 + i * 21, y = 6 + RANDOM.nextInt(5), w = 12, h = 11;
            int[][] bars = {{x, y, w, 3}, {x + w - 3, y, 3, h}, {x + w - 3, y + h, 3, h}, {x, y + 2 * h - 3, w, 3},
                    {x, y + h, 3, h}, {x, y, 3, h}, {x, y + h - 1, w, 3}};
            for (int s = 0; s < 7; s++) if ((SEGMENTS[digit] >> s & 1) == 1) g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
        }
        g.dispose();
        synchronized (mine) {
            object(mine, "imageCodes").addProperty(code.toString(), System.currentTimeMillis());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new ApiServer.Raw("image/png", png.toByteArray());
    }

    /** Makes a six-digit code for the phone and writes it to the log (the SMS it would send). */
    private static Object sendCode(JsonObject data, JsonObject mine, String phone, ApiServer.Request r) {
        JsonObject appConfig = data.getAsJsonObject("appConfig");
        if (appConfig.has("is_image_code") && appConfig.get("is_image_code").getAsBoolean()) {
            String verCode = r.get("verCode");
            synchronized (mine) {
                JsonObject images = object(mine, "imageCodes");
                if (verCode == null || !images.has(verCode)
                        || System.currentTimeMillis() - images.remove(verCode).getAsLong() > CODE_LIFETIME_MS) {
                    throw new ApiServer.ApiError(400, "图形验证码错误");
                }
            }
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject sent = new JsonObject();
        sent.addProperty("code", code);
        sent.addProperty("time", System.currentTimeMillis());
        synchronized (mine) {
            object(mine, "smsCodes").add(phone, sent);
        }
        // No SMS is sent here, unlike a real sign-in service. The code is only printed to standard
        // output, so whoever tests sign-in or phone binding reads it from the console.
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return null;
    }

    /** The code must be the last one sent to the phone, in its lifetime; it is used up. */
    private static void checkCode(JsonObject mine, String phone, String code) {
        synchronized (mine) {
            JsonObject sent = object(mine, "smsCodes").getAsJsonObject(phone);
            if (sent == null || !sent.get("code").getAsString().equals(code)
                    || System.currentTimeMillis() - sent.get("time").getAsLong() > CODE_LIFETIME_MS) {
                throw new ApiServer.ApiError(400, "验证码错误");
            }
            object(mine, "smsCodes").remove(phone);
        }
    }

    private static JsonObject find(JsonObject mine, String field, String value) {
        synchronized (mine) {
            for (JsonElement e : mine.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.has(field) && user.get(field).getAsString().equals(value)) return user;
            }
            return null;
        }
    }

    private static JsonObject newUser(JsonObject mine, String field, String value) {
        synchronized (mine) {
            JsonArray users = mine.getAsJsonArray("users");
            JsonObject user = new JsonObject();
            user.addProperty("userId", String.valueOf(users.size() + 1));
            user.addProperty(field, value);
            user.addProperty("integral", 0);
            users.add(user);
            return user;
        }
    }

    private static JsonObject login(JsonObject mine, JsonObject user, String username, int authFlag) {
        String token = UUID.randomUUID().toString();
        synchronized (mine) {
            object(mine, "tokens").addProperty(token, user.get("userId").getAsString());
        }
        JsonObject login = new JsonObject();
        login.addProperty("username", username);
        login.addProperty("thirdUid", user.get("userId").getAsString());
        login.addProperty("auth_flag", authFlag);
        login.addProperty("token", token);
        // 所属区域，志愿者打卡时带上
        for (String area : new String[]{"z_id", "c_id", "a_id"}) login.add(area, user.get(area));
        return login;
    }

    /** The signed-in user, by the token the app sends. */
    private static JsonObject user(JsonObject mine, ApiServer.Request r) {
        JsonObject user = asker(mine, r);
        if (user == null) throw new ApiServer.ApiError(401, "请先登录");
        return user;
    }

    /** The signed-in user who asks (by the token the app sends), or null; the other areas' endpoints ask here too. */
    static JsonObject asker(JsonObject mine, ApiServer.Request r) {
        String token = r.header("token");
        JsonElement userId;
        synchronized (mine) {
            userId = token == null ? null : object(mine, "tokens").get(token);
        }
        return userId == null ? null : find(mine, "userId", userId.getAsString());
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String name : new String[]{"userId", "name", "img", "phone", "sex", "brith"}) {
            if (user.has(name)) profile.add(name, user.get(name));
        }
        return profile;
    }

    /**
     * The messages of a type that the user sees: pushes and system messages for all, comments and replies of the
     * user; the comments also those the user posted on news (kept by the news comment endpoint).
     */
    private static List<JsonObject> messages(JsonObject data, JsonObject user, int type) {
        JsonObject mine = data.getAsJsonObject("mine");
        JsonObject content = data.getAsJsonObject("newsContent");
        String key = new String[]{"pushMessages", "comments", "replies", "systemMessages"}[type - 1];
        List<JsonElement> all = new ArrayList<>();
        synchronized (mine) {
            mine.getAsJsonArray(key).forEach(all::add);
        }
        if (type == 2) {
            synchronized (content) {
                content.getAsJsonArray("comments").forEach(all::add);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject message = e.getAsJsonObject();
            if (!message.has("userId") || user != null && message.get("userId").equals(user.get("userId"))) list.add(message);
        }
        return list;
    }

    private static JsonArray read(JsonObject mine, JsonObject user) {
        JsonObject read = object(mine, "read");
        String id = user.get("userId").getAsString();
        if (!read.has(id)) read.add(id, new JsonArray());
        return read.getAsJsonArray(id);
    }

    private static int add(JsonObject mine, String key, JsonObject record) {
        synchronized (mine) {
            if (!mine.has(key)) mine.add(key, new JsonArray());
            mine.getAsJsonArray(key).add(record);
            return mine.getAsJsonArray(key).size();
        }
    }

    private static JsonObject object(JsonObject parent, String key) {
        if (!parent.has(key)) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }
}
