/*
 * Connects the views of one gift list row to GiftViewHolder's fields and releases them again. The
 * constructor looks up each view by id in the inflated row, and unbind sets the same fields to
 * null so the holder no longer refers to the views.
 */
package com.pelsalio.moyuapp.ui.gift.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class GIftItemListAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private GIftItemListAdapter.GiftViewHolder target;

  @UiThread
  public GIftItemListAdapter$GiftViewHolder_ViewBinding(GIftItemListAdapter.GiftViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or has another type, and
    // names the field in the message.
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mainLayout'", ConstraintLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GIftItemListAdapter.GiftViewHolder target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGift = null;
    target.mTvGiftName = null;
    target.mTvCost = null;
    target.mainLayout = null;
    target.tvNum = null;
  }
}
