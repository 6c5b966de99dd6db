/*
 * Assigns the dialog's coupon-note and call-button fields when constructed, and clears them again
 * in unbind(). unbind() may run only once per binding.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

/**
 * Binds the coupon note and call button of GuideCompleteCallDialog; tv_to_call and iv_del share
 * onClick, which switches on the view id.
 */
public class GuideCompleteCallDialog_ViewBinding implements Unbinder {
  private GuideCompleteCallDialog target;

  private View viewToCall;

  private View viewDel;

  @UiThread
  public GuideCompleteCallDialog_ViewBinding(GuideCompleteCallDialog target) {
    // With no source view given, the dialog window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideCompleteCallDialog_ViewBinding(final GuideCompleteCallDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException, naming the field, when an id is
    // missing from the layout. A renamed id therefore fails here rather than later as a null.
    target.tvCouponNote = Utils.findRequiredViewAsType(source, R.id.tv_coupon_note, "field 'tvCouponNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_call, "field 'mTvToCall' and method 'onClick'");
    target.mTvToCall = Utils.castView(view, R.id.tv_to_call, "field 'mTvToCall'", TextView.class);
    viewToCall = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    viewDel = view;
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
    GuideCompleteCallDialog target = this.target;
    // A second unbind() fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponNote = null;
    target.mTvToCall = null;

    // Listeners are detached so the views no longer reference the binding or the dialog after
    // unbinding.
    viewToCall.setOnClickListener(null);
    viewToCall = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
