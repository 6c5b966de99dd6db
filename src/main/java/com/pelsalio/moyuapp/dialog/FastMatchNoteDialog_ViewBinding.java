/*
 * Connects a FastMatchNoteDialog to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up the title, note and confirm text views and stores them in the dialog's
 * fields. It also routes taps on the confirm and cancel views into the dialog's single
 * onClick(View). Both tapped views are kept here so unbind() can detach their listeners; unbind()
 * may run only once, and afterwards the dialog's view fields are null.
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

public class FastMatchNoteDialog_ViewBinding implements Unbinder {
    private FastMatchNoteDialog target;

    private View viewSure;
    private View viewCancel;

    /**
     * Searches the dialog window's decor view, so the dialog's layout must already be in place or
     * the first required lookup throws.
     */
    @UiThread
    public FastMatchNoteDialog_ViewBinding(FastMatchNoteDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastMatchNoteDialog_ViewBinding(final FastMatchNoteDialog target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // findRequiredView throws if tv_sure is absent; the same view then serves both the field
        // cast and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mtvSure' and method 'onClick'");
        target.mtvSure = Utils.castView(view, R.id.tv_sure, "field 'mtvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        // tv_cancel gets only a click listener and has no matching field on the dialog.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FastMatchNoteDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mtvSure = null;
        target.tvNote = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
