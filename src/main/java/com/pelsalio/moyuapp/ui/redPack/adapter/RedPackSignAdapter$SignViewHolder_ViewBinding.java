/*
 * Binds the five views of a sign-in day cell to RedPackSignAdapter.SignViewHolder, and clears them
 * on unbind. Each id is looked up in the given cell. The check view is taken as a plain View,
 * while the others are cast to their field types. A missing id or a wrong type fails with the
 * quoted field name.
 */
package com.pelsalio.moyuapp.ui.redPack.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class RedPackSignAdapter$SignViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private RedPackSignAdapter.SignViewHolder target;

  @UiThread
  public RedPackSignAdapter$SignViewHolder_ViewBinding(RedPackSignAdapter.SignViewHolder target,
      View source) {
    this.target = target;

    target.mIvCheckTop = Utils.findRequiredView(source, R.id.iv_check_top, "field 'mIvCheckTop'");
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    target.mTvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'mTvGiftNum'", TextView.class);
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackSignAdapter.SignViewHolder target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheckTop = null;
    target.mTvNum = null;
    target.mIvGift = null;
    target.mTvGiftNum = null;
    target.mClMain = null;
  }
}
