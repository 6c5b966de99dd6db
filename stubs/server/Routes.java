package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import java.net.URI;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The endpoints of the API server stand-in (see {@link ApiServer}), keyed by the paths of the app's own
 * ApiUrls. State: the seed's users and config, tokens issued at login, SMS codes sent, files uploaded.
 */
class Routes {
    interface Route {
        Object handle(ApiServer.Call call) throws ApiServer.Fail;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    final JsonObject state;
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** Files uploaded to UPLOAD_FILE, by the name they are served under (static/NAME). */
    final Map<String, byte[]> uploads = new HashMap<>();
    int installs;

    Routes(JsonObject seed) {
        state = seed;
        on(ApiUrls.INIT_PARAM, c -> absolute(state.getAsJsonObject("config").deepCopy(), c));
        on(ApiUrls.FIRST_INSTALL, c -> {
            installs++;
            return null;
        });
        on(ApiUrls.PHONE_CHECK, c -> {
            phone(c);
            return new JsonObject();
        });
        on(ApiUrls.SEND_CODE, c -> {
            String phone = phone(c);
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(phone, code);
            // The code is only printed to this server's console, unlike a real backend, which
            // texts it to the phone; this is the only way to read it here.
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return new JsonObject();
        });
        on(ApiUrls.PHONE_LOGIN, c -> {
            String phone = phone(c);
            if (!c.param("captcha").equals(smsCodes.get(phone))) throw new ApiServer.Fail(100002, "验证码错误");
            smsCodes.remove(phone);
            JsonObject user = userByPhone(phone);
            if (user == null) user = newUser(phone);
            return login(user, c);
        });
        Route flash = c -> {
            throw new ApiServer.Fail(100003, "一键登录不可用，请使用手机号登录");
        };
        on(ApiUrls.FLASH_LOGIN, flash);
        on(ApiUrls.ONE_KEY_LOGIN, flash);
        on(ApiUrls.SOCIAL_LOGIN, c -> {
            throw new ApiServer.Fail(100003, "第三方登录不可用，请使用手机号登录");
        });
        on(ApiUrls.SUBMIT_USER_INFO_URL, c -> {
            JsonObject me = me(c);
            if (c.param("birthday").isEmpty()) throw new ApiServer.Fail(100001, "请选择生日");
            me.addProperty("birthday", c.param("birthday"));
            me.addProperty("gender", c.intParam("gender"));
            if (!c.param("invite_code").isEmpty()) me.addProperty("invite_code", c.param("invite_code"));
            if (!c.param("nick_name").trim().isEmpty()) me.addProperty("nick_name", c.param("nick_name").trim());
            else if (me.get("nick_name").getAsString().isEmpty()) me.addProperty("nick_name", "用户" + me.get("user_id").getAsInt());
            JsonObject data = new JsonObject();
            data.add("user_info", userInfo(me, c));
            return data;
        });
        on(ApiUrls.USER_INFO_URL, c -> userInfo(me(c), c));
        HomeRoutes.register(this);
        MeRoutes.register(this);
        LoginRoutes.register(this);
        ChatRoutes.register(this);
        HomeDialogRoutes.register(this);
        TabRoutes.register(this);
        PayRoutes.register(this);
        IdentityRoutes.register(this);
        AccountRoutes.register(this);
        RedPackRoutes.register(this);
        MiscRoutes.register(this);
        CallRoutes.register(this);
        GiftRoutes.register(this);
    }

    void on(String url, Route route) {
        routes.put(path(url), route);
    }

    static String path(String url) {
        return URI.create(url).getPath().replaceFirst("^/+", "");
    }

    Object handle(ApiServer.Call call) throws ApiServer.Fail {
        Route r = routes.get(call.path);
        if (r == null) throw new ApiServer.Fail(404, "接口不存在: " + call.path);
        return r.handle(call);
    }

    /** The user that the request's Bearer token names; 100044 (forced logout) for an unknown token. */
    JsonObject me(ApiServer.Call c) throws ApiServer.Fail {
        Integer id = tokens.get(c.token);
        if (id == null) throw new ApiServer.Fail(100044, "登录已失效，请重新登录");
        return user(id);
    }

    JsonObject user(int id) throws ApiServer.Fail {
        for (JsonElement u : state.getAsJsonArray("users"))
            if (u.getAsJsonObject().get("user_id").getAsInt() == id) return u.getAsJsonObject();
        throw new ApiServer.Fail(100001, "用户不存在");
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement u : state.getAsJsonArray("users"))
            if (phone.equals(u.getAsJsonObject().get("phone").getAsString())) return u.getAsJsonObject();
        return null;
    }

    private JsonObject newUser(String phone) {
        int id = state.get("next_user_id").getAsInt();
        state.addProperty("next_user_id", id + 1);
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("phone", phone);
        u.addProperty("nick_name", "");
        u.addProperty("gender", 1);
        u.addProperty("avatar", "");
        u.addProperty("coin", 0);
        state.getAsJsonArray("users").add(u);
        return u;
    }

    private String phone(ApiServer.Call c) throws ApiServer.Fail {
        String phone = c.param("phone").trim();
        if (!phone.matches("1\\d{10}")) throw new ApiServer.Fail(100001, "手机号格式不正确");
        return phone;
    }

    private JsonObject login(JsonObject user, ApiServer.Call c) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        int id = user.get("user_id").getAsInt();
        tokens.put(token, id);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("fix_profile", user.has("birthday") ? 0 : 1);
        JsonObject im = new JsonObject();
        im.addProperty("im_token", String.valueOf(id));
        im.addProperty("im_account", String.valueOf(id));
        data.add("im_info", im);
        data.add("user_info", userInfo(user, c));
        return data;
    }

    /** A user's public profile as the app reads it: the stored fields with picture paths made absolute. */
    JsonObject userInfo(JsonObject user, ApiServer.Call c) {
        JsonObject info = absolute(user.deepCopy(), c);
        info.remove("phone");
        MeRoutes.addCounts(this, user, info);
        HomeDialogRoutes.addHomeFields(this, user, info, c);
        return info;
    }

    /** Turns the seed's relative "static/..." paths into addresses on this server. */
    static <T extends JsonElement> T absolute(T json, ApiServer.Call c) {
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("static/"))
                    e.setValue(new com.google.gson.JsonPrimitive(c.base + v.getAsString()));
                else absolute(v, c);
            }
        } else if (json.isJsonArray()) {
            JsonArray a = json.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) absolute(a.get(i), c);
        }
        return json;
    }
}
