/*
 * Inflates or wraps the view_floating_fps layout, whose root is a lone TextView. The binding holds
 * only that root, and bind does nothing beyond a null check and a cast.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class ViewFloatingFpsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewFloatingFpsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingFpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingFpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False means parent only supplies layout params; attachToParent true with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.view_floating_fps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingFpsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; its text is reached only through
    // getRoot, as there is no separate field.
    return new ViewFloatingFpsBinding((TextView) rootView);
  }
}
