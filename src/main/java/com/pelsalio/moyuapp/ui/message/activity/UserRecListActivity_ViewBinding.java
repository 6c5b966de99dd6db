/*
 * Fills UserRecListActivity's five view fields by looking up their ids in the window's decor view
 * and checking each one's type. Click handling is not set here; the activity sets its own
 * listeners in init. unbind clears every field and works once; a second call throws
 * IllegalStateException.
 */
package com.pelsalio.moyuapp.ui.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserRecListActivity_ViewBinding implements Unbinder {
    private UserRecListActivity target;

    @UiThread
    public UserRecListActivity_ViewBinding(UserRecListActivity target) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserRecListActivity_ViewBinding(UserRecListActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.mater_header = Utils.findRequiredViewAsType(source, R.id.mater_header, "field 'mater_header'", MaterialHeader.class);
        target.tv_one_key_call = Utils.findRequiredViewAsType(source, R.id.tv_one_key_call, "field 'tv_one_key_call'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRecListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the guard above.
        this.target = null;

        target.iv_back = null;
        target.refreshLayout = null;
        target.rv_list = null;
        target.mater_header = null;
        target.tv_one_key_call = null;
    }
}
