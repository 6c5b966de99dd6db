/*
 * Round record-and-play button that draws a tinted disc behind a state bitmap and, while
 * recording, a progress arc along the bitmap's edge. Each tap moves curState from idle to
 * recording, then to paused, then back and forth between playing and paused, invoking the matching
 * StatusChangeListener callback. onMeasure derives the centre, radii and bitmap offset from the
 * idle bitmap, and onDraw relies on them. The owner feeds progress through doInvalidate and resets
 * the button with setCurState(0).
 */
package com.pelsalio.moyuapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.pelsalio.moyuapp.R;

import java.util.ArrayList;
import java.util.List;

public class CircleButtonView extends View {
    private Paint progressPaint;
    private Paint wavePaint;
    private Paint bitmapPaint;
    /**
     * Horizontal centre only; the vertical centre is taken from viewHeight / 2 where needed.
     */
    private float centerX;
    /**
     * Half the idle bitmap's width, so the progress arc traces the bitmap's edge.
     */
    private float innerRadius;
    /**
     * Radius of the background disc, 1.2 times innerRadius.
     */
    private float maxRadius;
    private int viewWidth;
    private int viewHeight;

    /**
     * Idle, play and finish all decode the same record_normal image, so only the recording state
     * looks different.
     */
    private Bitmap idleBitmap;
    private Bitmap playBitmap;
    private Bitmap runningBitmap;
    private Bitmap finishBitmap;
    /**
     * Top-left offsets that centre the bitmap in the view.
     */
    private int bitmapX;
    private int bitmapY;
    public StatusChangeListener statusListener;

    private float currentProgress = 0;
    // 0 空闲, 1 录音中, 2 录音暂停, 3 播放中
    private int curState;
    /**
     * Progress value that fills the whole circle. With the default 120000, a progress of 30000
     * sweeps 90 degrees.
     */
    private int maxTime = 120 * 1000;
    /**
     * Stroke width of the progress arc in pixels.
     */
    private float progressWidth = 8;
    private int progressCircleId = 0;  //进度条圆圈的颜色，如果没有传颜色就用默认的

    private float minRadius = 0;   //根据需求设置的几个属性
    /**
     * Holds at most one animator, the one started by the latest startAnimator call.
     */
    private List<ValueAnimator> animators = new ArrayList<>();
    private long duration = 2000;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public CircleButtonView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);
        // progressCircleId is still 0 while constructing, so the default colour is used here;
        // setmProgressCircleId repaints it later.
        if (progressCircleId != 0) {
            progressPaint.setColor(getResources().getColor(progressCircleId));
        } else {
            progressPaint.setColor(getResources().getColor(R.color.tab_pass));
        }

        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(getResources().getColor(R.color.wave));

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setAntiAlias(true);

        idleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.record_normal);
        playBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.record_normal);
        runningBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.record_running);
        finishBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.record_normal);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is centred on the view, as the bitmap is.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, maxRadius, wavePaint);

        // The disc is drawn first, so the bitmap and the arc are painted over it.
        if (curState == 0) {
            canvas.drawBitmap(idleBitmap, bitmapX, bitmapY, bitmapPaint);
        } else if (curState == 1) {
            canvas.drawBitmap(runningBitmap, bitmapX, bitmapY, bitmapPaint);
            // The arc is drawn only while recording; the other states show just the bitmap.
            drawProgress(canvas);
        } else if (curState == 2) {
            canvas.drawBitmap(playBitmap, bitmapX, bitmapY, bitmapPaint);
        } else if (curState == 3) {
            canvas.drawBitmap(finishBitmap, bitmapX, bitmapY, bitmapPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        centerX = viewWidth / 2;
        // Geometry comes from the idle bitmap alone, and the other bitmaps are drawn at the same
        // offset. For example, a 200 px bitmap in a 300 x 300 view gives innerRadius 100,
        // maxRadius 120 and a bitmap offset of (50, 50).
        innerRadius = idleBitmap.getWidth() / 2;
        maxRadius = (float) (innerRadius * 1.2);
        minRadius = innerRadius;
        bitmapX = (viewWidth - idleBitmap.getWidth()) / 2;
        bitmapY = (viewHeight - idleBitmap.getHeight()) / 2;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN changes state, yet true is returned for every event so the view keeps
        // receiving the gesture. The state advances even with no listener set; only the callbacks
        // need one.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (curState == 0) {       //空闲开始录音
                curState = 1;                    //录音中
                if (statusListener != null) {
                    // The pulse animator starts only when a listener is set.
                    startAnimator();
                    statusListener.onStart();
                }
            } else if (curState == 1) {    //录音暂停，停止播放
                curState = 2;
                if (statusListener != null) {
                    statusListener.onStop();
                }
            } else if (curState == 2) {        //暂停开始播放
                curState = 3;
                if (statusListener != null) {
                    statusListener.onStartPlay();
                }
            } else if (curState == 3) {      //播放中再暂停
                curState = 2;
                if (statusListener != null) {
                    statusListener.onStopPlay();
                }
            }
            // The redraw picks the bitmap for the new state.
            invalidate();
        }

        return true;
    }

    public int getCurState() {
        return curState;
    }

    public void setCurState(int curState) {
        this.curState = curState;
        // Returning to idle also clears the progress, so the next recording starts with an empty
        // arc.
        if (curState == 0) {
            currentProgress = 0;
        }
        invalidate();
    }

    public float getmCurrentProgress() {
        return currentProgress;
    }

    public void setmCurrentProgress(float mCurrentProgress) {
        // Stores the value without redrawing; doInvalidate both stores and redraws.
        this.currentProgress = mCurrentProgress;
    }

    public void setmProgressCircleId(int mProgressCircleId) {
        this.progressCircleId = mProgressCircleId;
        // A zero id falls back to the default tab_pass colour.
        progressPaint.setColor(getResources().getColor(mProgressCircleId != 0 ? mProgressCircleId : R.color.tab_pass));
    }

    public void setmProgressW(float width) {   //设置进度条宽度
        if (width > maxTime){
            return;
        }
        this.progressWidth = width;
    }

    public void setOnStatusChangeListener(StatusChangeListener listener) {
        statusListener = listener;
    }

    private void drawProgress(Canvas canvas) {
        // The stroke style is set on each draw, so the paint draws a ring rather than a filled
        // wedge.
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStyle(Paint.Style.STROKE);   //设置空心画笔
        RectF rectF = new RectF(centerX - innerRadius, viewHeight / 2 - innerRadius, centerX + innerRadius, viewHeight / 2 + innerRadius);
        // The arc starts at -90 degrees, the top of the circle, and sweeps clockwise by
        // currentProgress / maxTime of a full turn. currentProgress is a float, so the division is
        // not truncated.
        canvas.drawArc(rectF, -90, currentProgress / maxTime * 360, false, progressPaint);
    }

    public void doInvalidate(int currentProgress) {
        // Called by the owner as recording advances; it stores the progress and schedules a
        // redraw.
        this.currentProgress = currentProgress;
        invalidate();
    }

    private int computeAlpha(float curRadius) {  //计算透明度
        // Maps a radius to an alpha, from 255 at minRadius down to 0 at maxRadius. With radii 100
        // and 120, a radius of 110 gives 127. Before maxRadius is positive, 1 is returned.
        int alpha = 1;
        if (maxRadius > 0) {
            alpha = (int) ((1 - (curRadius - minRadius) / (maxRadius - minRadius)) * 255);
        }
        return alpha;
    }

    private ValueAnimator startAnimator() {   //开始动画
        final ValueAnimator valueAnimator = new ValueAnimator();
        // Animates between the two radii for 2000 ms in each direction with ease-in-out, repeating
        // forever.
        valueAnimator.setFloatValues(minRadius, maxRadius);
        valueAnimator.setDuration(duration);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
            }
        });
        // Only the latest animator is kept in the list; it repeats forever in reverse mode between
        // the two radii, so the one before it is cancelled.
        for (ValueAnimator old : animators) {
            old.cancel();
        }
        animators.clear();
        animators.add(valueAnimator);
        valueAnimator.start();
        return valueAnimator;
    }

    /**
     * Tap transitions call onStart going from idle to recording, onStop from recording to paused,
     * onStartPlay from paused to playing, and onStopPlay from playing to paused.
     */
    public interface StatusChangeListener {
        void onStart();

        void onStop();

        void onProgress(int time);

        void onFinish();

        void onStartPlay();

        void onStopPlay();

    }

    public void setMaxTime(int maxTime) {
        // Changes the full-circle value used for the next drawn arc.
        this.maxTime = maxTime;
    }
}
