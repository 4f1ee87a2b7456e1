/*
 * Keeps typed references to the seven required children of the temperature_difference_card layout,
 * including a TemperatureComparisonView and the today and tomorrow labels and icons. inflate
 * builds the tree from the layout resource and passes it to bind. bind resolves each ID in turn
 * and constructs the object only after all are found. Otherwise it throws with the name of the
 * first missing ID.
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
import com.alnenor.view.TemperatureComparisonView;

public final class TemperatureDifferenceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconTodayColor;

  @NonNull
  public final ImageView iconTomorrowColor;

  /**
   * Typed as TemperatureComparisonView, so bind fails with a ClassCastException if the
   * temperature_difference_view ID belongs to a view of another class.
   */
  @NonNull
  public final TemperatureComparisonView temperatureDifferenceView;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTomorrow;

  private TemperatureDifferenceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView iconTodayColor,
      @NonNull ImageView iconTomorrowColor,
      @NonNull TemperatureComparisonView temperatureDifferenceView, @NonNull TextView tittle,
      @NonNull TextView tvToday, @NonNull TextView tvTomorrow) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconTodayColor = iconTodayColor;
    this.iconTomorrowColor = iconTomorrowColor;
    this.temperatureDifferenceView = temperatureDifferenceView;
    this.tittle = tittle;
    this.tvToday = tvToday;
    this.tvTomorrow = tvTomorrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureDifferenceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureDifferenceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root still gets layout parameters from
    // it; the addView below runs only when attachToParent is true, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.temperature_difference_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureDifferenceCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before testing for null, so breaking out leaves id on the ID that
    // failed, checked in the order written: divider first, tv_tomorrow last.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_today_color;
      ImageView iconTodayColor = ViewBindings.findChildViewById(rootView, id);
      if (iconTodayColor == null) {
        break missingId;
      }

      id = R.id.icon_tomorrow_color;
      ImageView iconTomorrowColor = ViewBindings.findChildViewById(rootView, id);
      if (iconTomorrowColor == null) {
        break missingId;
      }

      id = R.id.temperature_difference_view;
      // The search covers the views below rootView, so rootView itself is never matched against
      // these IDs.
      TemperatureComparisonView temperatureDifferenceView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDifferenceView == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow;
      TextView tvTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrow == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new TemperatureDifferenceCardBinding((ConstraintLayout) rootView, divider,
          iconTodayColor, iconTomorrowColor, temperatureDifferenceView, tittle, tvToday, tvTomorrow);
    }
    // For example, if tittle is the first ID not found, the message ends in :id/tittle, even when
    // tv_today and tv_tomorrow are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
