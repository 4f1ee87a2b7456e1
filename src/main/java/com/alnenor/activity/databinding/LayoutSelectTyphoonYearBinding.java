/*
 * Wraps a layout whose root is an RCConstraintLayout holding one ImageView and one TextView, and
 * exposes them as final fields after a single checked lookup pass. inflate creates the tree and
 * delegates to bind. bind can also be used on a view inflated elsewhere, provided its root is the
 * same class.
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
import com.alnenor.framework.view.RCConstraintLayout;

public final class LayoutSelectTyphoonYearBinding implements ViewBinding {
  @NonNull
  private final RCConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView tvHisDate;

  private LayoutSelectTyphoonYearBinding(@NonNull RCConstraintLayout rootView,
      @NonNull ImageView iv1, @NonNull TextView tvHisDate) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.tvHisDate = tvHisDate;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectTyphoonYearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from its own attributes, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectTyphoonYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_typhoon_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectTyphoonYearBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // iv1 is checked first, so when both views are missing the error names iv1's id.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.tvHisDate;
      TextView tvHisDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHisDate == null) {
        break missingId;
      }

      // This line is reached only when both lookups returned non-null, which is what lets every
      // field be declared NonNull.
      return new LayoutSelectTyphoonYearBinding((RCConstraintLayout) rootView, iv1, tvHisDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
