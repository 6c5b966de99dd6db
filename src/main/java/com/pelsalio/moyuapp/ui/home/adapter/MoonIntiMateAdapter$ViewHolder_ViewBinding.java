/*
 * Connects the five views of a MoonIntiMateAdapter.ViewHolder to its fields and later releases
 * them. The constructor looks each id up under the given root view and casts it to the field's
 * type. unbind then clears the fields, and it may be called only once per binding.
 */
package com.pelsalio.moyuapp.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class MoonIntiMateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MoonIntiMateAdapter.ViewHolder target;

    @UiThread
    public MoonIntiMateAdapter$ViewHolder_ViewBinding(
            MoonIntiMateAdapter.ViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is not found under source, so
        // every one of these ids must exist in the inflated row layout.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.ivHeadOne = Utils.findRequiredViewAsType(source, R.id.iv_head_one, "field 'ivHeadOne'", ImageView.class);
        target.ivHeadTwo = Utils.findRequiredViewAsType(source, R.id.iv_head_two, "field 'ivHeadTwo'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvIntMateValue = Utils.findRequiredViewAsType(source, R.id.tv_intmate_value, "field 'tvIntMateValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoonIntiMateAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled means a second unbind fails at the check
        // above instead of running again.
        this.target = null;

        target.tvNum = null;
        target.ivHeadOne = null;
        target.ivHeadTwo = null;
        target.tvNick = null;
        target.tvIntMateValue = null;
    }
}
