/*
 * Shows the picked local image in the activity's QR-code view; PhotoUploadCallback posts it to the
 * UI thread after a successful upload.
 */
package com.pelsalio.moyuapp.ui.identity;

import com.pelsalio.moyuapp.utils.ImageLoadeUtils;

class ImageLoadRunnable implements Runnable {
    final PhotoUploadCallback callback;

    ImageLoadRunnable(PhotoUploadCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        ImageLoadeUtils.loadImage(callback.imagePath, callback.activity.mIvWechat);
    }
}
