/*
 * Wraps one MediaPlayer in a static instance. start releases any current player, prepares the new
 * file synchronously and posts a one-second tick on the main looper that reports whole seconds
 * played. Completion, an error callback and a failed setup all go through stop, which cancels the
 * tick and releases the player before the listener hears the result.
 */
package com.pelsalio.moyuapp.utils.mediaRecorderUtil;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one voice file at a time and tells the listener the second reached, the end, or an error.
 * One listener for the app: the last screen that sets it gets the callbacks.
 */
public class MediaPlayerUtils {
    private static final MediaPlayerUtils INSTANCE = new MediaPlayerUtils();

    public interface OnMediaPlayerUtilsInterfa {
        void onMediaPlayerOk();

        void onMediaPlayerError();

        void onMediaPlayerTime(int time);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnMediaPlayerUtilsInterfa listener;
    private MediaPlayer player;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Once stop has nulled the player, a tick that is already queued ends here without
            // reposting.
            if (player == null) return;
            // The position is in milliseconds, so 2500 ms is reported as 2.
            if (listener != null) listener.onMediaPlayerTime(player.getCurrentPosition() / 1000);
            handler.postDelayed(this, 1000);
        }
    };

    public static MediaPlayerUtils getMediaPlayerUtils() {
        return INSTANCE;
    }

    public void setOnMediaPlayerUtilsInterfa(OnMediaPlayerUtilsInterfa listener) {
        this.listener = listener;
    }

    public void start(String path) {
        // Releases the previous file's player and removes its tick, so at most one file plays.
        stop();
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            stop();
            if (listener != null) listener.onMediaPlayerOk();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            if (listener != null) listener.onMediaPlayerError();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(path);
            // prepare blocks the calling thread until the file is ready to play.
            player.prepare();
            player.start();
            handler.post(tick);
        } catch (Exception e) {
            stop();
            if (listener != null) listener.onMediaPlayerError();
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        if (player == null) return;
        player.release();
        player = null;
    }
}
