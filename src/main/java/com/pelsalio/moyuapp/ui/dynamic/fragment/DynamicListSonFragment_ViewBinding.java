/*
 * Fills the four view fields of DynamicListSonFragment from the inflated layout and clears them
 * again. The constructor looks up and casts each id, and unbind sets the fields to null.
 */
package com.pelsalio.moyuapp.ui.dynamic.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DynamicListSonFragment_ViewBinding implements Unbinder {
    private DynamicListSonFragment fragment;

    @UiThread
    public DynamicListSonFragment_ViewBinding(DynamicListSonFragment fragment, View source) {
        this.fragment = fragment;

        // The "required" lookup fails with an exception naming the field when the id is missing or
        // has another type.
        fragment.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        fragment.mater_header = Utils.findRequiredViewAsType(source, R.id.mater_header, "field 'mater_header'", MaterialHeader.class);
        fragment.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicListSonFragment fragment = this.fragment;
        // A second unbind throws, because the fragment reference is cleared on the first call.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.rv_list = null;
        fragment.refreshLayout = null;
        fragment.mater_header = null;
        fragment.tv_null = null;
    }
}
