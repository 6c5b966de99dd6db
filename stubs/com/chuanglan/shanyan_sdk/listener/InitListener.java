/** Stand-in for ShanYan's InitListener (com.chuanglan.shanyan_sdk.listener): gets a status code and a JSON result. */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
