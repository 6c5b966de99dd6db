/**
 * Stand-in for the Agora capture framework's CameraVideoManager (io.agora.capture.video.camera): a
 * device stand-in. There is no camera here, so capture never starts and the preprocessor is not run.
 */
package io.agora.capture.video.camera;

import android.content.Context;

import io.agora.capture.framework.modules.processors.IPreprocessor;

public class CameraVideoManager {
    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
    }
}
