package com.pelsalio.moyuapp.adapter.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;

/** Row holder with image loading added to the chainable setters. */
public class CommonViewHolder extends BaseViewHolder {

    public CommonViewHolder(View view) {
        super(view);
    }

    /** Loads url (network or local path) into the ImageView viewId. */
    public CommonViewHolder loadImage(@IdRes int viewId, String url) {
        // The view must be an ImageView, or this assignment throws ClassCastException.
        ImageView view = getView(viewId);
        ImageLoadeUtils.loadImage(url, view);
        return this;
    }

    /**
     * This is overridden only to return CommonViewHolder, so a chain can continue with loadImage.
     */
    @Override
    public CommonViewHolder setImageResource(@IdRes int viewId, int imageResId) {
        super.setImageResource(viewId, imageResId);
        return this;
    }
}
