package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Stand-in for ImagePicker (com.lcw.library.imagepicker): the singleton settings of the next pick, started as
 * ImagePickerActivity for a result; the chosen paths come back in the "selectItems" extra, the original-image
 * choice in "is_ori".
 */
public class ImagePicker {
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    public static final String EXTRA_IS_ORIGINAL = "is_ori";
    private static final ImagePicker INSTANCE = new ImagePicker();

    String title = "";
    boolean showCamera;
    boolean showImage = true;
    boolean showVideo = true;
    boolean singleType;
    boolean showOriginal;
    int maxCount = 1;
    long videoMinDuration;
    long videoMaxDuration = Long.MAX_VALUE;
    ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /** Images and videos cannot be picked together. */
    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    /** Offers the "原图" (send original) choice. */
    public ImagePicker setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        return this;
    }

    /** 0 or less picks one. */
    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** In ms. */
    public ImagePicker setVideoMinDuration(int duration) {
        videoMinDuration = duration;
        return this;
    }

    /** In ms. */
    public ImagePicker setVideoMaxDuration(int duration) {
        videoMaxDuration = duration;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
