/*
 * Binds the popup_weekly_info_help layout to typed fields. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each of the twenty-three required child views by
 * ID and hands them, with the root, to the private constructor. Every field is set once there and
 * never reassigned, so a binding stays tied to the one view tree it was built from. bind can also
 * wrap a tree inflated elsewhere, as long as its root is a ConstraintLayout holding every listed
 * ID.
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

public final class PopupWeeklyInfoHelpBinding implements ViewBinding {
  /**
   * Root of the bound tree, set from the view given to bind after it is cast to ConstraintLayout;
   * getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardLine1;

  @NonNull
  public final CardView cardLine2;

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
  public final ImageView ivOption5;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ToggleButton toggleOption1;

  @NonNull
  public final ToggleButton toggleOption2;

  @NonNull
  public final ToggleButton toggleOption3;

  @NonNull
  public final ToggleButton toggleOption4;

  @NonNull
  public final ToggleButton toggleOption5;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption1Des;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvOption4;

  @NonNull
  public final TextView tvOption5;

  @NonNull
  public final TextView tvRight;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing.
   */
  private PopupWeeklyInfoHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardLine1, @NonNull CardView cardLine2, @NonNull View divider,
      @NonNull ImageView ivLeft, @NonNull ImageView ivOption1, @NonNull ImageView ivOption2,
      @NonNull ImageView ivOption3, @NonNull ImageView ivOption4, @NonNull ImageView ivOption5,
      @NonNull ImageView ivRight, @NonNull ToggleButton toggleOption1,
      @NonNull ToggleButton toggleOption2, @NonNull ToggleButton toggleOption3,
      @NonNull ToggleButton toggleOption4, @NonNull ToggleButton toggleOption5,
      @NonNull TextView tvLeft, @NonNull TextView tvOption1, @NonNull TextView tvOption1Des,
      @NonNull TextView tvOption2, @NonNull TextView tvOption3, @NonNull TextView tvOption4,
      @NonNull TextView tvOption5, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.cardLine1 = cardLine1;
    this.cardLine2 = cardLine2;
    this.divider = divider;
    this.ivLeft = ivLeft;
    this.ivOption1 = ivOption1;
    this.ivOption2 = ivOption2;
    this.ivOption3 = ivOption3;
    this.ivOption4 = ivOption4;
    this.ivOption5 = ivOption5;
    this.ivRight = ivRight;
    this.toggleOption1 = toggleOption1;
    this.toggleOption2 = toggleOption2;
    this.toggleOption3 = toggleOption3;
    this.toggleOption4 = toggleOption4;
    this.toggleOption5 = toggleOption5;
    this.tvLeft = tvLeft;
    this.tvOption1 = tvOption1;
    this.tvOption1Des = tvOption1Des;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
    this.tvOption5 = tvOption5;
    this.tvRight = tvRight;
  }

  /**
   * Returns the same root object on every call, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout params from a parent and is not attached to
   * anything, so the caller has to place it.
   */
  @NonNull
  public static PopupWeeklyInfoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWeeklyInfoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while always passing false lets the inflater build the root's layout params
    // from the parent's type without adding it. Adding is done below instead, so bind always gets
    // the layout root. When LayoutInflater attaches, it returns the parent, not that root.
    View root = inflater.inflate(R.layout.popup_weekly_info_help, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing this throws after the root may already have been added to
    // parent above.
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById on rootView, in a fixed order from
   * cardLine1 to tvRight. id is assigned before each lookup, so when one returns null, id still
   * names that view.
   */
  @NonNull
  public static PopupWeeklyInfoHelpBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // break is reached only when a view is missing; the success path returns from inside the
    // block, so the code after the block runs only on failure.
    missingId: {
      // Only the first missing view is reported: if both divider and tvRight were absent, the
      // message would name divider, because the divider lookup comes first.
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

      id = R.id.ivOption5;
      ImageView ivOption5 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption5 == null) {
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

      id = R.id.toggleOption5;
      ToggleButton toggleOption5 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption5 == null) {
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

      id = R.id.tvOption1Des;
      TextView tvOption1Des = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1Des == null) {
        break missingId;
      }

      id = R.id.tvOption2;
      TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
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

      id = R.id.tvOption5;
      TextView tvOption5 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption5 == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded; a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view exception.
      return new PopupWeeklyInfoHelpBinding((ConstraintLayout) rootView, cardLine1, cardLine2,
          divider, ivLeft, ivOption1, ivOption2, ivOption3, ivOption4, ivOption5, ivRight,
          toggleOption1, toggleOption2, toggleOption3, toggleOption4, toggleOption5, tvLeft,
          tvOption1, tvOption1Des, tvOption2, tvOption3, tvOption4, tvOption5, tvRight);
    }
    // id holds the ID of the lookup that failed. For example, if tvOption3 is absent, id is
    // R.id.tvOption3 and getResourceName turns it into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a binding that is returned always has all twenty-three
    // fields non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
