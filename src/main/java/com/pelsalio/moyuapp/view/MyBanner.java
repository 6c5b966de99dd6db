/*
 * Banner that rounds its four corners with fixed 8dp radii. dispatchDraw renders the children into
 * an offscreen layer. For each corner with a positive radius, it then fills the wedge between the
 * corner and a quarter circle using a DST_OUT paint, which erases the content there. Restoring the
 * layer composites the result.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.pelsalio.moyuapp.utils.PUtil;
import com.youth.banner.Banner;

public class MyBanner  extends Banner {

    public MyBanner(Context context) {
        // Chains to the two-argument constructor, which creates the paints.
        this(context, null);
    }

    // Paint that cuts the corners out of the drawn content
    private Paint roundPaint;
    private float topLeftRadius = PUtil.dip2px(8);
    private float topRightRadius = PUtil.dip2px(8);
    private float bottomLeftRadius = PUtil.dip2px(8);
    private float bottomRightRadius = PUtil.dip2px(8);

    /**
     * Layer paint with no transfer mode, so the finished layer is composited normally.
     */
    private Paint imagePaint;

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int hg = getHeight();
            Path path = new Path();
            // Wedge outline: from the left edge at radius height, to the corner, along the bottom
            // edge, then back along the arc inscribed in the 2r square. Angles run clockwise from
            // 3 o'clock, so 90 starts at (r, h) and a 90 sweep ends at (0, h - r).
            path.moveTo(0, hg - bottomLeftRadius);
            path.lineTo(0, hg);
            path.lineTo(bottomLeftRadius, hg);
            path.arcTo(new RectF(
                            0,
                            hg - bottomLeftRadius * 2,
                            bottomLeftRadius * 2,
                            hg),
                    90,
                    90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int hg = getHeight();
            int wd = getWidth();
            Path path = new Path();
            // Same wedge mirrored: the arc starts at 0 degrees, point (w, h - r), and sweeps 90 to
            // (w - r, h).
            path.moveTo(wd - bottomRightRadius, hg);
            path.lineTo(wd, hg);
            path.lineTo(wd, hg - bottomRightRadius);
            path.arcTo(new RectF(
                            wd - bottomRightRadius * 2,
                            hg - bottomRightRadius * 2,
                            wd,
                            hg),
                    0,
                    90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            // Starts at -90, the top point (r, 0), and sweeps -90 counterclockwise to (0, r),
            // where the path began.
            path.arcTo(new RectF(
                            0,
                            0,
                            topLeftRadius * 2,
                            topLeftRadius * 2),
                    -90,
                    -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int wd = getWidth();
            Path path = new Path();
            path.moveTo(wd - topRightRadius, 0);
            path.lineTo(wd, 0);
            path.lineTo(wd, topRightRadius);
            // Starts at 0, the point (w, r) reached by the last lineTo, and sweeps -90 to the top
            // point (w - r, 0).
            path.arcTo(new RectF(
                            wd - topRightRadius * 2,
                            0,
                            wd,
                            topRightRadius * 2),
                    0,
                    -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draw into a separate layer so the DST_OUT corners only clear the banner content
        canvas.saveLayer(
                new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                imagePaint,
                Canvas.ALL_SAVE_FLAG);
        // Children must be drawn first so the corner fills have content to erase.
        super.dispatchDraw(canvas);
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        // Compositing the layer here leaves the erased corners transparent, showing what is behind
        // the banner.
        canvas.restore();
    }


    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT ignores the white color and uses only alpha: where the opaque fill lands, the
        // layer's pixels are cleared.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        // Repeats the paint setup of the two-argument constructor, as this one does not chain to
        // it.
        super(context, attrs, defStyleAttr);
        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }
}
