/*
 * Binds a small map marker made of a background image and a value text. The layout is inflated
 * straight into a caller-supplied parent, so that parent serves as the root and bind searches it
 * for ivBg and tvValue.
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

public final class LayoutAirMapAqiMarkerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvValue;

  private LayoutAirMapAqiMarkerBinding(@NonNull View rootView, @NonNull ImageView ivBg,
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
   * There is no detached form: inflate always attaches to parent, and bind receives parent, so
   * getRoot returns the caller's container rather than a new view. The explicit check reports a
   * null parent by name before inflating.
   */
  @NonNull
  public static LayoutAirMapAqiMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_air_map_aqi_marker, parent);
    return bind(parent);
  }

  /**
   * rootView stays a plain View with no cast. A missing ivBg or tvValue throws with that id's
   * resource name, checking ivBg first.
   */
  @NonNull
  public static LayoutAirMapAqiMarkerBinding bind(@NonNull View rootView) {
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

      return new LayoutAirMapAqiMarkerBinding(rootView, ivBg, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
