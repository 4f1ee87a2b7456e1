/*
 * Binds the views that the solar_layout layout inflates directly into a caller-supplied container.
 * Unlike the other bindings, inflate adds the layout's content straight into parent and then binds
 * parent itself, so the binding's root is the caller's container and not a view created from the
 * layout. bind requires four views below that root: the moon-phase image, container and name, and
 * a SunriseSunsetView. It throws a NullPointerException naming the first one it cannot find.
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
import com.alnenor.view.SunriseSunsetView;

public final class SolarLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container was passed in, not a fixed layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView moonPhaseIv;

  @NonNull
  public final LinearLayout moonPhaseLayout;

  @NonNull
  public final TextView moonPhaseName;

  @NonNull
  public final SunriseSunsetView sunriseSunset;

  private SolarLayoutBinding(@NonNull View rootView, @NonNull ImageView moonPhaseIv,
      @NonNull LinearLayout moonPhaseLayout, @NonNull TextView moonPhaseName,
      @NonNull SunriseSunsetView sunriseSunset) {
    this.rootView = rootView;
    this.moonPhaseIv = moonPhaseIv;
    this.moonPhaseLayout = moonPhaseLayout;
    this.moonPhaseName = moonPhaseName;
    this.sunriseSunset = sunriseSunset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SolarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // with a clear message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent, so the children are found
    // by searching parent in the next step.
    inflater.inflate(R.layout.solar_layout, parent);
    // Binding parent means getRoot() returns the caller's container, and any other views already
    // in it are searched as well.
    return bind(parent);
  }

  @NonNull
  public static SolarLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Lookups run in field order; a missing moon_phase_iv is reported even if later views are also
    // absent.
    missingId: {
      id = R.id.moon_phase_iv;
      ImageView moonPhaseIv = ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseIv == null) {
        break missingId;
      }

      id = R.id.moon_phase_layout;
      LinearLayout moonPhaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseLayout == null) {
        break missingId;
      }

      id = R.id.moon_phase_name;
      TextView moonPhaseName = ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseName == null) {
        break missingId;
      }

      id = R.id.sunrise_sunset;
      SunriseSunsetView sunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (sunriseSunset == null) {
        break missingId;
      }

      return new SolarLayoutBinding(rootView, moonPhaseIv, moonPhaseLayout, moonPhaseName,
          sunriseSunset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
