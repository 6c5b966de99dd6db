package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import java.time.LocalDateTime;

import io.agora.rtc.RtcEngine;

import static server.HomeRoutes.num;
import static server.HomeRoutes.str;

/**
 * The call endpoints of the API server stand-in (see {@link Routes}): the caller's free call minutes (the
 * coupons of GET_CALL_COUPON, kept as the user's "call_coupons"), asking to video- or voice-call a user, with
 * the checks of both users' state, and placing the call: a media channel on the Agora stand-in, which the
 * called user's device joins; the first minute is charged to the man of the pair at the woman's price, or a
 * coupon is used. A user is busy while in a channel. Calls placed are kept in "calls".
 */
class CallRoutes {
    private final Routes routes;

    private CallRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        CallRoutes h = new CallRoutes(r);
        r.on(ApiUrls.CALL_COUPON, c -> {
            JsonObject data = new JsonObject();
            data.addProperty("free_call_coupon", minutes(r.me(c)));
            return data;
        });
        r.on(ApiUrls.CALL_VIDEO, c -> h.ask(c, true));
        r.on(ApiUrls.INDEX_CALL, c -> h.ask(c, false));
        r.on(ApiUrls.CALL_DIAL, h::dial);
    }

    /** The free call minutes the user holds. */
    static int minutes(JsonObject u) {
        int minutes = 0;
        if (u.has("call_coupons")) for (JsonElement e : u.getAsJsonArray("call_coupons")) minutes += num(e.getAsJsonObject(), "minutes");
        return minutes;
    }

    /** Chat info's free call ticket (ChatRoutes): a man holding free minutes may call the peer with them. */
    static void ticket(JsonObject me, int peerId, JsonObject data) {
        if (num(me, "gender") != 1 || minutes(me) == 0) return;
        JsonObject t = new JsonObject();
        t.addProperty("type", 0);
        t.addProperty("chat_user_id", peerId);
        data.add("freeTelTicket", t);
    }

    /**
     * A call's checks, in the app's result codes: youth mode on (500001), no phone bound (100010), the peer offline
     * (100014) or in a call (100013); then the man of the pair pays the woman's price a minute (none between two of
     * one gender): a caller with fewer coins gets 100009 (top up), a called man 100013; a caller with free minutes
     * calls free. Returns the price.
     */
    private int check(JsonObject me, JsonObject peer, boolean video, boolean free) throws ApiServer.Fail {
        if (num(me, "youth_mode") == 1) throw new ApiServer.Fail(500001, "青少年模式下无法使用该功能");
        if (str(me, "phone").isEmpty()) throw new ApiServer.Fail(100010, "请先绑定手机号后再拨打");
        if (peer == me) throw new ApiServer.Fail(100001, "不能呼叫自己");
        if (num(peer, "is_online") != 1) throw new ApiServer.Fail(100014, "对方不在线，请稍后再试");
        if (RtcEngine.inChannel(num(peer, "user_id"))) throw new ApiServer.Fail(100013, "对方正在通话中，请稍后再拨");
        if (num(me, "gender") == num(peer, "gender")) return 0;
        JsonObject man = num(me, "gender") == 1 ? me : peer, woman = man == me ? peer : me;
        int price = num(woman, video ? "video_price" : "voice_price");
        if (free && man == me && minutes(me) > 0) return price;
        if (num(man, "coin") < price) {
            if (man == me) throw new ApiServer.Fail(100009, "金币不足，" + (video ? "视频" : "语音") + "通话需要" + price + "金币/分钟");
            throw new ApiServer.Fail(100013, "对方金币不足，暂时无法接通");
        }
        return price;
    }

    /** The peer as the call screens read it (also quick match's and 随心聊's matched user, HomeDialogRoutes). */
    static JsonObject peerInfo(JsonObject u, ApiServer.Call c) {
        JsonObject info = new JsonObject();
        info.addProperty("user_id", num(u, "user_id"));
        info.addProperty("im_account", String.valueOf(num(u, "user_id")));
        info.addProperty("nick_name", str(u, "nick_name"));
        info.addProperty("gender", num(u, "gender"));
        info.addProperty("avatar", str(u, "avatar"));
        return Routes.absolute(info, c);
    }

    /** CALL_VIDEO / INDEX_CALL (host_user_id, use_free): the peer and the price; a voice call is permitted when the peer takes them. */
    private JsonObject ask(ApiServer.Call c, boolean video) throws ApiServer.Fail {
        JsonObject me = routes.me(c), peer = routes.user(c.intParam("host_user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("coin", check(me, peer, video, c.intParam("use_free") == 1));
        data.addProperty("support_face", video ? 1 : 0);
        data.addProperty("permit", video || num(peer, "gender") == 1 || peer.has("voice_price") ? 1 : 0);
        data.add("user_info", peerInfo(peer, c));
        return data;
    }

    /**
     * CALL_DIAL (to_user_id, call_type 0 voice / 1 video, use_free, from): checks again, then uses a coupon or
     * charges the first minute, opens the call's channel and has the peer's device join it.
     */
    private JsonObject dial(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c), peer = routes.user(c.intParam("to_user_id"));
        boolean video = c.intParam("call_type") == 1, free = c.intParam("use_free") == 1 && minutes(me) > 0;
        int price = check(me, peer, video, free);
        if (free) {
            me.getAsJsonArray("call_coupons").remove(0);
        } else if (price > 0) {
            JsonObject man = num(me, "gender") == 1 ? me : peer, woman = man == me ? peer : me;
            man.addProperty("coin", num(man, "coin") - price);
            man.addProperty("spent_coin", num(man, "spent_coin") + price);
            woman.addProperty("income_coin", num(woman, "income_coin") + price);
        }
        if (!routes.state.has("calls")) routes.state.add("calls", new JsonArray());
        JsonArray calls = routes.state.getAsJsonArray("calls");
        String channel = "call_" + num(me, "user_id") + "_" + num(peer, "user_id") + "_" + (calls.size() + 1);
        JsonObject call = new JsonObject();
        call.addProperty("channel", channel);
        call.addProperty("from", num(me, "user_id"));
        call.addProperty("to", num(peer, "user_id"));
        call.addProperty("call_type", video ? 1 : 0);
        call.addProperty("free", free ? 1 : 0);
        call.addProperty("coin", price);
        call.addProperty("source", c.intParam("from"));
        call.addProperty("time", LocalDateTime.now().toString());
        calls.add(call);
        RtcEngine.peerJoin(channel, num(peer, "user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("channel", channel);
        // This token is a hash of the channel name and the caller's session token. A token issued
        // by Agora's token service is instead signed with the project's app certificate.
        data.addProperty("rtc_token", Integer.toHexString((channel + c.token).hashCode()));
        return data;
    }
}
