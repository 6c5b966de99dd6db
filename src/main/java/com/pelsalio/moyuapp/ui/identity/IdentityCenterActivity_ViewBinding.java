/*
 * Looks up IdentityCenterActivity's views, fills its bound fields, and attaches a debouncing click
 * listener to five views that all call the activity's single onClick, which tells them apart by
 * view id. The binding keeps its own reference to each clickable view so unbind can detach the
 * listeners after it has nulled the activity's fields.
 */
package com.pelsalio.moyuapp.ui.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class IdentityCenterActivity_ViewBinding implements Unbinder {
  private IdentityCenterActivity target;

  /**
   * These references are separate from the activity's fields because three of the clickable rows
   * have no field there, and unbind still needs every view to clear its listener.
   */
  private View ivBackView;

  private View rlWeChatView;

  private View rlPhoneView;

  private View rlNoCardView;

  private View rlHeadView;

  @UiThread
  public IdentityCenterActivity_ViewBinding(IdentityCenterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityCenterActivity_ViewBinding(final IdentityCenterActivity target, View source) {
    this.target = target;

    View view;
    // iv_back needs both a field and a listener, so it is found once as a plain View and then
    // castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views only fill fields and get no listener.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.mTvHeadNot = Utils.findRequiredViewAsType(source, R.id.tv_head_not, "field 'mTvHeadNot'", TextView.class);
    target.mTvWechatNot = Utils.findRequiredViewAsType(source, R.id.tv_wechat_not, "field 'mTvWechatNot'", TextView.class);
    // rlWeChat is declared as View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.rl_identity_wechat, "field 'rlWeChat' and method 'onClick'");
    target.rlWeChat = view;
    rlWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone, no-card and head rows have no activity field, only a listener; the binding's
    // private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.rl_identity_phone, "method 'onClick'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_no_card, "method 'onClick'");
    rlNoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_head, "method 'onClick'");
    rlHeadView = view;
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
    IdentityCenterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, through the local copy, because this.target has
    // already been cleared.
    target.ivBack = null;
    target.tvPhone = null;
    target.tvCardNo = null;
    target.mTvHeadNot = null;
    target.mTvWechatNot = null;
    target.rlWeChat = null;

    // Every stored view has its listener removed, so none of the anonymous listeners still points
    // at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlWeChatView.setOnClickListener(null);
    rlWeChatView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlNoCardView.setOnClickListener(null);
    rlNoCardView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
  }
}
