/*
 * Connects UserAlbumsPickerActivity to its layout: it finds the grid and the confirm label by id,
 * stores them in the activity's fields, and sends clicks on the confirm label and the back icon to
 * the activity's onClick through debouncing listeners. It keeps both clickable views so unbind can
 * detach their listeners and clear every reference. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.pelsalio.moyuapp.ui.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class UserAlbumsPickerActivity_ViewBinding implements Unbinder {
    private UserAlbumsPickerActivity target;

    private View confirmView;
    private View backView;

    @UiThread
    public UserAlbumsPickerActivity_ViewBinding(UserAlbumsPickerActivity target) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAlbumsPickerActivity_ViewBinding(UserAlbumsPickerActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // One view is both the tvConfirm field and a click target, so it is looked up once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAlbumsPickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvConfirm = null;

        // Detaching the listeners stops later clicks from reaching the cleared activity reference.
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
