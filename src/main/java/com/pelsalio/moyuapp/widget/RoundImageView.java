package com.pelsalio.moyuapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pelsalio.moyuapp.view.CirImageView;

/** Round avatar picture (same as view.CirImageView). */
public class RoundImageView extends CirImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
