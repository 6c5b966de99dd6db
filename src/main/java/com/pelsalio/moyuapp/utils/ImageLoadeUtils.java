package com.pelsalio.moyuapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/** Glide loads used across the app. */
public class ImageLoadeUtils {

    /** Network image, cropped to fill the view. */
    public static void loadImage(String url, ImageView imageView) {
        // with(imageView) ties the load to the screen hosting the view, so it stops when that
        // screen goes.
        Glide.with(imageView).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // The load lives as long as the given context; with the application context that is the
        // app's whole lifetime.
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /** Network image with Glide's default scaling (the view's scaleType decides). */
    public static void loadImageDefault(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadImageDefault(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Round (circle-cropped) image, e.g. avatars. */
    public static void loadOvalImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Cropped image with rounded corners of radiusDp. */
    public static void loadCornerImage(Context context, String url, int radiusDp, ImageView imageView) {
        // CenterCrop runs first so the corners are cut on the cropped image. The radius is in
        // pixels: 8 dp is 24 px at density 3.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, radiusDp)))
                .into(imageView);
    }

    /** Local file, whole picture shown. */
    public static void loadLocalityImage(String path, ImageView imageView) {
        // path must not be null, since new File(null) throws a NullPointerException.
        Glide.with(imageView).load(new File(path)).into(imageView);
    }

    /** Local file, cropped to fill the view (picker grid). */
    public static void loadLocalityImageCenterCrop(String path, ImageView imageView) {
        Glide.with(imageView).load(new File(path)).apply(new RequestOptions().centerCrop()).into(imageView);
    }
}
