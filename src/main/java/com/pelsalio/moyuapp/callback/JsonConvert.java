/*
 * Rebuilds a response envelope so that its encrypted data field can be deserialized. normalDecrypt
 * copies ret, result and res_info, decrypts data with AESEncrypt and reinserts it as a JSON object
 * or array. Gson then builds the requested LzyResponse type from the rebuilt JSON. JsonCallback
 * calls it for every LzyResponse type except LzyResponse<Void>.
 */
package com.pelsalio.moyuapp.callback;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert {
    public static LzyResponse normalDecrypt(JsonReader jsonReader, Type type, Type mirrorType){
        try {
            //构造一份新的json，对data加载解密
            JSONObject json = new JSONObject();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if(nextName.equals("ret")) {
                    json.put("ret", jsonReader.nextInt());
                }else if(nextName.equals("result")) {
                    json.put("result", jsonReader.nextInt());
                }else if(nextName.equals("res_info")) {
                    json.put("res_info", jsonReader.nextString());
                }else if(nextName.equals("data")) {
                    // data must be a JSON string; a null or object value makes nextString throw,
                    // and the whole call then returns null.
                    String str = jsonReader.nextString();
                    if (!TextUtils.isEmpty(str)) {
                        str = AESEncrypt.decrypt(str); //解密后的data
                        if (!TextUtils.isEmpty(str)) {
                            if (str.startsWith("["))  //data中可能是普通对象，也可能是List对象
                            {
                                // An array is kept only when the third argument is List.class, as
                                // for LzyResponse<List<Foo>>; otherwise it is dropped and data
                                // deserializes as null.
                                if (mirrorType == List.class)//如果是List数据，重新构造数组
                                    json.put("data", new JSONArray(str));
                            } else {
                                json.put("data", new JSONObject(str));
                            }
                        }
                    }
                } else {
                    // Unknown fields are skipped so that the reader stays positioned for the next
                    // name.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            jsonReader.close();
            return Convert.fromJson(json.toString(), type);
        } catch (Exception e) {
            // Any read, decrypt or parse failure is logged and yields null, which JsonCallback
            // turns into an IllegalStateException.
            e.printStackTrace();
            com.socks.library.KLog.d(" normalDecrypt JSONException = " + e.toString());
        }
        return null;
    }
}
