/*
 * Listener contract with one success path for parsed data and two failure paths.
 */
package com.pelsalio.moyuapp.callback;

public interface CallBack<T> {
    void onSuccess(T data);//https返回成功

    void onFail(int errorCode, String msg); //https返回错误

    void onFail(Throwable e); //http根本没有到达 (https返回异常)
}
