/*
 * Reads device identifiers and the OS version through the application instance, returning ""
 * instead of null where a value is unavailable.
 */
package com.pelsalio.moyuapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pelsalio.moyuapp.MyApplication;

/** Device values sent as common request params. */
public class PhoneUtil {

    public static String getAndroidID() {
        String id = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "", so callers can add it to request params without a null
        // check.
        return id == null ? "" : id;
    }

    /** The IMEI, or "" without READ_PHONE_STATE or on Android 10+ where apps may not read it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // getImei is used from API 26 and getDeviceId before that; any exception, such as
            // SecurityException without READ_PHONE_STATE, returns "".
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        // The user-visible release string, for example "13", not the SDK integer.
        return Build.VERSION.RELEASE;
    }
}
