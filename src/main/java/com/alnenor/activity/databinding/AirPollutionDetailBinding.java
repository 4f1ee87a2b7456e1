/*
 * Maps the air pollution detail layout onto typed fields so callers can reach its views without
 * repeated id lookups. The inflate overloads inflate the layout and pass its root to bind, and
 * callers can also call bind directly on a view already inflated from that layout. bind resolves
 * each required child id in a fixed order, then either builds the binding or throws an exception
 * naming the first id it could not find. Every view field is final and set once in the private
 * constructor, so a binding never changes after it is built.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AirPollutionDetailBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so a root that is not a RelativeLayout fails in
   * bind with ClassCastException before any binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aqiName;

  @NonNull
  public final TextView aqiPollutionDetail;

  @NonNull
  public final TextView co;

  @NonNull
  public final TextView coName;

  @NonNull
  public final RelativeLayout mainPollution;

  @NonNull
  public final TextView no2;

  @NonNull
  public final TextView no2Name;

  @NonNull
  public final TextView o3;

  @NonNull
  public final TextView o3Name;

  @NonNull
  public final LinearLayout otherPollution;

  @NonNull
  public final TextView pm10;

  @NonNull
  public final TextView pm10Name;

  @NonNull
  public final TextView pm25;

  @NonNull
  public final TextView pm25Name;

  @NonNull
  public final TextView so2;

  @NonNull
  public final TextView so2Name;

  /**
   * Typed only as View, so just the View API is available on it, and any view class placed under
   * this id passes the lookup.
   */
  @NonNull
  public final View speratorLine;

  /**
   * Private so that instances come only from bind, which checks every argument for null before
   * calling it.
   */
  private AirPollutionDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView aqiName,
      @NonNull TextView aqiPollutionDetail, @NonNull TextView co, @NonNull TextView coName,
      @NonNull RelativeLayout mainPollution, @NonNull TextView no2, @NonNull TextView no2Name,
      @NonNull TextView o3, @NonNull TextView o3Name, @NonNull LinearLayout otherPollution,
      @NonNull TextView pm10, @NonNull TextView pm10Name, @NonNull TextView pm25,
      @NonNull TextView pm25Name, @NonNull TextView so2, @NonNull TextView so2Name,
      @NonNull View speratorLine) {
    this.rootView = rootView;
    this.aqiName = aqiName;
    this.aqiPollutionDetail = aqiPollutionDetail;
    this.co = co;
    this.coName = coName;
    this.mainPollution = mainPollution;
    this.no2 = no2;
    this.no2Name = no2Name;
    this.o3 = o3;
    this.o3Name = o3Name;
    this.otherPollution = otherPollution;
    this.pm10 = pm10;
    this.pm10Name = pm10Name;
    this.pm25 = pm25;
    this.pm25Name = pm25Name;
    this.so2 = so2;
    this.so2Name = so2Name;
    this.speratorLine = speratorLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container, and the caller must attach
   * getRoot() to the hierarchy itself.
   */
  @NonNull
  public static AirPollutionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, inflation can build layout params suited to that parent, while attaching stays
   * a separate addView step taken only when attachToParent is true.
   */
  @NonNull
  public static AirPollutionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, and bind needs
    // that root to find the children and to cast it.
    View root = inflater.inflate(R.layout.air_pollution_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of an inflated air_pollution_detail layout: a missing child
   * raises NullPointerException, and a root of another type raises ClassCastException.
   */
  @NonNull
  public static AirPollutionDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null leaves this block at once, so id still holds the failing
    // id and the later lookups are skipped.
    missingId: {
      id = R.id.aqi_name;
      TextView aqiName = ViewBindings.findChildViewById(rootView, id);
      if (aqiName == null) {
        break missingId;
      }

      id = R.id.aqi_pollution_detail;
      TextView aqiPollutionDetail = ViewBindings.findChildViewById(rootView, id);
      if (aqiPollutionDetail == null) {
        break missingId;
      }

      id = R.id.co;
      TextView co = ViewBindings.findChildViewById(rootView, id);
      if (co == null) {
        break missingId;
      }

      id = R.id.co_name;
      TextView coName = ViewBindings.findChildViewById(rootView, id);
      if (coName == null) {
        break missingId;
      }

      id = R.id.main_pollution;
      RelativeLayout mainPollution = ViewBindings.findChildViewById(rootView, id);
      if (mainPollution == null) {
        break missingId;
      }

      id = R.id.no2;
      TextView no2 = ViewBindings.findChildViewById(rootView, id);
      if (no2 == null) {
        break missingId;
      }

      id = R.id.no2_name;
      TextView no2Name = ViewBindings.findChildViewById(rootView, id);
      if (no2Name == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView o3 = ViewBindings.findChildViewById(rootView, id);
      if (o3 == null) {
        break missingId;
      }

      id = R.id.o3_name;
      TextView o3Name = ViewBindings.findChildViewById(rootView, id);
      if (o3Name == null) {
        break missingId;
      }

      id = R.id.other_pollution;
      LinearLayout otherPollution = ViewBindings.findChildViewById(rootView, id);
      if (otherPollution == null) {
        break missingId;
      }

      id = R.id.pm10;
      TextView pm10 = ViewBindings.findChildViewById(rootView, id);
      if (pm10 == null) {
        break missingId;
      }

      id = R.id.pm10_name;
      TextView pm10Name = ViewBindings.findChildViewById(rootView, id);
      if (pm10Name == null) {
        break missingId;
      }

      id = R.id.pm25;
      TextView pm25 = ViewBindings.findChildViewById(rootView, id);
      if (pm25 == null) {
        break missingId;
      }

      id = R.id.pm25_name;
      TextView pm25Name = ViewBindings.findChildViewById(rootView, id);
      if (pm25Name == null) {
        break missingId;
      }

      id = R.id.so2;
      TextView so2 = ViewBindings.findChildViewById(rootView, id);
      if (so2 == null) {
        break missingId;
      }

      id = R.id.so2_name;
      TextView so2Name = ViewBindings.findChildViewById(rootView, id);
      if (so2Name == null) {
        break missingId;
      }

      id = R.id.sperator_line;
      View speratorLine = ViewBindings.findChildViewById(rootView, id);
      if (speratorLine == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view, so every constructor argument is
      // non-null.
      return new AirPollutionDetailBinding((RelativeLayout) rootView, aqiName, aqiPollutionDetail,
          co, coName, mainPollution, no2, no2Name, o3, o3Name, otherPollution, pm10, pm10Name, pm25,
          pm25Name, so2, so2Name, speratorLine);
    }
    // Only the first missing id is reported: if co_name and pm10 are both absent, the lookups stop
    // at co_name and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
