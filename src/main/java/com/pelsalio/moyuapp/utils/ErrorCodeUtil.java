/*
 * Turns a failed request into display text and a numeric code. getErrorContent maps the exception
 * type to a message. The int getErrorCode prefers a code carried by MyServerException over the
 * HTTP status, so server-side errors report their own code.
 */
package com.pelsalio.moyuapp.utils;

import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.callback.MyServerException;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 描述：请求错误解析类
 */
public class ErrorCodeUtil {

    /**
     * Joins code and message with no space after the comma; for example, 404 and "not found" give
     * "code = 404,not found".
     */
    public static String getErrorCode(int code, String error) {
        return "code = " + code + "," + error;
    }

    public static String getErrorContent(Throwable e) {

        String errorContent;

        if (e != null) {
            e.printStackTrace();
        }

        if (e != null) {

            // Unreachable-host and refused-connection errors give an empty message, and so does
            // any unlisted exception type; only a null throwable yields the generic request-failed
            // text.
            if (e instanceof UnknownHostException
                    || e instanceof ConnectException) {
                errorContent = "";
            } else if (e instanceof SocketTimeoutException) {
                errorContent = "网络请求超时";
            } else if (e instanceof HttpException) {
                errorContent = "服务器错误";
            } else if (e instanceof StorageException) {
                errorContent = "SD卡不存在或者没有权限";
            } else if (e instanceof IllegalStateException) {
                errorContent = "" + e.getMessage();
            } else if (e instanceof MyServerException) {
                MyServerException myServerException = (MyServerException) e;
                errorContent = myServerException.getMsg();
            } else {
                errorContent = "";
            }

        } else {
            errorContent = "请求出错";
        }

        return errorContent;
    }

    public static int getErrorCode(Response response) {
        int errorCode;

        if (response == null) {
            return -1;
        }

        Throwable error = response.getException();

        // instanceof is false for null, so a response without an exception falls through to its
        // HTTP status code.
        if (error != null && (error instanceof MyServerException)) {
            MyServerException myServerException = (MyServerException) error;
            errorCode = myServerException.getCode();
        } else {
            errorCode = response.code();
        }

        return errorCode;
    }
}
