/*
 * Binds the 15-day tide exception layout: a title included as its own ItemDaysTideTitleBinding, an
 * image, an error Group, and a tips text, all under a ConstraintLayout root. Bind finds each child
 * in order and binds the title sub-layout as soon as its view is found. It stops with a
 * NullPointerException at the first absent ID. The root is exposed both through getRoot and
 * through the rootLayout field.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutTide15DaysExceptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so callers reach the title's own children through it.
   */
  @NonNull
  public final ItemDaysTideTitleBinding clTitle;

  @NonNull
  public final ImageView ivException;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references, so
   * toggling it shows or hides the error state as one unit.
   */
  @NonNull
  public final Group layoutError;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvErrorTips;

  private LayoutTide15DaysExceptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDaysTideTitleBinding clTitle, @NonNull ImageView ivException,
      @NonNull Group layoutError, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvErrorTips) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivException = ivException;
    this.layoutError = layoutError;
    this.rootLayout = rootLayout;
    this.tvErrorTips = tvErrorTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTide15DaysExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTide15DaysExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is explicit below, and requesting
    // it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_tide_15_days_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTide15DaysExceptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clTitle;
      View clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }
      // Binding the included title immediately means a title layout lacking its own views throws
      // from the nested bind, before the views further down are checked.
      ItemDaysTideTitleBinding binding_clTitle = ItemDaysTideTitleBinding.bind(clTitle);

      id = R.id.ivException;
      ImageView ivException = ViewBindings.findChildViewById(rootView, id);
      if (ivException == null) {
        break missingId;
      }

      id = R.id.layout_error;
      Group layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      // The root itself carries the rootLayout ID, so it is taken by cast instead of a descendant
      // search, which would not find it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvErrorTips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as the binding root and once as rootLayout.
      return new LayoutTide15DaysExceptionBinding((ConstraintLayout) rootView, binding_clTitle,
          ivException, layoutError, rootLayout, tvErrorTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing ID in lookup order: clTitle, ivException, layout_error, then
    // tvErrorTips.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
