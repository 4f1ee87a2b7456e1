/*
 * Inflates the fragment_ride_weather layout and exposes its views through final typed fields. The
 * inflate overloads delegate to bind, which resolves nineteen child views by id in declaration
 * order. bind wraps the activities and vipLayout views in their own bindings and reuses the root
 * as layoutContent without a lookup. The first null lookup ends the search and bind throws with
 * that view's resource name, so a constructed instance has every field set. Callers keep the
 * binding and reach views such as mapView, the two real-time cards and the scroll view through it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.view.MapContainer;
import com.alnenor.view.card.IndexRecommendationsCard;
import com.alnenor.view.card.RideRealTimeCard;
import com.alnenor.view.title.CommonTitleBar;

public final class FragmentRideWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id activities; its own fields come from
   * LayoutActivitiesUiBinding.bind.
   */
  @NonNull
  public final LayoutActivitiesUiBinding activities;

  @NonNull
  public final ConstraintLayout clFullScreen;

  /**
   * Typed as the AndroidX CardView, so the view with id clWeather must be that class or a
   * subclass.
   */
  @NonNull
  public final CardView clWeather;

  @NonNull
  public final MapContainer contentLayout;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivReLocate;

  /**
   * Refers to the same object as rootView, so it and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final TextView mapProgressTime;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RideRealTimeCard realTimeCard1;

  @NonNull
  public final RideRealTimeCard realTimeCard2;

  @NonNull
  public final IndexRecommendationsCard recommendationsCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Plain View type, so the view with id viewHelper may be any widget class.
   */
  @NonNull
  public final View viewHelper;

  /**
   * Nested binding for the view with id vipLayout, the last one built in bind.
   */
  @NonNull
  public final LayoutRideWeatherVipBinding vipLayout;

  /**
   * Private; bind is the only caller and supplies only non-null arguments, with rootView and
   * layoutContent being the same view.
   */
  private FragmentRideWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivitiesUiBinding activities, @NonNull ConstraintLayout clFullScreen,
      @NonNull CardView clWeather, @NonNull MapContainer contentLayout, @NonNull ImageView ivDot1,
      @NonNull ImageView ivDot2, @NonNull ImageView ivFullScreen, @NonNull ImageView ivLogo,
      @NonNull ImageView ivReLocate, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout mapContainer, @NonNull TextView mapProgressTime,
      @NonNull MapView mapView, @NonNull RideRealTimeCard realTimeCard1,
      @NonNull RideRealTimeCard realTimeCard2, @NonNull IndexRecommendationsCard recommendationsCard,
      @NonNull NestedScrollView scrollView, @NonNull CommonTitleBar titleBar,
      @NonNull View viewHelper, @NonNull LayoutRideWeatherVipBinding vipLayout) {
    this.rootView = rootView;
    this.activities = activities;
    this.clFullScreen = clFullScreen;
    this.clWeather = clWeather;
    this.contentLayout = contentLayout;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivFullScreen = ivFullScreen;
    this.ivLogo = ivLogo;
    this.ivReLocate = ivReLocate;
    this.layoutContent = layoutContent;
    this.mapContainer = mapContainer;
    this.mapProgressTime = mapProgressTime;
    this.mapView = mapView;
    this.realTimeCard1 = realTimeCard1;
    this.realTimeCard2 = realTimeCard2;
    this.recommendationsCard = recommendationsCard;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.viewHelper = viewHelper;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, the same instance that layoutContent holds.
    return rootView;
  }

  @NonNull
  public static FragmentRideWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_ride_weather, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideWeatherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still naming the absent view; a
    // successful run leaves the block only through the return.
    missingId: {
      id = R.id.activities;
      View activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }
      // Binding the included activities layout here means a view missing inside it is reported
      // before any later view of this layout is checked.
      LayoutActivitiesUiBinding binding_activities = LayoutActivitiesUiBinding.bind(activities);

      id = R.id.clFullScreen;
      ConstraintLayout clFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (clFullScreen == null) {
        break missingId;
      }

      id = R.id.clWeather;
      // The lookup is generic, so a view with this id but of another class fails the assignment
      // with ClassCastException instead of taking the null break.
      CardView clWeather = ViewBindings.findChildViewById(rootView, id);
      if (clWeather == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      MapContainer contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivDot1;
      ImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.ivDot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivReLocate;
      ImageView ivReLocate = ViewBindings.findChildViewById(rootView, id);
      if (ivReLocate == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself is used, so a missing-view error
      // raised later still names a child id, never layoutContent.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.mapContainer;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapProgressTime;
      TextView mapProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (mapProgressTime == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.realTimeCard1;
      RideRealTimeCard realTimeCard1 = ViewBindings.findChildViewById(rootView, id);
      if (realTimeCard1 == null) {
        break missingId;
      }

      id = R.id.realTimeCard2;
      RideRealTimeCard realTimeCard2 = ViewBindings.findChildViewById(rootView, id);
      if (realTimeCard2 == null) {
        break missingId;
      }

      id = R.id.recommendationsCard;
      IndexRecommendationsCard recommendationsCard = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsCard == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewHelper;
      View viewHelper = ViewBindings.findChildViewById(rootView, id);
      if (viewHelper == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }
      // The included layout's own bind may throw for views missing inside vipLayout, after every
      // other view of this layout has already been found.
      LayoutRideWeatherVipBinding binding_vipLayout = LayoutRideWeatherVipBinding.bind(vipLayout);

      // Argument order must match the constructor's parameters. A root that is not a
      // ConstraintLayout never reaches this cast, because the earlier cast for layoutContent fails
      // first.
      return new FragmentRideWeatherBinding((ConstraintLayout) rootView, binding_activities,
          clFullScreen, clWeather, contentLayout, ivDot1, ivDot2, ivFullScreen, ivLogo, ivReLocate,
          layoutContent, mapContainer, mapProgressTime, mapView, realTimeCard1, realTimeCard2,
          recommendationsCard, scrollView, titleBar, viewHelper, binding_vipLayout);
    }
    // Produces the full resource name, of the form package:id/vipLayout when vipLayout was the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught by bind or by either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
