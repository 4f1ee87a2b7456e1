/*
 * Binds R.layout.item_air_category: a ConstraintLayout root containing an RCConstraintLayout and a
 * DipProBoldFontTextView. inflate builds the tree and calls bind, which looks both children up by
 * ID and returns the binding or throws naming the first missing one.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.textview.DipProBoldFontTextView;

public final class ItemAirCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCConstraintLayout rcContent;

  @NonNull
  public final DipProBoldFontTextView tvTitle;

  /**
   * Private; bind is the only way to construct one, and it has already checked both children for
   * null.
   */
  private ItemAirCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCConstraintLayout rcContent, @NonNull DipProBoldFontTextView tvTitle) {
    this.rootView = rootView;
    this.rcContent = rcContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forces attachToParent to false on the inflater so the layout root is returned, then attaches
    // by hand; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_air_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rcContent is checked first, so if both views are missing, its ID is the one reported.
      id = R.id.rcContent;
      RCConstraintLayout rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      DipProBoldFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ItemAirCategoryBinding((ConstraintLayout) rootView, rcContent, tvTitle);
    }
    // Turns the failing ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
