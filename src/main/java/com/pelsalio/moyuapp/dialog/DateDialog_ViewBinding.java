/*
 * Binds the DatePickerView field of a DateDialog and sends clicks on tv_cancel and tv_sure to its
 * onClick(View), keeping both buttons so unbind() can remove their listeners. The one-argument
 * constructor searches the dialog window's decor view.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.DatePickerView;

public class DateDialog_ViewBinding implements Unbinder {
  private DateDialog target;

  private View cancelView;

  private View sureView;

  @UiThread
  public DateDialog_ViewBinding(DateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateDialog_ViewBinding(final DateDialog target, View source) {
    this.target = target;

    View view;
    // Fails if R.id.dateview is absent or is not a DatePickerView.
    target.mDateview = Utils.findRequiredViewAsType(source, R.id.dateview, "field 'mDateview'", DatePickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // Each click is debounced by this listener before it reaches the dialog's single onClick
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    sureView = view;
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
    DateDialog target = this.target;
    // Calling unbind() twice throws; the first call nulls the picker field and detaches both
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateview = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
