/*
 * Connects VideoBackGiftDialog's annotated views and its click method to the inflated layout. The
 * constructor looks up the four gift views and the close and send views in the given root, failing
 * if any is missing. It routes both clicks to the dialog's onClick through debouncing listeners.
 * unbind reverses this by clearing the view fields and listeners, and it may be called only once.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class VideoBackGiftDialog_ViewBinding implements Unbinder {
    private VideoBackGiftDialog target;

    private View viewIvDel;
    private View viewTvSend;

    @UiThread
    public VideoBackGiftDialog_ViewBinding(VideoBackGiftDialog target) {
        // With no root given, lookups run against the dialog window's decor view, so the content
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoBackGiftDialog_ViewBinding(final VideoBackGiftDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvGiftCoin = Utils.findRequiredViewAsType(source, R.id.tv_gift_coin, "field 'tvGiftCoin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
        viewIvDel = view;
        // DebouncingOnClickListener ignores a click that follows one it has just handled, in
        // addition to the dialog's own guards.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
        viewTvSend = view;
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
        VideoBackGiftDialog target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGift = null;
        target.tvGiftName = null;
        target.tvContent = null;
        target.tvGiftCoin = null;

        // Listeners are removed so the views no longer keep a reference back to the dialog.
        viewIvDel.setOnClickListener(null);
        viewIvDel = null;
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
    }
}
