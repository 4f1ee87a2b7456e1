/*
 * Wraps a layout whose root is itself a Banner, with no child views bound. inflate builds
 * R.layout.layout_alert_content and bind casts its root. getRoot returns that Banner for callers
 * to configure.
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

public final class LayoutAlertContentBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  private LayoutAlertContentBinding(@NonNull Banner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  /**
   * Detached inflate; the caller attaches the returned Banner.
   */
  @NonNull
  public static LayoutAlertContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent gives layout params only; attachToParent true adds the Banner afterwards and needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutAlertContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_alert_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No id lookups here, so nothing can be reported missing. A null root throws naming rootView,
   * and a root that is not a Banner fails the cast with ClassCastException.
   */
  @NonNull
  public static LayoutAlertContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAlertContentBinding((Banner) rootView);
  }
}
