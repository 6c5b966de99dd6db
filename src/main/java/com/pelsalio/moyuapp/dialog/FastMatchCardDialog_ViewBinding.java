/*
 * ButterKnife binder for FastMatchCardDialog. It fills the title and confirm fields and sends taps
 * on confirm and cancel to the dialog's onClick through debounced listeners. unbind removes those
 * listeners later.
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

public class FastMatchCardDialog_ViewBinding implements Unbinder {
  private FastMatchCardDialog target;

  private View tvSureView;

  private View tvCancelView;

  @UiThread
  public FastMatchCardDialog_ViewBinding(FastMatchCardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastMatchCardDialog_ViewBinding(final FastMatchCardDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The confirm view is both a field and a click target, so it is found once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself after the
    // previous one. This works alongside any check the dialog makes itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    FastMatchCardDialog target = this.target;
    // A second call throws; otherwise both fields are cleared and both listeners detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
