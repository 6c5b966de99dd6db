/*
 * Binds the fragment_home_item layout: it inflates that layout or takes a tree that is already
 * inflated, then exposes seven child views as typed, non-null fields under a RelativeLayout root.
 * Both inflate overloads end in bind, which looks up each required id in a fixed order and builds
 * the object only once all seven are found. Otherwise it throws, naming the first id it could not
 * find. The fields are final, so one instance stays tied to the one view tree it was bound to.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind gets it by casting the view it is handed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final MaterialHeader materHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvNull;

  @NonNull
  public final TextView tvOpenPermissions;

  @NonNull
  public final LinearLayout viewPermissions;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling it.
   */
  private FragmentHomeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGift,
      @NonNull MaterialHeader materHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull TextView tvNull, @NonNull TextView tvOpenPermissions,
      @NonNull LinearLayout viewPermissions) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.materHeader = materHeader;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvNull = tvNull;
    this.tvOpenPermissions = tvOpenPermissions;
    this.viewPermissions = viewPermissions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the inflated root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching is done on the next lines instead, and passing true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_gift;
      // The check order fixes which id is reported: if iv_gift and rv_list are both absent, only
      // iv_gift reaches the message.
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.mater_header;
      MaterialHeader materHeader = ViewBindings.findChildViewById(rootView, id);
      if (materHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      id = R.id.tv_open_permissions;
      TextView tvOpenPermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPermissions == null) {
        break missingId;
      }

      id = R.id.view_permissions;
      LinearLayout viewPermissions = ViewBindings.findChildViewById(rootView, id);
      if (viewPermissions == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a RelativeLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentHomeItemBinding((RelativeLayout) rootView, ivGift, materHeader,
          refreshLayout, rvList, tvNull, tvOpenPermissions, viewPermissions);
    }
    // id still holds the value set before the failed lookup, and getResourceName turns it into the
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
