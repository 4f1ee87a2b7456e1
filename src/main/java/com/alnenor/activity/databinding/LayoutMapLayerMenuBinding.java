/*
 * Binds the views of layout_map_layer_menu, rooted at a FrameLayout, to typed final fields so
 * callers need no lookups of their own. inflate builds the view tree and hands its root to bind.
 * bind resolves each required child by id in a fixed order, then either constructs the binding
 * through the private constructor or throws naming the first missing id. The root is exposed
 * twice, through getRoot and through mapLayerMenu, and the included layout is wrapped in its own
 * LayoutHomeTyphoonEntranceBinding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;
import com.alnenor.business.home.map.selectionwindow.itemview.MapMoreLayerItemView;
import com.alnenor.view.MapLayerItem;
import com.youth.banner.Banner;

public final class LayoutMapLayerMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner bannerActivities;

  @NonNull
  public final ImageView ivAqiTag;

  @NonNull
  public final LottieAnimationView ivGuideAnimation;

  @NonNull
  public final ImageView ivOtherTag;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final MapLayerItem layerAir;

  @NonNull
  public final MapMoreLayerItemView layerMore;

  @NonNull
  public final MapLayerItem layerRain;

  @NonNull
  public final MapLayerItem layerSatellite;

  @NonNull
  public final MapLayerItem layerWind;

  /**
   * Holds the same FrameLayout as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout mapLayerMenu;

  @NonNull
  public final CardView mapLayerMenuForeground;

  /**
   * Binding for the included layout at R.id.typhoonEntrance; its inner views are reached through
   * this object.
   */
  @NonNull
  public final LayoutHomeTyphoonEntranceBinding typhoonEntrance;

  /**
   * Private and only called from bind once every lookup succeeded, so all fields are non-null;
   * rootView and mapLayerMenu receive the same view.
   */
  private LayoutMapLayerMenuBinding(@NonNull FrameLayout rootView,
      @NonNull Banner bannerActivities, @NonNull ImageView ivAqiTag,
      @NonNull LottieAnimationView ivGuideAnimation, @NonNull ImageView ivOtherTag,
      @NonNull ImageView ivTag, @NonNull MapLayerItem layerAir, @NonNull MapMoreLayerItemView layerMore,
      @NonNull MapLayerItem layerRain, @NonNull MapLayerItem layerSatellite,
      @NonNull MapLayerItem layerWind, @NonNull FrameLayout mapLayerMenu,
      @NonNull CardView mapLayerMenuForeground,
      @NonNull LayoutHomeTyphoonEntranceBinding typhoonEntrance) {
    this.rootView = rootView;
    this.bannerActivities = bannerActivities;
    this.ivAqiTag = ivAqiTag;
    this.ivGuideAnimation = ivGuideAnimation;
    this.ivOtherTag = ivOtherTag;
    this.ivTag = ivTag;
    this.layerAir = layerAir;
    this.layerMore = layerMore;
    this.layerRain = layerRain;
    this.layerSatellite = layerSatellite;
    this.layerWind = layerWind;
    this.mapLayerMenu = mapLayerMenu;
    this.mapLayerMenuForeground = mapLayerMenuForeground;
    this.typhoonEntrance = typhoonEntrance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapLayerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapLayerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent;
    // attachToParent true then adds it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_map_layer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapLayerMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when one returns null the break exits with id
    // naming the absent child, and the code after the block reports it; if banner_activities and
    // ivTag were both missing, banner_activities is named because it is checked first.
    missingId: {
      id = R.id.banner_activities;
      Banner bannerActivities = ViewBindings.findChildViewById(rootView, id);
      if (bannerActivities == null) {
        break missingId;
      }

      id = R.id.ivAqiTag;
      ImageView ivAqiTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAqiTag == null) {
        break missingId;
      }

      id = R.id.ivGuideAnimation;
      LottieAnimationView ivGuideAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideAnimation == null) {
        break missingId;
      }

      id = R.id.ivOtherTag;
      ImageView ivOtherTag = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherTag == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.layer_air;
      MapLayerItem layerAir = ViewBindings.findChildViewById(rootView, id);
      if (layerAir == null) {
        break missingId;
      }

      id = R.id.layer_more;
      MapMoreLayerItemView layerMore = ViewBindings.findChildViewById(rootView, id);
      if (layerMore == null) {
        break missingId;
      }

      id = R.id.layer_rain;
      MapLayerItem layerRain = ViewBindings.findChildViewById(rootView, id);
      if (layerRain == null) {
        break missingId;
      }

      id = R.id.layer_satellite;
      MapLayerItem layerSatellite = ViewBindings.findChildViewById(rootView, id);
      if (layerSatellite == null) {
        break missingId;
      }

      id = R.id.layer_wind;
      MapLayerItem layerWind = ViewBindings.findChildViewById(rootView, id);
      if (layerWind == null) {
        break missingId;
      }

      // The root is this view, so it is cast directly instead of being searched for among the
      // children; a root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout mapLayerMenu = (FrameLayout) rootView;

      id = R.id.mapLayerMenuForeground;
      CardView mapLayerMenuForeground = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerMenuForeground == null) {
        break missingId;
      }

      id = R.id.typhoonEntrance;
      View typhoonEntrance = ViewBindings.findChildViewById(rootView, id);
      if (typhoonEntrance == null) {
        break missingId;
      }
      // Hands the included view to LayoutHomeTyphoonEntranceBinding.bind, which resolves that
      // layout's own children.
      LayoutHomeTyphoonEntranceBinding binding_typhoonEntrance = LayoutHomeTyphoonEntranceBinding.bind(typhoonEntrance);

      return new LayoutMapLayerMenuBinding((FrameLayout) rootView, bannerActivities, ivAqiTag,
          ivGuideAnimation, ivOtherTag, ivTag, layerAir, layerMore, layerRain, layerSatellite,
          layerWind, mapLayerMenu, mapLayerMenuForeground, binding_typhoonEntrance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the package:id/entry name from getResourceName, for
    // example ending in id/layer_wind when that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
