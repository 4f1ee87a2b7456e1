/*
 * Binds a layout with a ConstraintLayout root that holds a Lottie animation view and a title text.
 * inflate creates the tree, optionally placing it under a parent, and bind resolves the two
 * children by ID. The root itself is also exposed as limitContent, so only two lookups can fail.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;

public final class LayoutFeedBackTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView feedBackLottie;

  @NonNull
  public final TextView feedBackTitle;

  /**
   * The same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout limitContent;

  private LayoutFeedBackTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView feedBackLottie, @NonNull TextView feedBackTitle,
      @NonNull ConstraintLayout limitContent) {
    this.rootView = rootView;
    this.feedBackLottie = feedBackLottie;
    this.feedBackTitle = feedBackTitle;
    this.limitContent = limitContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedBackTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedBackTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent set to true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.layout_feed_back_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedBackTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view of a class other than LottieAnimationView under this ID throws ClassCastException
      // on assignment, instead of being reported as missing.
      id = R.id.feedBackLottie;
      LottieAnimationView feedBackLottie = ViewBindings.findChildViewById(rootView, id);
      if (feedBackLottie == null) {
        break missingId;
      }

      id = R.id.feedBackTitle;
      TextView feedBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedBackTitle == null) {
        break missingId;
      }

      // Taken from the root rather than looked up among its children, so it cannot trigger the
      // missing-view error. The cast expects a ConstraintLayout root.
      ConstraintLayout limitContent = (ConstraintLayout) rootView;

      return new LayoutFeedBackTestBinding((ConstraintLayout) rootView, feedBackLottie, feedBackTitle,
          limitContent);
    }
    // Reached only when feedBackLottie or feedBackTitle is absent; id names whichever one was
    // checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
