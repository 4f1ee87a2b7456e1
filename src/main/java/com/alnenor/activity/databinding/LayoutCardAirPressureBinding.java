/*
 * Inflates or binds R.layout.layout_card_air_pressure, whose root is itself an AirPressureCard.
 * The binding holds only that root and looks up no children, so callers reach the card's contents
 * through the AirPressureCard itself.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.card.AirPressureCard;

public final class LayoutCardAirPressureBinding implements ViewBinding {
  @NonNull
  private final AirPressureCard rootView;

  private LayoutCardAirPressureBinding(@NonNull AirPressureCard rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the same AirPressureCard instance that bind was given, not a copy.
   */
  @Override
  @NonNull
  public AirPressureCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardAirPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardAirPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card itself. Attaching to parent is done
    // separately and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_card_air_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardAirPressureBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so this explicit check is the only validation before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is anything other than an AirPressureCard.
    return new LayoutCardAirPressureBinding((AirPressureCard) rootView);
  }
}
