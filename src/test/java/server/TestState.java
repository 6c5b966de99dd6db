package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A test's access to the backend stand-in's state: puts a seeded user in the state a test starts from. */
public class TestState {
    /** Sets (or, for null, removes) a field of the user with this phone. */
    public static void set(String phone, String field, Object value) {
        Routes routes = ApiServer.running().routes;
        synchronized (routes) {
            for (JsonElement e : routes.state.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!phone.equals(u.get("phone").getAsString())) continue;
                if (value == null) u.remove(field);
                else if (value instanceof Number) u.addProperty(field, (Number) value);
                else u.addProperty(field, value.toString());
                return;
            }
        }
        throw new IllegalArgumentException("no user " + phone);
    }

    /** How many files have been uploaded to the stand-in. */
    public static int uploads() {
        Routes routes = ApiServer.running().routes;
        synchronized (routes) {
            return routes.uploads.size();
        }
    }
}
