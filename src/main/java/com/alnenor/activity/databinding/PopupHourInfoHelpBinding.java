/*
 * Binds the popup_hour_info_help layout, a ConstraintLayout root holding twenty required views:
 * two custom cards, a divider, images, four toggle buttons and text views. inflate loads the
 * layout and optionally attaches it to a parent, then bind resolves each view by id, one at a
 * time, and stops at the first one that is absent. The resulting binding holds only final
 * references; it keeps no other state and never reads or changes view contents.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.ui.colorcardview.CardView;

public final class PopupHourInfoHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This CardView is com.alnenor.ui.colorcardview.CardView, not the androidx one. The layout
   * must use that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView cardLine1;

  /**
   * This field uses the same custom CardView type as cardLine1, so the same layout requirement
   * applies.
   */
  @NonNull
  public final CardView cardLine2;

  /**
   * Typed as a plain View, so the layout may use any view class under the divider id without
   * breaking the binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivOption1;

  @NonNull
  public final ImageView ivOption2;

  @NonNull
  public final ImageView ivOption3;

  @NonNull
  public final ImageView ivOption4;

  @NonNull
  public final ImageView ivRight;

  /**
   * This is the android.widget ToggleButton. The layout must declare that class or a subclass,
   * because the lookup result is assigned to this type.
   */
  @NonNull
  public final ToggleButton toggleOption1;

  @NonNull
  public final ToggleButton toggleOption2;

  @NonNull
  public final ToggleButton toggleOption3;

  @NonNull
  public final ToggleButton toggleOption4;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  /**
   * Typed as ImageView and looked up with the id tvOption2_tips, so the field name and the
   * resource name differ.
   */
  @NonNull
  public final ImageView tvOption2Tips;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvOption4;

  @NonNull
  public final TextView tvRight;

  private PopupHourInfoHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardLine1, @NonNull CardView cardLine2, @NonNull View divider,
      @NonNull ImageView ivLeft, @NonNull ImageView ivOption1, @NonNull ImageView ivOption2,
      @NonNull ImageView ivOption3, @NonNull ImageView ivOption4, @NonNull ImageView ivRight,
      @NonNull ToggleButton toggleOption1, @NonNull ToggleButton toggleOption2,
      @NonNull ToggleButton toggleOption3, @NonNull ToggleButton toggleOption4,
      @NonNull TextView tvLeft, @NonNull TextView tvOption1, @NonNull TextView tvOption2,
      @NonNull ImageView tvOption2Tips, @NonNull TextView tvOption3, @NonNull TextView tvOption4,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.cardLine1 = cardLine1;
    this.cardLine2 = cardLine2;
    this.divider = divider;
    this.ivLeft = ivLeft;
    this.ivOption1 = ivOption1;
    this.ivOption2 = ivOption2;
    this.ivOption3 = ivOption3;
    this.ivOption4 = ivOption4;
    this.ivRight = ivRight;
    this.toggleOption1 = toggleOption1;
    this.toggleOption2 = toggleOption2;
    this.toggleOption3 = toggleOption3;
    this.toggleOption4 = toggleOption4;
    this.tvLeft = tvLeft;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption2Tips = tvOption2Tips;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
    this.tvRight = tvRight;
  }

  /**
   * Returns the ConstraintLayout that bind received; the narrowed return type means callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHourInfoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot generate layout params for the root, so the root's
    // XML layout parameters are dropped, and attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHourInfoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false returns the layout's own root and gives it
    // layout params based on the parent. addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_hour_info_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHourInfoHelpBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      // Twenty lookups follow in field order, and each overwrites id before searching. On a break,
      // id holds exactly the view that was missing, and the later views are never checked.
      id = R.id.cardLine1;
      CardView cardLine1 = ViewBindings.findChildViewById(rootView, id);
      if (cardLine1 == null) {
        break missingId;
      }

      id = R.id.cardLine2;
      CardView cardLine2 = ViewBindings.findChildViewById(rootView, id);
      if (cardLine2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivOption1;
      ImageView ivOption1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption1 == null) {
        break missingId;
      }

      id = R.id.ivOption2;
      ImageView ivOption2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption2 == null) {
        break missingId;
      }

      id = R.id.ivOption3;
      ImageView ivOption3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption3 == null) {
        break missingId;
      }

      id = R.id.ivOption4;
      ImageView ivOption4 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption4 == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.toggleOption1;
      ToggleButton toggleOption1 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption1 == null) {
        break missingId;
      }

      id = R.id.toggleOption2;
      ToggleButton toggleOption2 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption2 == null) {
        break missingId;
      }

      id = R.id.toggleOption3;
      ToggleButton toggleOption3 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption3 == null) {
        break missingId;
      }

      id = R.id.toggleOption4;
      ToggleButton toggleOption4 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption4 == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvOption1;
      TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tvOption2;
      TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
        break missingId;
      }

      // This lookup expects an ImageView even though its id sits among the tvOption text views, so
      // a TextView under this id fails with ClassCastException.
      id = R.id.tvOption2_tips;
      ImageView tvOption2Tips = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2Tips == null) {
        break missingId;
      }

      id = R.id.tvOption3;
      TextView tvOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption3 == null) {
        break missingId;
      }

      id = R.id.tvOption4;
      TextView tvOption4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption4 == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // All twenty references are non-null at this point. The argument order must match the
      // constructor's mixed-type parameter list; swapping two views of the same type here would
      // still compile but bind the wrong widgets.
      return new PopupHourInfoHelpBinding((ConstraintLayout) rootView, cardLine1, cardLine2,
          divider, ivLeft, ivOption1, ivOption2, ivOption3, ivOption4, ivRight, toggleOption1,
          toggleOption2, toggleOption3, toggleOption4, tvLeft, tvOption1, tvOption2, tvOption2Tips,
          tvOption3, tvOption4, tvRight);
    }
    // For a missing toggleOption3, for example, the message ends in :id/toggleOption3, after the
    // eleven lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
