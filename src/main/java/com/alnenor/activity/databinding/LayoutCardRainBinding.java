/*
 * Binds a layout whose root is a WeatherHourRainCard and exposes only that typed root. Both
 * inflate overloads end in bind, which checks the root for null and casts it, so a root of another
 * type fails with ClassCastException.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.card.WeatherHourRainCard;

public final class LayoutCardRainBinding implements ViewBinding {
  @NonNull
  private final WeatherHourRainCard rootView;

  private LayoutCardRainBinding(@NonNull WeatherHourRainCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WeatherHourRainCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the card and not the parent; attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardRainBinding bind(@NonNull View rootView) {
    // A null root fails here, with the parameter's name as the message, rather than at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCardRainBinding((WeatherHourRainCard) rootView);
  }
}
