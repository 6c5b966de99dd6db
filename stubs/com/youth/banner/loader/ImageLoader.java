package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for banner 1.4's loader.ImageLoader: makes the ImageView of a banner page and loads a path into it. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
