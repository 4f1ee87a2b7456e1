/*
 * Holds typed references to every view the air_activity layout needs, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads end in bind, which looks up
 * each required id under the given root and wraps each included sub-layout in its own binding
 * object. It then passes every result to the private constructor. All references are final and set
 * once: bind either returns a fully populated instance or throws, so no field is left null. The
 * root view must be a ConstraintLayout, and getRoot returns it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.container.air.view.HourlyAQIPointer;
import com.alnenor.framework.view.ExposureView;
import com.alnenor.view.AQICircularView;
import com.alnenor.view.CTextView;
import com.alnenor.view.HourlyRecyclerView;
import com.alnenor.view.MapContainer;
import com.alnenor.view.title.CommonTitleBar;

public final class AirActivityBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike most fields, this one and airAd, airLoading and includeAirDetail hold binding objects
   * for included layouts rather than views, so the views inside them are reached through those
   * objects' own members.
   */
  @NonNull
  public final LayoutActivitiesUiBinding activities;

  @NonNull
  public final TextView adviceTittle;

  @NonNull
  public final LayoutAdCardBinding airAd;

  @NonNull
  public final CTextView airAdvice;

  @NonNull
  public final CTextView airAdvice2;

  @NonNull
  public final LayoutAirLoadingBinding airLoading;

  @NonNull
  public final CTextView aqiAdvice;

  @NonNull
  public final TextView aqiDescribe;

  @NonNull
  public final ImageView aqiDetailsButton;

  @NonNull
  public final TextView aqiGrade;

  @NonNull
  public final HourlyRecyclerView aqiHourlyList;

  @NonNull
  public final CTextView aqiHourlyListNow;

  @NonNull
  public final HourlyAQIPointer aqiHourlyPointer;

  @NonNull
  public final TextView aqiHourlyTittle;

  @NonNull
  public final TextView aqiLowValue;

  @NonNull
  public final MapView aqiMap;

  @NonNull
  public final CardView aqiMapCard;

  @NonNull
  public final MapContainer aqiMapScrollContainer;

  @NonNull
  public final TextView aqiMapTittle;

  @NonNull
  public final TextView aqiMaxValue;

  @NonNull
  public final TextView aqiMediumValue;

  @NonNull
  public final TextView aqiValue;

  @NonNull
  public final AQICircularView aqiView;

  @NonNull
  public final RecyclerView contaminantsList;

  @NonNull
  public final TextView contaminantsTittle;

  @NonNull
  public final LayoutAqiDetailScoreBinding includeAirDetail;

  @NonNull
  public final ImageView ivReLocate;

  @NonNull
  public final ExposureView mapExposureView;

  @NonNull
  public final ImageView mapExtendBut;

  @NonNull
  public final CTextView noAqi;

  @NonNull
  public final CTextView noAqi1;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CTextView sportsAdvice;

  @NonNull
  public final TextView time;

  @NonNull
  public final CommonTitleBar toolbar;

  @NonNull
  public final TextView tvPublishTime;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which has
   * already checked every argument; the constructor itself stores them without further checks.
   */
  private AirActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivitiesUiBinding activities, @NonNull TextView adviceTittle,
      @NonNull LayoutAdCardBinding airAd, @NonNull CTextView airAdvice,
      @NonNull CTextView airAdvice2, @NonNull LayoutAirLoadingBinding airLoading,
      @NonNull CTextView aqiAdvice, @NonNull TextView aqiDescribe,
      @NonNull ImageView aqiDetailsButton, @NonNull TextView aqiGrade,
      @NonNull HourlyRecyclerView aqiHourlyList, @NonNull CTextView aqiHourlyListNow,
      @NonNull HourlyAQIPointer aqiHourlyPointer, @NonNull TextView aqiHourlyTittle,
      @NonNull TextView aqiLowValue, @NonNull MapView aqiMap, @NonNull CardView aqiMapCard,
      @NonNull MapContainer aqiMapScrollContainer, @NonNull TextView aqiMapTittle,
      @NonNull TextView aqiMaxValue, @NonNull TextView aqiMediumValue, @NonNull TextView aqiValue,
      @NonNull AQICircularView aqiView, @NonNull RecyclerView contaminantsList,
      @NonNull TextView contaminantsTittle,
      @NonNull LayoutAqiDetailScoreBinding includeAirDetail, @NonNull ImageView ivReLocate,
      @NonNull ExposureView mapExposureView, @NonNull ImageView mapExtendBut,
      @NonNull CTextView noAqi, @NonNull CTextView noAqi1, @NonNull NestedScrollView scrollView,
      @NonNull CTextView sportsAdvice, @NonNull TextView time, @NonNull CommonTitleBar toolbar,
      @NonNull TextView tvPublishTime) {
    this.rootView = rootView;
    this.activities = activities;
    this.adviceTittle = adviceTittle;
    this.airAd = airAd;
    this.airAdvice = airAdvice;
    this.airAdvice2 = airAdvice2;
    this.airLoading = airLoading;
    this.aqiAdvice = aqiAdvice;
    this.aqiDescribe = aqiDescribe;
    this.aqiDetailsButton = aqiDetailsButton;
    this.aqiGrade = aqiGrade;
    this.aqiHourlyList = aqiHourlyList;
    this.aqiHourlyListNow = aqiHourlyListNow;
    this.aqiHourlyPointer = aqiHourlyPointer;
    this.aqiHourlyTittle = aqiHourlyTittle;
    this.aqiLowValue = aqiLowValue;
    this.aqiMap = aqiMap;
    this.aqiMapCard = aqiMapCard;
    this.aqiMapScrollContainer = aqiMapScrollContainer;
    this.aqiMapTittle = aqiMapTittle;
    this.aqiMaxValue = aqiMaxValue;
    this.aqiMediumValue = aqiMediumValue;
    this.aqiValue = aqiValue;
    this.aqiView = aqiView;
    this.contaminantsList = contaminantsList;
    this.contaminantsTittle = contaminantsTittle;
    this.includeAirDetail = includeAirDetail;
    this.ivReLocate = ivReLocate;
    this.mapExposureView = mapExposureView;
    this.mapExtendBut = mapExtendBut;
    this.noAqi = noAqi;
    this.noAqi1 = noAqi1;
    this.scrollView = scrollView;
    this.sportsAdvice = sportsAdvice;
    this.time = time;
    this.toolbar = toolbar;
    this.tvPublishTime = tvPublishTime;
  }

  /**
   * Returns the layout's top view; attaching it anywhere is left to the caller unless inflate was
   * asked to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have no container to be resolved against, and
   * the view is not attached anywhere.
   */
  @NonNull
  public static AirActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with false lets the root's layout parameters be built for that
   * parent without attaching it. Attachment then happens through addView, and only when
   * attachToParent is true. Either way the result goes through bind, so a layout lacking any
   * required id fails here rather than on first use.
   */
  @NonNull
  public static AirActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.air_activity, parent, false);
    // parent is dereferenced only on this branch, so it must be non-null when attachToParent is
    // true and may be null otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order inside the labelled block, and the first null
   * lookup breaks out of it. Because id is reassigned before every lookup, it still names the
   * absent view after the break. Only a run in which every lookup succeeds reaches the return, so
   * the code after the block runs solely on failure.
   */
  @NonNull
  public static AirActivityBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and can be turned into a
    // resource name below.
    int id;
    missingId: {
      id = R.id.activities;
      // findChildViewById searches the views below rootView and skips rootView itself, so an id
      // set on the root element would never be found here.
      View activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }
      // Included layouts are bound as soon as they are found, so any failure inside the nested
      // bind surfaces before later top-level ids are checked. For example, trouble inside air_ad
      // stops the scan before air_advice is tried.
      LayoutActivitiesUiBinding binding_activities = LayoutActivitiesUiBinding.bind(activities);

      id = R.id.advice_tittle;
      // The lookup's type is taken from this assignment; if the view under this id has a different
      // class, the failure is a ClassCastException rather than the missing-id exception below.
      TextView adviceTittle = ViewBindings.findChildViewById(rootView, id);
      if (adviceTittle == null) {
        break missingId;
      }

      id = R.id.air_ad;
      View airAd = ViewBindings.findChildViewById(rootView, id);
      if (airAd == null) {
        break missingId;
      }
      LayoutAdCardBinding binding_airAd = LayoutAdCardBinding.bind(airAd);

      id = R.id.air_advice;
      CTextView airAdvice = ViewBindings.findChildViewById(rootView, id);
      if (airAdvice == null) {
        break missingId;
      }

      id = R.id.air_advice2;
      CTextView airAdvice2 = ViewBindings.findChildViewById(rootView, id);
      if (airAdvice2 == null) {
        break missingId;
      }

      id = R.id.airLoading;
      View airLoading = ViewBindings.findChildViewById(rootView, id);
      if (airLoading == null) {
        break missingId;
      }
      // Same include pattern as above: the raw view is found first and only then wrapped, so a
      // missing include root is reported under its own id.
      LayoutAirLoadingBinding binding_airLoading = LayoutAirLoadingBinding.bind(airLoading);

      id = R.id.aqi_advice;
      CTextView aqiAdvice = ViewBindings.findChildViewById(rootView, id);
      if (aqiAdvice == null) {
        break missingId;
      }

      id = R.id.aqi_describe;
      TextView aqiDescribe = ViewBindings.findChildViewById(rootView, id);
      if (aqiDescribe == null) {
        break missingId;
      }

      id = R.id.aqi_details_button;
      ImageView aqiDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (aqiDetailsButton == null) {
        break missingId;
      }

      id = R.id.aqi_grade;
      TextView aqiGrade = ViewBindings.findChildViewById(rootView, id);
      if (aqiGrade == null) {
        break missingId;
      }

      id = R.id.aqi_hourly_list;
      HourlyRecyclerView aqiHourlyList = ViewBindings.findChildViewById(rootView, id);
      if (aqiHourlyList == null) {
        break missingId;
      }

      id = R.id.aqi_hourly_list_now;
      CTextView aqiHourlyListNow = ViewBindings.findChildViewById(rootView, id);
      if (aqiHourlyListNow == null) {
        break missingId;
      }

      id = R.id.aqi_hourly_pointer;
      HourlyAQIPointer aqiHourlyPointer = ViewBindings.findChildViewById(rootView, id);
      if (aqiHourlyPointer == null) {
        break missingId;
      }

      id = R.id.aqi_hourly_tittle;
      TextView aqiHourlyTittle = ViewBindings.findChildViewById(rootView, id);
      if (aqiHourlyTittle == null) {
        break missingId;
      }

      id = R.id.aqi_low_value;
      TextView aqiLowValue = ViewBindings.findChildViewById(rootView, id);
      if (aqiLowValue == null) {
        break missingId;
      }

      id = R.id.aqi_map;
      MapView aqiMap = ViewBindings.findChildViewById(rootView, id);
      if (aqiMap == null) {
        break missingId;
      }

      id = R.id.aqi_map_card;
      CardView aqiMapCard = ViewBindings.findChildViewById(rootView, id);
      if (aqiMapCard == null) {
        break missingId;
      }

      id = R.id.aqi_map_scroll_container;
      MapContainer aqiMapScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (aqiMapScrollContainer == null) {
        break missingId;
      }

      id = R.id.aqi_map_tittle;
      TextView aqiMapTittle = ViewBindings.findChildViewById(rootView, id);
      if (aqiMapTittle == null) {
        break missingId;
      }

      id = R.id.aqi_max_value;
      TextView aqiMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (aqiMaxValue == null) {
        break missingId;
      }

      id = R.id.aqi_medium_value;
      TextView aqiMediumValue = ViewBindings.findChildViewById(rootView, id);
      if (aqiMediumValue == null) {
        break missingId;
      }

      id = R.id.aqi_value;
      TextView aqiValue = ViewBindings.findChildViewById(rootView, id);
      if (aqiValue == null) {
        break missingId;
      }

      id = R.id.aqi_view;
      AQICircularView aqiView = ViewBindings.findChildViewById(rootView, id);
      if (aqiView == null) {
        break missingId;
      }

      id = R.id.contaminants_list;
      RecyclerView contaminantsList = ViewBindings.findChildViewById(rootView, id);
      if (contaminantsList == null) {
        break missingId;
      }

      id = R.id.contaminants_tittle;
      TextView contaminantsTittle = ViewBindings.findChildViewById(rootView, id);
      if (contaminantsTittle == null) {
        break missingId;
      }

      id = R.id.includeAirDetail;
      View includeAirDetail = ViewBindings.findChildViewById(rootView, id);
      if (includeAirDetail == null) {
        break missingId;
      }
      // Any failure in this nested bind escapes before ivReLocate and the remaining ids are
      // examined.
      LayoutAqiDetailScoreBinding binding_includeAirDetail = LayoutAqiDetailScoreBinding.bind(includeAirDetail);

      id = R.id.ivReLocate;
      ImageView ivReLocate = ViewBindings.findChildViewById(rootView, id);
      if (ivReLocate == null) {
        break missingId;
      }

      id = R.id.mapExposureView;
      ExposureView mapExposureView = ViewBindings.findChildViewById(rootView, id);
      if (mapExposureView == null) {
        break missingId;
      }

      id = R.id.map_extend_but;
      ImageView mapExtendBut = ViewBindings.findChildViewById(rootView, id);
      if (mapExtendBut == null) {
        break missingId;
      }

      id = R.id.no_aqi;
      CTextView noAqi = ViewBindings.findChildViewById(rootView, id);
      if (noAqi == null) {
        break missingId;
      }

      id = R.id.no_aqi_1;
      CTextView noAqi1 = ViewBindings.findChildViewById(rootView, id);
      if (noAqi1 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sports_advice;
      CTextView sportsAdvice = ViewBindings.findChildViewById(rootView, id);
      if (sportsAdvice == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonTitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here even after every id was found. Arguments are positional, so views of the same type,
      // such as the many TextViews, would be swapped silently if this order drifted from the
      // constructor's parameter list.
      return new AirActivityBinding((ConstraintLayout) rootView, binding_activities, adviceTittle,
          binding_airAd, airAdvice, airAdvice2, binding_airLoading, aqiAdvice, aqiDescribe,
          aqiDetailsButton, aqiGrade, aqiHourlyList, aqiHourlyListNow, aqiHourlyPointer,
          aqiHourlyTittle, aqiLowValue, aqiMap, aqiMapCard, aqiMapScrollContainer, aqiMapTittle,
          aqiMaxValue, aqiMediumValue, aqiValue, aqiView, contaminantsList, contaminantsTittle,
          binding_includeAirDetail, ivReLocate, mapExposureView, mapExtendBut, noAqi, noAqi1,
          scrollView, sportsAdvice, time, toolbar, tvPublishTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view; if the toolbar lookup failed, for
    // instance, it ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null result; callers of either inflate
    // overload receive the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
