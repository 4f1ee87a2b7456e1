/*
 * Wraps the scroll-guide layout, whose root view is itself the Lottie animation, so the root and
 * scrollGuideLottie always refer to the same object. Both inflate overloads end in bind, which
 * does no child lookups, only a cast.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;

public final class LayoutMapScrollGuideBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView scrollGuideLottie;

  private LayoutMapScrollGuideBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView scrollGuideLottie) {
    this.rootView = rootView;
    this.scrollGuideLottie = scrollGuideLottie;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapScrollGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapScrollGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it can supply layout params, and attaching is done
    // separately; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_scroll_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapScrollGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LottieAnimationView fails here with a ClassCastException.
    LottieAnimationView scrollGuideLottie = (LottieAnimationView) rootView;

    return new LayoutMapScrollGuideBinding((LottieAnimationView) rootView, scrollGuideLottie);
  }
}
