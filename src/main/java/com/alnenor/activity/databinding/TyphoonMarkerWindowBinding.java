/*
 * Binds the typhoon_marker_window layout, a RelativeLayout holding eight TextViews (name, power,
 * level, land, distance and their tip labels), exposed as final fields. The inflate overloads
 * inflate the layout and delegate to bind. bind finds each TextView in a fixed order, and the
 * constructor runs only after all eight are found. If any is missing, bind throws with the
 * readable name of the first ID that failed.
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

public final class TyphoonMarkerWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView distanceDescription;

  @NonNull
  public final TextView typhoonLand;

  @NonNull
  public final TextView typhoonLandTip;

  @NonNull
  public final TextView typhoonLevel;

  @NonNull
  public final TextView typhoonLevelTip;

  @NonNull
  public final TextView typhoonName;

  @NonNull
  public final TextView typhoonPower;

  @NonNull
  public final TextView typhoonSpeedTip;

  /**
   * Private: the only caller is bind, which passes the root plus the eight TextViews in the same
   * order as the fields.
   */
  private TyphoonMarkerWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView distanceDescription, @NonNull TextView typhoonLand,
      @NonNull TextView typhoonLandTip, @NonNull TextView typhoonLevel,
      @NonNull TextView typhoonLevelTip, @NonNull TextView typhoonName,
      @NonNull TextView typhoonPower, @NonNull TextView typhoonSpeedTip) {
    this.rootView = rootView;
    this.distanceDescription = distanceDescription;
    this.typhoonLand = typhoonLand;
    this.typhoonLandTip = typhoonLandTip;
    this.typhoonLevel = typhoonLevel;
    this.typhoonLevelTip = typhoonLevelTip;
    this.typhoonName = typhoonName;
    this.typhoonPower = typhoonPower;
    this.typhoonSpeedTip = typhoonSpeedTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TyphoonMarkerWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TyphoonMarkerWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; the explicit addView below runs only
    // when attachToParent is true and fails with NullPointerException if parent is null then.
    View root = inflater.inflate(R.layout.typhoon_marker_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyphoonMarkerWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups proceed from distance_description to typhoon_speed_tip. For example, if
    // typhoon_level_tip is missing, four lookups succeed, the fifth breaks with id set to
    // R.id.typhoon_level_tip, and that ID is reported even if later views are missing too.
    missingId: {
      id = R.id.distance_description;
      TextView distanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (distanceDescription == null) {
        break missingId;
      }

      id = R.id.typhoon_land;
      TextView typhoonLand = ViewBindings.findChildViewById(rootView, id);
      if (typhoonLand == null) {
        break missingId;
      }

      id = R.id.typhoon_land_tip;
      TextView typhoonLandTip = ViewBindings.findChildViewById(rootView, id);
      if (typhoonLandTip == null) {
        break missingId;
      }

      id = R.id.typhoon_level;
      TextView typhoonLevel = ViewBindings.findChildViewById(rootView, id);
      if (typhoonLevel == null) {
        break missingId;
      }

      id = R.id.typhoon_level_tip;
      TextView typhoonLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (typhoonLevelTip == null) {
        break missingId;
      }

      id = R.id.typhoon_name;
      TextView typhoonName = ViewBindings.findChildViewById(rootView, id);
      if (typhoonName == null) {
        break missingId;
      }

      id = R.id.typhoon_power;
      TextView typhoonPower = ViewBindings.findChildViewById(rootView, id);
      if (typhoonPower == null) {
        break missingId;
      }

      id = R.id.typhoon_speed_tip;
      TextView typhoonSpeedTip = ViewBindings.findChildViewById(rootView, id);
      if (typhoonSpeedTip == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a RelativeLayout; otherwise
      // ClassCastException is thrown here.
      return new TyphoonMarkerWindowBinding((RelativeLayout) rootView, distanceDescription,
          typhoonLand, typhoonLandTip, typhoonLevel, typhoonLevelTip, typhoonName, typhoonPower,
          typhoonSpeedTip);
    }
    // Only reached through a break; the resource name of the failed ID becomes the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
