/*
 * Binds the layout_number_limit layout, a ConstraintLayout root that also serves as the
 * limitContent field, to the title TextView and the DipProBoldFontTextView beneath it. inflate
 * always funnels into bind, which checks both children before constructing, so every field is
 * non-null once an instance exists.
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
import com.alnenor.view.textview.DipProBoldFontTextView;

public final class LayoutNumberLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout limitContent;

  @NonNull
  public final DipProBoldFontTextView tvLimitContent;

  @NonNull
  public final TextView tvLimitTitle;

  private LayoutNumberLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout limitContent, @NonNull DipProBoldFontTextView tvLimitContent,
      @NonNull TextView tvLimitTitle) {
    this.rootView = rootView;
    this.limitContent = limitContent;
    this.tvLimitContent = tvLimitContent;
    this.tvLimitTitle = tvLimitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, not parent; addView then
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_number_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberLimitBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of another class fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout limitContent = (ConstraintLayout) rootView;

      // tvLimitContent is checked first, so when both children are missing the message names
      // tvLimitContent.
      id = R.id.tvLimitContent;
      DipProBoldFontTextView tvLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitContent == null) {
        break missingId;
      }

      id = R.id.tvLimitTitle;
      TextView tvLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTitle == null) {
        break missingId;
      }

      return new LayoutNumberLimitBinding(limitContent, limitContent, tvLimitContent, tvLimitTitle);
    }
    // Only reached by a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
