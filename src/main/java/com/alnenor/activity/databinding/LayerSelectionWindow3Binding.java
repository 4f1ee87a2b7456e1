/*
 * Binds the layer_selection_window3 layout, rooted at a FrameLayout, to 29 typed child references
 * of mixed kinds: MapLayerItem and MapAnimationItem views, TextViews, ImageViews, a ScrollView and
 * the app's own CardView. Both inflate overloads inflate the layout detached and hand its root to
 * bind. bind checks each id in turn and throws as soon as one is absent. Otherwise it passes all
 * 29 views to the private constructor, so a binding either holds every view or does not exist.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.MapAnimationItem;
import com.alnenor.view.MapLayerItem;

/**
 * Every field is assigned once, in the private constructor, and only bind calls that constructor.
 * As a result, a live instance always holds all 29 views.
 */
public final class LayerSelectionWindow3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * MapAnimationItem and MapLayerItem fields are interleaved alphabetically, not grouped by type.
   * Each field's declared type must match the class the layout uses for that id, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final MapAnimationItem animationLightning;

  @NonNull
  public final ImageView animationTypeHelp;

  @NonNull
  public final TextView animationTypeName;

  @NonNull
  public final MapAnimationItem animationTyphoon;

  /**
   * This CardView is com.alnenor.ui.colorcardview.CardView, not the AndroidX class. The view
   * with id btn_view must be of this type.
   */
  @NonNull
  public final CardView btnView;

  @NonNull
  public final MapAnimationItem layerAlertMap;

  @NonNull
  public final MapLayerItem layerCloudiness;

  @NonNull
  public final MapAnimationItem layerDataDetail;

  @NonNull
  public final MapLayerItem layerDew;

  @NonNull
  public final MapAnimationItem layerEarthquake;

  @NonNull
  public final MapAnimationItem layerExplain;

  @NonNull
  public final MapLayerItem layerGlow;

  @NonNull
  public final MapLayerItem layerHumidity;

  @NonNull
  public final MapAnimationItem layerMountainClimbing;

  @NonNull
  public final MapLayerItem layerRain48h;

  @NonNull
  public final MapLayerItem layerSatellite;

  @NonNull
  public final MapLayerItem layerSatellite3d;

  @NonNull
  public final MapLayerItem layerSatelliteC11;

  @NonNull
  public final MapLayerItem layerTemperature;

  @NonNull
  public final TextView layerType1;

  @NonNull
  public final ImageView layerType1Help;

  @NonNull
  public final TextView layerType2;

  @NonNull
  public final ImageView layerType2Help;

  @NonNull
  public final MapLayerItem layerVisibility;

  @NonNull
  public final MapAnimationItem layerWindParticle;

  @NonNull
  public final TextView mapTypeSatellite;

  @NonNull
  public final TextView mapTypeStandard;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBuy;

  /**
   * Parameter order mirrors field order and bind's argument order. Adding or removing a view means
   * changing all three in step. Neighbouring parameters of the same type, such as layerType1 and
   * layerType2, could be swapped without any compile error.
   */
  private LayerSelectionWindow3Binding(@NonNull FrameLayout rootView,
      @NonNull MapAnimationItem animationLightning, @NonNull ImageView animationTypeHelp,
      @NonNull TextView animationTypeName, @NonNull MapAnimationItem animationTyphoon,
      @NonNull CardView btnView, @NonNull MapAnimationItem layerAlertMap,
      @NonNull MapLayerItem layerCloudiness, @NonNull MapAnimationItem layerDataDetail,
      @NonNull MapLayerItem layerDew, @NonNull MapAnimationItem layerEarthquake,
      @NonNull MapAnimationItem layerExplain, @NonNull MapLayerItem layerGlow,
      @NonNull MapLayerItem layerHumidity, @NonNull MapAnimationItem layerMountainClimbing,
      @NonNull MapLayerItem layerRain48h, @NonNull MapLayerItem layerSatellite,
      @NonNull MapLayerItem layerSatellite3d, @NonNull MapLayerItem layerSatelliteC11,
      @NonNull MapLayerItem layerTemperature, @NonNull TextView layerType1,
      @NonNull ImageView layerType1Help, @NonNull TextView layerType2,
      @NonNull ImageView layerType2Help, @NonNull MapLayerItem layerVisibility,
      @NonNull MapAnimationItem layerWindParticle, @NonNull TextView mapTypeSatellite,
      @NonNull TextView mapTypeStandard, @NonNull ScrollView scrollView, @NonNull TextView tvBuy) {
    this.rootView = rootView;
    this.animationLightning = animationLightning;
    this.animationTypeHelp = animationTypeHelp;
    this.animationTypeName = animationTypeName;
    this.animationTyphoon = animationTyphoon;
    this.btnView = btnView;
    this.layerAlertMap = layerAlertMap;
    this.layerCloudiness = layerCloudiness;
    this.layerDataDetail = layerDataDetail;
    this.layerDew = layerDew;
    this.layerEarthquake = layerEarthquake;
    this.layerExplain = layerExplain;
    this.layerGlow = layerGlow;
    this.layerHumidity = layerHumidity;
    this.layerMountainClimbing = layerMountainClimbing;
    this.layerRain48h = layerRain48h;
    this.layerSatellite = layerSatellite;
    this.layerSatellite3d = layerSatellite3d;
    this.layerSatelliteC11 = layerSatelliteC11;
    this.layerTemperature = layerTemperature;
    this.layerType1 = layerType1;
    this.layerType1Help = layerType1Help;
    this.layerType2 = layerType2;
    this.layerType2Help = layerType2Help;
    this.layerVisibility = layerVisibility;
    this.layerWindParticle = layerWindParticle;
    this.mapTypeSatellite = mapTypeSatellite;
    this.mapTypeStandard = mapTypeStandard;
    this.scrollView = scrollView;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static LayerSelectionWindow3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerSelectionWindow3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and bind
    // receives the layout's own FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.layer_selection_window3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerSelectionWindow3Binding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checks start here and follow field order. If layer_dew and tvBuy were both absent, the
      // break fires at layer_dew and the message names it, while tvBuy is never searched.
      id = R.id.animation_lightning;
      MapAnimationItem animationLightning = ViewBindings.findChildViewById(rootView, id);
      if (animationLightning == null) {
        break missingId;
      }

      id = R.id.animation_type_help;
      ImageView animationTypeHelp = ViewBindings.findChildViewById(rootView, id);
      if (animationTypeHelp == null) {
        break missingId;
      }

      id = R.id.animation_type_name;
      TextView animationTypeName = ViewBindings.findChildViewById(rootView, id);
      if (animationTypeName == null) {
        break missingId;
      }

      id = R.id.animation_typhoon;
      MapAnimationItem animationTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (animationTyphoon == null) {
        break missingId;
      }

      id = R.id.btn_view;
      // This must be the app's CardView, not the AndroidX one. A view of another class with this
      // id throws ClassCastException on this assignment instead of being reported as missing.
      CardView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      // This id, like layerGlow, layerMountainClimbing, scrollView and tvBuy, is camelCase in the
      // layout, while most ids are snake_case. Both forms map to the same camelCase field name, so
      // renaming an id in the layout means renaming the matching R.id reference here.
      id = R.id.layerAlertMap;
      MapAnimationItem layerAlertMap = ViewBindings.findChildViewById(rootView, id);
      if (layerAlertMap == null) {
        break missingId;
      }

      id = R.id.layer_cloudiness;
      MapLayerItem layerCloudiness = ViewBindings.findChildViewById(rootView, id);
      if (layerCloudiness == null) {
        break missingId;
      }

      id = R.id.layer_data_detail;
      MapAnimationItem layerDataDetail = ViewBindings.findChildViewById(rootView, id);
      if (layerDataDetail == null) {
        break missingId;
      }

      id = R.id.layer_dew;
      MapLayerItem layerDew = ViewBindings.findChildViewById(rootView, id);
      if (layerDew == null) {
        break missingId;
      }

      id = R.id.layer_earthquake;
      MapAnimationItem layerEarthquake = ViewBindings.findChildViewById(rootView, id);
      if (layerEarthquake == null) {
        break missingId;
      }

      id = R.id.layer_explain;
      MapAnimationItem layerExplain = ViewBindings.findChildViewById(rootView, id);
      if (layerExplain == null) {
        break missingId;
      }

      id = R.id.layerGlow;
      MapLayerItem layerGlow = ViewBindings.findChildViewById(rootView, id);
      if (layerGlow == null) {
        break missingId;
      }

      id = R.id.layer_humidity;
      MapLayerItem layerHumidity = ViewBindings.findChildViewById(rootView, id);
      if (layerHumidity == null) {
        break missingId;
      }

      id = R.id.layerMountainClimbing;
      MapAnimationItem layerMountainClimbing = ViewBindings.findChildViewById(rootView, id);
      if (layerMountainClimbing == null) {
        break missingId;
      }

      id = R.id.layer_rain_48h;
      MapLayerItem layerRain48h = ViewBindings.findChildViewById(rootView, id);
      if (layerRain48h == null) {
        break missingId;
      }

      id = R.id.layer_satellite;
      MapLayerItem layerSatellite = ViewBindings.findChildViewById(rootView, id);
      if (layerSatellite == null) {
        break missingId;
      }

      id = R.id.layer_satellite_3d;
      MapLayerItem layerSatellite3d = ViewBindings.findChildViewById(rootView, id);
      if (layerSatellite3d == null) {
        break missingId;
      }

      id = R.id.layer_satellite_c11;
      MapLayerItem layerSatelliteC11 = ViewBindings.findChildViewById(rootView, id);
      if (layerSatelliteC11 == null) {
        break missingId;
      }

      id = R.id.layer_temperature;
      MapLayerItem layerTemperature = ViewBindings.findChildViewById(rootView, id);
      if (layerTemperature == null) {
        break missingId;
      }

      // layer_type1 and layer_type1_help are separate ids, and both are required. Removing either
      // the TextView or its ImageView from the layout makes bind fail.
      id = R.id.layer_type1;
      TextView layerType1 = ViewBindings.findChildViewById(rootView, id);
      if (layerType1 == null) {
        break missingId;
      }

      id = R.id.layer_type1_help;
      ImageView layerType1Help = ViewBindings.findChildViewById(rootView, id);
      if (layerType1Help == null) {
        break missingId;
      }

      id = R.id.layer_type2;
      TextView layerType2 = ViewBindings.findChildViewById(rootView, id);
      if (layerType2 == null) {
        break missingId;
      }

      id = R.id.layer_type2_help;
      ImageView layerType2Help = ViewBindings.findChildViewById(rootView, id);
      if (layerType2Help == null) {
        break missingId;
      }

      id = R.id.layer_visibility;
      MapLayerItem layerVisibility = ViewBindings.findChildViewById(rootView, id);
      if (layerVisibility == null) {
        break missingId;
      }

      id = R.id.layer_wind_particle;
      MapAnimationItem layerWindParticle = ViewBindings.findChildViewById(rootView, id);
      if (layerWindParticle == null) {
        break missingId;
      }

      id = R.id.map_type_satellite;
      TextView mapTypeSatellite = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeSatellite == null) {
        break missingId;
      }

      id = R.id.map_type_standard;
      TextView mapTypeStandard = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeStandard == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This is the last lookup; tvBuy is searched only after the 28 earlier views were all found.
      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. The root cast requires a FrameLayout, matching
      // getRoot's return type.
      return new LayerSelectionWindow3Binding((FrameLayout) rootView, animationLightning,
          animationTypeHelp, animationTypeName, animationTyphoon, btnView, layerAlertMap,
          layerCloudiness, layerDataDetail, layerDew, layerEarthquake, layerExplain, layerGlow,
          layerHumidity, layerMountainClimbing, layerRain48h, layerSatellite, layerSatellite3d,
          layerSatelliteC11, layerTemperature, layerType1, layerType1Help, layerType2,
          layerType2Help, layerVisibility, layerWindParticle, mapTypeSatellite, mapTypeStandard,
          scrollView, tvBuy);
    }
    // id still holds the failing lookup's id. getResourceName turns it into package:type/entry
    // form, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown for any of the 29 ids, so only the message shows which
    // view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
