/*
 * Draws eight dots on a ring, and each dot's alpha fades with its distance behind a lead dot
 * picked from the uptime clock. While the view is shown it redraws every 120 ms, so the lead moves
 * one dot per frame and one turn takes 960 ms.
 */
package com.pelsalio.moyuapp.view.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner: eight dots on a circle, the brightest one turning round while the view is
 * shown. Colour set with setIndicatorColor.
 */
public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 8;
    private static final long TURN_MS = 960;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to a 40 dp square; resolveSize lets an exact or an at-most spec change it.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // For example, 80 px at density 2 gives cx 40, a dot radius of about 6.7 and a ring radius
        // of about 33.3.
        float dotRadius = Math.min(cx, cy) / 6f;
        float ringRadius = Math.min(cx, cy) - dotRadius;
        // For example, an uptime remainder of 500 gives 500 * 8 / 960 = 4, so dot 4 leads.
        int lead = (int) (SystemClock.uptimeMillis() % TURN_MS * DOTS / TURN_MS);
        int color = paint.getColor();
        for (int i = 0; i < DOTS; i++) {
            // Angles start at the top and run clockwise, because x uses sin and y subtracts cos.
            double angle = 2 * Math.PI * i / DOTS;
            int age = (lead - i + DOTS) % DOTS;
            // Alpha runs from 255 for the lead dot down to 255 - 7 * 200 / 8 = 80 for the dot just
            // ahead of it.
            paint.setAlpha(255 - age * 200 / DOTS);
            canvas.drawCircle(cx + (float) (ringRadius * Math.sin(angle)),
                    cy - (float) (ringRadius * Math.cos(angle)), dotRadius, paint);
        }
        // setAlpha changed the colour's alpha, so restoring the colour gives the next frame the
        // original alpha.
        paint.setColor(color);
        // Redrawing stops while the view is hidden and starts again the next time it is drawn.
        if (isShown()) postInvalidateDelayed(TURN_MS / DOTS);
    }
}
