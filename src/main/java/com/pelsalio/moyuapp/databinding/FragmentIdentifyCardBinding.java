/*
 * Binds the fragment_identify_card layout, exposing two EditText inputs and two TextViews as
 * non-null fields under a LinearLayout root. The inflate overloads build the tree and delegate to
 * bind, which requires ed_card, ed_name, tv_next and tv_note to be present in that order and
 * throws naming the first absent one.
 */
package com.pelsalio.moyuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalio.moyuapp.R;

public final class FragmentIdentifyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edCard;

  @NonNull
  public final EditText edName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNote;

  private FragmentIdentifyCardBinding(@NonNull LinearLayout rootView, @NonNull EditText edCard,
      @NonNull EditText edName, @NonNull TextView tvNext, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.edCard = edCard;
    this.edName = edName;
    this.tvNext = tvNext;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentifyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentifyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the add happens next, which needs
    // parent to be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_identify_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentifyCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ed_card;
      // The generic lookup is assigned to an EditText, so a view of another type at ed_card would
      // fail with ClassCastException here rather than at the null check.
      EditText edCard = ViewBindings.findChildViewById(rootView, id);
      if (edCard == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Reached only with all four views found; the root cast demands a LinearLayout.
      return new FragmentIdentifyCardBinding((LinearLayout) rootView, edCard, edName, tvNext,
          tvNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
