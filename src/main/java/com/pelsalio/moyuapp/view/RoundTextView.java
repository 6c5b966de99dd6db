package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView clipped to a pill shape (buttons such as "发布"). */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is half the shorter side, taken from the size at outline time.
        RoundClip.corners(this, RoundClip.PILL);
    }
}
