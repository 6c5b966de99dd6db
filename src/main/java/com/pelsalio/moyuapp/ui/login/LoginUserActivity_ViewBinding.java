/*
 * Binds LoginUserActivity's checkbox and note fields and wires five clickable views to the
 * activity's single onClick, which tells them apart by view id. Each view gets a debouncing
 * listener. unbind clears both fields and detaches every listener, and it may run only once.
 */
package com.pelsalio.moyuapp.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class LoginUserActivity_ViewBinding implements Unbinder {
    private LoginUserActivity target;

    /**
     * These views are kept only so unbind can remove their listeners; four of them have no field
     * on the activity.
     */
    private View viewIvCheck;
    private View viewFlLoginAutoPhone;
    private View viewTvWechat;
    private View viewTvQq;
    private View viewTvLoginPhone;

    @UiThread
    public LoginUserActivity_ViewBinding(LoginUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginUserActivity_ViewBinding(final LoginUserActivity target, View source) {
        this.target = target;

        View view;
        // The checkbox is both a field and a click target, so it is looked up once, cast to
        // ImageView for the field, and then given its listener.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
        target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        viewIvCheck = view;
        // Every listener passes the clicked view on, so the activity's switch relies on the view
        // id alone.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The note text has no click binding here; taps on it are handled by the spans the
        // activity sets.
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_login_auto_phone, "method 'onClick'");
        viewFlLoginAutoPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
        viewTvWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
        viewTvQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_phone, "method 'onClick'");
        viewTvLoginPhone = view;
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
        LoginUserActivity target = this.target;
        // target is nulled on the first call, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCheck = null;
        target.tvNote = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released activity.
        viewIvCheck.setOnClickListener(null);
        viewIvCheck = null;
        viewFlLoginAutoPhone.setOnClickListener(null);
        viewFlLoginAutoPhone = null;
        viewTvWechat.setOnClickListener(null);
        viewTvWechat = null;
        viewTvQq.setOnClickListener(null);
        viewTvQq = null;
        viewTvLoginPhone.setOnClickListener(null);
        viewTvLoginPhone = null;
    }
}
