/*
 * Binds the six views of a daily-task row to the fields of RedPackDailyAdapter.ViewHolder, and
 * clears them again on unbind. The constructor looks up each view by id in the given row and casts
 * it to the field's type. A missing id or a wrong type fails with the quoted field name, and
 * unbind nulls the same fields.
 */
package com.pelsalio.moyuapp.ui.redPack.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.CirImageView;

public class RedPackDailyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private RedPackDailyAdapter.ViewHolder target;

  @UiThread
  public RedPackDailyAdapter$ViewHolder_ViewBinding(RedPackDailyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", CirImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTvProgressNote = Utils.findRequiredViewAsType(source, R.id.tv_progress_note, "field 'mTvProgressNote'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackDailyAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvText = null;
    target.mTvReward = null;
    target.mProgress = null;
    target.mTvProgressNote = null;
    target.mTvStatus = null;
  }
}
