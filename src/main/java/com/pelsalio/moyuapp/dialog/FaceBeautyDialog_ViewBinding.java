/*
 * ButterKnife binder for FaceBeautyDialog that finds the single beauty control panel by id and
 * clears it again on unbind; no click handlers are involved.
 */
package com.pelsalio.moyuapp.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faceunity.nama.control.FaceBeautyControlView;
import com.pelsalio.moyuapp.R;

public class FaceBeautyDialog_ViewBinding implements Unbinder {
  private FaceBeautyDialog target;

  @UiThread
  public FaceBeautyDialog_ViewBinding(FaceBeautyDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceBeautyDialog_ViewBinding(FaceBeautyDialog target, View source) {
    this.target = target;

    target.mControlView = Utils.findRequiredViewAsType(source, R.id.layout_face, "field 'mControlView'", FaceBeautyControlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceBeautyDialog target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mControlView = null;
  }
}
