/*
 * Binds the item_point layout, whose root is a plain View with no children to look up. bind wraps
 * the given root and exposes it twice, as the root and as point.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelsalio.moyuapp.R;

public final class ItemPointBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View point;

  private ItemPointBinding(@NonNull View rootView, @NonNull View point) {
    this.rootView = rootView;
    this.point = point;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointBinding bind(@NonNull View rootView) {
    // There is no id lookup that could fail, so the only check is this explicit null guard.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // point is the root object itself, not a child; there is no cast, so any view type is
    // accepted.
    View point = rootView;

    return new ItemPointBinding(rootView, point);
  }
}
