/*
 * Butter Knife binder for ChatGuideAccostDialog. The dialog has no bound fields, so the binder
 * only wires the close icon and the action button to onClick through debouncing listeners and
 * removes them again in unbind.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class ChatGuideAccostDialog_ViewBinding implements Unbinder {
    private ChatGuideAccostDialog target;

    /**
     * Kept only so that unbind can detach the listeners.
     */
    private View viewToIdentity;
    private View viewDel;

    @UiThread
    public ChatGuideAccostDialog_ViewBinding(ChatGuideAccostDialog target) {
        // Looks up views in the window's decor view, so binding must come after the content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatGuideAccostDialog_ViewBinding(final ChatGuideAccostDialog target, View source) {
        this.target = target;

        View view;
        // Throws if iv_del is absent from the layout, with the description text in the message.
        view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
        viewDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        // With no target fields to clear, the field is checked and nulled directly instead of
        // through a local copy. A second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewDel.setOnClickListener(null);
        viewDel = null;
        viewToIdentity.setOnClickListener(null);
        viewToIdentity = null;
    }
}
