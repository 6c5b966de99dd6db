package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.HomeRoutes.num;
import static server.HomeRoutes.str;

/**
 * The account page's endpoints of the API server stand-in (see {@link Routes}): the youth mode
 * state, the withdraw check, an anchor's (role 2) income by day and the anchors' ranking. A user's state: coin (recharged, to spend),
 * income_coin (earned), youth_mode (1 on), alipay_account and wechat_account (where a withdrawal is paid),
 * real_person (see {@link IdentityRoutes}), income_log (the earnings: dt yyyy-MM-dd, time, title, coin).
 */
class AccountRoutes {
    private final Routes routes;

    private AccountRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        AccountRoutes a = new AccountRoutes(r);
        r.on(ApiUrls.YOUTH_MODE_STATUS, c -> {
            JsonObject data = new JsonObject();
            data.addProperty("status", num(r.me(c), "youth_mode"));
            return data;
        });
        r.on(ApiUrls.WITHDRAW_CHECK, a::withdrawCheck);
        r.on(ApiUrls.AUTHOR_DAY_DETAIL, a::dayDetail);
        r.on(ApiUrls.ACCOUNT_RANK, a::rank);
    }

    /**
     * Whether the caller can withdraw now: only an anchor, with a phone bound (100010), the real-name check done
     * (400005) and passed review (400006), an Alipay account to pay to (400007), and WeChat bound (100028, which
     * the app lets the user skip).
     */
    private JsonObject withdrawCheck(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        if (num(me, "role") != 2) throw new ApiServer.Fail(100001, "仅主播可以提现");
        if (str(me, "phone").isEmpty()) throw new ApiServer.Fail(100010, "请先绑定手机号");
        if (num(me, "real_person") == 0) throw new ApiServer.Fail(400005, "请先完成实名认证");
        if (num(me, "real_person") == 2) throw new ApiServer.Fail(400006, "实名认证审核中，请耐心等待");
        if (str(me, "alipay_account").isEmpty()) throw new ApiServer.Fail(400007, "请先绑定支付宝账号");
        if (str(me, "wechat_account").isEmpty()) throw new ApiServer.Fail(100028, "绑定微信后可将收益提现到微信");
        return new JsonObject();
    }

    /** An anchor's earnings on the day check_dt: the day's total as the tip, and each earning. */
    private JsonObject dayDetail(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        if (num(me, "role") != 2) throw new ApiServer.Fail(100001, "仅主播可以查看收益");
        String day = c.param("check_dt");
        JsonArray list = new JsonArray();
        int total = 0;
        if (me.has("income_log")) for (JsonElement e : me.getAsJsonArray("income_log")) {
            JsonObject in = e.getAsJsonObject();
            if (!day.equals(str(in, "dt"))) continue;
            total += num(in, "coin");
            JsonObject o = new JsonObject();
            o.addProperty("title", str(in, "title"));
            o.addProperty("time", str(in, "time"));
            o.addProperty("income", "+" + num(in, "coin"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("tip", list.size() == 0 ? "当日暂无收益" : "当日收益 " + total + " 金币");
        data.add("list", list);
        return data;
    }

    /** The anchors (role 2) by income_coin, the caller's own income and place, and the ranking's rules (the seed's account_rank_rules). */
    private JsonObject rank(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        List<JsonObject> anchors = new ArrayList<>();
        for (JsonElement e : routes.state.getAsJsonArray("users"))
            if (num(e.getAsJsonObject(), "role") == 2) anchors.add(e.getAsJsonObject());
        anchors.sort(Comparator.comparingInt(u -> -num(u, "income_coin")));
        JsonArray list = new JsonArray();
        for (JsonObject u : anchors) {
            JsonObject o = new JsonObject();
            o.addProperty("nick_name", str(u, "nick_name"));
            o.addProperty("avatar", str(u, "avatar"));
            o.addProperty("rank_text", "收益 " + num(u, "income_coin") + " 金币");
            list.add(Routes.absolute(o, c));
        }
        JsonObject mine = new JsonObject();
        mine.addProperty("rank_text", "收益 " + num(me, "income_coin") + " 金币");
        int place = anchors.indexOf(me);
        mine.addProperty("extra_tip", place >= 0 ? "第" + (place + 1) + "名" : "未上榜");
        JsonObject data = new JsonObject();
        data.addProperty("rules", str(routes.state, "account_rank_rules"));
        data.add("my_info", mine);
        data.add("list", list);
        return data;
    }
}
