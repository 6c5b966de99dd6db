/*
 * Binds a NewUserPayFirstDialog to its layout. Seven fields are filled from views found under the
 * given root. Taps on the get, old-price and delete views all reach the dialog's onClick through
 * debouncing listeners. unbind reverses both steps once, nulling the fields and removing the three
 * listeners.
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

public class NewUserPayFirstDialog_ViewBinding implements Unbinder {
  private NewUserPayFirstDialog target;

  private View viewGet;

  private View viewGetOld;

  private View viewDel;

  @UiThread
  public NewUserPayFirstDialog_ViewBinding(NewUserPayFirstDialog target) {
    // Uses the dialog window's decor view as the root; if a required id is missing, the lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserPayFirstDialog_ViewBinding(final NewUserPayFirstDialog target, View source) {
    this.target = target;

    View view;
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mTvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'mTvDownTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_old_money, "field 'mTvOldMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'mTvGet' and method 'onClick'");
    target.mTvGet = Utils.castView(view, R.id.tv_get, "field 'mTvGet'", TextView.class);
    viewGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_old, "field 'mTvGetOld' and method 'onClick'");
    target.mTvGetOld = Utils.castView(view, R.id.tv_get_old, "field 'mTvGetOld'", TextView.class);
    viewGetOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    // The delete view has no field in the dialog, so it is kept only here, so that unbind can
    // remove its listener.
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
    NewUserPayFirstDialog target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNote = null;
    target.mTvDownTime = null;
    target.mTvMoney = null;
    target.mTvOldMoney = null;
    target.mTvGet = null;
    target.mTvGetOld = null;
    target.tvCoin = null;

    // Each stored click view has its listener removed, so it no longer refers to the dialog.
    viewGet.setOnClickListener(null);
    viewGet = null;
    viewGetOld.setOnClickListener(null);
    viewGetOld = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
