/*
 * RelativeLayout whose height is derived from its width and the hwRatio attribute, which is read
 * once in the constructor and defaults to 11. The ratio's decimal digits are split in half, so
 * 1609 gives width 16 to height 9.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelsalio.moyuapp.R;

public class HWLayout  extends RelativeLayout {

    public HWLayout(Context context) {
        this(context, null);
    }

    public HWLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Width and height ratio written as digits, first half width and second half height (e.g. 11 is 1:1)
    private int aspectRatio;

    public HWLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HWLayout);
        aspectRatio = typedArray.getInt(R.styleable.HWLayout_hwRatio, 11);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is kept from this pass; under an UNSPECIFIED spec getDefaultSize gives 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,heightMeasureSpec));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        String aspectRatioStr = aspectRatio + "";
        // Needs at least two digits; with a single digit the width half is empty and parseInt
        // throws.
        int wRate = Integer.parseInt(aspectRatioStr.substring(0,aspectRatioStr.length()/2));
        int hRate = Integer.parseInt(aspectRatioStr.substring(aspectRatioStr.length()/2));
        // Example: width 1080 with ratio 1609 gives 9720 / 16 = 607 after integer division.
        int measuredHeight = (int)(width * hRate * 1.0) / wRate;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(measuredHeight,MeasureSpec.EXACTLY));
    }
}
