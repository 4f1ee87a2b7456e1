/*
 * Binds the two views of the earthquake marker layout to one object. inflate puts the layout's
 * views straight into the given parent and then binds against that parent, so the binding's root
 * is the caller's container rather than a new view. bind finds the magnitude text and the
 * background view under its root and throws if either is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutEarthquakeMarkerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvMagnitude;

  @NonNull
  public final View viewBg;

  private LayoutEarthquakeMarkerBinding(@NonNull View rootView, @NonNull TextView tvMagnitude,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.tvMagnitude = tvMagnitude;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEarthquakeMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent", before any inflation, because the marker views are
    // attached to parent and bound through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is not
    // needed; bind then searches parent.
    inflater.inflate(R.layout.layout_earthquake_marker, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEarthquakeMarkerBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      id = R.id.tv_magnitude;
      TextView tvMagnitude = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnitude == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new LayoutEarthquakeMarkerBinding(rootView, tvMagnitude, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
