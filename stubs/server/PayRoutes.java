package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static server.HomeRoutes.num;
import static server.HomeRoutes.str;

/**
 * The coin and top-up endpoints of the API server stand-in (see {@link Routes}): the caller's balance, the coin
 * packages and pay channels (the seed's "pay"), the discount offer, orders ("orders" in the state) and the order
 * query. An order is paid only by the payment provider's notice ({@link #NOTIFY}), which credits its coins to the
 * user ("coin", "recharge_total", "last_recharge").
 */
class PayRoutes {
    /** Where the payment provider posts its notice that an order is paid (the order string's notify_url). */
    static final String NOTIFY = "api/pay/notify";
    private final Routes routes;

    private PayRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        PayRoutes p = new PayRoutes(r);
        r.on(ApiUrls.MY_ACCOUNT_INFO_URL, p::coins);
        r.on(ApiUrls.COIN_SUBJECTS_URL, p::subjects);
        r.on(ApiUrls.GET_DISCOUNT_DATA, p::discount);
        r.on(ApiUrls.CREATE_ORDER_URL, p::order);
        r.on(ApiUrls.ORDER_QUERY_URL, p::query);
        r.on(ApiUrls.BASE_URL + NOTIFY, p::notice);
    }

    private JsonObject pay() {
        return routes.state.getAsJsonObject("pay");
    }

    private JsonArray orders() {
        if (!routes.state.has("orders")) routes.state.add("orders", new JsonArray());
        return routes.state.getAsJsonArray("orders");
    }

    /** The balance: coins bought (what paid actions spend), coins earned, and both together. */
    private JsonObject coins(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonObject data = new JsonObject();
        data.addProperty("recharge_coin", String.valueOf(num(me, "coin")));
        data.addProperty("income_coin", String.valueOf(num(me, "income_coin")));
        data.addProperty("total_coin", String.valueOf(num(me, "coin") + num(me, "income_coin")));
        return data;
    }

    private JsonObject subjects(ApiServer.Call c) throws ApiServer.Fail {
        routes.me(c);
        JsonObject data = new JsonObject();
        data.add("list", pay().get("subjects").deepCopy());
        data.add("pay_channel", pay().get("channels").deepCopy());
        data.addProperty("protocol", c.base + str(pay(), "protocol"));
        return data;
    }

    /**
     * The discount on the offer's package for a man who has never recharged or whose last recharge is older than
     * the offer's "after_days": the offer is kept on the user ("offer") and lasts "hours" from the first ask.
     */
    private JsonObject discount(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c), offer = offer(me);
        if (offer == null) throw new ApiServer.Fail(100001, "暂无可用的折扣");
        JsonObject data = offer.deepCopy();
        data.remove("until");
        data.addProperty("remain_time", (int) (offer.get("until").getAsLong() - System.currentTimeMillis() / 1000));
        return data;
    }

    private JsonObject offer(JsonObject me) {
        JsonObject rule = pay().getAsJsonObject("discount");
        String last = str(me, "last_recharge");
        long now = System.currentTimeMillis() / 1000;
        boolean due = num(me, "gender") == 1 && (last.isEmpty() || LocalDate.parse(last).plusDays(num(rule, "after_days")).isBefore(LocalDate.now()));
        if (!due) return null;
        if (me.has("offer") && me.getAsJsonObject("offer").get("until").getAsLong() > now) return me.getAsJsonObject("offer");
        JsonObject subject = subject(num(rule, "subject_id"));
        int rmb = num(subject, "rmb");
        JsonObject offer = new JsonObject();
        offer.addProperty("discount", str(rule, "discount"));
        offer.addProperty("new_price", String.valueOf(rmb * num(rule, "discount") / 10));
        offer.addProperty("old_price", String.valueOf(rmb));
        offer.addProperty("coin_text", str(subject, "coin"));
        offer.addProperty("button_text", "立即充值");
        offer.addProperty("button2_text", "原价充值");
        offer.addProperty("until", now + num(rule, "hours") * 3600L);
        me.add("offer", offer);
        return offer;
    }

    private JsonObject subject(int id) {
        for (JsonElement e : pay().getAsJsonArray("subjects"))
            if (num(e.getAsJsonObject(), "subject_id") == id) return e.getAsJsonObject();
        return null;
    }

    /**
     * A new order for a package (subject_id, with its coins and price) or for the caller's discount offer (its
     * coins at the offer's or the full price), on one of the seed's channels; none in youth mode (500001). The answer is what the channel's
     * SDK takes: an Alipay order string with this server's notify_url, or a WeChat PayReq's fields.
     */
    private JsonObject order(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        if (num(me, "youth_mode") == 1) throw new ApiServer.Fail(500001, "青少年模式下无法充值");
        String coin = c.param("recharge_coin"), money = c.param("pay_money"), channel = c.param("pay_channel");
        boolean known = false;
        if (!c.param("subject_id").isEmpty()) {
            JsonObject s = subject(c.intParam("subject_id"));
            known = s != null && str(s, "coin").equals(coin) && str(s, "rmb").equals(money);
        } else {
            JsonObject offer = offer(me);
            known = offer != null && str(offer, "coin_text").equals(coin)
                    && (str(offer, "new_price").equals(money) || str(offer, "old_price").equals(money));
        }
        if (!known) throw new ApiServer.Fail(100001, "充值套餐不存在");
        boolean open = false;
        for (JsonElement e : pay().getAsJsonArray("channels")) open |= str(e.getAsJsonObject(), "channel").equals(channel);
        if (!open) throw new ApiServer.Fail(100001, "不支持的支付方式");
        String no = "MY" + System.currentTimeMillis() + orders().size();
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", no);
        order.addProperty("user_id", num(me, "user_id"));
        order.addProperty("coin", Integer.parseInt(coin));
        order.addProperty("pay_money", money);
        order.addProperty("channel", channel);
        order.addProperty("from", c.param("from"));
        order.addProperty("status", 0);
        orders().add(order);
        JsonObject data = new JsonObject();
        data.addProperty("payFrom", 0);
        if (channel.equals("alipay")) {
            // The order string has a placeholder app_id and no sign or sign_type. A real merchant
            // server signs this string with its key so that Alipay can verify it, so here the
            // string only matches the shape the SDK takes.
            String biz = "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + money + "\",\"subject\":\"" + coin + "金币\"}";
            data.addProperty("alipayInfo", "app_id=local&method=alipay.trade.app.pay&biz_content=" + enc(biz)
                    + "&notify_url=" + enc(c.base + NOTIFY));
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", str(routes.state.getAsJsonObject("config").getAsJsonObject("third_config"), "wxPay_appId"));
            // partnerid and sign are fixed placeholders. In a real WeChat PayReq, the sign is
            // computed over these fields with the merchant key, and WeChat Pay checks it before
            // paying.
            wx.addProperty("partnerid", "local");
            wx.addProperty("prepayid", no);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "local");
            data.add("wechatInfo", wx);
        }
        return data;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private JsonObject find(String no) throws ApiServer.Fail {
        for (JsonElement e : orders())
            if (str(e.getAsJsonObject(), "out_trade_no").equals(no)) return e.getAsJsonObject();
        throw new ApiServer.Fail(100001, "订单不存在");
    }

    /** The caller's order: status 1 once paid, with the amount paid. */
    private JsonObject query(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c), order = find(c.param("out_trade_no"));
        if (num(order, "user_id") != num(me, "user_id")) throw new ApiServer.Fail(100001, "订单不存在");
        JsonObject data = new JsonObject();
        data.addProperty("status", num(order, "status"));
        data.addProperty("status_desc", num(order, "status") == 1 ? "支付成功" : "订单未支付");
        data.addProperty("pay_money", str(order, "pay_money"));
        return data;
    }

    /** The payment provider's notice: a paid order (once) adds its coins to its user's balance. */
    private JsonObject notice(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject order = find(c.param("out_trade_no"));
        if (!c.param("trade_status").equals("TRADE_SUCCESS") || !c.param("total_amount").equals(str(order, "pay_money")))
            throw new ApiServer.Fail(100001, "支付未完成");
        if (num(order, "status") == 1) return null;
        order.addProperty("status", 1);
        JsonObject user = routes.user(num(order, "user_id"));
        user.addProperty("coin", num(user, "coin") + num(order, "coin"));
        user.addProperty("recharge_total", num(user, "recharge_total") + Integer.parseInt(str(order, "pay_money")));
        user.addProperty("last_recharge", LocalDate.now().toString());
        user.remove("offer");
        return null;
    }
}
