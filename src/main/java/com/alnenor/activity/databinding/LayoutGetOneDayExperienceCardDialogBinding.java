/*
 * Binds layout_get_one_day_experience_card_dialog, a ConstraintLayout root with one animation
 * view. inflate creates the tree and calls bind. bind finds the view by ID and throws a
 * NullPointerException naming the ID when it is absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;

public final class LayoutGetOneDayExperienceCardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LottieAnimationView with the same iv_card ID that the seven-day card binding types as
   * ImageView. Each binding's type must match its own layout.
   */
  @NonNull
  public final LottieAnimationView ivCard;

  private LayoutGetOneDayExperienceCardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivCard) {
    this.rootView = rootView;
    // The field is final, so this reference stays fixed for the holder's lifetime.
    this.ivCard = ivCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGetOneDayExperienceCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGetOneDayExperienceCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; the addView below attaches it only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_get_one_day_experience_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetOneDayExperienceCardDialogBinding bind(@NonNull View rootView) {
    // The generic lookup casts to the assigned type. A view with this ID that is not a
    // LottieAnimationView fails with ClassCastException, not with the missing-view error.
    LottieAnimationView ivCard = ViewBindings.findChildViewById(rootView, R.id.iv_card);
    if (ivCard == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_card);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens last; a root other than a ConstraintLayout throws here.
    return new LayoutGetOneDayExperienceCardDialogBinding((ConstraintLayout) rootView, ivCard);
  }
}
