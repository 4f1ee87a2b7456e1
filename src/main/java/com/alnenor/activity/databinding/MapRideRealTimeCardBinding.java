/*
 * Binds the map_ride_real_time_card layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the layout and hands its root to bind. bind looks up ten views in order and fails
 * fast with a NullPointerException that names the first missing ID. One of them, location, is
 * found like the others and then wrapped by LayoutRideRealTimeCardTitleBinding.bind. Callers
 * therefore reach that part through a nested binding rather than a plain view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.DotLineView2;

public final class MapRideRealTimeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airQuality;

  @NonNull
  public final TextView airQualityBack;

  @NonNull
  public final DotLineView2 dotLine;

  @NonNull
  public final LinearLayout llWeather;

  /**
   * A nested binding rather than a view, built in bind from the view found under R.id.location.
   */
  @NonNull
  public final LayoutRideRealTimeCardTitleBinding location;

  @NonNull
  public final TextView tvBodyTemp;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWind;

  /**
   * A ConstraintLayout Group, which in that library draws nothing itself and passes its visibility
   * on to the views it references.
   */
  @NonNull
  public final Group weatherGroup;

  private MapRideRealTimeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airQuality, @NonNull TextView airQualityBack,
      @NonNull DotLineView2 dotLine, @NonNull LinearLayout llWeather,
      @NonNull LayoutRideRealTimeCardTitleBinding location, @NonNull TextView tvBodyTemp,
      @NonNull TextView tvTemp, @NonNull TextView tvWeather, @NonNull TextView tvWind,
      @NonNull Group weatherGroup) {
    this.rootView = rootView;
    this.airQuality = airQuality;
    this.airQualityBack = airQualityBack;
    this.dotLine = dotLine;
    this.llWeather = llWeather;
    this.location = location;
    this.tvBodyTemp = tvBodyTemp;
    this.tvTemp = tvTemp;
    this.tvWeather = tvWeather;
    this.tvWind = tvWind;
    this.weatherGroup = weatherGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRideRealTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the card's own root, then attaches it
   * by hand; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static MapRideRealTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_ride_real_time_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRideRealTimeCardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id still set to the ID just searched. The
    // throw below therefore reports exactly that view, and the remaining views are not checked.
    missingId: {
      id = com.alnenor.activity.R.id.airQuality;
      TextView airQuality = ViewBindings.findChildViewById(rootView, id);
      if (airQuality == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.airQualityBack;
      TextView airQualityBack = ViewBindings.findChildViewById(rootView, id);
      if (airQualityBack == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.dotLine;
      DotLineView2 dotLine = ViewBindings.findChildViewById(rootView, id);
      if (dotLine == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.llWeather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.location;
      View location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup and before tvBodyTemp is searched. Anything the
      // nested bind throws propagates from here, ahead of the checks on the remaining views.
      LayoutRideRealTimeCardTitleBinding binding_location = LayoutRideRealTimeCardTitleBinding.bind(location);

      id = com.alnenor.activity.R.id.tvBodyTemp;
      TextView tvBodyTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTemp == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.tvWeather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.tvWind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.weatherGroup;
      Group weatherGroup = ViewBindings.findChildViewById(rootView, id);
      if (weatherGroup == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The ConstraintLayout cast of rootView is the
      // last step, so a wrong root type shows up as ClassCastException only when no view is
      // missing.
      return new MapRideRealTimeCardBinding((ConstraintLayout) rootView, airQuality, airQualityBack,
          dotLine, llWeather, binding_location, tvBodyTemp, tvTemp, tvWeather, tvWind,
          weatherGroup);
    }
    // Turns the int ID left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
