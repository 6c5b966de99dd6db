package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The home screen's endpoints of the API server stand-in (see {@link Routes}): entrance tiles, banners, the host
 * list, the video tab's user lists, rankings, recommendations, the photo wall, the prompts, the sign-in list and moments.
 * Hosts are the seed's women users with call prices; lists are paged by "page" (from 1) and "limit".
 */
class HomeRoutes {
    private final Routes routes;
    /** Who was recommended to whom today: each user is recommended to another once a day. */
    private final Map<Integer, Set<Integer>> recommended = new HashMap<>();
    private LocalDate recommendedOn = LocalDate.now();

    private HomeRoutes(Routes routes) {
        this.routes = routes;
    }

    static void register(Routes r) {
        HomeRoutes h = new HomeRoutes(r);
        r.on(ApiUrls.HOME_ENTRANCE_LIST, c -> list(Routes.absolute(r.state.getAsJsonArray("entrances").deepCopy(), c)));
        r.on(ApiUrls.BANNER, c -> list(Routes.absolute(r.state.getAsJsonArray("banners").deepCopy(), c)));
        r.on(ApiUrls.HOST_LIST, h::hostList);
        r.on(ApiUrls.WOMAN_USER_LIST, h::userList);
        r.on(ApiUrls.MAN_USER_LIST, h::userList);
        r.on(ApiUrls.RANK_LIST, h::rank);
        r.on(ApiUrls.REC_LIST, h::recommend);
        r.on(ApiUrls.MAN_ACCOST_LIST, h::accostList);
        r.on(ApiUrls.WALL_LIST, h::wall);
        r.on(ApiUrls.INDEX_POP_DETAIL, h::popDetail);
        r.on(ApiUrls.SIGN_IN_DATA, h::signList);
        r.on(ApiUrls.DYNAMIC_LIST, h::moments);
    }

    /** Hosts other than the caller, online ones first, then by income ("hot"). */
    private JsonObject hostList(ApiServer.Call c) throws ApiServer.Fail {
        int me = id(routes.me(c));
        List<JsonObject> hosts = users(u -> isHost(u) && id(u) != me);
        hosts.sort(Comparator.comparingInt((JsonObject u) -> -num(u, "is_online")).thenComparingInt(u -> -num(u, "income_coin")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : page(hosts, c, 10)) {
            JsonObject o = card(u, c);
            o.addProperty("self_intro", str(u, "sign"));
            o.addProperty("online_status", num(u, "is_online"));
            out.add(o);
        }
        return list(out);
    }

    /**
     * The other side's list for the video tab: hosts for woman_list, men for man_list; online ones first, each
     * with age and city as tags and the head-photo and real-name badges. Every host takes video calls, so "type" has no effect.
     */
    private JsonObject userList(ApiServer.Call c) throws ApiServer.Fail {
        int me = id(routes.me(c));
        boolean men = c.path.equals(Routes.path(ApiUrls.MAN_USER_LIST));
        List<JsonObject> users = users(u -> id(u) != me && (men ? num(u, "gender") == 1 && !str(u, "phone").isEmpty() : isHost(u)));
        users.sort(Comparator.comparingInt(u -> -num(u, "is_online")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : page(users, c, 10)) {
            JsonObject o = card(u, c);
            o.addProperty("self_intro", str(u, "sign"));
            o.addProperty("online_status", num(u, "is_online"));
            JsonArray tags = new JsonArray();
            if (u.has("age")) tags.add(num(u, "age") + "岁");
            if (!str(u, "city").isEmpty()) tags.add(str(u, "city"));
            o.add("tags", tags);
            o.addProperty("real_avatar", num(u, "real_avatar"));
            o.addProperty("person_vrfy", num(u, "real_person"));
            out.add(o);
        }
        return list(out);
    }

    /** rank_type 1: hosts by income (charm); 2: men by coins spent (wealth). Only totals are kept, so stat_type has no effect. */
    private JsonObject rank(ApiServer.Call c) throws ApiServer.Fail {
        routes.me(c);
        boolean wealth = c.intParam("rank_type") == 2;
        String field = wealth ? "spent_coin" : "income_coin";
        List<JsonObject> ranked = users(u -> wealth ? num(u, "gender") == 1 : isHost(u));
        ranked.sort(Comparator.comparingInt(u -> -num(u, field)));
        List<JsonObject> out = new ArrayList<>();
        int rank = (Math.max(c.intParam("page"), 1) - 1) * limit(c, 20);
        for (JsonObject u : page(ranked, c, 20)) {
            JsonObject o = card(u, c);
            o.addProperty("gender", num(u, "gender"));
            o.addProperty("age", str(u, "age"));
            o.addProperty("rank", String.valueOf(++rank));
            o.addProperty("value", String.valueOf(num(u, field)));
            out.add(o);
        }
        return list(out);
    }

    /** Users of the other side (hosts for a man, men for a woman) not yet recommended to the caller today. */
    private JsonObject recommend(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        if (!recommendedOn.equals(LocalDate.now())) {
            recommended.clear();
            recommendedOn = LocalDate.now();
        }
        Set<Integer> seen = recommended.computeIfAbsent(id(me), k -> new HashSet<>());
        boolean man = num(me, "gender") == 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : page(users(u -> (man ? isHost(u) : num(u, "gender") == 1 && !str(u, "phone").isEmpty())
                && id(u) != id(me) && !seen.contains(id(u))), c, 6)) {
            seen.add(id(u));
            out.add(card(u, c));
        }
        return list(out);
    }

    /** For a man: the hosts online now, to greet. A woman gets none. */
    private JsonObject accostList(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        List<JsonObject> out = new ArrayList<>();
        if (num(me, "gender") == 1)
            for (JsonObject u : page(users(u -> isHost(u) && num(u, "is_online") == 1), c, 6)) out.add(card(u, c));
        return list(out);
    }

    /** The photo wall: each host with photos, online ones first, showing her first photo. */
    private JsonObject wall(ApiServer.Call c) throws ApiServer.Fail {
        int me = id(routes.me(c));
        List<JsonObject> hosts = users(u -> isHost(u) && id(u) != me && u.has("photos") && u.getAsJsonArray("photos").size() > 0);
        hosts.sort(Comparator.comparingInt(u -> -num(u, "is_online")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : page(hosts, c, 10)) {
            JsonObject o = card(u, c);
            o.addProperty("image", c.base + u.getAsJsonArray("photos").get(0).getAsString());
            out.add(o);
        }
        return list(out);
    }

    /**
     * Home prompts for the caller: the new-user gift for a man with no coins, applying to be a host for a woman who
     * is not one, completing the profile for a woman without photos, and a pending account deletion to withdraw.
     */
    private JsonObject popDetail(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        boolean woman = num(me, "gender") == 0;
        JsonObject data = new JsonObject();
        data.add("new_gift", show(!woman && num(me, "coin") == 0));
        data.add("apply_host", show(woman && !isHost(me)));
        data.add("fix_profile", show(woman && (!me.has("photos") || me.getAsJsonArray("photos").size() == 0)));
        data.addProperty("cancel_info", HomeDialogRoutes.cancelInfo(me));
        return data;
    }

    /**
     * The week of sign-in rewards with the days of the current run ticked. The caller's run is kept as "sign_days"
     * (days in a row) and "last_sign" (date); it is broken when the last sign-in was before yesterday.
     */
    private JsonObject signList(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        boolean today = signedToday(me);
        int days = today || LocalDate.now().minusDays(1).toString().equals(str(me, "last_sign")) ? num(me, "sign_days") : 0;
        JsonArray rewards = Routes.absolute(routes.state.getAsJsonArray("sign_rewards").deepCopy(), c);
        int ticked = today ? (days - 1) % rewards.size() + 1 : days % rewards.size();
        for (int i = 0; i < rewards.size(); i++) rewards.get(i).getAsJsonObject().addProperty("signined", i < ticked ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("signin_list", rewards);
        data.addProperty("signin_today", today ? 1 : 0);
        data.addProperty("signin_days", days);
        return data;
    }

    /** Moments, newest first: type "follow" those of the users the caller follows, "my" the caller's own, else all. */
    private JsonObject moments(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject me = routes.me(c);
        Set<Integer> follows = new HashSet<>();
        if (me.has("follows")) for (JsonElement e : me.getAsJsonArray("follows")) follows.add(e.getAsInt());
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : routes.state.getAsJsonArray("moments")) {
            JsonObject m = e.getAsJsonObject();
            int owner = num(m, "user_id");
            if (c.param("type").equals("follow") ? follows.contains(owner) : !c.param("type").equals("my") || owner == id(me))
                all.add(m);
        }
        all.sort(Comparator.comparingInt(m -> -num(m, "moment_id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : page(all, c, 10)) {
            JsonObject o = card(routes.user(num(m, "user_id")), c);
            o.addProperty("moment_id", num(m, "moment_id"));
            o.addProperty("content", str(m, "content"));
            JsonArray images = new JsonArray();
            for (JsonElement p : m.getAsJsonArray("images")) images.add(c.base + p.getAsString());
            o.add("images", images);
            if (m.has("video")) {
                o.addProperty("video", c.base + str(m, "video"));
                o.addProperty("video_cover", c.base + str(m, "video_cover"));
            }
            o.addProperty("create_time", str(m, "create_time"));
            JsonArray likes = m.getAsJsonArray("likes");
            o.addProperty("like_num", likes.size());
            o.addProperty("is_like", likes.contains(me.get("user_id")) ? 1 : 0);
            o.addProperty("comment_num", num(m, "comment_num"));
            out.add(o);
        }
        return list(out);
    }

    private boolean signedToday(JsonObject u) {
        return LocalDate.now().toString().equals(str(u, "last_sign"));
    }

    private List<JsonObject> users(Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : routes.state.getAsJsonArray("users"))
            if (which.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** A host: a woman with call prices set. */
    private static boolean isHost(JsonObject u) {
        return num(u, "gender") == 0 && u.has("video_price");
    }

    /** The fields every list item shows of a user: id, nick name and avatar. */
    private static JsonObject card(JsonObject u, ApiServer.Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id(u));
        o.addProperty("nick_name", str(u, "nick_name"));
        o.addProperty("avatar", str(u, "avatar"));
        return Routes.absolute(o, c);
    }

    private static <T> List<T> page(List<T> all, ApiServer.Call c, int defaultLimit) {
        int limit = limit(c, defaultLimit);
        int from = (Math.max(c.intParam("page"), 1) - 1) * limit;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + limit, all.size()));
    }

    private static int limit(ApiServer.Call c, int defaultLimit) {
        return c.intParam("limit") > 0 ? c.intParam("limit") : defaultLimit;
    }

    private static JsonObject list(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        JsonObject data = new JsonObject();
        data.add("list", a);
        return data;
    }

    private static JsonObject show(boolean show) {
        JsonObject o = new JsonObject();
        o.addProperty("show", show ? 1 : 0);
        return o;
    }

    private static int id(JsonObject u) {
        return num(u, "user_id");
    }

    static int num(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsInt() : 0;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }
}
