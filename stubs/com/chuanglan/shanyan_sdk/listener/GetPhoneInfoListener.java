/** Stand-in for ShanYan's GetPhoneInfoListener (com.chuanglan.shanyan_sdk.listener): gets a status code and a JSON result. */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
