package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import static server.HomeRoutes.num;

/**
 * Endpoints of the API server stand-in (see {@link Routes}) for parts the app holds but no screen starts:
 * a moment reported (kept on the moment as "reports"; one report per user and moment), a question of the seed's
 * "questions" answered (kept in the user's "answers", by question id), a chat started from a recommended user's row
 * (a man with fewer coins than her message price gets 300001), a user's prices (a man, who pays, is shown them:
 * is_dialog_new_tips 1), an accost (kept in the caller's "accosted") and the closeness detail (the pair's
 * close_values and what the chat_locks unlock).
 */
class MiscRoutes {
    private final Routes routes;

    private MiscRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        MiscRoutes m = new MiscRoutes(r);
        r.on(ApiUrls.REPORT_MOMENT, m::reportMoment);
        r.on(ApiUrls.ANSWER_QUESTION, m::answerQuestion);
        r.on(ApiUrls.CHAT_START_URL, m::chatStart);
        r.on(ApiUrls.chatUserPriceUrl, m::userPrice);
        r.on(ApiUrls.accostChatUrl, m::accost);
        r.on(ApiUrls.heartDetail, m::heartDetail);
    }

    private JsonObject reportMoment(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject moment = null;
        for (JsonElement e : routes.state.getAsJsonArray("moments"))
            if (num(e.getAsJsonObject(), "moment_id") == c.intParam("report_moment_id")) moment = e.getAsJsonObject();
        if (moment == null) throw new ApiServer.Fail(100001, "动态不存在");
        if (c.param("reason").isEmpty()) throw new ApiServer.Fail(100001, "请选择举报原因");
        if (!moment.has("reports")) moment.add("reports", new JsonArray());
        for (JsonElement r : moment.getAsJsonArray("reports"))
            if (num(r.getAsJsonObject(), "user_id") == num(me, "user_id")) throw new ApiServer.Fail(100001, "您已举报过该动态");
        JsonObject report = new JsonObject();
        report.add("user_id", me.get("user_id"));
        report.addProperty("reason", c.param("reason"));
        moment.getAsJsonArray("reports").add(report);
        return new JsonObject();
    }

    private JsonObject answerQuestion(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        boolean known = false;
        for (JsonElement q : routes.state.getAsJsonArray("questions"))
            known |= num(q.getAsJsonObject(), "id") == c.intParam("question_id");
        if (!known) throw new ApiServer.Fail(100001, "问题不存在");
        if (c.param("answer").trim().isEmpty()) throw new ApiServer.Fail(100001, "请输入回答");
        if (!me.has("answers")) me.add("answers", new JsonObject());
        me.getAsJsonObject("answers").addProperty(c.param("question_id"), c.param("answer").trim());
        return new JsonObject();
    }

    private JsonObject chatStart(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject peer = routes.user(c.intParam("chat_user_id"));
        int price = num(peer, "msg_price");
        if (num(me, "gender") == 1 && num(me, "coin") < price)
            throw new ApiServer.Fail(300001, "金币不足，私信需要" + price + "金币/条，去充值吧~");
        JsonObject data = new JsonObject();
        data.addProperty("im_account", String.valueOf(num(peer, "user_id")));
        return data;
    }

    private JsonObject userPrice(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c), peer = routes.user(c.intParam("chat_user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("is_dialog_new_tips", num(me, "gender") == 1 ? 1 : 0);
        data.addProperty("super_chat_price", String.valueOf(num(routes.state, "super_chat_price")));
        for (String f : new String[]{"msg_price", "voice_price", "video_price"}) data.addProperty(f, String.valueOf(num(peer, f)));
        return data;
    }

    private JsonObject accost(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c), peer = routes.user(c.intParam("chat_user_id"));
        if (num(peer, "gender") == num(me, "gender")) throw new ApiServer.Fail(100001, "只能搭讪异性哦");
        if (!me.has("accosted")) me.add("accosted", new JsonArray());
        if (!me.getAsJsonArray("accosted").contains(peer.get("user_id"))) me.getAsJsonArray("accosted").add(peer.get("user_id"));
        return new JsonObject();
    }

    private JsonObject heartDetail(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c), peer = routes.user(c.intParam("chat_user_id"));
        int x = num(me, "user_id"), y = num(peer, "user_id");
        JsonObject data = new JsonObject();
        data.addProperty("close_value", String.valueOf(num(routes.state.getAsJsonObject("close_values"), Math.min(x, y) + "-" + Math.max(x, y))));
        JsonObject info = new JsonObject();
        info.add("avatar", peer.get("avatar"));
        info.add("gender", peer.get("gender"));
        data.add("user_info", Routes.absolute(info, c));
        JsonArray tips = new JsonArray();
        for (JsonElement e : routes.state.getAsJsonArray("chat_locks")) tips.add(e.getAsJsonObject().get("tip"));
        JsonObject unlocks = new JsonObject();
        unlocks.addProperty("title", "亲密度解锁");
        unlocks.add("value", tips);
        JsonArray detail = new JsonArray();
        detail.add(unlocks);
        data.add("detail", detail);
        return data;
    }
}
