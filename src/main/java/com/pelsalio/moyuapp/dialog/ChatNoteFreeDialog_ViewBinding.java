/*
 * Fills the three TextView fields of a ChatNoteFreeDialog from its layout and routes clicks on
 * tv_to_pay and tv_get_coin to onClick(View). The two clickable views are also kept here, so
 * unbind() can remove their listeners after nulling the dialog's fields.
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

public class ChatNoteFreeDialog_ViewBinding implements Unbinder {
  private ChatNoteFreeDialog target;

  private View tvToPayView;

  private View tvGetCoinView;

  @UiThread
  public ChatNoteFreeDialog_ViewBinding(ChatNoteFreeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatNoteFreeDialog_ViewBinding(final ChatNoteFreeDialog target, View source) {
    this.target = target;

    View view;
    // tv_note is only assigned and gets no listener; the lookup fails if the view is missing or is
    // not a TextView.
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    // The view is looked up once and then cast, so the same view both fills the field and receives
    // the debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay' and method 'onClick'");
    target.mTvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'mTvToPay'", TextView.class);
    tvToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_coin, "field 'mTvGetCoin' and method 'onClick'");
    target.mTvGetCoin = Utils.castView(view, R.id.tv_get_coin, "field 'mTvGetCoin'", TextView.class);
    tvGetCoinView = view;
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
    // Copied to a local before the field is cleared, so the dialog's fields can still be nulled
    // after the guard.
    ChatNoteFreeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNote = null;
    target.mTvToPay = null;
    target.mTvGetCoin = null;

    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
    tvGetCoinView.setOnClickListener(null);
    tvGetCoinView = null;
  }
}
