/*
 * Applies RoundClip's 12 dp corner outline at construction, so the background and the children are
 * both clipped; the one-argument constructor takes the same path too.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

/** RelativeLayout clipped to 12dp rounded corners (dialog cards). */
public class RoundRelativeLayout extends RelativeLayout {

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundClip.corners(this, 12);
    }
}
