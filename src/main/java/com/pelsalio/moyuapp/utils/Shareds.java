/*
 * Keeps app-wide user and session values in one private SharedPreferences file named
 * shared_preference, through a singleton created on first use. Every accessor opens that file
 * through mContext, so initContext must run before any read or write. Typed put and get helpers
 * back the named getters and setters for the user id, IM credentials, token, a time string, the
 * protocol and privacy URLs, and the user info, which is stored as Gson JSON.
 */
package com.pelsalio.moyuapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.login.LoginBean;

public class Shareds {
    private Context mContext;
    private static Shareds shareds;
    private String SHARED_PREFERENCE_KEY = "shared_preference";

    private final String USER_ID = "user_id";
    private final String IM_TOKEN = "im_token";
    private final String IM_ACCOUNT = "im_account";
    private final String TOKEN = "token";
    private final String USER_INFO = "user_info";
    private final String CURRENT_TIME = "current_time";


    private final String PROTOCOL_URL = "protocolUrl";
    private final String PRIVATE_URL = "privateUrl";

    /**
     * These are the values getProtocol_link and getPrivate_link return while no URL has been
     * stored. The channel is appended as a query parameter when the instance is built.
     */
    private final String protocolUrl = "http://www.appsite.example/protocol.html?channel="+ApiUrls.channel;//协议地址,
    private final String privateUrl = "http://www.appsite.example/private.html?channel="+ApiUrls.channel; //隐私地址,


    public static Shareds getInstance() {
        // The lock covers both the null check and the creation, so concurrent first calls all get
        // the same instance.
        synchronized (Shareds.class) {
            if (null == shareds) {
                shareds = new Shareds();
            }
            return shareds;
        }
    }

    public void initContext(Context c) {
        this.mContext = c;
    }

    public void clear() {
        SharedPreferences setting = this.mContext.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        Editor editor = setting.edit();
        // Removes every key in the file, including the stored URLs and user info, so afterwards
        // each getter returns its default.
        editor.clear();
        editor.commit();
    }



    public void putString(String key, String value) {
        SharedPreferences setting = this.mContext.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        Editor editor = setting.edit();
        // commit writes synchronously on the calling thread.
        editor.putString(key, value).commit();
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences setting = this.mContext.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        Editor editor = setting.edit();
        editor.putBoolean(key, value).commit();
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences setting = this.mContext.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        return setting.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences setting = this.mContext.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        return setting.getBoolean(key, defaultValue);
    }

    private void putInt(String key, int value) {
        SharedPreferences setting = this.mContext.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        Editor editor = setting.edit();
        editor.putInt(key, value).commit();
        editor.commit();
    }

    private int getInt(String key, int defaultValue) {
        SharedPreferences setting = this.mContext.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        return setting.getInt(key, defaultValue);
    }

    private void putLong(String key, long value) {
        SharedPreferences setting = this.mContext.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        Editor editor = setting.edit();
        editor.putLong(key, value).commit();
        editor.commit();
    }

    private Long getLong(String key, long defaultValue) {
        SharedPreferences setting = this.mContext.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        return Long.valueOf(setting.getLong(key, defaultValue));
    }

    public void setProtocolUrl(String url) {this.putString(PROTOCOL_URL, url);}

    public String getProtocol_link() {
        return this.getString(PROTOCOL_URL, this.protocolUrl);
    }

    public void setPrivateUrl(String url) {this.putString(PRIVATE_URL, url);}

    public String getPrivate_link() {
        return this.getString(PRIVATE_URL, this.privateUrl);
    }


    public void setUserId(int id) {
        this.putInt(USER_ID, id);
    }

    public int getUserId() {
        // 0 is returned when no id has been stored.
        return this.getInt(USER_ID, 0);
    }

    public void setIm_Token(String token) {
        this.putString(IM_TOKEN, token);
    }

    public String getIm_Token() {
        // Defaults differ by key: the IM token and the time string default to null, while the IM
        // account and the token default to an empty string.
        return this.getString(IM_TOKEN, null);
    }

    public void setImAccount(String token) {
        this.putString(IM_ACCOUNT, token);
    }

    public String getImAccount() {
        return this.getString(IM_ACCOUNT, "");
    }

    public void setToken(String token) {
        this.putString(TOKEN, token);
    }

    public String getToken() {
        return this.getString(TOKEN, "");
    }

    public void setCurrent_time(String time) {
        this.putString(CURRENT_TIME, time);
    }

    public String geCurrent_time() {
        return this.getString(CURRENT_TIME, null);
    }

    public void setMyInfo(LoginBean.UserInfoBean info) {
        // A null argument leaves the stored info unchanged; only clear removes it.
        if(null == info){
            return;
        }
        this.putString(USER_INFO, GsonUtils.toJson(info));
    }

    public LoginBean.UserInfoBean getMyInfo() {
        // Returns null when nothing or an empty string is stored. Otherwise the JSON is read a
        // second time and parsed into a UserInfoBean.
        if(TextUtils.isEmpty(getString(USER_INFO, null))) {
            return null;
        }
        return GsonUtils.fromJson(getString(USER_INFO, null), LoginBean.UserInfoBean.class);
    }
    public String getMyInfoJson() {
        // Returns the JSON exactly as stored, or null when none is stored.
        return getString(USER_INFO, null);
    }

}
