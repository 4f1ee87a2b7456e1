/*
 * Wraps the empty alert layout, which exposes no child views, so the binding only holds its root
 * view. inflate inflates the layout and hands the result to bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class AlertEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AlertEmptyLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertEmptyLayoutBinding bind(@NonNull View rootView) {
    // No children are looked up and no cast is made, so any non-null view is accepted and null is
    // the only input rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlertEmptyLayoutBinding(rootView);
  }
}
