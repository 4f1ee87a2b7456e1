/*
 * Turns the weather_content_view2 layout into typed references. It always builds the layout
 * straight into a caller-supplied parent, which then serves as the root. inflate adds the layout
 * to that parent and calls bind on it. bind resolves 26 children by id, three of which are
 * included sub-layouts that it wraps in their own binding classes. The lookup halts at the first
 * absent id with a NullPointerException naming it, and the holder is created only once every child
 * and nested binding is in hand.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.home.view.HomeFeedBackView;
import com.alnenor.container.home.view.WeatherWarningRotationV2;
import com.alnenor.container.home.view.WeatherWarningRotationV3;
import com.alnenor.framework.view.ExposureView;
import com.alnenor.view.HomeBannerRecycleView;
import com.alnenor.view.WeatherBackground;
import com.alnenor.view.textview.DipProMediumTextView;

public final class WeatherContentView2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ExposureView activityExposureView;

  @NonNull
  public final ConstraintLayout clActivities;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView datatime;

  @NonNull
  public final FrameLayout flArrow;

  @NonNull
  public final View guideView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivRainBg;

  @NonNull
  public final ImageView ivSkyConArrow;

  /**
   * Holds the binding of an included sub-layout rather than a view; its inner widgets are reached
   * through that binding.
   */
  @NonNull
  public final WeatherPicWeatherContentNewStyleBinding layoutContentNewStyle;

  @NonNull
  public final LayoutFeedBackTestBinding layoutFeedBackTest;

  @NonNull
  public final LayoutNumberLimitBinding layoutLimit;

  @NonNull
  public final HomeFeedBackView reportWeather;

  @NonNull
  public final HomeBannerRecycleView rvActivities;

  @NonNull
  public final FrameLayout shimmerContainer;

  @NonNull
  public final ImageView skyCon;

  @NonNull
  public final TextView skyconDesc;

  @NonNull
  public final DipProMediumTextView temperature;

  @NonNull
  public final TextView temperatureMinus;

  @NonNull
  public final View temperatureRect;

  @NonNull
  public final TextView temperatureUnit;

  @NonNull
  public final TextView tvModelDes;

  @NonNull
  public final WeatherWarningRotationV2 weatherAlertV2;

  @NonNull
  public final WeatherWarningRotationV3 weatherAlertV3;

  @NonNull
  public final WeatherBackground weatherbgImg;

  private WeatherContentView2Binding(@NonNull View rootView,
      @NonNull ExposureView activityExposureView, @NonNull ConstraintLayout clActivities,
      @NonNull ConstraintLayout clContent, @NonNull TextView datatime, @NonNull FrameLayout flArrow,
      @NonNull View guideView, @NonNull Guideline guideline, @NonNull ImageView ivArrow,
      @NonNull ImageView ivRainBg, @NonNull ImageView ivSkyConArrow,
      @NonNull WeatherPicWeatherContentNewStyleBinding layoutContentNewStyle,
      @NonNull LayoutFeedBackTestBinding layoutFeedBackTest,
      @NonNull LayoutNumberLimitBinding layoutLimit, @NonNull HomeFeedBackView reportWeather,
      @NonNull HomeBannerRecycleView rvActivities, @NonNull FrameLayout shimmerContainer,
      @NonNull ImageView skyCon, @NonNull TextView skyconDesc,
      @NonNull DipProMediumTextView temperature, @NonNull TextView temperatureMinus,
      @NonNull View temperatureRect, @NonNull TextView temperatureUnit, @NonNull TextView tvModelDes,
      @NonNull WeatherWarningRotationV2 weatherAlertV2,
      @NonNull WeatherWarningRotationV3 weatherAlertV3, @NonNull WeatherBackground weatherbgImg) {
    this.rootView = rootView;
    this.activityExposureView = activityExposureView;
    this.clActivities = clActivities;
    this.clContent = clContent;
    this.datatime = datatime;
    this.flArrow = flArrow;
    this.guideView = guideView;
    this.guideline = guideline;
    this.ivArrow = ivArrow;
    this.ivRainBg = ivRainBg;
    this.ivSkyConArrow = ivSkyConArrow;
    this.layoutContentNewStyle = layoutContentNewStyle;
    this.layoutFeedBackTest = layoutFeedBackTest;
    this.layoutLimit = layoutLimit;
    this.reportWeather = reportWeather;
    this.rvActivities = rvActivities;
    this.shimmerContainer = shimmerContainer;
    this.skyCon = skyCon;
    this.skyconDesc = skyconDesc;
    this.temperature = temperature;
    this.temperatureMinus = temperatureMinus;
    this.temperatureRect = temperatureRect;
    this.temperatureUnit = temperatureUnit;
    this.tvModelDes = tvModelDes;
    this.weatherAlertV2 = weatherAlertV2;
    this.weatherAlertV3 = weatherAlertV3;
    this.weatherbgImg = weatherbgImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate variant takes a required parent, so this tree cannot be created detached.
   */
  @NonNull
  public static WeatherContentView2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards callers that ignore the annotation. The parent is both the attach target and the
    // binding root, so a null parent stops here with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent, so the return value is not needed.
    inflater.inflate(R.layout.weather_content_view2, parent);
    // bind receives parent, not the inflated view, so every id is searched below parent, and
    // getRoot later returns parent itself.
    return bind(parent);
  }

  @NonNull
  public static WeatherContentView2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // Lookups run in the order the fields are declared. With 26 required children, only the first
    // missing one is reported.
    missingId: {
      id = R.id.activityExposureView;
      ExposureView activityExposureView = ViewBindings.findChildViewById(rootView, id);
      if (activityExposureView == null) {
        break missingId;
      }

      id = R.id.cl_activities;
      ConstraintLayout clActivities = ViewBindings.findChildViewById(rootView, id);
      if (clActivities == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      // Each field is tied to its exact id string, whatever its naming style. If an id is renamed
      // in the layout, this lookup finds nothing and bind throws.
      if (clContent == null) {
        break missingId;
      }

      id = R.id.datatime;
      TextView datatime = ViewBindings.findChildViewById(rootView, id);
      if (datatime == null) {
        break missingId;
      }

      id = R.id.fl_arrow;
      FrameLayout flArrow = ViewBindings.findChildViewById(rootView, id);
      if (flArrow == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is looked up and stored like any other child, even though it is only a
      // positioning helper.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivRainBg;
      ImageView ivRainBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRainBg == null) {
        break missingId;
      }

      id = R.id.ivSkyConArrow;
      ImageView ivSkyConArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyConArrow == null) {
        break missingId;
      }

      id = R.id.layoutContentNewStyle;
      // Included layouts are found as plain Views and then passed to their own binding's bind. The
      // wrapper, not the View, goes to the constructor.
      View layoutContentNewStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentNewStyle == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at once, so the ids after this one are not
      // checked.
      WeatherPicWeatherContentNewStyleBinding layoutContentNewStyleBinding = WeatherPicWeatherContentNewStyleBinding.bind(layoutContentNewStyle);

      id = R.id.layoutFeedBackTest;
      View layoutFeedBackTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedBackTest == null) {
        break missingId;
      }
      // Same pattern: the view under layoutFeedBackTest becomes the root handed to
      // LayoutFeedBackTestBinding.bind.
      LayoutFeedBackTestBinding layoutFeedBackTestBinding = LayoutFeedBackTestBinding.bind(layoutFeedBackTest);

      id = R.id.layoutLimit;
      View layoutLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimit == null) {
        break missingId;
      }
      // The field name layoutLimit and the class LayoutNumberLimitBinding differ, but this wrapper
      // is what the constructor expects for that field.
      LayoutNumberLimitBinding layoutLimitBinding = LayoutNumberLimitBinding.bind(layoutLimit);

      id = R.id.report_weather;
      HomeFeedBackView reportWeather = ViewBindings.findChildViewById(rootView, id);
      if (reportWeather == null) {
        break missingId;
      }

      id = R.id.rv_activities;
      // Custom widget classes come back already typed by the lookup. A view of a different class
      // under this id throws ClassCastException on assignment.
      HomeBannerRecycleView rvActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvActivities == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      FrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.skyCon;
      ImageView skyCon = ViewBindings.findChildViewById(rootView, id);
      if (skyCon == null) {
        break missingId;
      }

      id = R.id.skycon_desc;
      TextView skyconDesc = ViewBindings.findChildViewById(rootView, id);
      if (skyconDesc == null) {
        break missingId;
      }

      id = R.id.temperature;
      DipProMediumTextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.temperature_minus;
      TextView temperatureMinus = ViewBindings.findChildViewById(rootView, id);
      if (temperatureMinus == null) {
        break missingId;
      }

      id = R.id.temperatureRect;
      // temperatureRect, like guideView, is a plain View, so only its id has to match.
      View temperatureRect = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRect == null) {
        break missingId;
      }

      id = R.id.temperature_unit;
      TextView temperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnit == null) {
        break missingId;
      }

      id = R.id.tvModelDes;
      TextView tvModelDes = ViewBindings.findChildViewById(rootView, id);
      if (tvModelDes == null) {
        break missingId;
      }

      id = R.id.weatherAlertV2;
      // V2 and V3 are separate required ids, so the layout must contain both.
      WeatherWarningRotationV2 weatherAlertV2 = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertV2 == null) {
        break missingId;
      }

      id = R.id.weatherAlertV3;
      WeatherWarningRotationV3 weatherAlertV3 = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertV3 == null) {
        break missingId;
      }

      id = R.id.weatherbg_img;
      WeatherBackground weatherbgImg = ViewBindings.findChildViewById(rootView, id);
      if (weatherbgImg == null) {
        break missingId;
      }

      // Reached only when all 26 lookups and the three nested binds have succeeded. rootView is
      // passed here without a cast.
      return new WeatherContentView2Binding(rootView, activityExposureView, clActivities, clContent,
          datatime, flArrow, guideView, guideline, ivArrow, ivRainBg, ivSkyConArrow,
          layoutContentNewStyleBinding, layoutFeedBackTestBinding, layoutLimitBinding, reportWeather,
          rvActivities, shimmerContainer, skyCon, skyconDesc, temperature, temperatureMinus,
          temperatureRect, temperatureUnit, tvModelDes, weatherAlertV2, weatherAlertV3, weatherbgImg
          );
    }
    // Example: if every child except weatherbg_img is present, 25 lookups and three nested binds
    // run before the last check breaks, and the message names weatherbg_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
