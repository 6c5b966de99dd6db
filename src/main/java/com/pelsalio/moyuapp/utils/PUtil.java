package com.pelsalio.moyuapp.utils;

import android.content.res.Resources;

/** dp to px without a Context (usable in field and static initialisers). */
public class PUtil {

    public static int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5,
        // which gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
