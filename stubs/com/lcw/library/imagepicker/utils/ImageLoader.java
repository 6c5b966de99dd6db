package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/** Stand-in for ImagePicker's utils.ImageLoader: how the picker loads its thumbnails and previews. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
