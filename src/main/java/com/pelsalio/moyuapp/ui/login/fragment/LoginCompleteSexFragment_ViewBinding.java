/*
 * Binds LoginCompleteSexFragment's three labels from the given view and sends taps on each to the
 * fragment's single onClick, which tells them apart by id. Each clickable view is also kept here
 * so unbind can remove its listener. unbind clears the fragment fields and the listeners, and can
 * run only once.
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

public class LoginCompleteSexFragment_ViewBinding implements Unbinder {
  private LoginCompleteSexFragment target;

  private View viewTvMan;

  private View viewTvWoman;

  private View viewTvNext;

  @UiThread
  public LoginCompleteSexFragment_ViewBinding(final LoginCompleteSexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_man is absent, and castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'mTvMan' and method 'onClick'");
    target.mTvMan = Utils.castView(view, R.id.tv_man, "field 'mTvMan'", TextView.class);
    viewTvMan = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a click that follows another
    // too soon, before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'mTvWoman' and method 'onClick'");
    target.mTvWoman = Utils.castView(view, R.id.tv_woman, "field 'mTvWoman'", TextView.class);
    viewTvWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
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
    LoginCompleteSexFragment target = this.target;
    // Guards against a second call, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMan = null;
    target.mTvWoman = null;
    target.mTvNext = null;

    // Listeners are removed so the views no longer reference the fragment after unbind.
    viewTvMan.setOnClickListener(null);
    viewTvMan = null;
    viewTvWoman.setOnClickListener(null);
    viewTvWoman = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
