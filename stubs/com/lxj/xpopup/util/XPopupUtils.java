package com.lxj.xpopup.util;

import android.content.Context;

/** Stand-in for XPopup's XPopupUtils: window metrics. */
public class XPopupUtils {
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
