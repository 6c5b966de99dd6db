/*
 * Lazily creates one shared wrapper around the system AudioManager that asks for or drops
 * transient music-stream focus. startFocus and stopFocus pass the same listener object, which is
 * what ties the abandon call to the earlier request.
 */
package com.pelsalio.moyuapp.utils.audio;

import android.content.Context;
import android.media.AudioManager;

/** Takes transient audio focus while recording a voice message, so other playback pauses. */
public class AudioFocusHelper {
    private static AudioFocusHelper instance;
    private final AudioManager audioManager;
    /**
     * Ignores focus changes; its only role is to be the same object in the request and the abandon
     * call.
     */
    private final AudioManager.OnAudioFocusChangeListener listener = focusChange -> { };

    private AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized AudioFocusHelper getInstance(Context context) {
        if (instance == null) instance = new AudioFocusHelper(context);
        return instance;
    }

    public void startFocus() {
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void stopFocus() {
        audioManager.abandonAudioFocus(listener);
    }
}
