/*
 * Gives typed access to the icon and two text views of the layout_40days_trend_item_v2 layout.
 * Layout40daysCardV2Binding.bind uses this class twice, for its layoutRainTrend and
 * layoutTempTrend children. Each call searches only the subtree it is given. Lookups run in the
 * order iv_icon, tv_days, tv_trend, and the first absent one is reported.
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

public final class Layout40daysTrendItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvTrend;

  private Layout40daysTrendItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvDays, @NonNull TextView tvTrend) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDays = tvDays;
    this.tvTrend = tvTrend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout40daysTrendItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout40daysTrendItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item's own root. A non-null parent only supplies
    // layout params until the manual addView.
    View root = inflater.inflate(R.layout.layout_40days_trend_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout40daysTrendItemV2Binding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup. The code after the block converts that id to a
    // resource name for the exception message.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_trend;
      TextView tvTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvTrend == null) {
        break missingId;
      }

      // This cast ties the class to a ConstraintLayout root; a different root type throws
      // ClassCastException here.
      return new Layout40daysTrendItemV2Binding((ConstraintLayout) rootView, ivIcon, tvDays,
          tvTrend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
