package com.pelsalio.moyuapp.utils;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/** Runtime permissions needed before a call; the result (all granted or not) goes to the consumer. */
public class PermissionUtils {

    /** Camera and microphone, for a video call. */
    public static void checkVideoPermission(FragmentActivity activity, Consumer<Boolean> result) {
        // The consumer gets one Boolean, which is true only when every listed permission is
        // granted.
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(result);
    }

    /** Microphone, for a voice call. */
    public static void checkSoundPermission(FragmentActivity activity, Consumer<Boolean> result) {
        new RxPermissions(activity)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(result);
    }
}
