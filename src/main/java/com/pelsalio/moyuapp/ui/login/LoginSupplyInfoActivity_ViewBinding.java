/*
 * Binds LoginSupplyInfoActivity's pager and title fields and sends back-icon clicks to the
 * activity's onClick. unbind clears those fields and detaches the listener again, and it may run
 * only once.
 */
package com.pelsalio.moyuapp.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.NoScrollViewPager;

public class LoginSupplyInfoActivity_ViewBinding implements Unbinder {
    private LoginSupplyInfoActivity target;

    private View viewIvBack;

    @UiThread
    public LoginSupplyInfoActivity_ViewBinding(LoginSupplyInfoActivity target) {
        // Uses the activity's whole decor view as the root when searching for the required views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginSupplyInfoActivity_ViewBinding(final LoginSupplyInfoActivity target, View source) {
        this.target = target;

        View view;
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back icon has no field on the activity, so its view is kept here only so that unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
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
        LoginSupplyInfoActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of touching the
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpContent = null;
        target.tvTitle = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
