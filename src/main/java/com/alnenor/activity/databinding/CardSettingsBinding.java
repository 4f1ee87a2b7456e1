/*
 * Binds the card settings screen, whose root is a LinearLayout holding a toolbar, four toggle
 * buttons and two example images. inflate creates the tree from R.layout.card_settings and
 * delegates to bind. bind finds each child by id before the private constructor stores them as
 * final fields. Lookup stops at the first missing child and throws a NullPointerException with its
 * resource name.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class CardSettingsBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; getRoot returns it with that exact type, so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolbar cardSettingsToolbar;

  @NonNull
  public final ToggleButton dailyAirCheck;

  @NonNull
  public final ImageView dailyExample;

  @NonNull
  public final ToggleButton dailyTempCheck;

  @NonNull
  public final ToggleButton hourlyAirCheck;

  @NonNull
  public final ImageView hourlyExample;

  @NonNull
  public final ToggleButton hourlyWindCheck;

  /**
   * Called only from bind once all seven children have been found.
   */
  private CardSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonToolbar cardSettingsToolbar, @NonNull ToggleButton dailyAirCheck,
      @NonNull ImageView dailyExample, @NonNull ToggleButton dailyTempCheck,
      @NonNull ToggleButton hourlyAirCheck, @NonNull ImageView hourlyExample,
      @NonNull ToggleButton hourlyWindCheck) {
    this.rootView = rootView;
    this.cardSettingsToolbar = cardSettingsToolbar;
    this.dailyAirCheck = dailyAirCheck;
    this.dailyExample = dailyExample;
    this.dailyTempCheck = dailyTempCheck;
    this.hourlyAirCheck = hourlyAirCheck;
    this.hourlyExample = hourlyExample;
    this.hourlyWindCheck = hourlyWindCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only through the explicit addView, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.card_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Seven lookups run top to bottom. If hourly_example is missing, the five before it succeed,
      // hourly_wind_check is never searched, and the exception names hourly_example.
      id = R.id.card_settings_toolbar;
      CommonToolbar cardSettingsToolbar = ViewBindings.findChildViewById(rootView, R.id.card_settings_toolbar);
      if (cardSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.daily_air_check;
      ToggleButton dailyAirCheck = ViewBindings.findChildViewById(rootView, R.id.daily_air_check);
      if (dailyAirCheck == null) {
        break missingId;
      }

      id = R.id.daily_example;
      ImageView dailyExample = ViewBindings.findChildViewById(rootView, R.id.daily_example);
      if (dailyExample == null) {
        break missingId;
      }

      id = R.id.daily_temp_check;
      ToggleButton dailyTempCheck = ViewBindings.findChildViewById(rootView, R.id.daily_temp_check);
      if (dailyTempCheck == null) {
        break missingId;
      }

      id = R.id.hourly_air_check;
      ToggleButton hourlyAirCheck = ViewBindings.findChildViewById(rootView, R.id.hourly_air_check);
      if (hourlyAirCheck == null) {
        break missingId;
      }

      id = R.id.hourly_example;
      ImageView hourlyExample = ViewBindings.findChildViewById(rootView, R.id.hourly_example);
      if (hourlyExample == null) {
        break missingId;
      }

      id = R.id.hourly_wind_check;
      ToggleButton hourlyWindCheck = ViewBindings.findChildViewById(rootView, R.id.hourly_wind_check);
      if (hourlyWindCheck == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root is of another type.
      return new CardSettingsBinding((LinearLayout) rootView, cardSettingsToolbar, dailyAirCheck,
          dailyExample, dailyTempCheck, hourlyAirCheck, hourlyExample, hourlyWindCheck);
    }
    // After a break, id identifies the missing view; getResourceName yields its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
