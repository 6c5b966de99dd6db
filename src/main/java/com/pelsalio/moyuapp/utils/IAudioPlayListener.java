/*
 * Callbacks that report playback state changes, each naming the audio Uri.
 */
package com.pelsalio.moyuapp.utils;

import android.net.Uri;

public interface IAudioPlayListener {

    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);

    void onPause(Uri uri);
}
