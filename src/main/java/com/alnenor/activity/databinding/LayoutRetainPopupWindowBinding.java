/*
 * Binds layout_retain_popup_window, whose root is a ConstraintLayout, to typed fields for two
 * ImageViews (closeButton and vipRetainWindowIv) and three TextViews (tvProductDesc, tvProductTag
 * and vipRetainWindowGoBt). Both inflate overloads end in bind. bind looks up the five child ids
 * in order and builds the binding only when all exist; otherwise it throws, naming the first id
 * that is missing.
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

public final class LayoutRetainPopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductTag;

  @NonNull
  public final TextView vipRetainWindowGoBt;

  @NonNull
  public final ImageView vipRetainWindowIv;

  private LayoutRetainPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView tvProductDesc,
      @NonNull TextView tvProductTag, @NonNull TextView vipRetainWindowGoBt,
      @NonNull ImageView vipRetainWindowIv) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tvProductDesc = tvProductDesc;
    this.tvProductTag = tvProductTag;
    this.vipRetainWindowGoBt = vipRetainWindowGoBt;
    this.vipRetainWindowIv = vipRetainWindowIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRetainPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRetainPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params, and added to parent
    // below only when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_retain_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRetainPopupWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The ids are checked in this order, so if close_button itself is missing, the block exits at
    // once with id equal to R.id.close_button and none of the other four is looked up.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_tag;
      TextView tvProductTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTag == null) {
        break missingId;
      }

      id = R.id.vip_retain_window_go_bt;
      TextView vipRetainWindowGoBt = ViewBindings.findChildViewById(rootView, id);
      if (vipRetainWindowGoBt == null) {
        break missingId;
      }

      id = R.id.vip_retain_window_iv;
      ImageView vipRetainWindowIv = ViewBindings.findChildViewById(rootView, id);
      if (vipRetainWindowIv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast still throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new LayoutRetainPopupWindowBinding((ConstraintLayout) rootView, closeButton,
          tvProductDesc, tvProductTag, vipRetainWindowGoBt, vipRetainWindowIv);
    }
    // getResourceName turns the int id into its package:id/name form for the message; an id with
    // no matching resource would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
