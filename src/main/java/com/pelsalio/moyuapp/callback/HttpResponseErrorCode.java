/*
 * Server result codes that JsonCallback.errorRoute compares against MyServerException codes to
 * choose which dialog or screen to open.
 */
package com.pelsalio.moyuapp.callback;

public class HttpResponseErrorCode {
    /**
     * 异常登录
     */
    public static final int ERROR_CODE_USER_EXCEPTION=100004;//异常登录
    /**
     * 拒绝服务
     */
    public static final int ERROR_CODE_100009=100009;//拒绝服务

    public static final int ERROR_CODE_500001=500001;//青少年模式已上限


    public static final int ERROR_CODE_BINGPHONE=400030;//未绑定手机

    public static final int ERROR_CODE_BACK_APP=99999;

}
