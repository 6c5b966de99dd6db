package com.pelsalio.moyuapp.callhelper.framework;

import android.content.Context;

import io.agora.capture.framework.modules.processors.IPreprocessor;

/**
 * The preprocessor of the call camera (Agora CameraVideoManager): it would pass captured frames
 * through FaceUnity's beauty filter. Neither library can run here (see their stand-ins), so it has no
 * frame callbacks to implement.
 */
public class CameraCallbackHandler implements IPreprocessor {
    public CameraCallbackHandler(Context context) {
    }
}
