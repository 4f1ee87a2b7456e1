/*
 * Wraps the item_typhoon_year_his layout as a ViewBinding that exposes its twelve required child
 * views as final fields, so callers read them without repeated lookups. Both inflate overloads
 * build the view tree and hand its root to bind, which finds each child by ID in declaration order
 * and only then runs the private constructor. The first child not found stops the search and
 * raises a NullPointerException naming that resource. An instance holds only references into one
 * tree and no other state.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.RoundCornerImageView;

public final class ItemTyphoonYearHisBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final View ivBac;

  @NonNull
  public final ImageView ivTyphoon;

  @NonNull
  public final RoundCornerImageView ivTyphoonDot;

  @NonNull
  public final View line;

  @NonNull
  public final RCConstraintLayout rccContent;

  @NonNull
  public final TextView tvIsShow;

  @NonNull
  public final TextView tvIsToShow;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTyphoonName;

  @NonNull
  public final TextView yearTitle;

  /**
   * Private, so the only path to an instance is bind, which has already checked every argument for
   * null.
   */
  private ItemTyphoonYearHisBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView dateTitle, @NonNull View ivBac, @NonNull ImageView ivTyphoon,
      @NonNull RoundCornerImageView ivTyphoonDot, @NonNull View line,
      @NonNull RCConstraintLayout rccContent, @NonNull TextView tvIsShow,
      @NonNull TextView tvIsToShow, @NonNull TextView tvStatus, @NonNull TextView tvTyphoonName,
      @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.dateTitle = dateTitle;
    this.ivBac = ivBac;
    this.ivTyphoon = ivTyphoon;
    this.ivTyphoonDot = ivTyphoonDot;
    this.line = line;
    this.rccContent = rccContent;
    this.tvIsShow = tvIsShow;
    this.tvIsToShow = tvIsToShow;
    this.tvStatus = tvStatus;
    this.tvTyphoonName = tvTyphoonName;
    this.yearTitle = yearTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout attributes have no parent
   * to be resolved against when the tree is built.
   */
  @NonNull
  public static ItemTyphoonYearHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTyphoonYearHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; false keeps it
    // from attaching, so attachment happens once, below, under the caller's flag.
    View root = inflater.inflate(R.layout.item_typhoon_year_his, parent, false);
    // With attachToParent true the caller must supply a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTyphoonYearHisBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    // Any break leaves this labeled block and skips the return, falling through to the exception;
    // reaching the return means all twelve lookups succeeded.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.ivBac;
      View ivBac = ViewBindings.findChildViewById(rootView, id);
      if (ivBac == null) {
        break missingId;
      }

      id = R.id.ivTyphoon;
      ImageView ivTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (ivTyphoon == null) {
        break missingId;
      }

      id = R.id.ivTyphoonDot;
      RoundCornerImageView ivTyphoonDot = ViewBindings.findChildViewById(rootView, id);
      if (ivTyphoonDot == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rccContent;
      RCConstraintLayout rccContent = ViewBindings.findChildViewById(rootView, id);
      if (rccContent == null) {
        break missingId;
      }

      id = R.id.tvIsShow;
      TextView tvIsShow = ViewBindings.findChildViewById(rootView, id);
      if (tvIsShow == null) {
        break missingId;
      }

      id = R.id.tvIsToShow;
      TextView tvIsToShow = ViewBindings.findChildViewById(rootView, id);
      if (tvIsToShow == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTyphoonName;
      TextView tvTyphoonName = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonName == null) {
        break missingId;
      }

      id = R.id.yearTitle;
      TextView yearTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearTitle == null) {
        break missingId;
      }

      return new ItemTyphoonYearHisBinding((ConstraintLayout) rootView, checkBox, dateTitle, ivBac,
          ivTyphoon, ivTyphoonDot, line, rccContent, tvIsShow, tvIsToShow, tvStatus, tvTyphoonName,
          yearTitle);
    }
    // Turns the numeric ID into its resource name for the message, so a missing view is reported
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
