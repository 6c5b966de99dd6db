/*
 * Wires LoginCompleteAgeFragment's annotated fields to views in its layout and routes taps on the
 * code and complete labels to the fragment's onClick. unbind undoes all of it. The clickable views
 * are kept in fields so unbind can detach their listeners after the fragment's own fields are
 * cleared.
 */
package com.pelsalio.moyuapp.ui.login.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.DatePickerView;

public class LoginCompleteAgeFragment_ViewBinding implements Unbinder {
  private LoginCompleteAgeFragment target;

  private View viewTvCode;

  private View viewTvComplete;

  @UiThread
  public LoginCompleteAgeFragment_ViewBinding(final LoginCompleteAgeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mDateview = Utils.findRequiredViewAsType(source, R.id.dateview, "field 'mDateview'", DatePickerView.class);
    // The same View is both assigned to the field and given the listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClick'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    viewTvCode = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before doClick runs.
    // Both labels share onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    viewTvComplete = view;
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
    LoginCompleteAgeFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mDateview = null;
    target.mTvCode = null;
    target.mTvComplete = null;

    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
  }
}
