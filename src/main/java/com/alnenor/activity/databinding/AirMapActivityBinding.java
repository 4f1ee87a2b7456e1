/*
 * Binds the air_map_activity layout, exposing its container frame and toolbar as typed fields.
 * Either inflate overload inflates the layout and hands its root to bind. bind looks up both ids
 * in order and either builds the instance or throws an exception naming the first missing id. The
 * root view must be a ConstraintLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class AirMapActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aqiContainer;

  @NonNull
  public final CommonToolbar toolbar;

  private AirMapActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aqiContainer, @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.aqiContainer = aqiContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so that layout parameters resolve; addView
    // attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.air_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirMapActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it still holds the failing one;
    // toolbar is checked only once aqiContainer has been found.
    missingId: {
      id = R.id.aqiContainer;
      FrameLayout aqiContainer = ViewBindings.findChildViewById(rootView, id);
      if (aqiContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AirMapActivityBinding((ConstraintLayout) rootView, aqiContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
