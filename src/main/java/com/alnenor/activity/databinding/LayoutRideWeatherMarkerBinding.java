/*
 * Binds the ride weather marker views into a container the caller gives, instead of a root of
 * their own. inflate adds the layout's views straight into parent and then runs bind on parent, so
 * the binding's root is that container and every lookup searches its children. A missing child
 * stops bind with a NullPointerException naming the id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutRideWeatherMarkerBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container inflate or bind received, not a view
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView skyCon;

  @NonNull
  public final ImageView skyWind;

  @NonNull
  public final View viewGuideLine;

  @NonNull
  public final TextView windInfo;

  private LayoutRideWeatherMarkerBinding(@NonNull View rootView, @NonNull LinearLayout llContent,
      @NonNull ImageView skyCon, @NonNull ImageView skyWind, @NonNull View viewGuideLine,
      @NonNull TextView windInfo) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.skyCon = skyCon;
    this.skyWind = skyWind;
    this.viewGuideLine = viewGuideLine;
    this.windInfo = windInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRideWeatherMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails at once with a NullPointerException naming
    // the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_ride_weather_marker, parent);
    // Binds parent, not the inflater's result. If parent already held views with these ids, for
    // example from an earlier inflate, the lookups return the first match in child order, which
    // may be the older copy.
    return bind(parent);
  }

  @NonNull
  public static LayoutRideWeatherMarkerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.skyCon;
      ImageView skyCon = ViewBindings.findChildViewById(rootView, id);
      if (skyCon == null) {
        break missingId;
      }

      id = R.id.skyWind;
      ImageView skyWind = ViewBindings.findChildViewById(rootView, id);
      if (skyWind == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      id = R.id.windInfo;
      TextView windInfo = ViewBindings.findChildViewById(rootView, id);
      if (windInfo == null) {
        break missingId;
      }

      return new LayoutRideWeatherMarkerBinding(rootView, llContent, skyCon, skyWind,
          viewGuideLine, windInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
