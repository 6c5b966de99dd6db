package com.pelsalio.moyuapp.utils;

import android.text.TextUtils;

/** Text helpers for display and server flags. */
public class StringUtils {

    /** Today's date, the same string DateUtils.formatTime() gives. */
    public static String formatTime() {
        return DateUtils.formatTime();
    }

    /** The value, or the fallback when the value is empty. */
    public static String show(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /** Server switches come as "1"/"0" (or "true"/"false"). */
    public static boolean isTrue(String value) {
        // Null and any other text count as false. "TRUE" is accepted, but "1 " with a space is
        // not.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** 13812345678 -> 138****5678; shorter strings are returned as they are. */
    public static String hidePhoneNum(String phone) {
        // Null or under 11 characters comes back unchanged. Longer strings keep the first 3 and
        // last 4 characters, whatever the length.
        if (phone == null || phone.length() < 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
