package com.pelsalio.moyuapp.utils;

import android.content.Context;

/** dp to px for views built in code. */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Delegates to ScreenUtils, so both give the same pixel values.
        return ScreenUtils.dip2px(context, dp);
    }
}
