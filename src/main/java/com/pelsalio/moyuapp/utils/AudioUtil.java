/*
 * Keeps one shared MediaPlayer that plays a single Uri at a time and reports start, stop and
 * completion to the listener given with that clip. Player, Uri and listener are set together in
 * startPlay and cleared together in release(), so a callback always pairs a listener with its own
 * clip.
 */
package com.pelsalio.moyuapp.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice clip at a time (a new clip stops the previous one) and reports through
 * IAudioPlayListener. Screens call stop() when they leave.
 */
public class AudioUtil {
    private static final AudioUtil INSTANCE = new AudioUtil();
    private MediaPlayer player;
    private Uri playingUri;
    private IAudioPlayListener listener;

    public static AudioUtil getInstance() {
        return INSTANCE;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener playListener) {
        // Stopping first means the previous clip's listener gets onStop with its own Uri before
        // the fields are replaced.
        stop();
        playingUri = uri;
        listener = playListener;
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            // Listener and Uri are copied before release() nulls them, so onComplete still
            // receives the finished Uri.
            IAudioPlayListener l = listener;
            Uri done = playingUri;
            release();
            if (l != null) l.onComplete(done);
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener; the listener gets onStop instead.
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            player.setDataSource(context, uri);
            player.prepare();
            player.start();
            if (listener != null) listener.onStart(uri);
        } catch (Exception e) {
            // A bad Uri or failed prepare also ends in stop(), so the listener sees onStop and
            // never onStart.
            stop();
        }
    }

    public void stop() {
        if (player == null) return;
        IAudioPlayListener l = listener;
        Uri stopped = playingUri;
        try {
            if (player.isPlaying()) player.stop();
        } catch (IllegalStateException ignored) {
        }
        release();
        if (l != null) l.onStop(stopped);
    }

    private void release() {
        if (player != null) player.release();
        player = null;
        playingUri = null;
        listener = null;
    }
}
