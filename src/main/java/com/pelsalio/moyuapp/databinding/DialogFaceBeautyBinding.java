/*
 * Gives typed access to the views of the dialog_face_beauty layout. The inflate methods build the
 * view tree from that layout and pass its root to bind. bind finds the one FaceBeautyControlView
 * child and stores it with the LinearLayout root. Callers show getRoot as the dialog's content and
 * use layoutFace to reach the beauty controls.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.nama.control.FaceBeautyControlView;
import com.pelsalio.moyuapp.R;

public final class DialogFaceBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FaceBeautyControlView layoutFace;

  private DialogFaceBeautyBinding(@NonNull LinearLayout rootView,
      @NonNull FaceBeautyControlView layoutFace) {
    this.rootView = rootView;
    this.layoutFace = layoutFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent lets the inflater apply its layout parameters, while false leaves attaching
    // to this method. When attachToRoot is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.dialog_face_beauty, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceBeautyBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.layout_face;
      FaceBeautyControlView layoutFace = ViewBindings.findChildViewById(rootView, id);
      if (layoutFace == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view is another type fails here
      // with ClassCastException.
      return new DialogFaceBeautyBinding((LinearLayout) rootView, layoutFace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
