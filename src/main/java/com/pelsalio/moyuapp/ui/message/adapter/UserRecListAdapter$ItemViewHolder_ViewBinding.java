/*
 * Wires the five views of a UserRecListAdapter row into its holder and later clears them: the
 * constructor looks up each id in the row's view and stores it on the target, and unbind nulls
 * those fields again.
 */
package com.pelsalio.moyuapp.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class UserRecListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UserRecListAdapter.ItemViewHolder target;

  @UiThread
  public UserRecListAdapter$ItemViewHolder_ViewBinding(UserRecListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_btn_state = Utils.findRequiredViewAsType(source, R.id.tv_btn_state, "field 'tv_btn_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecListAdapter.ItemViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_time = null;
    target.tv_btn_state = null;
  }
}
