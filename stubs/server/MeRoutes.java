package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import java.time.LocalDate;

import static server.HomeRoutes.num;
import static server.HomeRoutes.str;

/**
 * The "me" page's and the home pop-ups' endpoints of the API server stand-in (see {@link Routes}): the menu,
 * dialog contents by pop_type, the accost header, the welfare gift, signing in,
 * the identity check before price settings (uploads, the avatar and the youth mode state: IdentityRoutes,
 * AccountRoutes); and the counts added to a user's profile.
 */
class MeRoutes {
    private final Routes routes;

    private MeRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        MeRoutes m = new MeRoutes(r);
        r.on(ApiUrls.MENU_CONFIG, m::menu);
        r.on(ApiUrls.DIALOG_DETAIL, m::dialog);
        r.on(ApiUrls.ACCOST_INFO, m::accost);
        r.on(ApiUrls.WELFARE, m::welfare);
        r.on(ApiUrls.SIGN_IN, m::signIn);
        r.on(ApiUrls.IDENTITY_CHECK_URL, m::identityCheck);
    }

    /** Price settings need both checks done: 400005 without the real-person (avatar) check, 400006 without the real-name one. */
    private JsonObject identityCheck(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        if (num(me, "real_avatar") != 1) throw new ApiServer.Fail(400005, "请先完成真人认证");
        if (num(me, "real_person") != 1) throw new ApiServer.Fail(400006, "请先完成实名认证");
        return new JsonObject();
    }

    /**
     * Adds to a profile what is counted from the state: the shown ID (the user id unless the seed gives one),
     * follows, fans, visitors and moments.
     */
    static void addCounts(Routes r, JsonObject user, JsonObject info) {
        int id = num(user, "user_id");
        if (!info.has("user_profile_id")) info.addProperty("user_profile_id", String.valueOf(id));
        int fans = 0, moments = 0;
        for (JsonElement e : r.state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("follows") && u.getAsJsonArray("follows").contains(user.get("user_id"))) fans++;
        }
        for (JsonElement e : r.state.getAsJsonArray("moments")) if (num(e.getAsJsonObject(), "user_id") == id) moments++;
        info.addProperty("follow_num", user.has("follows") ? user.getAsJsonArray("follows").size() : 0);
        info.addProperty("fans_num", fans);
        info.addProperty("visit_num", user.has("visitors") ? user.getAsJsonArray("visitors").size() : 0);
        info.addProperty("trends_num", moments);
    }

    /** The seed's menu groups; an item with a "gender" is only for users of that gender. */
    private JsonArray menu(ApiServer.Call c) throws ApiServer.Fail {
        int gender = num(routes.me(c), "gender");
        JsonArray groups = Routes.absolute(routes.state.getAsJsonArray("me_menu").deepCopy(), c);
        for (JsonElement g : groups) {
            JsonArray items = new JsonArray();
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("chils")) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("gender") && item.remove("gender").getAsInt() != gender) continue;
                items.add(item);
            }
            g.getAsJsonObject().add("chils", items);
        }
        return groups;
    }

    /**
     * A home dialog's content, under its pop_type: "host_new" lists a woman's unfinished host tasks,
     * "user_avatar" asks a user without an avatar to upload one. Any other type, or nothing left to do,
     * answers without content, so the app goes on to the next dialog.
     */
    private JsonObject dialog(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject data = new JsonObject();
        String type = c.param("pop_type");
        if (type.equals("host_new") && num(me, "gender") == 0) {
            JsonArray tasks = new JsonArray();
            for (JsonElement e : routes.state.getAsJsonArray("host_tasks")) {
                JsonElement done = me.get(str(e.getAsJsonObject(), "field"));
                if (done == null || done.isJsonArray() && done.getAsJsonArray().size() == 0
                        || done.isJsonPrimitive() && done.getAsString().isEmpty()) tasks.add(e.deepCopy());
            }
            JsonObject hostNew = new JsonObject();
            hostNew.add("task_list", tasks);
            data.add(type, hostNew);
        } else if (type.equals("user_avatar") && str(me, "avatar").isEmpty()) {
            data.add(type, routes.state.getAsJsonObject("pop_dialogs").get(type).deepCopy());
        } else HomeDialogRoutes.detail(routes, me, type, data, c);
        return data;
    }

    /** The accost page header: charm (coins earned), recommendation score and coins earned today. */
    private JsonObject accost(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject data = new JsonObject();
        data.addProperty("charm_value", String.valueOf(num(me, "income_coin")));
        data.addProperty("rec_score", str(me, "rec_score"));
        data.addProperty("today_income", String.valueOf(LocalDate.now().toString().equals(str(me, "income_date")) ? num(me, "income_today") : 0));
        return data;
    }

    /** The new-user gift, for a man with no coins (as pop_detail's new_gift). */
    private JsonObject welfare(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        if (num(me, "gender") != 1 || num(me, "coin") != 0) throw new ApiServer.Fail(100001, "暂无可领取的福利");
        return routes.state.getAsJsonObject("welfare").deepCopy();
    }

    /**
     * Signs the caller in for today: the run ("sign_days", "last_sign") goes on from yesterday or starts
     * again, and the day's reward of the week in sign_rewards is added to the caller's coins.
     */
    private JsonObject signIn(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        LocalDate today = LocalDate.now();
        if (today.toString().equals(str(me, "last_sign"))) throw new ApiServer.Fail(100001, "今天已经签到过了");
        int days = today.minusDays(1).toString().equals(str(me, "last_sign")) ? num(me, "sign_days") + 1 : 1;
        JsonArray rewards = routes.state.getAsJsonArray("sign_rewards");
        int reward = rewards.get((days - 1) % rewards.size()).getAsJsonObject().get("num").getAsInt();
        me.addProperty("sign_days", days);
        me.addProperty("last_sign", today.toString());
        me.addProperty("coin", num(me, "coin") + reward);
        JsonObject data = new JsonObject();
        data.addProperty("result", 1);
        return data;
    }
}
