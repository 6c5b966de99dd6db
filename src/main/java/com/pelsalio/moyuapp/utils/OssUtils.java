/*
 * Uploads one local file with OkGo as multipart field "file" and reports the outcome through
 * LoadCallBack. The caller gets onSuccess with the stored name from the response data. It gets
 * onError with a message when the file is missing, the answer has no name, or the request fails.
 */
package com.pelsalio.moyuapp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;

import java.io.File;

/**
 * Photo upload to the app's server (multipart field "file"). The server answers the stored name,
 * which callers put behind SpUtilsTagKey.getOssPhotoPath() to show it.
 */
public class OssUtils {

    public interface LoadCallBack {
        void onSuccess(String name);

        void onError(String msg);
    }

    /** data of the upload answer: {"name": stored name of the file}. */
    public static class UploadBean {
        public String name;
    }

    public static void putOnePhoto(Context context, String localPath, LoadCallBack callBack) {
        File file = localPath == null ? null : new File(localPath);
        // A null path, a missing file or a directory is rejected at once, before any request, and
        // onError runs synchronously on the caller's thread.
        if (file == null || !file.isFile()) {
            callBack.onError("文件不存在");
            return;
        }
        // Tagging with the context lets OkGo cancel the upload by that tag, for example when the
        // screen closes.
        OkGo.<LzyResponse<UploadBean>>post(ApiUrls.UPLOAD_FILE)
                .tag(context)
                .params("file", file)
                .execute(new JsonCallback<LzyResponse<UploadBean>>(false) {
                    @Override
                    public void onSuccess(Response<LzyResponse<UploadBean>> response) {
                        UploadBean bean = response.body().data;
                        // A response that parses but carries no data or an empty name still counts
                        // as a failure.
                        if (bean == null || TextUtils.isEmpty(bean.name)) {
                            callBack.onError("上传失败");
                        } else {
                            callBack.onSuccess(bean.name);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<UploadBean>> response) {
                        // JsonCallback's own error handling runs first; the caller then gets the
                        // message ErrorCodeUtil derives from the exception.
                        super.onError(response);
                        callBack.onError(ErrorCodeUtil.getErrorContent(response.getException()));
                    }
                });
    }
}
