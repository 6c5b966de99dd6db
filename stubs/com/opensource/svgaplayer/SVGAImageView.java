package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SVGAPlayer's SVGAImageView (a renderer, plain here): an ImageView that keeps showing its still image.
 * A started animation has no frames, so it reports frame 0 and then its end to the callback; it prints
 * "svga: URL" (the animation it plays) to the standard output, for the host's log.
 */
public class SVGAImageView extends ImageView {
    private int mLoops;
    private SVGACallback mCallback;
    private final Runnable mPlay = () -> {
        if (mCallback != null) {
            mCallback.onStep(0, 0.0);
            mCallback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return mLoops;
    }

    /**
     * Kept only; SVGAPlayer plays this many loops, with 0 meaning endless.
     */
    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void startAnimation() {
        if (getDrawable() instanceof SVGADrawable) System.out.println("svga: " + ((SVGADrawable) getDrawable()).videoItem.url);
        removeCallbacks(mPlay);
        post(mPlay);
    }

    public void stopAnimation() {
        removeCallbacks(mPlay);
    }
}
