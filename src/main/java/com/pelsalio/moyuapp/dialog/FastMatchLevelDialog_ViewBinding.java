/*
 * ButterKnife binder for FastMatchLevelDialog. It fills the title and confirm fields and forwards
 * confirm taps to the dialog's onClick through a debounced listener. unbind throws on a second
 * call; otherwise it clears both fields and removes the listener.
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

public class FastMatchLevelDialog_ViewBinding implements Unbinder {
  private FastMatchLevelDialog target;

  private View tvSureView;

  @UiThread
  public FastMatchLevelDialog_ViewBinding(FastMatchLevelDialog target) {
    // The lookup root is the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastMatchLevelDialog_ViewBinding(final FastMatchLevelDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The one confirm view serves as both the mtvSure field and the click source. A missing view,
    // or one that is not a TextView, throws with the field name in the message.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mtvSure' and method 'onClick'");
    target.mtvSure = Utils.castView(view, R.id.tv_sure, "field 'mtvSure'", TextView.class);
    tvSureView = view;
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
    FastMatchLevelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mtvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
