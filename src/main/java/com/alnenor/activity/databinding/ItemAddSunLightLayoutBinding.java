/*
 * Typed holder for the views of R.layout.item_add_sun_light_layout: three nested
 * ConstraintLayouts, five TextViews and one plain View under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind. bind resolves the nine children in declaration order and
 * either builds the immutable binding or throws, reporting the first ID that could not be found.
 * Callers read the public final fields directly; the binding performs no further lookups.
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

public final class ItemAddSunLightLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID beneath the root, so it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clOriginalPrice;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final TextView tvHotRecommend;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final View vLine;

  /**
   * Private; the only caller is bind, which guarantees every argument is non-null.
   */
  private ItemAddSunLightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clOriginalPrice,
      @NonNull ConstraintLayout clPrice, @NonNull TextView tvHotRecommend,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvTimes, @NonNull View vLine) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clOriginalPrice = clOriginalPrice;
    this.clPrice = clPrice;
    this.tvHotRecommend = tvHotRecommend;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvTimes = tvTimes;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddSunLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no container layout params, and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddSunLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately kept from the inflater so it returns the layout root.
    // Attaching, when requested, happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_sun_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddSunLightLayoutBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup in turn, so after a break it identifies the failing view.
    int id;
    // Any null result breaks to the shared error path below. Only a run with all nine lookups
    // succeeding reaches the return.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.cl_original_price;
      ConstraintLayout clOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (clOriginalPrice == null) {
        break missingId;
      }

      id = R.id.cl_price;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.tv_hot_recommend;
      TextView tvHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRecommend == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // Declared as a plain View, so any view type carrying this ID satisfies the lookup.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout. Otherwise a
      // ClassCastException is thrown instead of a binding being returned.
      return new ItemAddSunLightLayoutBinding((ConstraintLayout) rootView, clBg, clOriginalPrice,
          clPrice, tvHotRecommend, tvOriginalPrice, tvPrice, tvPriceUnit, tvTimes, vLine);
    }
    // Resolves the numeric ID to its resource name so the exception message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
