/*
 * Binds the views of the weather_pic_weather_content_new_style layout to typed public fields.
 * inflate builds the tree from that layout and passes its root to bind. bind looks up one Lottie
 * animation view, nine ImageViews and eight TextViews by ID, then hands them with the root to the
 * private constructor. An instance exists only after every lookup succeeds, so no field of a
 * returned binding is null; a failed lookup throws instead of yielding a partial binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;

public final class WeatherPicWeatherContentNewStyleBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; callers reach it only through getRoot, and the
   * cast in bind is what guarantees the type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aqiLottieV2;

  @NonNull
  public final ImageView ivAirV2;

  @NonNull
  public final ImageView ivFeltTempV2;

  @NonNull
  public final ImageView ivHumidityV2;

  /**
   * ivNewStyle1 to ivNewStyle4 are four separate ImageViews, each under its own ID; bind checks
   * them in numeric order, so the lowest-numbered missing one is the one reported.
   */
  @NonNull
  public final ImageView ivNewStyle1;

  @NonNull
  public final ImageView ivNewStyle2;

  @NonNull
  public final ImageView ivNewStyle3;

  @NonNull
  public final ImageView ivNewStyle4;

  @NonNull
  public final ImageView ivWindV2;

  /**
   * Each of these TextViews has a matching Title TextView under a separate ID; both are required,
   * and bind checks the value view before its title.
   */
  @NonNull
  public final TextView tvAirV2;

  @NonNull
  public final TextView tvAirV2Title;

  @NonNull
  public final TextView tvFeltTempV2;

  @NonNull
  public final TextView tvFeltTempV2Title;

  @NonNull
  public final TextView tvHumidityV2;

  @NonNull
  public final TextView tvHumidityV2Title;

  @NonNull
  public final TextView tvWindV2;

  @NonNull
  public final TextView tvWindV2Title;

  /**
   * Private so that bind is the only way to build an instance; it just stores the references,
   * relying on bind to have rejected null lookups.
   */
  private WeatherPicWeatherContentNewStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aqiLottieV2, @NonNull ImageView ivAirV2,
      @NonNull ImageView ivFeltTempV2, @NonNull ImageView ivHumidityV2,
      @NonNull ImageView ivNewStyle1, @NonNull ImageView ivNewStyle2, @NonNull ImageView ivNewStyle3,
      @NonNull ImageView ivNewStyle4, @NonNull ImageView ivWindV2, @NonNull TextView tvAirV2,
      @NonNull TextView tvAirV2Title, @NonNull TextView tvFeltTempV2,
      @NonNull TextView tvFeltTempV2Title, @NonNull TextView tvHumidityV2,
      @NonNull TextView tvHumidityV2Title, @NonNull TextView tvWindV2,
      @NonNull TextView tvWindV2Title) {
    this.rootView = rootView;
    this.aqiLottieV2 = aqiLottieV2;
    this.ivAirV2 = ivAirV2;
    this.ivFeltTempV2 = ivFeltTempV2;
    this.ivHumidityV2 = ivHumidityV2;
    this.ivNewStyle1 = ivNewStyle1;
    this.ivNewStyle2 = ivNewStyle2;
    this.ivNewStyle3 = ivNewStyle3;
    this.ivNewStyle4 = ivNewStyle4;
    this.ivWindV2 = ivWindV2;
    this.tvAirV2 = tvAirV2;
    this.tvAirV2Title = tvAirV2Title;
    this.tvFeltTempV2 = tvFeltTempV2;
    this.tvFeltTempV2Title = tvFeltTempV2Title;
    this.tvHumidityV2 = tvHumidityV2;
    this.tvHumidityV2Title = tvHumidityV2Title;
    this.tvWindV2 = tvWindV2;
    this.tvWindV2Title = tvWindV2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, LayoutInflater creates no
   * LayoutParams for the root from its layout attributes.
   */
  @NonNull
  public static WeatherPicWeatherContentNewStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherPicWeatherContentNewStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that suit it; attachToRoot
    // is false so the call returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.weather_pic_weather_content_new_style, parent, false);
    // Attaching is done by hand after inflation; a true flag requires a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherPicWeatherContentNewStyleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each lookup assigns id first, then breaks out of this block on null; reaching the return at
    // its end means all eighteen child views were found.
    missingId: {
      id = R.id.aqiLottieV2;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the ID.
      LottieAnimationView aqiLottieV2 = ViewBindings.findChildViewById(rootView, id);
      if (aqiLottieV2 == null) {
        break missingId;
      }

      id = R.id.ivAirV2;
      ImageView ivAirV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAirV2 == null) {
        break missingId;
      }

      id = R.id.ivFeltTempV2;
      ImageView ivFeltTempV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeltTempV2 == null) {
        break missingId;
      }

      id = R.id.ivHumidityV2;
      ImageView ivHumidityV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHumidityV2 == null) {
        break missingId;
      }

      id = R.id.ivNewStyle1;
      ImageView ivNewStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewStyle1 == null) {
        break missingId;
      }

      id = R.id.ivNewStyle2;
      ImageView ivNewStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewStyle2 == null) {
        break missingId;
      }

      id = R.id.ivNewStyle3;
      ImageView ivNewStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewStyle3 == null) {
        break missingId;
      }

      id = R.id.ivNewStyle4;
      ImageView ivNewStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewStyle4 == null) {
        break missingId;
      }

      id = R.id.ivWindV2;
      ImageView ivWindV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWindV2 == null) {
        break missingId;
      }

      id = R.id.tvAirV2;
      TextView tvAirV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAirV2 == null) {
        break missingId;
      }

      id = R.id.tvAirV2Title;
      TextView tvAirV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvAirV2Title == null) {
        break missingId;
      }

      id = R.id.tvFeltTempV2;
      TextView tvFeltTempV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeltTempV2 == null) {
        break missingId;
      }

      id = R.id.tvFeltTempV2Title;
      TextView tvFeltTempV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvFeltTempV2Title == null) {
        break missingId;
      }

      id = R.id.tvHumidityV2;
      TextView tvHumidityV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityV2 == null) {
        break missingId;
      }

      id = R.id.tvHumidityV2Title;
      TextView tvHumidityV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityV2Title == null) {
        break missingId;
      }

      id = R.id.tvWindV2;
      TextView tvWindV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWindV2 == null) {
        break missingId;
      }

      id = R.id.tvWindV2Title;
      TextView tvWindV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWindV2Title == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new WeatherPicWeatherContentNewStyleBinding((ConstraintLayout) rootView,
          aqiLottieV2, ivAirV2, ivFeltTempV2, ivHumidityV2, ivNewStyle1, ivNewStyle2, ivNewStyle3,
          ivNewStyle4, ivWindV2, tvAirV2, tvAirV2Title, tvFeltTempV2, tvFeltTempV2Title,
          tvHumidityV2, tvHumidityV2Title, tvWindV2, tvWindV2Title);
    }
    // Only reached through a break. For example, if every view up to tvHumidityV2 is present but
    // tvHumidityV2Title is absent, id holds R.id.tvHumidityV2Title, and the message ends with that
    // ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
