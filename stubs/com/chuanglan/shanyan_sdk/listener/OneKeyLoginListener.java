/** Stand-in for ShanYan's OneKeyLoginListener (com.chuanglan.shanyan_sdk.listener): gets a status code and a JSON result. */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
