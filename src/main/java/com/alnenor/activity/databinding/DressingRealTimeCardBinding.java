/*
 * Wraps the views of the dressing_real_time_card layout in one object, with a typed field for each
 * required child, so callers reach the sky icon, temperature, weather text, warning rotator and
 * nested weather block without doing their own lookups. A caller either inflates the layout
 * through one of the two inflate overloads or passes an already inflated root to bind. Both paths
 * end in bind, the only caller of the private constructor. The view under R.id.weatherLayout is
 * not kept as a raw view: it is passed to LifeIndexWeatherContentNewStyleBinding.bind, so this
 * binding holds a second binding object.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.home.view.WeatherWarningRotationV2;
import com.alnenor.view.textview.DipProMediumTextView;

public final class DressingRealTimeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView realtimeSkyIcon;

  @NonNull
  public final DipProMediumTextView realtimeTemperature;

  @NonNull
  public final TextView realtimeWeather;

  /**
   * Holds a nested binding rather than a view; bind builds it from the view found under
   * R.id.weatherLayout.
   */
  @NonNull
  public final LifeIndexWeatherContentNewStyleBinding weatherLayout;

  @NonNull
  public final WeatherWarningRotationV2 weatherWarning;

  private DressingRealTimeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView realtimeSkyIcon, @NonNull DipProMediumTextView realtimeTemperature,
      @NonNull TextView realtimeWeather,
      @NonNull LifeIndexWeatherContentNewStyleBinding weatherLayout,
      @NonNull WeatherWarningRotationV2 weatherWarning) {
    this.rootView = rootView;
    this.realtimeSkyIcon = realtimeSkyIcon;
    this.realtimeTemperature = realtimeTemperature;
    this.realtimeWeather = realtimeWeather;
    this.weatherLayout = weatherLayout;
    this.weatherWarning = weatherWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRealTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRealTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while the hard-coded false
    // leaves attaching to the caller's flag. When attachToParent is true, parent must not be null,
    // or addView throws.
    View root = inflater.inflate(R.layout.dressing_real_time_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRealTimeCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block sends every failed lookup to one shared error path. Before each search,
    // id is set to the identifier being searched for, so the message names the first absent view.
    // For example, if realtimeTemperature is missing, id is R.id.realtimeTemperature and
    // realtimeWeather is never looked up.
    missingId: {
      id = R.id.realtimeSkyIcon;
      ImageView realtimeSkyIcon = ViewBindings.findChildViewById(rootView, id);
      if (realtimeSkyIcon == null) {
        break missingId;
      }

      id = R.id.realtimeTemperature;
      DipProMediumTextView realtimeTemperature = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTemperature == null) {
        break missingId;
      }

      id = R.id.realtimeWeather;
      TextView realtimeWeather = ViewBindings.findChildViewById(rootView, id);
      if (realtimeWeather == null) {
        break missingId;
      }

      id = R.id.weatherLayout;
      View weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }
      // The nested block is bound as soon as its view is found, before weatherWarning is checked.
      LifeIndexWeatherContentNewStyleBinding binding_weatherLayout = LifeIndexWeatherContentNewStyleBinding.bind(weatherLayout);

      id = R.id.weatherWarning;
      WeatherWarningRotationV2 weatherWarning = ViewBindings.findChildViewById(rootView, id);
      if (weatherWarning == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all five children were found.
      return new DressingRealTimeCardBinding((ConstraintLayout) rootView, realtimeSkyIcon,
          realtimeTemperature, realtimeWeather, binding_weatherLayout, weatherWarning);
    }
    // Reached only after a lookup returned null; the numeric id is turned into its resource name
    // so the exception text shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
