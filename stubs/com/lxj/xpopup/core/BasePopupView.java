package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BasePopupView: the popup is a FrameLayout holding the subclass's layout
 * (getImplLayoutId), shown in a dimmed, title-less dialog at getGravity(); onCreate runs once, on the first show.
 */
public abstract class BasePopupView extends FrameLayout {
    private Dialog mDialog;
    private boolean mDismissOnTouchOutside = true;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Width in px, 0 for the layout's own width. */
    protected int getPopupWidth() {
        return 0;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        mDismissOnTouchOutside = dismiss;
    }

    public BasePopupView show() {
        if (mDialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this);
            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getGravity());
            int width = getPopupWidth() > 0 ? getPopupWidth()
                    : getGravity() == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            onCreate();
        }
        mDialog.setCanceledOnTouchOutside(mDismissOnTouchOutside);
        // The popup appears and leaves with the dialog window's own transition, without the show
        // and dismiss animations that XPopup plays.
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }
}
