/*
 * Tests JsonConvert.normalDecrypt on a reply whose data field is an AES-encrypted JSON string.
 * read() wraps the given data in a fixed success envelope (ret 0). It then passes a JsonReader
 * over that text, the target type and a mirror type to normalDecrypt. The payloads are encrypted
 * with AESEncrypt.encrypt, so each test expects normalDecrypt to undo that encryption.
 */
package com.pelsalio.moyuapp.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.pelsalio.moyuapp.bean.login.InitParamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

/** The response's encrypted data field, as every request reads it. */
@RunWith(RobolectricTestRunner.class)
public class JsonConvertTest {
    private static LzyResponse read(String data, Type type, Type mirror) {
        // data is placed inside a JSON string literal without escaping, so it must contain no
        // quote or backslash.
        String body = "{\"ret\":0,\"result\":0,\"res_info\":\"ok\",\"data\":\"" + data + "\"}";
        return JsonConvert.normalDecrypt(new JsonReader(new StringReader(body)), type, mirror);
    }

    @Test
    public void decryptsTheDataObject() {
        Type type = new TypeToken<LzyResponse<InitParamBean>>() {}.getType();
        LzyResponse r = read(AESEncrypt.encrypt("{\"protocol_link\":\"p.html\"}"), type, null);
        assertEquals("p.html", ((InitParamBean) r.data).getProtocol_link());
    }

    @Test
    public void keepsAnArrayOnlyForAList() {
        String array = AESEncrypt.encrypt("[{\"protocol_link\":\"p.html\"}]");
        Type list = new TypeToken<LzyResponse<List<InitParamBean>>>() {}.getType();
        // A decrypted array is kept only when the mirror type is List.class. With it, the
        // one-element list comes through. With a single-object type and no mirror, data is null
        // and nothing is thrown.
        assertEquals(1, ((List<?>) read(array, list, List.class).data).size());
        Type single = new TypeToken<LzyResponse<InitParamBean>>() {}.getType();
        assertNull(read(array, single, null).data);
    }

    @Test
    public void undecryptableDataIsLeftOut() {
        Type type = new TypeToken<LzyResponse<InitParamBean>>() {}.getType();
        // When the data string cannot be decrypted, data is left null, but the envelope's ret 0 is
        // still read.
        LzyResponse r = read("not-encrypted", type, null);
        assertEquals(0, r.ret);
        assertNull(r.data);
    }
}
