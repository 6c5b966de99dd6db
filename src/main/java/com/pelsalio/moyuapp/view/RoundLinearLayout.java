/*
 * Applies RoundClip's 12 dp corner outline at construction, so the background and the children are
 * both clipped; the one-argument constructor takes the same path.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** LinearLayout clipped to 12dp rounded corners (dialog cards). */
public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundClip.corners(this, 12);
    }
}
