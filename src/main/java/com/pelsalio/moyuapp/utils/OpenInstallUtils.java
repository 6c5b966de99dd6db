package com.pelsalio.moyuapp.utils;

import com.fm.openinstall.OpenInstall;

/** OpenInstall attribution reports. */
public class OpenInstallUtils {

    /** Reports a finished sign-up. */
    public static void register() {
        OpenInstall.reportRegister();
    }

    /** Reports one hit of an effect point (e.g. "me_pay_c"). */
    public static void reportPoint(String pointId) {
        // Each call reports a value of 1 for the point.
        OpenInstall.reportEffectPoint(pointId, 1);
    }
}
