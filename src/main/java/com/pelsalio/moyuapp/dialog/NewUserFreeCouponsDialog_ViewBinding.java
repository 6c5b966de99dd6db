/*
 * Wires a NewUserFreeCouponsDialog to its layout. The constructor finds four text views plus the
 * get and delete views under the given root and stores them in the dialog's fields. Taps on the
 * two clickable views reach the dialog's onClick through debouncing listeners. unbind clears all
 * six fields and both listeners, leaving the dialog with null views.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class NewUserFreeCouponsDialog_ViewBinding implements Unbinder {
  private NewUserFreeCouponsDialog target;

  private View viewToGet;

  private View viewDel;

  @UiThread
  public NewUserFreeCouponsDialog_ViewBinding(NewUserFreeCouponsDialog target) {
    // Uses the window's decor view as the root, so the dialog's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserFreeCouponsDialog_ViewBinding(final NewUserFreeCouponsDialog target, View source) {
    this.target = target;

    View view;
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvCouponUnit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_unit, "field 'mTvCouponUnit'", TextView.class);
    target.mTvCouponNote = Utils.findRequiredViewAsType(source, R.id.tv_coupon_note, "field 'mTvCouponNote'", TextView.class);
    target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
    // One view serves both as the mTvToGet field and as a click source, so it is looked up once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_to_get, "field 'mTvToGet' and method 'onClick'");
    target.mTvToGet = Utils.castView(view, R.id.tv_to_get, "field 'mTvToGet'", TextView.class);
    viewToGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onClick'");
    target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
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
    NewUserFreeCouponsDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMinute = null;
    target.mTvCouponUnit = null;
    target.mTvCouponNote = null;
    target.mTvCouponTitle = null;
    target.mTvToGet = null;
    target.mIvDel = null;

    viewToGet.setOnClickListener(null);
    viewToGet = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
