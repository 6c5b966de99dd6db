/*
 * Clips the image to a circle centred in the view at construction, through RoundClip; the
 * one-argument constructor takes the same path.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView clipped to a circle (avatars). */
public class CirImageView extends AppCompatImageView {

    public CirImageView(Context context) {
        this(context, null);
    }

    public CirImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundClip.circle(this);
    }
}
