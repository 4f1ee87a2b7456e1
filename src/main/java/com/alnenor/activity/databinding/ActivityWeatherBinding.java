/*
 * Wraps the activity_weather layout, whose root is itself the MainActivityView, so bind does no
 * child lookups and only casts the view it is given. Both inflate overloads end in bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.MainActivityView;

public final class ActivityWeatherBinding implements ViewBinding {
  @NonNull
  private final MainActivityView rootView;

  @NonNull
  public final MainActivityView mainActivityLayout;

  private ActivityWeatherBinding(@NonNull MainActivityView rootView,
      @NonNull MainActivityView mainActivityLayout) {
    this.rootView = rootView;
    this.mainActivityLayout = mainActivityLayout;
  }

  @Override
  @NonNull
  public MainActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check before the cast. A null root fails here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainActivityLayout and rootView refer to the same object. A root of any other type throws
    // ClassCastException on this cast.
    MainActivityView mainActivityLayout = (MainActivityView) rootView;

    return new ActivityWeatherBinding((MainActivityView) rootView, mainActivityLayout);
  }
}
