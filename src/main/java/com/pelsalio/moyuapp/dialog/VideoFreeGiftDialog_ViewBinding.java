/*
 * Connects VideoFreeGiftDialog's three annotated views and its click method to the inflated
 * layout. The constructor resolves the icon, name and tip views plus the close and send views in
 * the given root, failing if any is missing. Both clicks go to the dialog's onClick through
 * debouncing listeners. unbind clears the fields and listeners, and it may run only once.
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

public class VideoFreeGiftDialog_ViewBinding implements Unbinder {
    private VideoFreeGiftDialog target;

    private View viewIvDel;
    private View viewTvSend;

    @UiThread
    public VideoFreeGiftDialog_ViewBinding(VideoFreeGiftDialog target) {
        // Without an explicit root, views are looked up under the dialog window's decor view,
        // which must already hold the content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoFreeGiftDialog_ViewBinding(final VideoFreeGiftDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view type differs; the quoted
        // text names the field in that error.
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
        viewIvDel = view;
        // The debouncing listener drops a click that follows one it has just handled before
        // passing it to the dialog.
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
        VideoFreeGiftDialog target = this.target;
        // Clearing target on the first call makes a repeated unbind throw rather than act on views
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGift = null;
        target.tvGiftName = null;
        target.tvContent = null;

        // Removing the listeners breaks the views' references back to the dialog.
        viewIvDel.setOnClickListener(null);
        viewIvDel = null;
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
    }
}
