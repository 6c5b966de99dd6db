/*
 * Sets the popup's rvContent field to the view with id rv_content and clears it on unbind.
 * findRequiredViewAsType throws if that id is absent or its view is not a RecyclerView.
 */
package com.pelsalio.moyuapp.popwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class YuanAutoMsgPopWindow_ViewBinding implements Unbinder {
    private YuanAutoMsgPopWindow target;

    @UiThread
    public YuanAutoMsgPopWindow_ViewBinding(YuanAutoMsgPopWindow target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YuanAutoMsgPopWindow target = this.target;
        // target is nulled by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}
