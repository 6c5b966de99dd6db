/*
 * Downloads a URL to a file through OkGo and reports the result to a caller-supplied onCallBack.
 * On success the callback gets the File taken from the response body. On failure it gets the whole
 * response, so callers can inspect the exception. Neither callback method is ever called for an
 * empty URL.
 */
package com.pelsalio.moyuapp.utils;

import android.text.TextUtils;

import com.lzy.okgo.callback.FileCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.io.File;

public class DownLoadUtils {

    public interface onCallBack {
        void onSuccess(File file);

        void onError(Response<File> response);
    }

    public static void downFile(String url, onCallBack onCallBack) {

        // TextUtils.isEmpty covers both null and "", so either one is only logged and no request
        // starts.
        if (TextUtils.isEmpty(url)) {
            KLog.d( " url = null ");
            return;
        }

        OkGo.<File>get(url)
                .execute(new FileCallback() {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        onCallBack.onError(response);
                        KLog.d( " onError-->>  " + response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        KLog.d( " onSuccess-->>  ");

                        File file = response.body();

                        KLog.d( " file .path =  " + file.getPath());
                        KLog.d( " file .name =  " + file.getName());

                        onCallBack.onSuccess(file);
                    }
                });
    }

}
