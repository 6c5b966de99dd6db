/**
 * Stand-in for the Agora capture framework's IPreprocessor (io.agora.capture.framework.modules.processors):
 * the type of the frame preprocessor handed to CameraVideoManager. No frames are captured here, so
 * the stand-in calls nothing on it.
 */
package io.agora.capture.framework.modules.processors;

public interface IPreprocessor {
}
