/*
 * ButterKnife binding for IdentityHeadActivity: the constructor finds the four required views
 * under the given root and assigns them to the activity's fields, and unbind clears them again.
 * The one-argument constructor uses the window's decor view as the root.
 */
package com.pelsalio.moyuapp.ui.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class IdentityHeadActivity_ViewBinding implements Unbinder {
  private IdentityHeadActivity target;

  @UiThread
  public IdentityHeadActivity_ViewBinding(IdentityHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityHeadActivity_ViewBinding(IdentityHeadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, and the quoted
    // field name goes into that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToIdentHead = Utils.findRequiredViewAsType(source, R.id.tv_to_identity_head, "field 'tvToIdentHead'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUndateHead = Utils.findRequiredViewAsType(source, R.id.tv_undate_head, "field 'tvUndateHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityHeadActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToIdentHead = null;
    target.ivHead = null;
    target.tvUndateHead = null;
  }
}
