package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import java.time.LocalDate;

import static server.HomeRoutes.num;
import static server.HomeRoutes.str;

/**
 * The red-pack page's task endpoints of the API server stand-in (see {@link Routes}); its sign-in is the "me"
 * page's (the same paths). The seed's "tasks" are "daily" (done and claimed again each day) or "newly" (once);
 * each counts one thing of the caller's state ("count"): "sign" signed in today, "moment" moments posted today,
 * "follow" users followed. A reward claimed is kept in the caller's "task_claims" (task id → day claimed) and its
 * coins are added to the caller's.
 */
class RedPackRoutes {
    private final Routes routes;

    private RedPackRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        RedPackRoutes p = new RedPackRoutes(r);
        r.on(ApiUrls.RED_PACK_TASK_LIST, p::taskList);
        r.on(ApiUrls.TASK_REWARD, p::reward);
    }

    /** The tasks with the caller's progress; buttong_status 0 to do ("去完成"), 1 to claim, 2 claimed. */
    private JsonObject taskList(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject data = new JsonObject();
        data.add("daily_task", new JsonArray());
        data.add("newly_task", new JsonArray());
        for (JsonElement e : routes.state.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            int total = num(t, "total"), status = claimed(me, t) ? 2 : done(me, t) >= total ? 1 : 0;
            o.addProperty("id", num(t, "id"));
            o.addProperty("icon", str(t, "icon"));
            o.addProperty("name", str(t, "name"));
            o.addProperty("reward_desc", "奖励" + num(t, "coin") + "钻石");
            o.addProperty("task_done", Math.min(done(me, t), total));
            o.addProperty("task_total", total);
            o.addProperty("task_unit", str(t, "unit"));
            o.addProperty("action", str(t, "action"));
            o.addProperty("buttong_status", status);
            o.addProperty("buttong_text", status == 2 ? "已领取" : status == 1 ? "领取" : "去完成");
            data.getAsJsonArray(str(t, "type") + "_task").add(Routes.absolute(o, c));
        }
        return data;
    }

    /** Claims task_id's reward once (a day for a daily task) when the task is done; the coins go to the caller. */
    private JsonObject reward(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject task = null;
        for (JsonElement e : routes.state.getAsJsonArray("tasks"))
            if (num(e.getAsJsonObject(), "id") == c.intParam("task_id")) task = e.getAsJsonObject();
        if (task == null) throw new ApiServer.Fail(100001, "任务不存在");
        if (claimed(me, task)) throw new ApiServer.Fail(100001, "奖励已领取");
        if (done(me, task) < num(task, "total")) throw new ApiServer.Fail(100001, "任务还未完成");
        if (!me.has("task_claims")) me.add("task_claims", new JsonObject());
        me.getAsJsonObject("task_claims").addProperty(String.valueOf(num(task, "id")), LocalDate.now().toString());
        me.addProperty("coin", num(me, "coin") + num(task, "coin"));
        JsonObject data = new JsonObject();
        data.addProperty("coin", String.valueOf(num(task, "coin")));
        data.addProperty("title", "领取成功");
        data.addProperty("content", str(task, "name"));
        data.addProperty("task_id", String.valueOf(num(task, "id")));
        return data;
    }

    private boolean claimed(JsonObject me, JsonObject task) {
        String day = me.has("task_claims") ? str(me.getAsJsonObject("task_claims"), String.valueOf(num(task, "id"))) : "";
        return str(task, "type").equals("daily") ? day.equals(LocalDate.now().toString()) : !day.isEmpty();
    }

    private int done(JsonObject me, JsonObject task) {
        String today = LocalDate.now().toString();
        switch (str(task, "count")) {
            case "sign":
                return today.equals(str(me, "last_sign")) ? 1 : 0;
            case "moment":
                int n = 0;
                for (JsonElement e : routes.state.getAsJsonArray("moments")) {
                    JsonObject m = e.getAsJsonObject();
                    if (num(m, "user_id") == num(me, "user_id") && str(m, "create_time").startsWith(today)) n++;
                }
                return n;
            case "follow":
                return me.has("follows") ? me.getAsJsonArray("follows").size() : 0;
            default:
                return 0;
        }
    }
}
