/** Stand-in for ShanYan's OpenLoginAuthListener (com.chuanglan.shanyan_sdk.listener): gets a status code and a JSON result. */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
