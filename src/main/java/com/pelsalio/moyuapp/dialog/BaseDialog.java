package com.pelsalio.moyuapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;

import butterknife.ButterKnife;

/**
 * Base dialog: shows the subclass's layout (getLayoutId() or getLayoutRes()) in a window of the given
 * width, centred (mode 0) or at the bottom (mode 1), binds ButterKnife, then runs initView(),
 * bindData() and initData().
 */
public abstract class BaseDialog extends Dialog {
    public static final int MODE_CENTER = 0;
    public static final int MODE_BOTTOM = 1;

    protected Context context;
    protected Context mContext;
    private final int mode;
    private final int width;

    /** Centred, four fifths of the screen wide. */
    public BaseDialog(@NonNull Context context) {
        this(context, MODE_CENTER, 0);
    }

    /** @param width window width in px; 0 = the default: the screen's width at the bottom, four fifths of it centred. */
    public BaseDialog(@NonNull Context context, int mode, int width) {
        this(context, mode, width, R.style.BaseDialogTheme);
    }

    /**
     * style is the dialog theme; the shorter constructors pass R.style.BaseDialogTheme. Any mode
     * other than MODE_BOTTOM is laid out centred.
     */
    public BaseDialog(@NonNull Context context, int mode, int width, int style) {
        super(context, style);
        this.context = context;
        this.mContext = context;
        this.mode = mode;
        this.width = width;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutRes());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            int screen = context.getResources().getDisplayMetrics().widthPixels;
            // An explicit width wins. Otherwise, on a 1080 px screen, the width is 1080 at the
            // bottom and 1080 * 4 / 5 = 864 centred.
            lp.width = width > 0 ? width : mode == MODE_BOTTOM ? screen : screen * 4 / 5;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = mode == MODE_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(lp);
        }
        // Needs the content view set above. Runs before initView() so @BindView fields are filled
        // when subclasses read them.
        ButterKnife.bind(this);
        initView();
        bindData();
        initData();
    }

    /** The dialog's layout; subclasses override this or getLayoutRes(). */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Returns getLayoutId() unless overridden; the result goes straight to setContentView().
     */
    protected int getLayoutRes() {
        return getLayoutId();
    }

    /** Sets up the bound views. */
    protected void initView() {
    }

    /** Fills the views from the data given to the constructor. */
    protected void bindData() {
    }

    /** Loads data (requests) once the views are ready. */
    protected void initData() {
    }
}
