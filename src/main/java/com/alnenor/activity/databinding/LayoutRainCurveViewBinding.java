/*
 * Wraps layout_rain_curve_view, whose root is an HourRainCurveView with no bound children, so the
 * binding only exposes that root with its concrete type. Both inflate overloads end in bind, which
 * checks for null and then casts.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.HourRainCurveView;

public final class LayoutRainCurveViewBinding implements ViewBinding {
  @NonNull
  private final HourRainCurveView rootView;

  private LayoutRainCurveViewBinding(@NonNull HourRainCurveView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HourRainCurveView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRainCurveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRainCurveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_rain_curve_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRainCurveViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing below the root is looked up; a root of any other type makes this cast throw
    // ClassCastException.
    return new LayoutRainCurveViewBinding((HourRainCurveView) rootView);
  }
}
