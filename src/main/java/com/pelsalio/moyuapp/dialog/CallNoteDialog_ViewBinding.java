/*
 * Butter Knife binder for CallNoteDialog. It fills the two radio buttons, the radio group and the
 * confirm text view from the dialog's decor view, and sends taps on the confirm and close views to
 * onClick through debouncing listeners. unbind nulls those fields and detaches the listeners, and
 * it throws if called twice.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

/**
 * 设置电话备注提醒弹窗
 */
public class CallNoteDialog_ViewBinding implements Unbinder {
    private CallNoteDialog target;

    private View viewSure;
    private View viewDel;

    @UiThread
    public CallNoteDialog_ViewBinding(CallNoteDialog target) {
        // Uses the decor view as the search root, so the dialog's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallNoteDialog_ViewBinding(final CallNoteDialog target, View source) {
        this.target = target;

        View view;
        target.mRbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
        target.mRbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
        // tv_sure is both a field and a click target. The view is found once, cast for mTvSure,
        // and also kept as viewSure for unbind.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
        // castView throws if the found view is not a TextView, and the message names the field.
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
        viewDel = view;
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
        CallNoteDialog target = this.target;
        // A second unbind reaches this line and throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRbOne = null;
        target.mRbTwo = null;
        target.mRg = null;
        target.mTvSure = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
        viewDel.setOnClickListener(null);
        viewDel = null;
    }
}
