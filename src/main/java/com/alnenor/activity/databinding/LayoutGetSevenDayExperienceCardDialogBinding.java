/*
 * Binds layout_get_seven_day_experience_card_dialog: a ConstraintLayout root whose one required
 * child is an image. Callers inflate through either overload or bind an existing tree, and bind
 * fails fast with a NullPointerException naming iv_card if that child is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutGetSevenDayExperienceCardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the iv_card ID with the one-day card binding, but here it is a plain ImageView.
   */
  @NonNull
  public final ImageView ivCard;

  private LayoutGetSevenDayExperienceCardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCard) {
    this.rootView = rootView;
    this.ivCard = ivCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGetSevenDayExperienceCardDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGetSevenDayExperienceCardDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives correct layout params without adding the view. The
    // conditional addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_get_seven_day_experience_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetSevenDayExperienceCardDialogBinding bind(@NonNull View rootView) {
    // Looks below the root only. A missing view gives null, and a view of another type gives a
    // cast error at this assignment.
    ImageView ivCard = ViewBindings.findChildViewById(rootView, R.id.iv_card);
    if (ivCard == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_card);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only reached with a non-null ivCard, so the holder never contains a null child.
    return new LayoutGetSevenDayExperienceCardDialogBinding((ConstraintLayout) rootView, ivCard);
  }
}
