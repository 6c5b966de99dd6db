/*
 * Connects each view field of HomeHostSonFragment to its view in the inflated layout, and clears
 * those fields again. The constructor looks up every id in the source view and fails if one is
 * missing or has the wrong type. unbind nulls the same fields and may run only once.
 */
package com.pelsalio.moyuapp.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeHostSonFragment_ViewBinding implements Unbinder {
    private HomeHostSonFragment target;

    @UiThread
    public HomeHostSonFragment_ViewBinding(HomeHostSonFragment target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is missing or the view has
        // another class.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mater_header = Utils.findRequiredViewAsType(source, R.id.mater_header, "field 'mater_header'", MaterialHeader.class);
        target.iv_welfare = Utils.findRequiredViewAsType(source, R.id.iv_welfare, "field 'iv_welfare'", ImageView.class);
        target.iv_welfare_close = Utils.findRequiredViewAsType(source, R.id.iv_welfare_close, "field 'iv_welfare_close'", ImageView.class);
        target.layout_upload_photo = Utils.findRequiredViewAsType(source, R.id.layout_upload_photo, "field 'layout_upload_photo'", RelativeLayout.class);
        target.layout_upload_sound = Utils.findRequiredViewAsType(source, R.id.layout_upload_sound, "field 'layout_upload_sound'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHostSonFragment target = this.target;
        // A second unbind call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.refreshLayout = null;
        target.mater_header = null;
        target.iv_welfare = null;
        target.iv_welfare_close = null;
        target.layout_upload_photo = null;
        target.layout_upload_sound = null;
    }
}
