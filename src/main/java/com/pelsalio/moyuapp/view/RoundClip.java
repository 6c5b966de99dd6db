/*
 * Sets a ViewOutlineProvider computed from the view's current size and turns on outline clipping,
 * so the background and the children are both cut to the shape. The outline is worked out again
 * from the width and height whenever it is requested.
 */
package com.pelsalio.moyuapp.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a view (background and content) to rounded corners or to a circle. */
final class RoundClip {
    /** Corner radius that makes a pill (half the shorter side). */
    static final float PILL = -1f;

    private RoundClip() {
    }

    static void corners(View view, float radiusDp) {
        // The dp radius is converted once; for example, 12 dp at density 3 gives 36 px.
        final float radiusPx = radiusDp * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The pill radius is taken from the live size, so for a 300 by 90 view it is 45.
                float r = radiusDp == PILL ? Math.min(v.getWidth(), v.getHeight()) / 2f : radiusPx;
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), r);
            }
        });
        view.setClipToOutline(true);
    }

    static void circle(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int size = Math.min(v.getWidth(), v.getHeight());
                // Centres a square on the shorter side. For example, a 200 by 120 view gets size
                // 120, left 40 and top 0.
                int left = (v.getWidth() - size) / 2, top = (v.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        view.setClipToOutline(true);
    }
}
