/*
 * Binds the five child views of the layout_buy_sku_in_kind_dialog layout to final fields. The
 * inflate overloads build the tree and delegate to bind. bind builds the binding only after every
 * id has been found, and throws a NullPointerException naming the first id that is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutBuySkuInKindDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout under the root, separate from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvGoEditPlace;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private LayoutBuySkuInKindDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull TextView tvAfter, @NonNull TextView tvGoEditPlace,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.tvAfter = tvAfter;
    this.tvGoEditPlace = tvGoEditPlace;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuySkuInKindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuySkuInKindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the layout root that bind expects, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.layout_buy_sku_in_kind_dialog, parent, false);
    // parent must be non-null when this flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuySkuInKindDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by its resource name.
    int id;
    // A break here skips the return; control reaches the throw with id set to the missing view's
    // id.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.tv_after;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_go_edit_place;
      TextView tvGoEditPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvGoEditPlace == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LayoutBuySkuInKindDialogBinding((ConstraintLayout) rootView, clBg, tvAfter,
          tvGoEditPlace, tvTips, tvTitle);
    }
    // Example: if cl_bg and tv_after exist but tv_go_edit_place does not, the message names
    // tv_go_edit_place, and tv_tips and tv_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
