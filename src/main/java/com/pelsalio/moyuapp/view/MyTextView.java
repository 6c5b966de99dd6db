package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView whose pill-shaped background can be a left-to-right colour gradient. */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gradient background from startColor (left) to endColor (right), with round ends. */
    public void setBackgroungColor(int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        // GradientDrawable caps the radius at half the shorter side, so 100dp gives round ends for
        // any height up to 200dp.
        drawable.setCornerRadius(getResources().getDisplayMetrics().density * 100);
        setBackground(drawable);
    }
}
