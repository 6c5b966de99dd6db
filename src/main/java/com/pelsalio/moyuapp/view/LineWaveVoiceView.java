/*
 * Draws a voice-level indicator: a fixed center bar with mirrored bars on both sides whose
 * heights, in units of lineWidth, come from the amplitudes list. startPlay launches a background
 * loop that, every updateSpeed milliseconds, pushes a random height at the front of the list,
 * drops the last entry and posts a redraw; stopPlay clears the flag and restores the starting
 * heights. The list is shared by the worker and the UI thread, so pushRandomLevel, onDraw,
 * startPlay and stopPlay all synchronize on the view. A waveStyle of 1 gives four bars per side;
 * any other value gives two.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.PUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LineWaveVoiceView extends View {


    private static final int STYLE_TYPE_1 = 1;
    private static final int STYLE_TYPE_2 = 2;

    private static final int DEFAULT_UPDATE_SPEED = 200;
    private static final int DEFAULT_LINE_WIDTH = PUtil.dip2px(2);

    /**
     * Starting heights, which also fix the bar count per side; the list keeps this length because
     * each push adds one entry and removes one.
     */
    private static final int SHORT_BAR_HEIGHTS[] = {3, 1};
    private static final int LONG_BAR_HEIGHTS[] = {3, 6, 4, 2};

    private int lineColor;
    private float lineWidth;
    private int updateSpeed;
    private int waveStyle;

    private Paint paint = new Paint();
    private ExecutorService executor = Executors.newCachedThreadPool();

    private RectF leftRect = new RectF();
    private RectF rightRect = new RectF();
    /**
     * Bar heights in lineWidth units; index 0 is the pair nearest the center.
     */
    private LinkedList<Integer> amplitudes = new LinkedList<>();

    private boolean running = false;
    private float randomLevel;
    private Runnable waveTask;

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs, context);
        if (waveStyle == STYLE_TYPE_1) {
            fillAmplitudes(amplitudes, LONG_BAR_HEIGHTS);
        } else {
            fillAmplitudes(amplitudes, SHORT_BAR_HEIGHTS);
        }

        waveTask = new WaveRunnable();
    }

    private void loadAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineWaveVoiceView);
        lineColor = typedArray.getColor(R.styleable.LineWaveVoiceView_lwvCLineColor, Color.parseColor("#F55363"));
        lineWidth = typedArray.getDimension(R.styleable.LineWaveVoiceView_lwvDLineWidth, DEFAULT_LINE_WIDTH);
        updateSpeed = typedArray.getInteger(R.styleable.LineWaveVoiceView_lwvBUpdateSpeed, DEFAULT_UPDATE_SPEED);
        // Defaults to 0, which selects the two-bar style.
        waveStyle = typedArray.getInteger(R.styleable.LineWaveVoiceView_lwvAStyle, 0);
        typedArray.recycle();
    }


    private synchronized void pushRandomLevel() {
        Random generator = new Random();
        // The level is 1 to 5, so the pushed height is 2 to 6; for example, nextInt returning 4
        // pushes 6.
        randomLevel = generator.nextInt(5) + 1;
        int amplitude = Math.round(randomLevel * 1.0f) + 1;
        // A new height enters nearest the center and the outermost one drops off, so the wave
        // appears to travel outward.
        amplitudes.add(0, amplitude);
        amplitudes.removeLast();
    }

    private void fillAmplitudes(List<Integer> list, int[] heights) {
        list.clear();
        for (int amplitude : heights) {
            list.add(amplitude);
        }
    }

    public boolean isPlaying() {
        return running;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (amplitudes != null && amplitudes.size() != 0) {
            int centerX = getWidth() / 2, centerY = getHeight() / 2;

            paint.setStrokeWidth(0);
            paint.setColor(lineColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // The center bar is always lineWidth wide and twice lineWidth tall, for example 6 by
            // 12 px for lineWidth 6, whatever the amplitudes hold.
            leftRect.left = centerX - lineWidth / 2.0f;
            leftRect.top = centerY - lineWidth * 2 / 2.0f;
            leftRect.right = centerX + lineWidth / 2.0f;
            leftRect.bottom = centerY + lineWidth * 2 / 2.0f;
            canvas.drawRoundRect(leftRect, 6, 6, paint);

            if (waveStyle == STYLE_TYPE_1) {
                // Iterates over the style's array length, so it relies on amplitudes holding at
                // least that many entries.
                for (int i = 0; i < LONG_BAR_HEIGHTS.length; i++) {
                    if (amplitudes != null && amplitudes.get(i) != null) {
                        // Bar i spans (2i+1.5) to (2i+2.5) lineWidths from center, leaving one
                        // lineWidth of gap. With lineWidth 6, bar 0 covers 9 to 15 px and bar 1
                        // covers 21 to 27 px on each side. Height is the amplitude times
                        // lineWidth, centered vertically.
                        rightRect.left = centerX + (i * 2 + 1.5f) * lineWidth;
                        rightRect.top = centerY - amplitudes.get(i) * lineWidth / 2.0f;
                        rightRect.right = centerX + (i * 2 + 2.5f) * lineWidth;
                        rightRect.bottom = centerY + amplitudes.get(i) * lineWidth / 2.0f;

                        leftRect.left = centerX - (i * 2 + 2.5f) * lineWidth;
                        leftRect.top = centerY - amplitudes.get(i) * lineWidth / 2.0f;
                        leftRect.right = centerX - (i * 2 + 1.5f) * lineWidth;
                        leftRect.bottom = centerY + amplitudes.get(i) * lineWidth / 2.0f;

                        canvas.drawRoundRect(rightRect, 6, 6, paint);
                        canvas.drawRoundRect(leftRect, 6, 6, paint);
                    }
                }
            } else {
                // Same layout as above, with two bars per side.
                for (int i = 0; i < SHORT_BAR_HEIGHTS.length; i++) {
                    if (amplitudes != null && amplitudes.get(i) != null) {
                        rightRect.left = centerX + (i * 2 + 1.5f) * lineWidth;
                        rightRect.top = centerY - amplitudes.get(i) * lineWidth / 2.0f;
                        rightRect.right = centerX + (i * 2 + 2.5f) * lineWidth;
                        rightRect.bottom = centerY + amplitudes.get(i) * lineWidth / 2.0f;

                        leftRect.left = centerX - (i * 2 + 2.5f) * lineWidth;
                        leftRect.top = centerY - amplitudes.get(i) * lineWidth / 2.0f;
                        leftRect.right = centerX - (i * 2 + 1.5f) * lineWidth;
                        leftRect.bottom = centerY + amplitudes.get(i) * lineWidth / 2.0f;

                        canvas.drawRoundRect(rightRect, 6, 6, paint);
                        canvas.drawRoundRect(leftRect, 6, 6, paint);
                    }

                }
            }
        }

    }


    public void setUpdateLineColor(int lineColor) {
        this.lineColor = lineColor;
        // invalidate must run on the UI thread; the new color shows on the next draw.
        invalidate();
    }

    public void setUpdateSpeed(int updateSpeed) {
        // Not redrawn here; a running loop uses the new value from its next sleep.
        this.updateSpeed = updateSpeed;
    }

    public synchronized void startPlay() {
        // The flag is read by the worker loop. Each call queues a new loop on the cached pool; an
        // older loop ends at its next check, as it is no longer the current task.
        running = true;
        waveTask = new WaveRunnable();
        executor.execute(waveTask);
    }

    public synchronized void stopPlay() {
        running = false;
        // Refilling rather than leaving the list empty keeps valid the indexes that onDraw and
        // pushRandomLevel use.
        amplitudes.clear();
        if (waveStyle == STYLE_TYPE_1) {
            fillAmplitudes(amplitudes, LONG_BAR_HEIGHTS);
        } else {
            fillAmplitudes(amplitudes, SHORT_BAR_HEIGHTS);
        }
        // postInvalidate lets stopPlay be called from any thread.
        postInvalidate();
    }

    private class WaveRunnable implements Runnable {

        @Override
        public void run() {
            // running and the current task are rechecked once per tick, so a stop or a newer start
            // takes effect after the current sleep ends.
            while (running && waveTask == this) {
                pushRandomLevel();
                try {
                    // An interrupt is caught and the loop goes on; only the checks above end it.
                    Thread.sleep(updateSpeed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs on the worker thread, hence postInvalidate rather than invalidate.
                postInvalidate();
            }
        }
    }
}
