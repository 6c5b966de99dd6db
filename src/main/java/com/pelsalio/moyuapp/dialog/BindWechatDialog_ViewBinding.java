/*
 * Butter Knife view binder for BindWechatDialog. It looks up tv_content and the three clickable
 * views in the dialog's decor view, stores the text view into the dialog, and routes every click
 * to the dialog's onClick. unbind reverses this, and a second call throws because target has
 * already been cleared.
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

public class BindWechatDialog_ViewBinding implements Unbinder {
    private BindWechatDialog target;

    /**
     * Held only so that unbind can detach their listeners.
     */
    private View viewToBind;
    private View viewDel;
    private View viewCancel;

    @UiThread
    public BindWechatDialog_ViewBinding(BindWechatDialog target) {
        // Binds against the window's decor view, so the dialog's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindWechatDialog_ViewBinding(final BindWechatDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException if the id is absent from the layout,
        // and the message includes the given field or method text.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_bind, "method 'onClick'");
        viewToBind = view;
        // DebouncingOnClickListener drops repeated taps that come in quick succession before it
        // hands the view to the shared onClick switch.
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
        BindWechatDialog target = this.target;
        // Reading target into a local first lets the dialog's field still be nulled after
        // this.target is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        viewToBind.setOnClickListener(null);
        viewToBind = null;
        viewDel.setOnClickListener(null);
        viewDel = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
