/*
 * Receives the OSS upload result for one picked image. On success it stores the returned URL for
 * submit and posts the local file's preview to the UI thread; on error it only shows a toast.
 */
package com.pelsalio.moyuapp.ui.identity;

import android.text.TextUtils;

import com.pelsalio.moyuapp.utils.OssUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

class PhotoUploadCallback implements OssUtils.LoadCallBack {
    final IdentifyWechatActivity activity;
    final String imagePath;

    PhotoUploadCallback(IdentifyWechatActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onError(String msg) {
        KLog.d(" onError ");
        ToastUtil.showToast("图片上传失败");
    }

    @Override
    public void onSuccess(String urlStr) {
        // Stored before the empty check, so an empty URL still replaces any earlier one and a
        // later submit sends an empty value.
        activity.imgOutPos = urlStr;
        if (TextUtils.isEmpty(activity.imgOutPos)) {
            ToastUtil.showToast("图片上传失败,请重试");
            return;
        }
        KLog.d(" onSuccess  url = " + imagePath);
        // Posted with runOnUiThread so the image view is updated on the UI thread, whatever thread
        // OssUtils calls back on.
        activity.runOnUiThread(new ImageLoadRunnable(this));
    }
}
