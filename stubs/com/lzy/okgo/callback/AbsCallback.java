/**
 * Stand-in for OkGo's AbsCallback (com.lzy.okgo.callback): onStart, onCacheSuccess, onSuccess,
 * onError and onFinish run on the main thread; convertResponse runs on a background thread.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** Called before the request is built; headers added here are sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** Turns the HTTP answer into the body handed to onSuccess; a throw ends in onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** A stored answer, as the request's cache mode allows. */
    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    /** Last callback of every request that was not cancelled. */
    public void onFinish() {
    }
}
