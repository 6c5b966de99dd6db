/**
 * Stand-in for FaceUnity's FaceBeautyControlView (com.faceunity.nama.control): a plain FrameLayout.
 * The renderer stand-in applies no beauty, so there are no controls to draw.
 */
package com.faceunity.nama.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.data.FaceBeautyDataFactory;

public class FaceBeautyControlView extends FrameLayout {
    public FaceBeautyControlView(Context context) {
        super(context);
    }

    public FaceBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceBeautyControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The host the controls would open their panels from; no panels exist here. */
    public void setActivity(Context context) {
    }

    /** The settings the controls would edit; no controls exist here. */
    public void bindDataFactory(FaceBeautyDataFactory dataFactory) {
    }
}
