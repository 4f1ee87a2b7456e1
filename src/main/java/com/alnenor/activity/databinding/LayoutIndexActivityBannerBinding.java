/*
 * Binds the layout_index_activity_banner layout to six child views; both its root and the
 * layoutBtn child are RCConstraintLayout from com.alnenor.framework.view. Callers get an instance
 * either from inflate, which inflates the layout and calls bind, or by calling bind on a view tree
 * they already hold. bind looks up each child by ID in a fixed order and throws, naming the first
 * absent ID. Setting text, icons and click handling is left to the caller.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

public final class LayoutIndexActivityBannerBinding implements ViewBinding {
  @NonNull
  private final RCConstraintLayout rootView;

  /**
   * Typed only as View, as is viewTotalBac, so any view class with this ID passes bind.
   */
  @NonNull
  public final View btnBac;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same RCConstraintLayout class as the root but a separate field, found by its own ID
   * R.id.layoutBtn.
   */
  @NonNull
  public final RCConstraintLayout layoutBtn;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTotalBac;

  private LayoutIndexActivityBannerBinding(@NonNull RCConstraintLayout rootView,
      @NonNull View btnBac, @NonNull ImageView ivIcon, @NonNull RCConstraintLayout layoutBtn,
      @NonNull TextView tvBtnText, @NonNull TextView tvTitle, @NonNull View viewTotalBac) {
    this.rootView = rootView;
    this.btnBac = btnBac;
    this.ivIcon = ivIcon;
    this.layoutBtn = layoutBtn;
    this.tvBtnText = tvBtnText;
    this.tvTitle = tvTitle;
    this.viewTotalBac = viewTotalBac;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout params for the inflated root; the root is added with addView
   * only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static LayoutIndexActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_index_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexActivityBannerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. If ivIcon is found but layoutBtn is missing, id holds
    // R.id.layoutBtn at the break and the remaining three are not searched.
    missingId: {
      id = R.id.btnBac;
      View btnBac = ViewBindings.findChildViewById(rootView, id);
      if (btnBac == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      RCConstraintLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.tvBtnText;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTotalBac;
      View viewTotalBac = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalBac == null) {
        break missingId;
      }

      return new LayoutIndexActivityBannerBinding((RCConstraintLayout) rootView, btnBac, ivIcon,
          layoutBtn, tvBtnText, tvTitle, viewTotalBac);
    }
    // The ID is turned into its resource name so the exception message names the view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
