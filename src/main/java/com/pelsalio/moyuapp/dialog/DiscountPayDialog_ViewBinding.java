/*
 * Binds the note text and the WeChat and Alipay frames of a DiscountPayDialog, and sends clicks on
 * those frames and on iv_del to the dialog's onClick(View). The three clickable views are kept
 * here, so unbind() can remove their listeners after clearing the dialog's fields.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class DiscountPayDialog_ViewBinding implements Unbinder {
  private DiscountPayDialog target;

  private View wechatView;

  private View alipayView;

  private View closeView;

  @UiThread
  public DiscountPayDialog_ViewBinding(DiscountPayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountPayDialog_ViewBinding(final DiscountPayDialog target, View source) {
    this.target = target;

    View view;
    // The note text only fills a field; it has no click handler.
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    // Each frame is found once, cast to FrameLayout for its field and then given a debounced
    // listener; a missing view or a view of another type fails here.
    view = Utils.findRequiredView(source, R.id.fl_wechat, "field 'mFlWechat' and method 'onClick'");
    target.mFlWechat = Utils.castView(view, R.id.fl_wechat, "field 'mFlWechat'", FrameLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_alipay, "field 'mFlAlipay' and method 'onClick'");
    target.mFlAlipay = Utils.castView(view, R.id.fl_alipay, "field 'mFlAlipay'", FrameLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The iv_del view, which dismisses the dialog, is not stored on the dialog; it is kept only in
    // closeView for unbind().
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountPayDialog target = this.target;
    // A second unbind() throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNote = null;
    target.mFlWechat = null;
    target.mFlAlipay = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
