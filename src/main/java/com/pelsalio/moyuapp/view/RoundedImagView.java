/*
 * Applies RoundClip's 8 dp corner outline at construction, so the drawn image is clipped to
 * rounded corners; the one-argument constructor takes the same path too.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView clipped to 8dp rounded corners (pictures in lists). */
public class RoundedImagView extends AppCompatImageView {

    public RoundedImagView(Context context) {
        this(context, null);
    }

    public RoundedImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundClip.corners(this, 8);
    }
}
