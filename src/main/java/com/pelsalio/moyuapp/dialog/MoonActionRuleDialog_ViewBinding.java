/*
 * Connects a MoonActionRuleDialog to its layout. The constructor looks up the content text view
 * and the close view under the given root, and sends taps on the close view to the dialog's
 * onClick through a debouncing listener. unbind reverses both steps.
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

public class MoonActionRuleDialog_ViewBinding implements Unbinder {
  private MoonActionRuleDialog target;

  private View viewClose;

  @UiThread
  public MoonActionRuleDialog_ViewBinding(MoonActionRuleDialog target) {
    // Searches the dialog window's decor view, so the dialog's layout must already be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoonActionRuleDialog_ViewBinding(final MoonActionRuleDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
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
    MoonActionRuleDialog target = this.target;
    // A null target means unbind already ran, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
