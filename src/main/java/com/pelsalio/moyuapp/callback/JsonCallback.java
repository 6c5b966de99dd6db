/*
 * Turns OkGo HTTP responses into the callback's generic type T and handles failures in one place.
 * convertResponse reads the body once as a string and works out T from the subclass's generic
 * superclass. It then either unwraps an LzyResponse envelope, through SimpleResponse or
 * JsonConvert.normalDecrypt, or returns a String, JSONObject, JSONArray or Gson-parsed bean.
 * Non-success envelopes become MyServerException, which onError routes to dialogs or screens by
 * code and shows as a toast, while IllegalStateException failures stay silent. onStart attaches
 * the stored token to each request.
 */
package com.pelsalio.moyuapp.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.request.base.Request;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.dialog.YouthModeLimitDialog;
import com.pelsalio.moyuapp.ui.login.LoginUserActivity;
import com.pelsalio.moyuapp.utils.ActivityTask;
import com.pelsalio.moyuapp.utils.ErrorCodeUtil;
import com.pelsalio.moyuapp.utils.MsgHelper;
import com.pelsalio.moyuapp.utils.RouterUtilKt;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.Utils;

import io.rong.imlib.RongIMClient;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonCallback<T> extends com.lzy.okgo.callback.AbsCallback<T> {
    /**
     * When false, onError shows no toast and routes only code 500001.
     */
    private boolean isHandlerResultCode = true; //是否处理 result字段
    /**
     * Only the "from" key is read, as an int, when routing code 100009.
     */
    private HashMap extMap; //扩展参数




    public JsonCallback() {
    }



    public JsonCallback(boolean isHandlerResultCode) {
        this.isHandlerResultCode = isHandlerResultCode;
    }



    public JsonCallback(HashMap extMap) {
        this.extMap = extMap;
    }
    public JsonCallback(boolean isHandlerResultCode,HashMap extMap) {
        this.isHandlerResultCode = isHandlerResultCode;
        this.extMap = extMap;
    }
    @Override
    public T convertResponse(Response response) throws Throwable {

        ResponseBody body = response.body();
        if (body == null) throw new IllegalStateException("数据为空");
        // The body is read once into bodyString and every later parse uses that copy, so closing
        // the response before parsing loses nothing.
        String bodyString = new String(body.bytes()); //tips ;解决乱码, new String(response.body().bytes())
        if (TextUtils.isEmpty(bodyString)) throw new IllegalStateException("数据为空");
        // The callback must be created as a subclass with a concrete type argument, e.g. new
        // JsonCallback<LzyResponse<User>>(){}; otherwise getGenericSuperclass is not a
        // ParameterizedType and this cast throws ClassCastException.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        JsonReader jsonReader = new JsonReader(new StringReader(bodyString));
        Type rawType = null;
        Type mirrorType = null;
        Type mirrorRawType = null;
        if (type instanceof Class) {
            rawType = type;
            mirrorType = null;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            rawType = parameterizedType.getRawType();
            // For LzyResponse<List<Foo>>, mirrorType is List<Foo> and mirrorRawType is List, which
            // tells normalDecrypt to keep array data.
            mirrorType = parameterizedType.getActualTypeArguments()[0];  //例如 LzyResponse<T> 中的 T
            if(mirrorType instanceof ParameterizedType)
                mirrorRawType = ((ParameterizedType)mirrorType).getRawType();  //T 的原始类型，例如 List
        } else {
            rawType = type;
            mirrorType = null;
        }
        // LzyResponse<Void> skips decryption and keeps only ret, result and res_info. data stays null.
        if (rawType == LzyResponse.class) {  //字段简化处理
            LzyResponse lzyResponse;
            if (mirrorType == Void.class) {
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                lzyResponse = simpleResponse.toLzyResponse();
            } else {
                lzyResponse = JsonConvert.normalDecrypt(jsonReader, type, mirrorRawType);
            }
            // A null envelope means normalDecrypt could not read or parse the body, and control
            // falls through to the IllegalStateException below.
            if (lzyResponse != null) {
                if (lzyResponse.ret == 0) {
                    response.close();
                    return (T) lzyResponse;
                }
                // A non-zero ret becomes a MyServerException whose code is result, except for
                // result 100044, which instead clears the session below.
                if(lzyResponse.result != 100044){
                    throw new MyServerException(lzyResponse.result,lzyResponse.res_info,lzyResponse.data);
                }
                // Result 100044 shows the server message, logs out through RongIMClient and
                // CallHelper, clears cached messages and stored preferences, closes every activity
                // and opens the login screen. The exception thrown afterwards is ignored by
                // onError.
                ToastUtil.showToast(lzyResponse.res_info);
                RongIMClient.getInstance().logout();
                CallHelper.getInstance().logout();
                MsgHelper.mList.clear();
                Shareds.getInstance().clear();
                ActivityTask.getInstance().finishAll();
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginUserActivity.class);
            }
            throw new IllegalStateException("数据错误");
        } else {
            response.close();
            if(rawType == String.class) {
                return (T) bodyString;   //noinspection unchecked
            }
            if(rawType == JSONObject.class) {
                return (T) new JSONObject(bodyString);  //noinspection unchecked
            }
            if(rawType == JSONArray.class) {
                return (T) new JSONArray(bodyString);  //noinspection unchecked
            }

        }
        // Any other T is parsed by Gson from the buffered string.
        return Convert.fromJson(jsonReader, type);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        //以下代码是通过 Throwable 的异常信息，得到我们自定义的错误异常，用于显示

        Throwable exception = response.getException();
        String msgTip = ErrorCodeUtil.getErrorContent(exception);
        if (exception instanceof MyServerException) {

            MyServerException myServerException = (MyServerException) exception;
            // Code 500001 still shows its dialog when result handling is switched off, but no
            // toast follows.
            if(isHandlerResultCode||myServerException.getCode()==HttpResponseErrorCode.ERROR_CODE_500001) {
                errorRoute(myServerException);
            }

        } else if (exception instanceof IllegalStateException) {
            // Empty bodies, unreadable envelopes and the forced logout all end here without a
            // toast.
            return;
        }
        if(isHandlerResultCode)
            ToastUtil.showToast(msgTip);
    }

    private int getMapIntValueByKey(String key){
        try {
            if(extMap!=null) {
                // Returns 0 when extMap is null, when the key is missing (unboxing null throws and
                // is caught) or when the value is not an Integer.
                return (int) extMap.get(key);
            }
        }catch (Exception ee){
        }
        return  0;
    }
    private String getMapStringValueByKey(String key){
        try {
            if(extMap!=null) {
                return (String) extMap.get(key);
            }
        }catch (Exception ee){
        }
        return  "";
    }
    /**
     * Returns true only for the three handled codes; every other code gets just the toast from
     * onError.
     */
    private boolean errorRoute(MyServerException exception){
        Activity activity= com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        int errorCode=exception.getCode();
        switch (errorCode){
            case HttpResponseErrorCode.ERROR_CODE_100009://拒绝服务
                // "from" falls back to 0 when extMap does not supply it.
                RouterUtilKt.showFastPayDialog(activity, exception, getMapIntValueByKey("from"));

                return true;
            case HttpResponseErrorCode.ERROR_CODE_BINGPHONE://未绑定手机
                RouterUtilKt.navBindPhone(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "");
                return  true;
            case HttpResponseErrorCode.ERROR_CODE_500001://青少年模式已上限
                new YouthModeLimitDialog(activity).show();
                return  true;
        }
        return false;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Runs before the request is sent, so each call made with this callback carries the stored
        // token as a bearer header.
        request.headers("Authorization", "Bearer " + Shareds.getInstance().getToken());
        // 添加token
    }

    private String getSign(TreeMap<String, String> tm) {
        String str = "";
        for (Map.Entry<String, String> entry : tm.entrySet()) {
            str += entry.getKey() + "=" + entry.getValue() + "&";
        }
        return Utils.md5(str + "key=SIGN_KEY_PLACEHOLDER");
    }

}
