/*
 * Connects the nine views of RankingListAdapter.HomeHeadViewHolder: three images, three value
 * texts and three name texts. The constructor finds each id under the source view with a required,
 * typed lookup, which throws if the id is absent. unbind nulls all nine fields. It must follow
 * construction and may run only once, since a second call finds target null and throws.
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

public class RankingListAdapter$HomeHeadViewHolder_ViewBinding implements Unbinder {
    private RankingListAdapter.HomeHeadViewHolder target;

    @UiThread
    public RankingListAdapter$HomeHeadViewHolder_ViewBinding(
            RankingListAdapter.HomeHeadViewHolder target, View source) {
        this.target = target;

        // Lookups run in the order two, one, three; order does not matter, as each writes a
        // separate field.
        target.civ_two = Utils.findRequiredViewAsType(source, R.id.civ_two, "field 'civ_two'", ImageView.class);
        target.civ_one = Utils.findRequiredViewAsType(source, R.id.civ_one, "field 'civ_one'", ImageView.class);
        target.civ_three = Utils.findRequiredViewAsType(source, R.id.civ_three, "field 'civ_three'", ImageView.class);
        target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
        target.tv_name_two = Utils.findRequiredViewAsType(source, R.id.tv_name_two, "field 'tv_name_two'", TextView.class);
        target.tv_name_one = Utils.findRequiredViewAsType(source, R.id.tv_name_one, "field 'tv_name_one'", TextView.class);
        target.tv_name_three = Utils.findRequiredViewAsType(source, R.id.tv_name_three, "field 'tv_name_three'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingListAdapter.HomeHeadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the views makes the null check above catch any repeated unbind.
        this.target = null;

        target.civ_two = null;
        target.civ_one = null;
        target.civ_three = null;
        target.tv_two = null;
        target.tv_one = null;
        target.tv_three = null;
        target.tv_name_two = null;
        target.tv_name_one = null;
        target.tv_name_three = null;
    }
}
