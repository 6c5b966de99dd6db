package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import static server.HomeRoutes.num;
import static server.HomeRoutes.str;

/**
 * The identity checks' endpoints of the API server stand-in (see {@link Routes}): the overview, the real-name
 * check (quick: a face-scan session and its result; manual: the details with a photo, then review), the
 * real-person check of the avatar, the WeChat check and sharing the result; and the file upload and avatar change
 * they use. A user's state: real_person (real name), real_avatar (real person), wechat_check, each 0 none,
 * 1 verified, 2 under review; avatar_status (1 under review, 2 rejected).
 */
class IdentityRoutes {
    private final Routes routes;
    /** Face-scan sessions of the quick real-name check, by biz_no: the user and the details they gave. */
    private final Map<String, JsonObject> sessions = new HashMap<>();

    private IdentityRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        IdentityRoutes i = new IdentityRoutes(r);
        r.on(ApiUrls.IDENTITY_DATA, i::overview);
        r.on(ApiUrls.IDENTITY_TOKEN, i::cardToken);
        r.on(ApiUrls.IDENTITY_RESULT, i::cardResult);
        r.on(ApiUrls.IDENTITY_MANUAL_URL, i::manual);
        r.on(ApiUrls.IDENTITY_TOKEN_URL, i::faceCheck);
        r.on(ApiUrls.WECHAT_SUBMIT_URL, i::wechat);
        r.on(ApiUrls.SHARE_URL, c -> {
            JsonObject me = r.me(c);
            me.addProperty("share_num", num(me, "share_num") + 1);
            return new JsonObject();
        });
        r.on(ApiUrls.UPLOAD_FILE, i::upload);
        r.on(ApiUrls.UPDATE_USER_INFO, i::updateUserInfo);
    }

    private JsonObject overview(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject data = new JsonObject();
        data.addProperty("result", num(me, "real_person"));
        data.addProperty("phone", str(me, "phone"));
        data.addProperty("isIdentityHead", num(me, "real_avatar"));
        data.addProperty("wechat_check", num(me, "wechat_check"));
        return data;
    }

    /** A real name and an ID number of the right form (15 digits, or 17 and a check digit), not yet verified on another user. */
    private void checkCard(JsonObject me, ApiServer.Call c) throws ApiServer.Fail {
        if (num(me, "real_person") == 1) throw new ApiServer.Fail(100001, "您已完成实名认证");
        if (num(me, "real_person") == 2) throw new ApiServer.Fail(100001, "您的实名资料正在审核中");
        if (c.param("real_name").trim().isEmpty()) throw new ApiServer.Fail(100001, "请输入名字");
        String id = c.param("id_card").trim().toUpperCase();
        if (!id.matches("\\d{15}|\\d{17}[\\dX]")) throw new ApiServer.Fail(100001, "请输入正确的身份证号");
        for (JsonElement e : routes.state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u != me && num(u, "real_person") != 0 && id.equals(str(u, "id_card")))
                throw new ApiServer.Fail(100001, "该身份证号已被其他账号认证");
        }
    }

    /** Opens a face-scan session for the quick check: the scan service's token and the session's biz_no. */
    private JsonObject cardToken(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        checkCard(me, c);
        String bizNo = Long.toHexString(Double.doubleToLongBits(Math.random())) + sessions.size();
        JsonObject session = new JsonObject();
        session.addProperty("user_id", num(me, "user_id"));
        session.addProperty("real_name", c.param("real_name").trim());
        session.addProperty("id_card", c.param("id_card").trim().toUpperCase());
        sessions.put(bizNo, session);
        JsonObject data = new JsonObject();
        data.addProperty("verfy_token", "rp-" + bizNo);
        data.addProperty("biz_no", bizNo);
        return data;
    }

    /**
     * The result of a face-scan session: verified when the scan service passed it. No scan service can pass one
     * here (the device has no face scan), so a session stays unverified.
     */
    private JsonObject cardResult(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject session = sessions.get(c.param("biz_no"));
        if (session == null || num(session, "user_id") != num(me, "user_id")) throw new ApiServer.Fail(100001, "认证信息不存在");
        if (num(session, "passed") != 1) throw new ApiServer.Fail(100001, "人脸认证未通过");
        me.addProperty("real_person", 1);
        me.addProperty("real_name", str(session, "real_name"));
        me.addProperty("id_card", str(session, "id_card"));
        return new JsonObject();
    }

    /** The manual check: the details and an uploaded photo holding the card go to review (real_person 2). */
    private JsonObject manual(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        checkCard(me, c);
        if (!routes.uploads.containsKey(c.param("card_image"))) throw new ApiServer.Fail(100001, "请上传手持身份证照片");
        me.addProperty("real_person", 2);
        me.addProperty("real_name", c.param("real_name").trim());
        me.addProperty("id_card", c.param("id_card").trim().toUpperCase());
        me.addProperty("card_image", "static/" + c.param("card_image"));
        return new JsonObject();
    }

    /**
     * The real-person check (vrfy_type 2) of the avatar: it passes (verifyStatus 1) for an avatar that is not under
     * review or rejected; otherwise verifyStatus 0 with the reason as res_info.
     */
    private JsonObject faceCheck(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        if (!c.param("vrfy_type").equals("2")) throw new ApiServer.Fail(100001, "不支持的认证类型");
        JsonObject data = new JsonObject();
        data.addProperty("verifyStatus", 0);
        if (str(me, "avatar").isEmpty()) c.info = "请先上传本人头像";
        else if (num(me, "avatar_status") == 1) c.info = "您的头像正在审核中，请等待审核通过后再认证";
        else if (num(me, "avatar_status") == 2) c.info = "您的头像审核不通过，请重新上传头像";
        else {
            me.addProperty("real_avatar", 1);
            data.addProperty("verifyStatus", 1);
        }
        return data;
    }

    /** The WeChat check: the account and an optional uploaded QR code go to review (wechat_check 2). */
    private JsonObject wechat(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        if (num(me, "wechat_check") == 1) throw new ApiServer.Fail(100001, "您已经认证过了");
        if (num(me, "wechat_check") == 2) throw new ApiServer.Fail(100001, "您的资料已上传，管理员正在审核～");
        String account = c.param("wechat_account").trim();
        if (account.isEmpty()) throw new ApiServer.Fail(100001, "请输入微信号");
        String qr = c.param("wechat_qrcode");
        if (!qr.isEmpty() && !routes.uploads.containsKey(qr)) throw new ApiServer.Fail(100001, "二维码图片不存在，请重新上传");
        me.addProperty("wechat_account", account);
        me.addProperty("wechat_qrcode", qr.isEmpty() ? "" : "static/" + qr);
        me.addProperty("wechat_check", 2);
        return new JsonObject();
    }

    /** Keeps the posted "file" in memory, served as static/NAME, and answers that name. */
    private JsonObject upload(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        byte[] file = c.files.get("file");
        if (file == null || file.length == 0) throw new ApiServer.Fail(100001, "请选择要上传的文件");
        boolean png = file.length > 3 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
        String name = "up" + num(me, "user_id") + "_" + (routes.uploads.size() + 1) + (png ? ".png" : ".jpg");
        routes.uploads.put(name, file);
        JsonObject data = new JsonObject();
        data.addProperty("name", name);
        return data;
    }

    /**
     * "poster": an uploaded file's name, which becomes the caller's avatar; a new avatar goes to review
     * (avatar_status 1) and needs a new real-person check.
     */
    private JsonObject updateUserInfo(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        String poster = c.param("poster");
        if (!poster.isEmpty()) {
            if (!routes.uploads.containsKey(poster)) throw new ApiServer.Fail(100001, "头像文件不存在，请重新上传");
            me.addProperty("avatar", "static/" + poster);
            me.addProperty("avatar_status", 1);
            me.addProperty("real_avatar", 0);
        }
        return new JsonObject();
    }
}
