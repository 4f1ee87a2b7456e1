/*
 * Gives typed access to the item_typhoon_year_empty_layout views, an image and a text view inside
 * a ConstraintLayout root. The inflate overloads build the layout and hand its root to bind. bind
 * looks up both children in order and builds the binding only if both exist.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemTyphoonYearEmptyLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTyphoon;

  @NonNull
  public final TextView tvEmpty;

  private ItemTyphoonYearEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTyphoon, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivTyphoon = ivTyphoon;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTyphoonYearEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTyphoonYearEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this item's root rather than the parent. A true
    // attachToParent then adds it by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_typhoon_year_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTyphoonYearEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so leaving the block early keeps the ID of the child that was
    // not found.
    missingId: {
      // Checked before tvEmpty, so if both are missing the error names ivTyphoon.
      id = R.id.ivTyphoon;
      ImageView ivTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (ivTyphoon == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Both children exist by this point, and only the cast of the root to ConstraintLayout can
      // still fail.
      return new ItemTyphoonYearEmptyLayoutBinding((ConstraintLayout) rootView, ivTyphoon, tvEmpty);
    }
    // Looks up the resource name of the missing ID so the exception names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
