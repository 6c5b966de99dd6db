/*
 * Binds the activity's view fields by looking up each id under a root view with a type check, and
 * clears those fields again in unbind. The one-argument constructor uses the window's decor view
 * as the root. unbind may be called only once.
 */
package com.pelsalio.moyuapp.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class TopUpMoneyActivity_ViewBinding implements Unbinder {
    private TopUpMoneyActivity activity;

    @UiThread
    public TopUpMoneyActivity_ViewBinding(TopUpMoneyActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType fails with the given field description when an id is missing from the
     * layout or its view has a different type.
     */
    @UiThread
    public TopUpMoneyActivity_ViewBinding(TopUpMoneyActivity activity, View source) {
        this.activity = activity;

        activity.tv_money_value = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tv_money_value'", TextView.class);
        activity.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        activity.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        activity.mRvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'mRvPayType'", RecyclerView.class);
        activity.tvAgreeMent = Utils.findRequiredViewAsType(source, R.id.tv_pay_agreement, "field 'tvAgreeMent'", TextView.class);
        activity.alipayCoin = Utils.findRequiredViewAsType(source,R.id.alipay_coin,"field 'alipayCoin'",TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the activity reference first makes a second unbind throw. Nulling each field
        // lets the views be released while the activity object still exists.
        TopUpMoneyActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.tv_money_value = null;
        target.rv_list = null;
        target.iv_back = null;
        target.mRvPayType = null;
        target.tvAgreeMent = null;
        target.alipayCoin = null;
    }
}
