/*
 * Wraps the v3 alert layout, whose root is a Banner and which binds no child views. It matches the
 * other alert content binding except that inflate reads R.layout.layout_alert_content_v3. bind
 * casts the root, and getRoot hands that Banner to callers.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.youth.banner.Banner;

public final class LayoutAlertContentV3Binding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  private LayoutAlertContentV3Binding(@NonNull Banner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  /**
   * Detached inflate; the caller adds the returned Banner to a container.
   */
  @NonNull
  public static LayoutAlertContentV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent gives layout params only; attachment happens through addView when requested, which
   * needs a non-null parent.
   */
  @NonNull
  public static LayoutAlertContentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_alert_content_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only checks for null and casts. A null root throws naming rootView, and a root of any type
   * other than Banner throws ClassCastException.
   */
  @NonNull
  public static LayoutAlertContentV3Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAlertContentV3Binding((Banner) rootView);
  }
}
