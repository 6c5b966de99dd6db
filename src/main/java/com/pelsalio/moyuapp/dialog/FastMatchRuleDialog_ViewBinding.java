/*
 * Looks up FastMatchRuleDialog's title, confirm and note text views in the given root and assigns
 * them to the dialog's fields. Only the confirm view's taps are wired to onClick(View). unbind()
 * reverses this once: it nulls the three fields and removes the confirm listener, and it throws if
 * called again.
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

public class FastMatchRuleDialog_ViewBinding implements Unbinder {

    private FastMatchRuleDialog target;

    private View viewSure;

    @UiThread

    public FastMatchRuleDialog_ViewBinding(FastMatchRuleDialog target) {
        // Uses the dialog window's decor view as the root, so the layout must already be set or
        // findRequiredViewAsType throws at the first missing id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastMatchRuleDialog_ViewBinding(final FastMatchRuleDialog target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mtvSure' and method 'onClick'");
        target.mtvSure = Utils.castView(view, R.id.tv_sure, "field 'mtvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_note is looked up after the confirm listener is attached, so if the note view is
        // missing the constructor throws with that listener already in place.
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FastMatchRuleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mtvSure = null;
        target.tvNote = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
