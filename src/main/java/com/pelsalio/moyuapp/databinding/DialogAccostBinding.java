/*
 * Holds the four child views of the dialog_accost layout and its RoundLinearLayout root. An
 * instance comes from inflate, which creates the layout and passes it to bind, or from bind on an
 * existing view. bind looks up iv_gift, tv_cancel, tv_cost and tv_sure in that order and throws
 * with the first missing id's name, so an instance exists only when all four are found.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.RoundLinearLayout;

/**
 * getRoot returns the app's RoundLinearLayout type, so the root of dialog_accost must be that
 * class or the cast at the end of bind throws ClassCastException.
 */
public final class DialogAccostBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvSure;

  private DialogAccostBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull TextView tvCancel, @NonNull TextView tvCost, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvCancel = tvCancel;
    this.tvCost = tvCost;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the returned view is the new root, then adds it by hand when
   * asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogAccostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_accost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccostBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id at that view's R.id, for example R.id.tv_cost when
    // only tv_cost is absent, and its resource name goes into the exception.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogAccostBinding((RoundLinearLayout) rootView, ivGift, tvCancel, tvCost, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
