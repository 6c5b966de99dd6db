package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import static server.HomeRoutes.num;
import static server.HomeRoutes.str;

/**
 * The private chat's endpoints of the API server stand-in (see {@link Routes}): the chat info with the sending
 * rules computed from the two users' state (coins against the peer's message price, blacklists, the real-person
 * check, functions locked below an intimacy), the quick topics, the blacklist (also handed to the IM server
 * stand-in, which then refuses the blocked user's messages), one's own album (uploads: IdentityRoutes), and the
 * seed's "im_offline" texts, which the IM server stand-in holds for the user until the next connect.
 */
class ChatRoutes {
    private final Routes routes;

    private ChatRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        ChatRoutes m = new ChatRoutes(r);
        r.on(ApiUrls.CHAT_INFO, m::info);
        r.on(ApiUrls.CHAT_TOPIC, m::topic);
        r.on(ApiUrls.USER_BLACK_ADD, c -> m.black(c, true));
        r.on(ApiUrls.USER_BLACK_REMOVE, c -> m.black(c, false));
        r.on(ApiUrls.userAlbums, c -> {
            JsonArray urls = new JsonArray();
            for (JsonElement p : photos(r.me(c))) urls.add(c.base + p.getAsString());
            return urls;
        });
        for (JsonElement e : r.state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            for (JsonElement b : list(u, "blacks")) RongIMClient.setBlocked(str(u, "user_id"), b.getAsString(), true);
        }
        // what the IM server holds for a user who was away: the seed's texts, handed over at the user's next connect
        RongIMClient.dropUndelivered();
        if (r.state.has("im_offline")) for (JsonElement e : r.state.getAsJsonArray("im_offline")) {
            JsonObject o = e.getAsJsonObject();
            for (JsonElement t : o.getAsJsonArray("texts")) {
                TextMessage text = TextMessage.obtain(t.getAsString());
                try {
                    JsonObject from = r.user(num(o, "from"));
                    text.setUserInfo(new UserInfo(str(from, "user_id"), str(from, "nick_name"),
                            str(from, "avatar").isEmpty() ? null : Uri.parse(ApiUrls.BASE_URL + str(from, "avatar"))));
                } catch (ApiServer.Fail f) {
                    throw new IllegalStateException(f);
                }
                RongIMClient.injectMessage(str(o, "from"), str(o, "to"), text);
            }
        }
    }

    private static JsonArray list(JsonObject o, String field) {
        if (!o.has(field)) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }

    private static JsonArray photos(JsonObject user) {
        return user.has("photos") ? user.getAsJsonArray("photos") : new JsonArray();
    }

    /** The service accounts of the config (system notices, customer service) are not ordinary users. */
    private boolean service(JsonObject peer) {
        JsonObject third = routes.state.getAsJsonObject("config").getAsJsonObject("third_config");
        String id = str(peer, "user_id");
        return id.equals(str(third, "ry_kefu")) || id.equals(str(third, "ry_authority_push")) || id.equals(str(third, "ry_system_push"));
    }

    private JsonObject peer(ApiServer.Call c) throws ApiServer.Fail {
        return routes.user(c.intParam("chat_im_account"));
    }

    /** Intimacy of the two users: the seed's "close_values", keyed "smaller id-larger id". */
    private int close(JsonObject a, JsonObject b) {
        int x = num(a, "user_id"), y = num(b, "user_id");
        JsonObject values = routes.state.getAsJsonObject("close_values");
        return num(values, Math.min(x, y) + "-" + Math.max(x, y));
    }

    private JsonObject info(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c), peer = peer(c);
        int peerId = num(peer, "user_id"), price = num(peer, "msg_price");
        boolean service = service(peer);
        JsonObject data = new JsonObject();
        data.addProperty("chat_user_id", peerId);
        data.addProperty("is_online", String.valueOf(num(peer, "is_online")));
        JsonObject user = new JsonObject();
        user.addProperty("user_id", peerId);
        user.addProperty("im_account", String.valueOf(peerId));
        user.addProperty("nick_name", str(peer, "nick_name"));
        user.addProperty("gender", num(peer, "gender"));
        user.addProperty("avatar", str(peer, "avatar"));
        data.add("user_info", Routes.absolute(user, c));
        int close = close(me, peer);
        data.addProperty("profile_card_show", service ? 0 : 1);
        JsonObject card = new JsonObject();
        card.addProperty("close_value", String.valueOf(close));
        data.add("profile_card", card);
        data.addProperty("close_value", String.valueOf(close));
        data.addProperty("is_blocking", list(me, "blacks").contains(peer.get("user_id")) ? 1 : 0);
        data.addProperty("is_blocked", list(peer, "blacks").contains(me.get("user_id")) ? 1 : 0);
        boolean poor = !service && num(me, "gender") == 1 && num(me, "coin") < price;
        if (poor) data.addProperty("tip_code", "300001");
        data.addProperty("pic_limit", poor ? 1 : 0);
        data.addProperty("pic_limit_tip", "金币不足，发送图片需要" + price + "金币/条");
        boolean unverified = !service && num(me, "gender") == 0 && num(me, "is_real") != 1;
        data.addProperty("msg_limit", unverified ? 1 : 0);
        data.addProperty("msg_limit_tip", poor ? "金币不足，私信需要" + price + "金币/条，去充值吧~" : "完成真人认证后才能发送私信哦~");
        data.addProperty("can_video", service ? 0 : 1);
        data.addProperty("can_call", service ? 0 : 1);
        if (!service) CallRoutes.ticket(me, peerId, data);
        JsonArray functions = new JsonArray();
        for (JsonElement e : routes.state.getAsJsonArray("chat_locks")) {
            JsonObject lock = e.getAsJsonObject().deepCopy();
            lock.addProperty("locked", close < num(lock, "close") ? 1 : 0);
            functions.add(lock);
        }
        data.add("functions", functions);
        if (!service) data.add("top_tip", Routes.absolute(routes.state.getAsJsonObject("chat_top_tip").deepCopy(), c));
        return data;
    }

    /** Openers for a chat with an ordinary user; none (no data) with a service account. */
    private JsonObject topic(ApiServer.Call c) throws ApiServer.Fail {
        routes.me(c);
        if (service(peer(c))) return null;
        JsonObject data = new JsonObject();
        data.add("auto_list", routes.state.getAsJsonArray("chat_topics").deepCopy());
        return data;
    }

    /** Adds the peer to the caller's blacklist or takes him off it, and tells the IM server alike. */
    private JsonObject black(ApiServer.Call c, boolean add) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        JsonPrimitive other = new JsonPrimitive(num(routes.user(c.intParam("black_user_id")), "user_id"));
        JsonArray blacks = list(me, "blacks");
        blacks.remove(other);
        if (add) blacks.add(other);
        RongIMClient.setBlocked(str(me, "user_id"), other.getAsString(), add);
        return new JsonObject();
    }
}
