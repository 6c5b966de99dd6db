/*
 * Butter Knife binder for ChatGuideRealDialog. It connects the close icon and the identity button
 * to the dialog's onClick through debouncing listeners. No fields are injected, and unbind
 * detaches both listeners.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class ChatGuideRealDialog_ViewBinding implements Unbinder {
    private ChatGuideRealDialog target;

    /**
     * Kept only so that unbind can clear their listeners.
     */
    private View viewToIdentity;
    private View viewDel;

    @UiThread
    public ChatGuideRealDialog_ViewBinding(ChatGuideRealDialog target) {
        // Binds against the decor view, so the dialog's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatGuideRealDialog_ViewBinding(final ChatGuideRealDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
        viewDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_to_identity must exist in dialog_chat_guide_real, or this lookup throws an
        // IllegalStateException.
        view = Utils.findRequiredView(source, R.id.tv_to_identity, "method 'onClick'");
        viewToIdentity = view;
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
        // Clearing target marks the binding as used, so a repeat unbind throws here before it
        // touches the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewDel.setOnClickListener(null);
        viewDel = null;
        viewToIdentity.setOnClickListener(null);
        viewToIdentity = null;
    }
}
