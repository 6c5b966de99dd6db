/*
 * Binds the dialog_female_guide layout to typed fields. inflate builds the views, and bind
 * resolves three ImageView children and an inner RoundRelativeLayout by id, then returns them with
 * the RoundRelativeLayout root. Callers show getRoot and use btnOpenSkill and ivClose for taps,
 * and ivBg and layoutTop for content.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.RoundRelativeLayout;

public final class DialogFemaleGuideBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ImageView btnOpenSkill;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundRelativeLayout layoutTop;

  private DialogFemaleGuideBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ImageView btnOpenSkill, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull RoundRelativeLayout layoutTop) {
    this.rootView = rootView;
    this.btnOpenSkill = btnOpenSkill;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFemaleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFemaleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent gives the root its layout parameters, while adding it to parent is left to the
    // attachToRoot check. That check needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_female_guide, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFemaleGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // The order is btn_open_skill, iv_bg, iv_close, layout_top, and the first missing id ends the
    // search. If btn_open_skill and iv_bg exist but iv_close does not, id is R.id.iv_close and
    // layout_top is never looked up.
    missingId: {
      id = R.id.btn_open_skill;
      ImageView btnOpenSkill = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSkill == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // layout_top is searched among the root's children, so this is a separate
      // RoundRelativeLayout from rootView even though both have the same class.
      RoundRelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The root must itself be a RoundRelativeLayout, or this cast throws ClassCastException.
      return new DialogFemaleGuideBinding((RoundRelativeLayout) rootView, btnOpenSkill, ivBg,
          ivClose, layoutTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
