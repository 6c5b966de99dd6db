/*
 * Butter Knife binder for CallPowerDialog. It stores the three permission rows into the dialog and
 * attaches debouncing click listeners to the close icon and the three enable buttons, each
 * forwarding to the dialog's onClick. unbind nulls the row fields and removes all four listeners,
 * and calling it again throws.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

/**
 * 通话权限设置弹窗
 */
public class CallPowerDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also marks the binding as used up.
     */
    private CallPowerDialog target;

    /**
     * The four clickable views are kept only so unbind can detach their listeners; the rows are
     * reached through the dialog's own fields.
     */
    private View viewNotify;
    private View viewWindow;
    private View viewBackground;
    private View viewDel;

    @UiThread
    public CallPowerDialog_ViewBinding(CallPowerDialog target) {
        // Searches the dialog's decor view, which requires the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallPowerDialog_ViewBinding(final CallPowerDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException naming the field if its id is missing from
        // dialog_call_power. A layout change that drops a row therefore fails here rather than in
        // initView.
        target.llNotify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
        target.llWindow = Utils.findRequiredViewAsType(source, R.id.ll_window, "field 'llWindow'", LinearLayout.class);
        target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
        viewDel = view;
        // The debounce ignores rapid repeat taps before onClick sees them, and onClick applies
        // ClickUtils on top of that for the enable buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_notify, "method 'onClick'");
        viewNotify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_window, "method 'onClick'");
        viewWindow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_background, "method 'onClick'");
        viewBackground = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallPowerDialog target = this.target;
        // Guards against a double unbind. target is read into a local so the dialog's fields can
        // still be nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNotify = null;
        target.llWindow = null;
        target.llBackground = null;

        viewDel.setOnClickListener(null);
        viewDel = null;
        viewNotify.setOnClickListener(null);
        viewNotify = null;
        viewWindow.setOnClickListener(null);
        viewWindow = null;
        viewBackground.setOnClickListener(null);
        viewBackground = null;
    }
}
