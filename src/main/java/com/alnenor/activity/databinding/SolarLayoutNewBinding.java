/*
 * Exposes the required views of the solar_layout_new layout, which has a ConstraintLayout root, as
 * non-null public fields. The inflate overloads build the tree and pass its root to bind. bind
 * looks up seven child views in field order and builds the object through the private constructor
 * only when all are present. When one is missing, it throws a NullPointerException naming the
 * first missing ID. Unlike solar_layout, this binding owns its own root and holds a SolarView
 * under the sunrise_sunset ID.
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
import com.alnenor.view.SolarView;

public final class SolarLayoutNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moonPhaseIv;

  @NonNull
  public final LinearLayout moonPhaseLayout;

  @NonNull
  public final TextView moonPhaseName;

  @NonNull
  public final LinearLayout photoTimeContainer;

  /**
   * Shares the sunrise_sunset ID with SolarLayoutBinding but is a SolarView here; the lookup
   * result is typed from this field's declared class.
   */
  @NonNull
  public final SolarView sunriseSunset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view type carrying the viewDivider1 ID satisfies the lookup.
   */
  @NonNull
  public final View viewDivider1;

  private SolarLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moonPhaseIv, @NonNull LinearLayout moonPhaseLayout,
      @NonNull TextView moonPhaseName, @NonNull LinearLayout photoTimeContainer,
      @NonNull SolarView sunriseSunset, @NonNull TextView tvTitle, @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.moonPhaseIv = moonPhaseIv;
    this.moonPhaseLayout = moonPhaseLayout;
    this.moonPhaseName = moonPhaseName;
    this.photoTimeContainer = photoTimeContainer;
    this.sunriseSunset = sunriseSunset;
    this.tvTitle = tvTitle;
    this.viewDivider1 = viewDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolarLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller must attach, for example with addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolarLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params because attachToRoot is false. The real attach
    // happens below, where a null parent with attachToParent true would fail.
    View root = inflater.inflate(R.layout.solar_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolarLayoutNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Any null lookup breaks out of this block, leaving id set to that view's ID for the message
    // after it.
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

      // Uses a camel-case ID, unlike the snake-case IDs around it; the resource name in an error
      // would show it exactly as declared.
      id = R.id.photoTimeContainer;
      LinearLayout photoTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoTimeContainer == null) {
        break missingId;
      }

      id = R.id.sunrise_sunset;
      SolarView sunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (sunriseSunset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // Reached only after all seven checks pass. The cast requires a ConstraintLayout root and
      // otherwise throws ClassCastException.
      return new SolarLayoutNewBinding((ConstraintLayout) rootView, moonPhaseIv, moonPhaseLayout,
          moonPhaseName, photoTimeContainer, sunriseSunset, tvTitle, viewDivider1);
    }
    // For example, if tv_title alone were missing, the earlier lookups succeed, id holds
    // R.id.tv_title, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
