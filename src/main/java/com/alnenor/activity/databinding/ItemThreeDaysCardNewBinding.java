/*
 * Gives typed access to the views of the item_three_days_card_new layout, so callers can reach
 * them without looking each one up again. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up seven child views by ID and builds the binding only if it finds
 * every one. Each field is set once in the private constructor, so a binding stays tied to the
 * view tree it was made from, and calling bind on another root gives a separate binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AQITextView;

public final class ItemThreeDaysCardNewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSkyIcon;

  @NonNull
  public final AQITextView tvAqi;

  @NonNull
  public final AQITextView tvAqiEn;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeather;

  private ItemThreeDaysCardNewBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivSkyIcon, @NonNull AQITextView tvAqi, @NonNull AQITextView tvAqiEn,
      @NonNull TextView tvDay, @NonNull TextView tvTemperature, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSkyIcon = ivSkyIcon;
    this.tvAqi = tvAqi;
    this.tvAqiEn = tvAqiEn;
    this.tvDay = tvDay;
    this.tvTemperature = tvTemperature;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeDaysCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until some caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeDaysCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the inflater return the item root instead of the parent,
    // and bind needs the item root. The parent is still used to build the root's layout params,
    // and the attach is done by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_three_days_card_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeDaysCardNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this block leaves id set to
    // the first view that was not found, and that ID is reported below, so the lookup order
    // decides which ID the error names.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_sky_icon;
      ImageView ivSkyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyIcon == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      AQITextView tvAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tvAqiEn;
      AQITextView tvAqiEn = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiEn == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than a missing-ID error.
      return new ItemThreeDaysCardNewBinding((ConstraintLayout) rootView, divider, ivSkyIcon, tvAqi,
          tvAqiEn, tvDay, tvTemperature, tvWeather);
    }
    // Turns the numeric ID into its full resource name (package:type/entry), so the message names
    // the missing view, e.g. tv_weather, instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
