package com.pelsalio.moyuapp.utils.mediaRecorderUtil;

import android.content.Context;

/** Holds the app's single voice recorder, so only one recording runs at a time. */
public class StateAudioObjUtils {
    private static MediaRecorderUtilsAmr recorderUtilsAmr;

    /**
     * context is not used; every caller gets the same instance.
     */
    public static synchronized MediaRecorderUtilsAmr getRecorderUtilsAmr(Context context) {
        if (recorderUtilsAmr == null) recorderUtilsAmr = new MediaRecorderUtilsAmr();
        return recorderUtilsAmr;
    }
}
