package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import io.rong.imlib.RongIMClient;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import static server.HomeRoutes.num;
import static server.HomeRoutes.str;

/**
 * The accost tab's endpoint of the API server stand-in (see {@link Routes}): a woman switches auto-greeting on
 * (op 1) or off (op 0). Switching on is refused from her state: charm (income_coin) under the seed's
 * accost.min_charm (400011), no real-name check (real_person, 400005), no greeting set (greeting, 3000003).
 * Once on, her greeting goes as a chat message, through the IM stand-in as the IM server delivers it, to each
 * online man she has not greeted yet (kept in "greeted"), and the IM command "msg_hit_loop" tells her how many
 * she has greeted and at what speed. Speed: one more "倍" for each accost.speed_step of charm.
 */
class TabRoutes {
    /** The IM id the server's commands come from (the seed's 系统通知). */
    private static final String SYSTEM_IM_ID = "10000";
    private final Routes routes;

    private TabRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        TabRoutes t = new TabRoutes(r);
        r.on(ApiUrls.AUTO_ACCOST, t::autoAccost);
    }

    private JsonObject autoAccost(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject rules = routes.state.getAsJsonObject("accost");
        boolean on = c.intParam("op") == 1;
        int charm = num(me, "income_coin"), step = num(rules, "speed_step");
        if (on && charm < num(rules, "min_charm"))
            throw new ApiServer.Fail(400011, "魅力值达到" + num(rules, "min_charm") + "才能开启自动搭讪");
        if (on && num(me, "real_person") != 1) throw new ApiServer.Fail(400005, "请先完成真人认证");
        if (on && str(me, "greeting").isEmpty()) throw new ApiServer.Fail(3000003, "请先设置打招呼内容");
        me.addProperty("auto_accost", on ? 1 : 0);
        String speed = String.valueOf(1 + charm / step);
        if (on) greet(me, speed);
        JsonObject data = new JsonObject();
        data.addProperty("hit_speed", speed);
        data.addProperty("hit_tip", "魅力值每增加" + step + "，搭讪速度提升1倍");
        return data;
    }

    /** Sends her greeting to the online men not greeted yet, then the running count as "msg_hit_loop". */
    private void greet(JsonObject me, String speed) {
        String myId = String.valueOf(num(me, "user_id"));
        if (!me.has("greeted")) me.add("greeted", new JsonArray());
        JsonArray greeted = me.getAsJsonArray("greeted");
        for (JsonElement e : routes.state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (num(u, "gender") != 1 || num(u, "is_online") != 1 || greeted.contains(u.get("user_id"))) continue;
            greeted.add(u.get("user_id"));
            RongIMClient.injectMessage(myId, String.valueOf(num(u, "user_id")), TextMessage.obtain(str(me, "greeting")));
        }
        JsonObject progress = new JsonObject();
        progress.addProperty("hit_speed", speed);
        progress.addProperty("hit_num", String.valueOf(greeted.size()));
        JsonObject command = new JsonObject();
        command.addProperty("msg_type", "msg_hit_loop");
        command.add("msg_obj", progress);
        RongIMClient.injectMessage(SYSTEM_IM_ID, myId, CommandMessage.obtain("msg_hit_loop", command.toString()));
    }
}
