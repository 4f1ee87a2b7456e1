/*
 * Inflates the fragment_tide_60_days layout and keeps typed references to its views in final
 * fields. Both inflate overloads end in bind, which finds sixteen child views by id in order and
 * takes layoutContent directly from the root. bind also wraps layoutInfoError and layoutSafeDes in
 * their own bindings before calling the private constructor. The first missing view stops bind
 * with an exception naming that view, so no instance is built with a null field.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.title.CommonTitleBar;

/**
 * One instance wraps one inflated view tree, and its fields never change after construction.
 */
public final class FragmentTide60DaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  /**
   * Same object as rootView, taken by cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Nested binding for the view with id layoutInfoError, built by
   * LayoutTide15DaysExceptionBinding.bind.
   */
  @NonNull
  public final LayoutTide15DaysExceptionBinding layoutInfoError;

  /**
   * Nested binding for the view with id layoutSafeDes, built by
   * LayoutTideSafeDescriptionBinding.bind.
   */
  @NonNull
  public final LayoutTideSafeDescriptionBinding layoutSafeDes;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * The view with id rcContent must be assignable to RCConstraintLayout; otherwise bind fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RCConstraintLayout rcContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDisMaxDate;

  @NonNull
  public final TextView tvHighDate;

  @NonNull
  public final TextView tvLowDate;

  /**
   * Private; only bind calls it, and only after all lookups have succeeded.
   */
  private FragmentTide60DaysBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ConstraintLayout layoutContent,
      @NonNull LayoutTide15DaysExceptionBinding layoutInfoError,
      @NonNull LayoutTideSafeDescriptionBinding layoutSafeDes, @NonNull LinearLayout llInfo,
      @NonNull RCConstraintLayout rcContent, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvDes, @NonNull TextView tvDisMaxDate,
      @NonNull TextView tvHighDate, @NonNull TextView tvLowDate) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.layoutContent = layoutContent;
    this.layoutInfoError = layoutInfoError;
    this.layoutSafeDes = layoutSafeDes;
    this.llInfo = llInfo;
    this.rcContent = rcContent;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvDes = tvDes;
    this.tvDisMaxDate = tvDisMaxDate;
    this.tvHighDate = tvHighDate;
    this.tvLowDate = tvLowDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as layoutContent.
    return rootView;
  }

  @NonNull
  public static FragmentTide60DaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTide60DaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root; parent, when given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_tide_60_days, parent, false);
    if (attachToParent) {
      // Adding to parent requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static FragmentTide60DaysBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block with id unchanged sends every absent view to the error path;
    // otherwise the block exits only through the return.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      // The cast happens before layoutInfoError is looked up, so a root that is not a
      // ConstraintLayout fails here with ClassCastException even after iv1 to iv3 were found.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layoutInfoError;
      View layoutInfoError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoError == null) {
        break missingId;
      }
      // Runs the included layout's own lookups at this point, so a view missing inside it is
      // reported before llInfo and the later views are checked.
      LayoutTide15DaysExceptionBinding binding_layoutInfoError = LayoutTide15DaysExceptionBinding.bind(layoutInfoError);

      id = R.id.layoutSafeDes;
      View layoutSafeDes = ViewBindings.findChildViewById(rootView, id);
      if (layoutSafeDes == null) {
        break missingId;
      }
      LayoutTideSafeDescriptionBinding binding_layoutSafeDes = LayoutTideSafeDescriptionBinding.bind(layoutSafeDes);

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rcContent;
      RCConstraintLayout rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvDisMaxDate;
      TextView tvDisMaxDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDisMaxDate == null) {
        break missingId;
      }

      id = R.id.tvHighDate;
      TextView tvHighDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHighDate == null) {
        break missingId;
      }

      id = R.id.tvLowDate;
      TextView tvLowDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLowDate == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; rootView and layoutContent
      // are passed as the same view.
      return new FragmentTide60DaysBinding((ConstraintLayout) rootView, iv1, iv2, iv3,
          layoutContent, binding_layoutInfoError, binding_layoutSafeDes, llInfo, rcContent,
          recyclerView, titleBar, tv1, tv2, tv3, tvDes, tvDisMaxDate, tvHighDate, tvLowDate);
    }
    // Builds the resource name, of the form package:id/tvLowDate when tvLowDate was the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates through bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
