/*
 * Gives typed access to the views of the wind_speed_view_v2 layout: the wind and gust cards with
 * their level, unit and info texts, a map section, a curve with a bottom time strip inside a
 * horizontal scroller, guide texts and a pointer, plus a nested binding for an included switch
 * layout. Unlike the other two holders, this one has only a parent-taking inflate, which puts the
 * layout straight into the given parent and then binds against that parent. bind checks every
 * required id in a fixed order and throws for the first one it cannot find. Because no cast is
 * applied, any View can serve as root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.business.weather.wind.view.WindBottomTimeView;
import com.alnenor.business.weather.wind.view.WindCurveView;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.RoundCornerImageView;
import com.alnenor.view.basedragview.BaseTrackHScrollView;
import com.alnenor.view.textview.DipProMediumTextView;

public final class WindSpeedViewV2Binding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind. It is typed as plain View
   * because no cast is ever applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardFullScreen;

  /**
   * Bound as a plain View, so callers need their own cast to use anything beyond View methods.
   */
  @NonNull
  public final View cardFullScreen2;

  @NonNull
  public final CardView cardGust;

  @NonNull
  public final CardView cardWind;

  @NonNull
  public final FrameLayout flContent2;

  @NonNull
  public final FrameLayout flMapContent;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final LinearLayout llGuide;

  /**
   * Also bound only as View, whatever its actual class in the layout.
   */
  @NonNull
  public final View llLinePointer;

  @NonNull
  public final FrameLayout llPointer;

  /**
   * The map widget. bind only finds it and calls none of its methods, so its lifecycle calls are
   * not made by this class.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final BaseTrackHScrollView nestScrollView;

  @NonNull
  public final RCConstraintLayout rccCurveLayout;

  @NonNull
  public final RoundCornerImageView rightShader;

  @NonNull
  public final TextView speedCardTitle;

  /**
   * Holds the nested binding for the included switch layout, not the container view itself. bind
   * creates it from the view found under the switchLayout id.
   */
  @NonNull
  public final LayoutSwitchSettingTwoShortBinding switchLayout;

  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView tvGuide2;

  @NonNull
  public final TextView tvGuide3;

  @NonNull
  public final TextView tvGustWindInfo;

  @NonNull
  public final DipProMediumTextView tvGustWindLevel;

  @NonNull
  public final TextView tvGustWindSpeedUnit;

  @NonNull
  public final TextView tvWindInfo;

  @NonNull
  public final DipProMediumTextView tvWindLevel;

  @NonNull
  public final TextView tvWindSpeedUnit;

  @NonNull
  public final WindBottomTimeView windBottomTimeView;

  @NonNull
  public final WindCurveView windCurveView;

  @NonNull
  public final TextView windMapTitle;

  private WindSpeedViewV2Binding(@NonNull View rootView, @NonNull CardView cardFullScreen,
      @NonNull View cardFullScreen2, @NonNull CardView cardGust, @NonNull CardView cardWind,
      @NonNull FrameLayout flContent2, @NonNull FrameLayout flMapContent,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivPointer, @NonNull LinearLayout llGuide,
      @NonNull View llLinePointer, @NonNull FrameLayout llPointer, @NonNull MapView mapView,
      @NonNull BaseTrackHScrollView nestScrollView, @NonNull RCConstraintLayout rccCurveLayout,
      @NonNull RoundCornerImageView rightShader, @NonNull TextView speedCardTitle,
      @NonNull LayoutSwitchSettingTwoShortBinding switchLayout, @NonNull TextView tvGuide1,
      @NonNull TextView tvGuide2, @NonNull TextView tvGuide3, @NonNull TextView tvGustWindInfo,
      @NonNull DipProMediumTextView tvGustWindLevel, @NonNull TextView tvGustWindSpeedUnit,
      @NonNull TextView tvWindInfo, @NonNull DipProMediumTextView tvWindLevel,
      @NonNull TextView tvWindSpeedUnit, @NonNull WindBottomTimeView windBottomTimeView,
      @NonNull WindCurveView windCurveView, @NonNull TextView windMapTitle) {
    this.rootView = rootView;
    this.cardFullScreen = cardFullScreen;
    this.cardFullScreen2 = cardFullScreen2;
    this.cardGust = cardGust;
    this.cardWind = cardWind;
    this.flContent2 = flContent2;
    this.flMapContent = flMapContent;
    this.ivFullScreen = ivFullScreen;
    this.ivPointer = ivPointer;
    this.llGuide = llGuide;
    this.llLinePointer = llLinePointer;
    this.llPointer = llPointer;
    this.mapView = mapView;
    this.nestScrollView = nestScrollView;
    this.rccCurveLayout = rccCurveLayout;
    this.rightShader = rightShader;
    this.speedCardTitle = speedCardTitle;
    this.switchLayout = switchLayout;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
    this.tvGuide3 = tvGuide3;
    this.tvGustWindInfo = tvGustWindInfo;
    this.tvGustWindLevel = tvGustWindLevel;
    this.tvGustWindSpeedUnit = tvGustWindSpeedUnit;
    this.tvWindInfo = tvWindInfo;
    this.tvWindLevel = tvWindLevel;
    this.tvWindSpeedUnit = tvWindSpeedUnit;
    this.windBottomTimeView = windBottomTimeView;
    this.windCurveView = windCurveView;
    this.windMapTitle = windMapTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent: the layout is inflated directly into it and bound against it, so the parent
   * itself becomes this binding's root and getRoot returns the caller's own ViewGroup.
   */
  @NonNull
  public static WindSpeedViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this explicit check makes a null parent fail
    // here with the message "parent" instead of somewhere inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate overload attaches the inflated views
    // to parent. The return value is ignored because bind is run on parent itself.
    inflater.inflate(R.layout.wind_speed_view_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static WindSpeedViewV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The same first-missing rule applies: id is updated before each lookup, so a break reports
    // the first absent id in this order, starting with cardFullScreen.
    missingId: {
      id = R.id.cardFullScreen;
      CardView cardFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (cardFullScreen == null) {
        break missingId;
      }

      id = R.id.cardFullScreen2;
      // Looked up as a plain View, so any view class under this id is accepted.
      View cardFullScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (cardFullScreen2 == null) {
        break missingId;
      }

      id = R.id.cardGust;
      CardView cardGust = ViewBindings.findChildViewById(rootView, id);
      if (cardGust == null) {
        break missingId;
      }

      id = R.id.cardWind;
      CardView cardWind = ViewBindings.findChildViewById(rootView, id);
      if (cardWind == null) {
        break missingId;
      }

      id = R.id.flContent2;
      FrameLayout flContent2 = ViewBindings.findChildViewById(rootView, id);
      if (flContent2 == null) {
        break missingId;
      }

      id = R.id.flMapContent;
      FrameLayout flMapContent = ViewBindings.findChildViewById(rootView, id);
      if (flMapContent == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivPointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.llGuide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.llLinePointer;
      View llLinePointer = ViewBindings.findChildViewById(rootView, id);
      if (llLinePointer == null) {
        break missingId;
      }

      id = R.id.llPointer;
      FrameLayout llPointer = ViewBindings.findChildViewById(rootView, id);
      if (llPointer == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Assigning to MapView applies an unchecked cast, so a different class under this id throws
      // ClassCastException, not the missing-id NullPointerException.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      BaseTrackHScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.rccCurveLayout;
      RCConstraintLayout rccCurveLayout = ViewBindings.findChildViewById(rootView, id);
      if (rccCurveLayout == null) {
        break missingId;
      }

      id = R.id.rightShader;
      RoundCornerImageView rightShader = ViewBindings.findChildViewById(rootView, id);
      if (rightShader == null) {
        break missingId;
      }

      id = R.id.speed_card_title;
      TextView speedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedCardTitle == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      // Looked up as a plain View because it serves only as the container passed to the nested
      // binding below.
      View switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }
      // Binds the nested layout as soon as its container is found, before the remaining lookups.
      // If a later id is absent, this nested binding is simply dropped along with everything else.
      LayoutSwitchSettingTwoShortBinding binding_switchLayout = LayoutSwitchSettingTwoShortBinding.bind(switchLayout);

      id = R.id.tvGuide1;
      TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tvGuide2;
      TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tvGuide3;
      TextView tvGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide3 == null) {
        break missingId;
      }

      id = R.id.tvGustWindInfo;
      TextView tvGustWindInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGustWindInfo == null) {
        break missingId;
      }

      id = R.id.tvGustWindLevel;
      DipProMediumTextView tvGustWindLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGustWindLevel == null) {
        break missingId;
      }

      id = R.id.tvGustWindSpeedUnit;
      TextView tvGustWindSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGustWindSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tvWindInfo;
      TextView tvWindInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWindInfo == null) {
        break missingId;
      }

      id = R.id.tvWindLevel;
      DipProMediumTextView tvWindLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindLevel == null) {
        break missingId;
      }

      id = R.id.tvWindSpeedUnit;
      TextView tvWindSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeedUnit == null) {
        break missingId;
      }

      id = R.id.windBottomTimeView;
      WindBottomTimeView windBottomTimeView = ViewBindings.findChildViewById(rootView, id);
      if (windBottomTimeView == null) {
        break missingId;
      }

      id = R.id.windCurveView;
      WindCurveView windCurveView = ViewBindings.findChildViewById(rootView, id);
      if (windCurveView == null) {
        break missingId;
      }

      id = R.id.windMapTitle;
      TextView windMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (windMapTitle == null) {
        break missingId;
      }

      // The root is passed through uncast, unlike in WindCardBinding and WindSpeedViewBinding, so
      // bind never fails on the root's type. The switch field receives the nested binding, not the
      // raw container view.
      return new WindSpeedViewV2Binding(rootView, cardFullScreen, cardFullScreen2, cardGust,
          cardWind, flContent2, flMapContent, ivFullScreen, ivPointer, llGuide, llLinePointer,
          llPointer, mapView, nestScrollView, rccCurveLayout, rightShader, speedCardTitle,
          binding_switchLayout, tvGuide1, tvGuide2, tvGuide3, tvGustWindInfo, tvGustWindLevel,
          tvGustWindSpeedUnit, tvWindInfo, tvWindLevel, tvWindSpeedUnit, windBottomTimeView,
          windCurveView, windMapTitle);
    }
    // Reached only by a break. getResourceName turns the last recorded id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
