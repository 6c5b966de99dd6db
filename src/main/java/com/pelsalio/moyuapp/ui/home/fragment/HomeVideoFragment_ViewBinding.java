/*
 * Butter Knife view binding for HomeVideoFragment: the constructor looks up the recycler view,
 * refresh layout and empty-state view by ID in the given root and assigns them to the fragment's
 * fields. unbind nulls those fields and may run only once.
 */
package com.pelsalio.moyuapp.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeVideoFragment_ViewBinding implements Unbinder {
    private HomeVideoFragment target;

    @UiThread
    public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_null = Utils.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVideoFragment target = this.target;
        // target is cleared before the fields, so a second unbind fails fast instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tv_null = null;
    }
}
