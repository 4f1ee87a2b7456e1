/*
 * Binds the fragment_drive_weather_map_layout layout, whose root is a MapContainer holding a
 * MapView from com.amap.api.maps, a logo image and an inner ConstraintLayout. bind finds ivLogo,
 * mapContainer and mapView in that order. It stops at the first missing one with a
 * NullPointerException naming its id, and otherwise wraps all three together with the cast root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.view.MapContainer;

public final class FragmentSolveFenMapLayoutBinding implements ViewBinding {
  @NonNull
  private final MapContainer rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Distinct from the root: rootView holds the MapContainer, while this is a ConstraintLayout
   * found beneath it by the id mapContainer.
   */
  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final MapView mapView;

  private FragmentSolveFenMapLayoutBinding(@NonNull MapContainer rootView,
      @NonNull ImageView ivLogo, @NonNull ConstraintLayout mapContainer,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public MapContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolveFenMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolveFenMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drive_weather_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolveFenMapLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root must be a MapContainer. A layout with any other root type passes all three
      // lookups and then fails on this cast with a ClassCastException.
      return new FragmentSolveFenMapLayoutBinding((MapContainer) rootView, ivLogo,
          mapContainer, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
