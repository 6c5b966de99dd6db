/*
 * Binds the six views of a reward day cell to RedPackSignAdapter.ViewHolder, and clears them on
 * unbind. The tips label, check image, day number, gift image and gift count are cast to their
 * field types, while view_gift is kept as a plain View. A missing id or a wrong type fails with
 * the quoted field name.
 */
package com.pelsalio.moyuapp.ui.redPack.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class RedPackSignAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private RedPackSignAdapter.ViewHolder target;

  @UiThread
  public RedPackSignAdapter$ViewHolder_ViewBinding(RedPackSignAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.mIvCheckTop = Utils.findRequiredViewAsType(source, R.id.iv_check_top, "field 'mIvCheckTop'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    target.mTvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'mTvGiftNum'", TextView.class);
    target.viewGift = Utils.findRequiredView(source, R.id.view_gift, "field 'viewGift'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackSignAdapter.ViewHolder target = this.target;
    // A second call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;
    target.mIvCheckTop = null;
    target.mTvNum = null;
    target.mIvGift = null;
    target.mTvGiftNum = null;
    target.viewGift = null;
  }
}
