/*
 * Binds layout_index_huimidity_card, whose root is a HumidityCard from
 * com.alnenor.container.humidity.view. It exposes no child views, only the root through getRoot().
 * inflate inflates the layout and calls bind, which checks for null and casts the root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.container.humidity.view.HumidityCard;

public final class LayoutIndexHuimidityCardBinding implements ViewBinding {
  @NonNull
  private final HumidityCard rootView;

  /**
   * The root is the only state, so the binding is a typed handle on the inflated HumidityCard.
   */
  private LayoutIndexHuimidityCardBinding(@NonNull HumidityCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HumidityCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexHuimidityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexHuimidityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_index_huimidity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexHuimidityCardBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; any view that is not a
    // HumidityCard throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutIndexHuimidityCardBinding((HumidityCard) rootView);
  }
}
