/*
 * Binds FastMatchPhoneDialog's title and confirm views to its fields. Taps on the confirm and
 * cancel views go to the dialog's onClick(View), which tells them apart by view id. The listened
 * views are held here so unbind() can remove the listeners and drop the references; a second
 * unbind() throws.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class FastMatchPhoneDialog_ViewBinding implements Unbinder {

    private FastMatchPhoneDialog target;

    private View viewSure;
    private View viewCancel;

    @UiThread

    public FastMatchPhoneDialog_ViewBinding(FastMatchPhoneDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastMatchPhoneDialog_ViewBinding(final FastMatchPhoneDialog target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        viewSure = view;
        // Clicks pass through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
        // clicks before they reach the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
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
        FastMatchPhoneDialog target = this.target;
        // Nulling this.target first marks the binding as spent, so a second call fails on this
        // check with IllegalStateException instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvSure = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
