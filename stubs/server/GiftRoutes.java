package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.message.SvgaMessage;

import java.security.SecureRandom;
import java.util.HashMap;

import io.rong.imlib.RongIMClient;

import static server.HomeRoutes.num;
import static server.HomeRoutes.str;

/**
 * The gift and wish-tree endpoints of the API server stand-in (see {@link Routes}): the seed's "gifts" and count
 * options ("gift_nums"), the caller's gift pack ("bag" on the user: gift id and count), a gift sent (taken from the
 * pack while it holds enough, else price × count through the paid-action checks, {@link LoginRoutes#pay}), and the
 * wish tree (the seed's "tree": draw choices and the weighted pool the draws come from; each draw is charged, its
 * gifts go into the pack and into the tree's "wins", which the tree's scrolling tips show).
 */
public class GiftRoutes {
    private final Routes routes;
    private final SecureRandom random = new SecureRandom();

    private GiftRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        GiftRoutes g = new GiftRoutes(r);
        r.on(ApiUrls.GIFT_PACK_LIST, g::pack);
        r.on(ApiUrls.GIFT_SEND, c -> {
            JsonObject me = r.me(c);
            g.send(me, c.intParam("chat_user_id"), c.intParam("gift_id"), c.intParam("gift_num"));
            JsonObject data = new JsonObject();
            data.addProperty("recharge_coin", String.valueOf(num(me, "coin")));
            data.addProperty("total_coin", String.valueOf(num(me, "coin") + num(me, "income_coin")));
            return data;
        });
        r.on(ApiUrls.TREE_INFO, g::treeInfo);
        r.on(ApiUrls.TREE_WISH, g::wish);
    }

    /**
     * A gift user "from" sends to user "to" from their own app (the start step "gift"): this server charges it as
     * GIFT_SEND does, then the IM server delivers the gift message their app sends (SvgaMessage, the gift in its
     * expansion).
     */
    public static void fromUser(String from, String to, int giftId, int count) throws ApiServer.Fail {
        Routes r = ApiServer.running().routes;
        HashMap<String, String> expansion = new HashMap<>();
        synchronized (r) {
            JsonObject sender = r.user(Integer.parseInt(from));
            JsonObject gift = new GiftRoutes(r).send(sender, Integer.parseInt(to), giftId, count);
            for (String f : new String[]{"id", "icon", "name", "coin", "show_image"}) expansion.put(f, str(gift, f));
            expansion.put("image_host", ApiUrls.BASE_URL);
            expansion.put("num", String.valueOf(count));
            expansion.put("showEnd", "false");
            expansion.put("sendNick", str(sender, "nick_name"));
        }
        RongIMClient.injectMessage(from, to, new SvgaMessage(), expansion);
    }

    private JsonObject gift(int id) throws ApiServer.Fail {
        for (JsonElement e : routes.state.getAsJsonArray("gifts"))
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        throw new ApiServer.Fail(100001, "礼物不存在");
    }

    private static JsonArray bag(JsonObject user) {
        if (!user.has("bag")) user.add("bag", new JsonArray());
        return user.getAsJsonArray("bag");
    }

    private static JsonObject inBag(JsonObject user, int giftId) {
        for (JsonElement e : bag(user)) if (num(e.getAsJsonObject(), "id") == giftId) return e.getAsJsonObject();
        return null;
    }

    /** A gift as the panel shows it: icon and animation paths on this server's image_host. */
    private JsonObject item(JsonObject gift, int count, ApiServer.Call c) {
        JsonObject o = gift.deepCopy();
        o.addProperty("image_host", c.base);
        o.addProperty("num", count);
        return o;
    }

    private JsonObject pack(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonArray gifts = new JsonArray(), bag = new JsonArray();
        for (JsonElement e : routes.state.getAsJsonArray("gifts")) gifts.add(item(e.getAsJsonObject(), 0, c));
        for (JsonElement e : bag(me)) {
            JsonObject held = e.getAsJsonObject();
            if (num(held, "num") > 0) bag.add(item(gift(num(held, "id")), num(held, "num"), c));
        }
        JsonObject data = new JsonObject();
        data.add("gift_list", gifts);
        data.add("bag_list", bag);
        data.add("gift_num", routes.state.get("gift_nums").deepCopy());
        return data;
    }

    /** Sends count of a gift to a user: from the sender's pack while it holds that many, else paid in coins. */
    private JsonObject send(JsonObject me, int toUserId, int giftId, int count) throws ApiServer.Fail {
        JsonObject peer = routes.user(toUserId), gift = gift(giftId);
        if (peer == me) throw new ApiServer.Fail(100001, "不能给自己送礼物");
        if (count < 1) throw new ApiServer.Fail(100001, "请选择礼物数量");
        JsonObject held = inBag(me, giftId);
        if (held != null && num(held, "num") >= count) held.addProperty("num", num(held, "num") - count);
        else LoginRoutes.pay(me, num(gift, "coin") * count);
        return gift;
    }

    private JsonObject tree() {
        return routes.state.getAsJsonObject("tree");
    }

    private JsonArray wins() {
        if (!tree().has("wins")) tree().add("wins", new JsonArray());
        return tree().getAsJsonArray("wins");
    }

    /** The draw choices and the newest wins (who won which gift), newest first. */
    private JsonObject treeInfo(ApiServer.Call c) throws ApiServer.Fail {
        routes.me(c);
        JsonArray tips = new JsonArray();
        for (int i = wins().size() - 1; i >= 0 && tips.size() < 10; i--) {
            JsonObject w = wins().get(i).getAsJsonObject();
            JsonObject tip = new JsonObject();
            tip.addProperty("text", str(routes.user(num(w, "user_id")), "nick_name") + " 许愿获得 "
                    + str(gift(num(w, "gift_id")), "name") + "x" + num(w, "num"));
            tips.add(tip);
        }
        JsonObject data = new JsonObject();
        data.add("wish_coin", tree().get("choices").deepCopy());
        data.add("tips", tips);
        return data;
    }

    /** wish_times draws of one of the choices, charged at its price; each draw picks a gift from the pool by weight. */
    private JsonObject wish(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c), choice = null;
        for (JsonElement e : tree().getAsJsonArray("choices"))
            if (num(e.getAsJsonObject(), "times") == c.intParam("wish_times")) choice = e.getAsJsonObject();
        if (choice == null) throw new ApiServer.Fail(100001, "许愿次数不存在");
        LoginRoutes.pay(me, num(choice, "coin"));
        JsonArray pool = tree().getAsJsonArray("pool");
        int total = 0;
        for (JsonElement e : pool) total += num(e.getAsJsonObject(), "weight");
        java.util.Map<Integer, Integer> won = new java.util.LinkedHashMap<>();
        for (int i = 0; i < num(choice, "times"); i++) {
            int at = random.nextInt(total);
            for (JsonElement e : pool) {
                at -= num(e.getAsJsonObject(), "weight");
                if (at < 0) {
                    won.merge(num(e.getAsJsonObject(), "gift_id"), 1, Integer::sum);
                    break;
                }
            }
        }
        JsonArray list = new JsonArray();
        for (java.util.Map.Entry<Integer, Integer> w : won.entrySet()) {
            JsonObject gift = gift(w.getKey()), held = inBag(me, w.getKey());
            if (held == null) {
                held = new JsonObject();
                held.addProperty("id", w.getKey());
                bag(me).add(held);
            }
            held.addProperty("num", num(held, "num") + w.getValue());
            JsonObject record = new JsonObject();
            record.add("user_id", me.get("user_id"));
            record.addProperty("gift_id", w.getKey());
            record.addProperty("num", w.getValue());
            wins().add(record);
            JsonObject o = new JsonObject();
            o.addProperty("gift_icon", c.base + str(gift, "icon"));
            o.addProperty("gift_name", str(gift, "name"));
            o.addProperty("coin", str(gift, "coin"));
            o.addProperty("num", w.getValue());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("tip", "恭喜获得以下礼物，已放入背包");
        return data;
    }
}
