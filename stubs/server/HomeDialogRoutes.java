package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import java.time.LocalDate;
import java.time.LocalDateTime;

import static server.HomeRoutes.num;
import static server.HomeRoutes.str;

/**
 * The home page's dialog and action endpoints of the API server stand-in (see {@link Routes}): the start-up
 * dialog queue and the dialogs' contents, both computed from the caller's state (new or returning payer, coupon
 * taken, gender, host tasks, pending deletion, warnings); the free call coupon, the discount draw, quick match
 * and a man's 随心聊, greeting many users at once and withdrawing a deletion request. Offers and texts are the
 * seed's "home_offers".
 */
class HomeDialogRoutes {
    private final Routes routes;

    private HomeDialogRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        HomeDialogRoutes h = new HomeDialogRoutes(r);
        r.on(ApiUrls.ALL_DIALOG, h::dialogs);
        r.on(ApiUrls.GET_CALL_COUPON, h::coupon);
        r.on(ApiUrls.FAST_MATCH, h::fastMatch);
        r.on(ApiUrls.FLLOW_HEART_CALL, h::heartCall);
        r.on(ApiUrls.CHAT_QUICK_URL, h::greet);
        r.on(ApiUrls.CANCEL_LOGOUT, h::cancelLogout);
    }

    private JsonObject offers() {
        return routes.state.getAsJsonObject("home_offers");
    }

    private static boolean man(JsonObject u) {
        return num(u, "gender") == 1;
    }

    private static boolean host(JsonObject u) {
        return num(u, "gender") == 0 && u.has("video_price");
    }

    private static boolean empty(JsonObject u, String field) {
        JsonElement e = u.get(field);
        return e == null || e.isJsonArray() && e.getAsJsonArray().size() == 0 || e.isJsonPrimitive() && e.getAsString().isEmpty();
    }

    /** Never paid nor spent nor earned: a new user. */
    private static boolean newUser(JsonObject u) {
        return num(u, "recharge_total") == 0 && num(u, "spent_coin") == 0 && num(u, "income_coin") == 0;
    }

    private static boolean seen(JsonObject u, String prompt) {
        return u.has("seen_prompts") && u.getAsJsonArray("seen_prompts").contains(new com.google.gson.JsonPrimitive(prompt));
    }

    /**
     * The start-up queue, in the order shown: the sign-in flag; for a man with no coins the returning payer's
     * discount or the new user's first recharge offer; the free call coupon for a new man who has not taken it;
     * for a host her guild's invitation and notice, the missing real-name check and photos; a woman's unfinished
     * host tasks; the youth-mode prompt once for a new user; the activity for those not in it; a warning last.
     */
    private JsonObject dialogs(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonArray list = new JsonArray();
        add(list, "sign_in", !LocalDate.now().toString().equals(str(me, "last_sign")));
        add(list, "old_recharge", man(me) && num(me, "coin") == 0 && num(me, "recharge_total") > 0);
        add(list, "new_recharge", man(me) && num(me, "coin") == 0 && num(me, "recharge_total") == 0);
        add(list, "new_call", man(me) && newUser(me) && !me.has("call_coupons"));
        add(list, "host_invite", host(me) && !empty(me, "invite_guild"));
        add(list, "update_guild", host(me) && !empty(me, "guild_notice"));
        add(list, "host_fix_profile1", host(me) && num(me, "real_name") != 1);
        add(list, "host_fix_profile2", host(me) && empty(me, "photos"));
        add(list, "host_new", !man(me) && !host(me));
        if (newUser(me) && !seen(me, "teen")) {
            add(list, "teen", true);
            if (!me.has("seen_prompts")) me.add("seen_prompts", new JsonArray());
            me.getAsJsonArray("seen_prompts").add("teen");
        }
        add(list, "act_pop", !offers().getAsJsonObject("act_pop").getAsJsonArray("joined").contains(me.get("user_id")));
        add(list, "prohibit", !empty(me, "prohibit"));
        JsonObject data = new JsonObject();
        data.add("show_list", list);
        return data;
    }

    private static void add(JsonArray list, String type, boolean show) {
        if (!show) return;
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("show", 1);
        o.addProperty("trigger_num", 0);
        list.add(o);
    }

    /** Dialog contents for DIALOG_DETAIL's pop_types of the start-up queue; nothing when the caller's state has none. */
    static void detail(Routes r, JsonObject me, String type, JsonObject data, ApiServer.Call c) {
        JsonObject offers = r.state.getAsJsonObject("home_offers");
        if (type.equals("new_recharge") && man(me) && num(me, "recharge_total") == 0 || type.equals("new_call") && !me.has("call_coupons")) {
            data.add(type, offers.get(type).deepCopy());
        } else if (type.equals("act_pop")) {
            data.add(type, Routes.absolute(offers.get(type).deepCopy(), c));
        } else if (type.equals("host_invite") && !empty(me, "invite_guild")) {
            JsonObject o = new JsonObject();
            o.addProperty("content", "「" + str(me, "invite_guild") + "」邀请你加入公会，加入后可获得公会扶持和更多曝光。");
            data.add(type, o);
        } else if (type.equals("update_guild") && !empty(me, "guild_notice")) {
            JsonObject o = new JsonObject();
            o.addProperty("title", "公会变更通知");
            o.addProperty("content", str(me, "guild_notice"));
            data.add(type, o);
        }
    }

    /** Gives a new man the free call coupon once: it is kept on the user as "call_coupons". */
    private JsonObject coupon(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        if (me.has("call_coupons")) throw new ApiServer.Fail(100001, "您已领取过免费通话券");
        if (!man(me) || !newUser(me)) throw new ApiServer.Fail(100001, "仅限新用户领取");
        JsonObject coupon = new JsonObject();
        coupon.addProperty("minutes", offers().getAsJsonObject("new_call").get("minutes").getAsInt());
        coupon.addProperty("date", LocalDate.now().toString());
        JsonArray coupons = new JsonArray();
        coupons.add(coupon);
        me.add("call_coupons", coupons);
        return coupon;
    }

    /**
     * Quick match (call_type 0 voice, 1 video): the caller needs a bound phone (100010), the real-name check
     * (400006) and the seed's minimum level (400016); the first time the rules are explained (400015 with the tip);
     * then a partner is matched (see match).
     */
    private JsonObject fastMatch(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject rules = offers().getAsJsonObject("fast_match");
        if (empty(me, "phone")) throw new ApiServer.Fail(100010, "请先绑定手机号");
        if (num(me, "real_name") != 1) throw new ApiServer.Fail(400006, "请先完成实名认证");
        if (num(me, "level") < num(rules, "min_level")) throw new ApiServer.Fail(400016, "等级不足，暂不能使用速配");
        JsonObject data = new JsonObject();
        data.addProperty("tip", str(rules, "tip"));
        if (!seen(me, "fast_match")) {
            if (!me.has("seen_prompts")) me.add("seen_prompts", new JsonArray());
            me.getAsJsonArray("seen_prompts").add("fast_match");
            throw new ApiServer.Fail(400015, "速配说明", data);
        }
        match(c, me, c.intParam("call_type") != 0, data);
        data.addProperty("permit", 1);
        return data;
    }

    /** A man's 随心聊 (call_type 0 voice, 1 video): the matched host and her price; coins are checked when the call is placed. */
    private JsonObject heartCall(ApiServer.Call c) throws ApiServer.Fail {
        return match(c, routes.me(c), c.intParam("call_type") != 0, new JsonObject());
    }

    /**
     * Matches an online user of the other gender (a man for a woman, a host for a man, so never the caller), not
     * in a call, into data, as the call reads its peer, with the woman's price for the call type.
     */
    private JsonObject match(ApiServer.Call c, JsonObject me, boolean video, JsonObject data) throws ApiServer.Fail {
        for (JsonElement e : routes.state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!(man(me) ? host(u) : man(u)) || num(u, "is_online") != 1) continue;
            if (io.agora.rtc.RtcEngine.inChannel(num(u, "user_id"))) continue; // in a call
            data.add("user_info", CallRoutes.peerInfo(u, c));
            data.addProperty("coin", num(man(me) ? u : me, video ? "video_price" : "voice_price"));
            data.addProperty("support_face", video ? 1 : 0);
            return data;
        }
        throw new ApiServer.Fail(100001, "暂无在线用户，请稍后再试");
    }

    /** Greets each of chat_userids with content: the greetings are kept as messages from the caller ("messages"). */
    private JsonObject greet(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        if (c.param("content").trim().isEmpty()) throw new ApiServer.Fail(100001, "内容不能为空");
        if (!routes.state.has("messages")) routes.state.add("messages", new JsonArray());
        int cost = 0;
        for (String id : c.param("chat_userids").split(",")) {
            if (!id.trim().isEmpty() && man(me)) cost += num(routes.user(Integer.parseInt(id.trim())), "msg_price");
        }
        LoginRoutes.pay(me, cost);
        int sent = 0;
        for (String id : c.param("chat_userids").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject to = routes.user(Integer.parseInt(id.trim()));
            JsonObject m = new JsonObject();
            m.addProperty("from", num(me, "user_id"));
            m.addProperty("to", num(to, "user_id"));
            m.addProperty("content", c.param("content").trim());
            m.addProperty("time", LocalDateTime.now().toString());
            routes.state.getAsJsonArray("messages").add(m);
            sent++;
        }
        if (sent == 0) throw new ApiServer.Fail(100001, "请选择打招呼的用户");
        JsonObject data = new JsonObject();
        data.addProperty("num", sent);
        return data;
    }

    /** option 0 withdraws the caller's pending account deletion ("cancel_apply"): result 1, or 0 when there is none. */
    private JsonObject cancelLogout(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject data = new JsonObject();
        data.addProperty("result", c.intParam("option") == 0 && me.remove("cancel_apply") != null ? 1 : 0);
        return data;
    }

    /** INDEX_POP_DETAIL's cancel_info: the pending deletion the caller can withdraw. */
    static String cancelInfo(JsonObject me) {
        return empty(me, "cancel_apply") ? "" : "您的账号已于" + str(me, "cancel_apply") + "提交注销申请，注销前可随时撤销。是否撤销注销申请？";
    }

    /** Adds to a profile the invite page and, for a man, the coins waiting for the profile items he has not filled. */
    static void addHomeFields(Routes r, JsonObject user, JsonObject info, ApiServer.Call c) {
        info.addProperty("invite_link", c.base + "static/invite.html?uid=" + num(user, "user_id"));
        int coins = 0;
        if (man(user))
            for (JsonElement e : r.state.getAsJsonObject("home_offers").getAsJsonArray("profile_rewards"))
                if (empty(user, str(e.getAsJsonObject(), "field"))) coins += num(e.getAsJsonObject(), "coin");
        info.addProperty("show_coin", coins);
    }
}
