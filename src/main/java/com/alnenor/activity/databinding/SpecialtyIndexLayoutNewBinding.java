/*
 * Gives typed access to the specialty_index_layout_new layout: a FrameLayout root with a divider
 * View, a RecyclerView and a title TextView. The inflate overloads make the root and call bind.
 * bind resolves the children in the order divider, specialty_card_list, tv_title and builds the
 * instance only if all three exist.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class SpecialtyIndexLayoutNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View because its lookup result is not cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView specialtyCardList;

  @NonNull
  public final TextView tvTitle;

  private SpecialtyIndexLayoutNewBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull RecyclerView specialtyCardList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.specialtyCardList = specialtyCardList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialtyIndexLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned with no parent, so no layout params come from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialtyIndexLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.specialty_index_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialtyIndexLayoutNewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      // If divider is missing, the list and title lookups are never made and the error names
      // divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.specialty_card_list;
      RecyclerView specialtyCardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (specialtyCardList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SpecialtyIndexLayoutNewBinding((FrameLayout) rootView, divider, specialtyCardList,
          tvTitle);
    }
    // Example: if divider and the list are found but tv_title is absent, id is R.id.tv_title here.
    // The message then ends with a name of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
