package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

/**
 * The account-binding endpoints of the API server stand-in (see {@link Routes}): third-party accounts (QQ,
 * WeChat) bound to the caller by the platform's openid and unbound again (kept in the user's "social"), and
 * the withdraw accounts (Alipay, WeChat) bound to the caller. Also what every paid action checks first
 * ({@link #pay}), such as the quick greeting (HomeDialogRoutes).
 */
class LoginRoutes {
    private final Routes routes;

    private LoginRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        LoginRoutes l = new LoginRoutes(r);
        r.on(ApiUrls.BIND_ACCOUNT_URL, l::bindSocial);
        r.on(ApiUrls.UNBIND_ACCOUNT_URL, l::unbindSocial);
        r.on(ApiUrls.ACCOUNT_BIND, l::bindAccount);
    }

    /**
     * A paid action's checks of the caller's state, in the app's result codes, then the coins spent: youth
     * mode on (500001, the youth-mode limit), no phone bound (400030, bind the phone first), fewer coins than
     * the cost (100009, top up).
     */
    static void pay(JsonObject me, int cost) throws ApiServer.Fail {
        if (HomeRoutes.num(me, "youth_mode") == 1) throw new ApiServer.Fail(500001, "青少年模式下无法使用该功能");
        if (HomeRoutes.str(me, "phone").isEmpty()) throw new ApiServer.Fail(400030, "请先绑定手机号");
        int coins = HomeRoutes.num(me, "coin");
        if (coins < cost) throw new ApiServer.Fail(100009, "金币不足，请先充值");
        me.addProperty("coin", coins - cost);
        me.addProperty("spent_coin", HomeRoutes.num(me, "spent_coin") + cost);
    }

    private static JsonObject social(JsonObject user) {
        if (!user.has("social")) user.add("social", new JsonObject());
        return user.getAsJsonObject("social");
    }

    private static String provider(ApiServer.Call c) throws ApiServer.Fail {
        String provider = c.param("provider");
        if (!provider.equals("qq") && !provider.equals("weixin")) throw new ApiServer.Fail(100001, "不支持的账号类型");
        return provider;
    }

    /** Binds the openid of provider "qq" or "weixin" to the caller, unless another user holds it. */
    private JsonObject bindSocial(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        String provider = provider(c), openid = c.param("openid").trim();
        if (openid.isEmpty()) throw new ApiServer.Fail(100001, "授权信息为空");
        for (JsonElement e : routes.state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u != me && u.has("social") && openid.equals(HomeRoutes.str(u.getAsJsonObject("social"), provider)))
                throw new ApiServer.Fail(100001, "该账号已绑定其他用户");
        }
        social(me).addProperty(provider, openid);
        return new JsonObject();
    }

    private JsonObject unbindSocial(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        String provider = provider(c);
        if (social(me).remove(provider) == null) throw new ApiServer.Fail(100001, "尚未绑定该账号");
        return new JsonObject();
    }

    /** A withdraw account: account_type "1" an Alipay account, "2" a WeChat openid. */
    private JsonObject bindAccount(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        String account = c.param("account").trim();
        if (account.isEmpty()) throw new ApiServer.Fail(100001, "请输入账号");
        String type = c.param("account_type");
        if (!type.equals("1") && !type.equals("2")) throw new ApiServer.Fail(100001, "不支持的账号类型");
        me.addProperty(type.equals("1") ? "alipay_account" : "wechat_account", account);
        return new JsonObject();
    }
}
