/*
 * Binds the fragment_home_video layout to typed, non-null fields: a MaterialHeader, a
 * RecyclerView, a SmartRefreshLayout and a TextView under a ConstraintLayout root. inflate
 * produces the view tree and passes it to bind, which resolves the four ids in declaration order.
 * It constructs the binding only when every lookup succeeds and otherwise throws with the name of
 * the first missing id.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialHeader materHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNull;

  private FragmentHomeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialHeader materHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvNull) {
    this.rootView = rootView;
    this.materHeader = materHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvNull = tvNull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so a given parent
    // provides layout params either way.
    View root = inflater.inflate(R.layout.fragment_home_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mater_header;
      MaterialHeader materHeader = ViewBindings.findChildViewById(rootView, id);
      if (materHeader == null) {
        break missingId;
      }

      // recyclerView is looked up after mater_header, so a layout lacking both reports
      // mater_header.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout; otherwise
      // ClassCastException is thrown even though all children are present.
      return new FragmentHomeVideoBinding((ConstraintLayout) rootView, materHeader, recyclerView,
          refreshLayout, tvNull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
