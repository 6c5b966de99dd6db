package com.pelsalio.moyuapp.view.popwindow;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** PopupWindow sized to its content that closes on a tap outside it. */
public class BasePopWindow extends PopupWindow {
    protected Context mContext;

    public BasePopWindow(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
