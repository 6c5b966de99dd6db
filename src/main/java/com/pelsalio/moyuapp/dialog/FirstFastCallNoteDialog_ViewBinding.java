/*
 * Binds FirstFastCallNoteDialog's title view and forwards taps on the confirm view to the dialog's
 * no-argument onClick(), which dismisses it. unbind() may run once; it nulls the title field and
 * detaches the confirm listener.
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

public class FirstFastCallNoteDialog_ViewBinding implements Unbinder {
    private FirstFastCallNoteDialog target;

    private View viewSure;

    @UiThread
    public FirstFastCallNoteDialog_ViewBinding(FirstFastCallNoteDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstFastCallNoteDialog_ViewBinding(final FirstFastCallNoteDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_sure is only a click target here and has no field on the dialog, so it is kept in
        // viewSure just so unbind() can clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FirstFastCallNoteDialog target = this.target;
        // A second unbind() throws here because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
