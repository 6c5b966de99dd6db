package com.pelsalio.moyuapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date strings sent to the server and kept in preferences. */
public class DateUtils {

    /** Today's date as yyyy-MM-dd (the server's check_dt format). */
    public static String formatTime() {
        // A new formatter on every call, since SimpleDateFormat is not thread-safe. The date is in
        // the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
