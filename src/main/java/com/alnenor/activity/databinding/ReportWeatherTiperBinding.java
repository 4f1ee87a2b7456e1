/*
 * Binds report_weather_tiper, a RelativeLayout root holding a nested RelativeLayout named tip and
 * a text named tip1. inflate creates the layout and passes its root to bind. bind resolves tip and
 * then tip1, and throws with the resource name of whichever is missing first.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ReportWeatherTiperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child container looked up by id, distinct from the root even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final TextView tip1;

  private ReportWeatherTiperBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout tip,
      @NonNull TextView tip1) {
    this.rootView = rootView;
    this.tip = tip;
    this.tip1 = tip1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportWeatherTiperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportWeatherTiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent only for layout params and attached afterwards by addView if
    // asked, so attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.report_weather_tiper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportWeatherTiperBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the failure message names the missing view and not the last
    // one tried.
    int id;
    missingId: {
      id = R.id.tip;
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      // Both children are present here; the root must itself be a RelativeLayout for this cast to
      // succeed.
      return new ReportWeatherTiperBinding((RelativeLayout) rootView, tip, tip1);
    }
    // Reached only when tip or tip1 is absent; id tells which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
