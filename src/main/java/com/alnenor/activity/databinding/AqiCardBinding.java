/*
 * Holds typed references to the 33 child views of the aqi_card layout, so callers can set text,
 * images and listeners on the card without repeated ID lookups. Both inflate overloads inflate
 * R.layout.aqi_card without attaching it, add it to a parent only when asked, and pass the root to
 * bind. bind looks up every required child by ID and hands the results to the private constructor.
 * If any view is absent, bind throws instead of returning a partial binding, so each public field
 * of an existing instance holds a found view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.air.view.HourlyAQIPointer;
import com.alnenor.framework.view.ExposureView;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.AQICircularView;
import com.alnenor.view.HourlyRecyclerView;

/**
 * Implements ViewBinding, so code written against that interface can reach the card through
 * getRoot.
 */
public final class AqiCardBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type. It stays
   * private and is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields are assigned once in the constructor. Callers read the views directly but
   * cannot replace them. Each field holds the view found under the matching R.id entry in bind.
   */
  @NonNull
  public final HourlyRecyclerView aqiDataRecyclerView;

  /**
   * Snake-case IDs become camel-case field names, so this field comes from R.id.aqi_describe. IDs
   * that are already camel case keep their spelling.
   */
  @NonNull
  public final TextView aqiDescribe;

  @NonNull
  public final AQICircularView aqiDial;

  @NonNull
  public final ImageView aqiIcon;

  @NonNull
  public final HourlyAQIPointer aqiPointer;

  @NonNull
  public final TextView aqiValue;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final LinearLayout btnDetail;

  @NonNull
  public final TextView btnDetailText;

  @NonNull
  public final ConstraintLayout clAqiForecast;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView clNow;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView detailLow;

  @NonNull
  public final TextView detailMax;

  @NonNull
  public final TextView detailMedium;

  @NonNull
  public final View dividing1;

  @NonNull
  public final ExposureView exposureView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView pm10Name;

  @NonNull
  public final TextView pm10Value;

  /**
   * The field name drops the underscore of its ID: it is filled from R.id.pm2_5_name, and
   * pm25Value from R.id.pm2_5_value.
   */
  @NonNull
  public final TextView pm25Name;

  @NonNull
  public final TextView pm25Value;

  @NonNull
  public final ImageView rightArrowOfRank;

  @NonNull
  public final TextView tvPrimaryTag1;

  @NonNull
  public final TextView tvPrimaryTag2;

  @NonNull
  public final TextView tvSiteDis;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every argument
   * has been found. Many parameters share a type, so arguments must stay in the same order as the
   * call in bind. Swapping two TextView arguments would still compile but would wire each field to
   * the wrong view.
   */
  private AqiCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull HourlyRecyclerView aqiDataRecyclerView, @NonNull TextView aqiDescribe,
      @NonNull AQICircularView aqiDial, @NonNull ImageView aqiIcon,
      @NonNull HourlyAQIPointer aqiPointer, @NonNull TextView aqiValue, @NonNull View bg1,
      @NonNull View bg2, @NonNull LinearLayout btnDetail, @NonNull TextView btnDetailText,
      @NonNull ConstraintLayout clAqiForecast, @NonNull ConstraintLayout clContent,
      @NonNull CardView clNow, @NonNull ImageView closeButton, @NonNull TextView detailLow,
      @NonNull TextView detailMax, @NonNull TextView detailMedium, @NonNull View dividing1,
      @NonNull ExposureView exposureView, @NonNull ImageView ivArrow, @NonNull TextView pm10Name,
      @NonNull TextView pm10Value, @NonNull TextView pm25Name, @NonNull TextView pm25Value,
      @NonNull ImageView rightArrowOfRank, @NonNull TextView tvPrimaryTag1,
      @NonNull TextView tvPrimaryTag2, @NonNull TextView tvSiteDis, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit1, @NonNull TextView tvUnit2,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.aqiDataRecyclerView = aqiDataRecyclerView;
    this.aqiDescribe = aqiDescribe;
    this.aqiDial = aqiDial;
    this.aqiIcon = aqiIcon;
    this.aqiPointer = aqiPointer;
    this.aqiValue = aqiValue;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.btnDetail = btnDetail;
    this.btnDetailText = btnDetailText;
    this.clAqiForecast = clAqiForecast;
    this.clContent = clContent;
    this.clNow = clNow;
    this.closeButton = closeButton;
    this.detailLow = detailLow;
    this.detailMax = detailMax;
    this.detailMedium = detailMedium;
    this.dividing1 = dividing1;
    this.exposureView = exposureView;
    this.ivArrow = ivArrow;
    this.pm10Name = pm10Name;
    this.pm10Value = pm10Value;
    this.pm25Name = pm25Name;
    this.pm25Value = pm25Value;
    this.rightArrowOfRank = rightArrowOfRank;
    this.tvPrimaryTag1 = tvPrimaryTag1;
    this.tvPrimaryTag2 = tvPrimaryTag2;
    this.tvSiteDis = tvSiteDis;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.viewDivider = viewDivider;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and gets no layout parameters built by a
   * container. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static AqiCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AqiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets LayoutInflater build layout parameters for the root from the parent's
    // type. Attach is always false so that inflate returns the inflated root, not the parent.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.aqi_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from aqi_card, not only one created by inflate. rootView must be a
   * ConstraintLayout, and each ID must resolve below it to a view of the declared type, or the
   * cast fails.
   */
  @NonNull
  @SuppressWarnings("ResourceType")
  public static AqiCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource ID.
    int id;
    // A break exits this labeled block and falls through to the throw after it. The return inside
    // the block runs only when every lookup has found its view.
    missingId: {
      id = R.id.aqiDataRecyclerView;
      // findChildViewById searches the children of rootView and their descendants for the ID, and
      // the result is cast to the variable's type.
      HourlyRecyclerView aqiDataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aqiDataRecyclerView == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first null wins. If both aqi_dial and tvTitle are
      // absent, the exception names only aqi_dial because it is checked earlier. tvTitle is
      // reported only once aqi_dial is present.
      id = R.id.aqi_describe;
      TextView aqiDescribe = ViewBindings.findChildViewById(rootView, id);
      if (aqiDescribe == null) {
        break missingId;
      }

      id = R.id.aqi_dial;
      AQICircularView aqiDial = ViewBindings.findChildViewById(rootView, id);
      if (aqiDial == null) {
        break missingId;
      }

      id = R.id.aqi_icon;
      ImageView aqiIcon = ViewBindings.findChildViewById(rootView, id);
      if (aqiIcon == null) {
        break missingId;
      }

      id = R.id.aqiPointer;
      HourlyAQIPointer aqiPointer = ViewBindings.findChildViewById(rootView, id);
      if (aqiPointer == null) {
        break missingId;
      }

      id = R.id.aqi_value;
      TextView aqiValue = ViewBindings.findChildViewById(rootView, id);
      if (aqiValue == null) {
        break missingId;
      }

      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnDetailText;
      TextView btnDetailText = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailText == null) {
        break missingId;
      }

      id = R.id.clAqiForecast;
      ConstraintLayout clAqiForecast = ViewBindings.findChildViewById(rootView, id);
      if (clAqiForecast == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clNow;
      CardView clNow = ViewBindings.findChildViewById(rootView, id);
      if (clNow == null) {
        break missingId;
      }

      // The field closeButton is filled from the snake-case ID R.id.close_button.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detailLow;
      TextView detailLow = ViewBindings.findChildViewById(rootView, id);
      if (detailLow == null) {
        break missingId;
      }

      id = R.id.detailMax;
      TextView detailMax = ViewBindings.findChildViewById(rootView, id);
      if (detailMax == null) {
        break missingId;
      }

      id = R.id.detailMedium;
      TextView detailMedium = ViewBindings.findChildViewById(rootView, id);
      if (detailMedium == null) {
        break missingId;
      }

      id = R.id.dividing1;
      View dividing1 = ViewBindings.findChildViewById(rootView, id);
      if (dividing1 == null) {
        break missingId;
      }

      id = R.id.exposureView;
      ExposureView exposureView = ViewBindings.findChildViewById(rootView, id);
      if (exposureView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.pm10_name;
      TextView pm10Name = ViewBindings.findChildViewById(rootView, id);
      if (pm10Name == null) {
        break missingId;
      }

      id = R.id.pm10_value;
      TextView pm10Value = ViewBindings.findChildViewById(rootView, id);
      if (pm10Value == null) {
        break missingId;
      }

      id = R.id.pm2_5_name;
      TextView pm25Name = ViewBindings.findChildViewById(rootView, id);
      if (pm25Name == null) {
        break missingId;
      }

      id = R.id.pm2_5_value;
      TextView pm25Value = ViewBindings.findChildViewById(rootView, id);
      if (pm25Value == null) {
        break missingId;
      }

      id = R.id.right_arrow_of_rank;
      ImageView rightArrowOfRank = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowOfRank == null) {
        break missingId;
      }

      id = R.id.tvPrimaryTag1;
      TextView tvPrimaryTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryTag1 == null) {
        break missingId;
      }

      id = R.id.tvPrimaryTag2;
      TextView tvPrimaryTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryTag2 == null) {
        break missingId;
      }

      id = R.id.tvSiteDis;
      TextView tvSiteDis = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteDis == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit1;
      TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tvUnit2;
      TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      // This is the last required lookup. Getting past it means every constructor argument is
      // non-null.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a ConstraintLayout then
      // throws ClassCastException, not the missing-view exception.
      return new AqiCardBinding((ConstraintLayout) rootView, aqiDataRecyclerView, aqiDescribe,
          aqiDial, aqiIcon, aqiPointer, aqiValue, bg1, bg2, btnDetail, btnDetailText,
          clAqiForecast, clContent, clNow, closeButton, detailLow, detailMax, detailMedium,
          dividing1, exposureView, ivArrow, pm10Name, pm10Value, pm25Name, pm25Value,
          rightArrowOfRank, tvPrimaryTag1, tvPrimaryTag2, tvSiteDis, tvSubTitle, tvTitle, tvUnit1,
          tvUnit2, viewDivider);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tvTitle, the message is the fixed prefix followed by a name ending in
    // id/tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
