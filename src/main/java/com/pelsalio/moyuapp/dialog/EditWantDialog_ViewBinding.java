/*
 * ButterKnife binder for EditWantDialog. It fills the input field and sends taps on the close icon
 * and the confirm button to the dialog's onClick. Both listeners are debounced and kept in fields
 * so unbind can detach them later.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class EditWantDialog_ViewBinding implements Unbinder {
  private EditWantDialog target;

  private View ivDelView;

  private View tvSureView;

  @UiThread
  public EditWantDialog_ViewBinding(EditWantDialog target) {
    // With no explicit root, views are looked up under the dialog window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWantDialog_ViewBinding(final EditWantDialog target, View source) {
    this.target = target;

    // findRequired* throws if the id is absent or the view has the wrong type, and the message
    // names the field or method.
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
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
    EditWantDialog target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's field and detaches both listeners, so neither the binder nor the dialog
    // keeps references to these views.
    target.mEdContent = null;

    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
