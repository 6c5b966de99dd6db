/*
 * Connects LoginPhoneActivity to its layout for ButterKnife. The constructor looks up each
 * required view under a root view, assigns the four annotated fields, and gives six clickable
 * views a debouncing listener that forwards to target.onClick. The clickable views are kept in
 * fields so unbind can detach their listeners and clear all references in one call, after which a
 * second unbind throws.
 */
package com.pelsalio.moyuapp.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.KeyboardLayout;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind nulls it first and uses that to reject a repeated call.
     */
    private LoginPhoneActivity target;
    private View viewGetCode;
    private View viewBack;
    private View viewLogin;
    private View viewOtherLogin;
    private View viewWechat;
    private View viewQq;

    @UiThread
    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;

        // Required lookups throw when the id is missing or the view has another type, so a layout
        // change that breaks a binding fails here at bind time.
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", KeyboardLayout.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        View view;
        // tv_get_code is both a field and a click source, so it is looked up once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched; onClick then applies its own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining clickable views have no field in the activity; only these binding fields
        // keep them so unbind can reach them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other_login, "method 'onClick'");
        viewOtherLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
        viewQq = view;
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
        LoginPhoneActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyboardLayout = null;
        target.edPhone = null;
        target.edCode = null;
        target.tvGetCode = null;

        // Listeners are removed so the views no longer reach the activity through this binding.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewOtherLogin.setOnClickListener(null);
        viewOtherLogin = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
    }
}
