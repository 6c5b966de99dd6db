/*
 * Adapter for the image picker: loadImage delegates to ImageLoadeUtils.loadLocalityImageCenterCrop
 * and loadPreImage to loadLocalityImage. clearMemoryCache has an empty body, so it clears nothing.
 */
package com.pelsalio.moyuapp.utils;

import android.widget.ImageView;

import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        ImageLoadeUtils.loadLocalityImageCenterCrop(imagePath, imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        ImageLoadeUtils.loadLocalityImage(imagePath, imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
