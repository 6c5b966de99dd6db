package com.pelsalio.moyuapp.utils;

import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;

/** Shared view helpers for gift animations. */
public class CommonUtil {

    /** Show way "1" keeps the whole animation inside the view; anything else fills the screen. */
    public static void setGiftAnimationShowWay(String showWay, SVGAImageView svgaImageView) {
        // A null value or anything other than "1" gives CENTER_CROP; "1".equals is also null-safe.
        svgaImageView.setScaleType("1".equals(showWay) ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
    }
}
