/*
 * Holds direct references to the five required children of item_vip_center_equity_test_b: a
 * background ConstraintLayout, two image views and two text views. Callers either inflate, which
 * builds the tree and then binds it, or pass an existing root to bind. bind checks the children in
 * field order and constructs the binding only when all are present; otherwise it throws, naming
 * the first absent ID.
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

public final class ItemVipCenterEquityTestBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivEquitySrc;

  @NonNull
  public final ImageView ivRightBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemVipCenterEquityTestBBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ImageView ivEquitySrc,
      @NonNull ImageView ivRightBg, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivEquitySrc = ivEquitySrc;
    this.ivRightBg = ivRightBg;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCenterEquityTestBBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is detached and its root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCenterEquityTestBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here and addView below means the layout's own root is what gets bound either
    // way; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.item_vip_center_equity_test_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCenterEquityTestBBinding bind(@NonNull View rootView) {
    int id;
    // For example, if iv_right_bg is absent, the first two lookups succeed, id ends as
    // R.id.iv_right_bg, and the exception names that resource.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_equity_src;
      ImageView ivEquitySrc = ViewBindings.findChildViewById(rootView, id);
      if (ivEquitySrc == null) {
        break missingId;
      }

      id = R.id.iv_right_bg;
      ImageView ivRightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemVipCenterEquityTestBBinding((ConstraintLayout) rootView, clBg, ivEquitySrc,
          ivRightBg, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
