package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** A test's access to the backend stand-in's state: puts a seeded user in the state a test starts from. */
public class TestState {
    /** Sets (or, for null, removes) a field of the user with this phone (or user id). */
    public static void set(String phone, String field, Object value) {
        Routes routes = ApiServer.running().routes;
        // Held while reading and changing state; it only excludes code that locks the same routes
        // object.
        synchronized (routes) {
            for (JsonElement e : routes.state.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                // Matches by phone or user_id; only the first match is changed.
                if (!phone.equals(u.get("phone").getAsString()) && !phone.equals(u.get("user_id").getAsString())) continue;
                // Null removes the field; values that are neither numbers nor JSON are stored as
                // strings.
                if (value == null) u.remove(field);
                else if (value instanceof Number) u.addProperty(field, (Number) value);
                else if (value instanceof JsonElement) u.add(field, (JsonElement) value);
                else u.addProperty(field, value.toString());
                return;
            }
        }
        throw new IllegalArgumentException("no user " + phone);
    }

    /** Sets a field of the user with this phone to a JSON value (an array or object). */
    public static void setJson(String phone, String field, String json) {
        set(phone, field, JsonParser.parseString(json));
    }

    /** A copy of one top-level part of the stand-in's state (e.g. "messages"), or null. */
    public static JsonElement get(String key) {
        Routes routes = ApiServer.running().routes;
        synchronized (routes) {
            JsonElement e = routes.state.get(key);
            // A deep copy, so later changes to the state don't show in the result.
            return e == null ? null : e.deepCopy();
        }
    }

    /** How many files have been uploaded to the stand-in. */
    public static int uploads() {
        Routes routes = ApiServer.running().routes;
        synchronized (routes) {
            return routes.uploads.size();
        }
    }
}
