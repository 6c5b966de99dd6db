/*
 * Lets a test mark a user's order as paid without any real provider. It reads the orders in the
 * running ApiServer's state under the routes lock, takes the last one for the user, and POSTs a
 * TRADE_SUCCESS form to the notify route at BASE_URL.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsalio.moyuapp.base.data.ApiUrls;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** For tests: the payment provider's notice to the backend stand-in that a user's newest order is paid (as WeChat Pay's would be). */
public class PayProvider {
    public static void paidNewestOrder(int userId) throws IOException {
        JsonObject newest = null;
        // Held while the orders are read, as TestState does, so the scan does not interleave with
        // other code locking routes.
        synchronized (ApiServer.running().routes) {
            for (JsonElement e : ApiServer.running().routes.state.getAsJsonArray("orders"))
                if (e.getAsJsonObject().get("user_id").getAsInt() == userId) newest = e.getAsJsonObject();
        }
        if (newest == null) throw new IllegalStateException("no order of user " + userId);
        // Only out_trade_no is URL-encoded; pay_money is sent as stored.
        String form = "out_trade_no=" + URLEncoder.encode(newest.get("out_trade_no").getAsString(), StandardCharsets.UTF_8)
                + "&total_amount=" + newest.get("pay_money").getAsString() + "&trade_status=TRADE_SUCCESS";
        HttpURLConnection http = (HttpURLConnection) new URL(ApiUrls.BASE_URL + PayRoutes.NOTIFY).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any reply other than 200 throws with the status code; the body is closed unread once the
        // reply is accepted.
        if (http.getResponseCode() != 200) throw new IOException("notice answered " + http.getResponseCode());
        http.getInputStream().close();
    }
}
