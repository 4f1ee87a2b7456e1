/*
 * Binds the selected form of the map marker, a background image plus a value text. It inflates
 * R.layout.layout_air_map_aqi_marker_select directly into the given parent and binds that parent.
 * It uses the same ids and fields as the unselected marker binding, so code can fill ivBg and
 * tvValue the same way for either.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutAirMapAqiMarkerSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvValue;

  private LayoutAirMapAqiMarkerSelectBinding(@NonNull View rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is always attached to parent, and parent, not the inflated content, becomes the
   * root returned by getRoot. A null parent is rejected up front with the message parent.
   */
  @NonNull
  public static LayoutAirMapAqiMarkerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_air_map_aqi_marker_select, parent);
    return bind(parent);
  }

  /**
   * No cast is applied to rootView. ivBg is checked before tvValue, and the first one missing is
   * named in the exception.
   */
  @NonNull
  public static LayoutAirMapAqiMarkerSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new LayoutAirMapAqiMarkerSelectBinding(rootView, ivBg, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
