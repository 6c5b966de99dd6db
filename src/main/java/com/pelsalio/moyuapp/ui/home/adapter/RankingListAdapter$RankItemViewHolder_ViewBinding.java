/*
 * Connects the five views of RankingListAdapter.RankItemViewHolder to its fields. The constructor
 * does a required, typed lookup for each id under source, and it throws if one is absent. unbind
 * clears those fields once, and a second call throws because target is then null.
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

public class RankingListAdapter$RankItemViewHolder_ViewBinding implements Unbinder {
    private RankingListAdapter.RankItemViewHolder target;

    @UiThread
    public RankingListAdapter$RankItemViewHolder_ViewBinding(
            RankingListAdapter.RankItemViewHolder target, View source) {
        this.target = target;

        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingListAdapter.RankItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first is what lets a repeated unbind be detected.
        this.target = null;

        target.iv_head = null;
        target.tv_id = null;
        target.tv_name = null;
        target.tv_hint = null;
        target.tv_sex = null;
    }
}
