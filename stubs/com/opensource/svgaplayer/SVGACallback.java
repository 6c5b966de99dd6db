package com.opensource.svgaplayer;

/** Stand-in for SVGAPlayer's SVGACallback: hears an SVGAImageView's playback. */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
