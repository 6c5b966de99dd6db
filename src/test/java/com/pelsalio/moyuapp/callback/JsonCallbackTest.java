/*
 * Tests how JsonCallback turns server replies into results and how it handles a rejected login.
 * The first test launches the app with a stored user id and a token and expects the launch to end
 * on the login screen. The other tests skip the network: reply() builds a ready-made HTTP 200
 * response that is passed straight to convertResponse. They check that an error ret becomes a
 * MyServerException carrying the server's code and message, and that a bare JSON array converts
 * into a list of models.
 */
package com.pelsalio.moyuapp.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.login.InitParamBean;
import com.pelsalio.moyuapp.ui.login.LoginUserActivity;
import com.pelsalio.moyuapp.utils.Shareds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.Protocol;
import okhttp3.ResponseBody;

/** The envelope rules every request rests on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JsonCallbackTest {
    @Test
    public void rejectedTokenLogsOutToTheLoginScreen() throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        // With a user id and token stored, launch takes the logged-in path. Ending on
        // LoginUserActivity with the id reset to 0 and the expiry toast shown means the token was
        // refused and the app logged out.
        Shareds.getInstance().setUserId(30001);
        Shareds.getInstance().setToken("expired");
        AppHost host = new AppHost(System.out).launch();
        assertEquals(LoginUserActivity.class, host.front().getClass());
        assertEquals(0, Shareds.getInstance().getUserId());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the smallest okhttp Response that convertResponse can read: status 200 over HTTP/1.1,
     * a request to ApiUrls.BASE_URL, and a body with a null media type holding the given text.
     */
    private static okhttp3.Response reply(String body) {
        return new okhttp3.Response.Builder().request(new okhttp3.Request.Builder().url(ApiUrls.BASE_URL).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(null, body)).build();
    }

    /** A callback typed for a reply without data: ret 0 is success, any other ret is the server's error. */
    @Test
    public void aReplyWithoutDataKeepsItsError() throws Throwable {
        JsonCallback<LzyResponse<Void>> noData = new JsonCallback<LzyResponse<Void>>() {
            public void onSuccess(Response<LzyResponse<Void>> response) { }
        };
        // A ret of 0 with no data field still converts, returning the envelope instead of
        // throwing.
        assertEquals(0, noData.convertResponse(reply("{\"ret\":0,\"result\":0,\"res_info\":\"ok\"}")).ret);
        MyServerException e = assertThrows(MyServerException.class,
                () -> noData.convertResponse(reply("{\"ret\":1,\"result\":400005,\"res_info\":\"请先完成真人认证\"}")));
        assertEquals(400005, e.getCode());
        assertEquals("请先完成真人认证", e.getMsg());
    }

    @Test
    public void aListOfModelsKeepsItsModels() throws Throwable {
        JsonCallback<List<InitParamBean>> list = new JsonCallback<List<InitParamBean>>() {
            public void onSuccess(Response<List<InitParamBean>> response) { }
        };
        // Here the callback's type is a List rather than an LzyResponse, and the body is a bare
        // array with no envelope. The first element's protocol_link, "p.html", survives the
        // conversion.
        assertEquals("p.html", list.convertResponse(reply("[{\"protocol_link\":\"p.html\"}]")).get(0).getProtocol_link());
    }
}
