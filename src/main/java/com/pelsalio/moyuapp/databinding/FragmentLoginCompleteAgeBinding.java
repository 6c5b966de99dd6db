/*
 * Binds the fragment_login_complete_age layout, holding a DatePickerView from the app's own view
 * package and three TextViews under a ConstraintLayout root. Inflation goes through bind, which
 * resolves dateview, tv_code, tv_complete and tv_title in that order. A binding is built only when
 * all four exist; otherwise a NullPointerException names the first missing id.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.DatePickerView;

public final class FragmentLoginCompleteAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's DatePickerView, so the view at dateview must be that class or a subclass,
   * or bind fails on the assignment.
   */
  @NonNull
  public final DatePickerView dateview;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  private FragmentLoginCompleteAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePickerView dateview, @NonNull TextView tvCode, @NonNull TextView tvComplete,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dateview = dateview;
    this.tvCode = tvCode;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCompleteAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCompleteAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; attachment, if asked for,
    // follows with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_complete_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCompleteAgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dateview;
      DatePickerView dateview = ViewBindings.findChildViewById(rootView, id);
      if (dateview == null) {
        break missingId;
      }

      id = R.id.tv_code;
      // If dateview was found but tv_code is absent, id now holds tv_code and that is the name
      // reported.
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentLoginCompleteAgeBinding((ConstraintLayout) rootView, dateview, tvCode,
          tvComplete, tvTitle);
    }
    // Maps the failing numeric id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
