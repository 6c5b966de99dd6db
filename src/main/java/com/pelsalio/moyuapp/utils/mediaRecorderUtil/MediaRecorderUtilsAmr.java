/*
 * Records AMR takes, and the running recorder, the file, startTime and seconds are shared by every
 * method. startRecord starts the take and a 100 ms tick that reports amplitude and each new whole
 * second. At MAX_SECONDS the tick sends the limit callback and stops reposting, but the recorder
 * keeps running until the caller calls pauseRecord. saveRecord only acts after pauseRecord has
 * returned true; a short or failed take has already been deleted by then.
 */
package com.pelsalio.moyuapp.utils.mediaRecorderUtil;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Records one voice message at a time as AMR into dirPath/fileName_<time>.amr. While recording it
 * reports the amplitude every 100 ms and the elapsed seconds; at MAX_SECONDS it reports the limit.
 * pauseRecord stops the take, saveRecord hands the file over, cleartDataState throws it away.
 */
public class MediaRecorderUtilsAmr {
    /**
     * Reaching this stops the reports but does not stop the recording itself.
     */
    public static final int MAX_SECONDS = 60;
    /** Shorter takes are not kept. */
    private static final long MIN_MILLIS = 1000;

    public interface OnMediaRecorderDisposeInterfa {
        void onMediaRecorderError();

        void onMediaRecorderTime(int seconds);

        void onMediaRecorderLengthTime(boolean isLimit);

        void onMediaRecorder100Time(int maxAmp);

        void onMediaRecorderOK(File voiceFile);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnMediaRecorderDisposeInterfa listener;
    private String dirPath;
    private String fileName;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    /**
     * Holds the last whole second reported, so onMediaRecorderTime fires once per second even
     * though the tick runs ten times a second.
     */
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            if (listener != null) listener.onMediaRecorder100Time(recorder.getMaxAmplitude());
            // For example, 2350 ms of elapsed time gives 2.
            int now = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (now != seconds) {
                seconds = now;
                if (listener != null) listener.onMediaRecorderTime(seconds);
            }
            // The check comes after the time report, so the listener gets 60 before the limit
            // callback. The tick is not reposted after this, so the limit is reported once.
            if (seconds >= MAX_SECONDS) {
                if (listener != null) listener.onMediaRecorderLengthTime(true);
                return;
            }
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Must be called before startRecord, because startRecord builds a File from dirPath.
     */
    public MediaRecorderUtilsAmr init(String dirPath, String fileName) {
        this.dirPath = dirPath;
        this.fileName = fileName;
        return this;
    }

    public void setOnMediaRecorderDisposeInterfa(OnMediaRecorderDisposeInterfa listener) {
        this.listener = listener;
    }

    public void startRecord(Context context) {
        // Discards any earlier take, including a stopped one that saveRecord has not yet handed
        // over.
        cleartDataState();
        File dir = new File(dirPath);
        if (!dir.exists()) dir.mkdirs();
        file = new File(dir, fileName + "_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On a setup failure this releases the recorder and deletes the file it may have
            // created, and the caller hears only onMediaRecorderError.
            cleartDataState();
            if (listener != null) listener.onMediaRecorderError();
            return;
        }
        // startTime is taken after start succeeds, so preparation time is not counted in the
        // length.
        startTime = SystemClock.elapsedRealtime();
        seconds = 0;
        handler.postDelayed(tick, 100);
    }

    /** Stops the running take; true when it is long enough to be saved. */
    public boolean pauseRecord() {
        if (recorder == null) return false;
        handler.removeCallbacks(tick);
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws when no valid audio was captured, for example when it is
            // called right after start; such a take counts as failed.
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        releaseRecorder();
        // For example, a take stopped at 800 ms returns false and its file is deleted, while one
        // stopped at 1500 ms returns true and its file is kept for saveRecord.
        boolean ok = stopped && SystemClock.elapsedRealtime() - startTime >= MIN_MILLIS;
        if (!ok) deleteFile();
        return ok;
    }

    /** Hands the stopped take to onMediaRecorderOK. */
    public void saveRecord() {
        // Clearing file before the callback makes a second call do nothing, and it keeps a later
        // cleartDataState from deleting the handed-over file.
        if (recorder != null || file == null) return;
        File done = file;
        file = null;
        if (listener != null) listener.onMediaRecorderOK(done);
    }

    /** Throws away the current take (running or stopped). */
    public void cleartDataState() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            try {
                // The exception is ignored because the take is being thrown away anyway.
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            releaseRecorder();
        }
        deleteFile();
        seconds = 0;
    }

    public void release() {
        cleartDataState();
    }

    /**
     * Callers check that recorder is non-null before calling this.
     */
    private void releaseRecorder() {
        recorder.release();
        recorder = null;
    }

    private void deleteFile() {
        if (file != null) file.delete();
        file = null;
    }
}
