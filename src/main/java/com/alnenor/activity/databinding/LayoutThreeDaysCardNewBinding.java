/*
 * Binds the three-days card layout: a LinearLayout root holding an arrow image, a days container,
 * a tips row with its text, and a CHorizontalScrollView. Inflate builds the tree and passes it to
 * bind. Bind resolves the five required children in sequence and throws a NullPointerException
 * naming the first one not found. Callers then read the views from final public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CHorizontalScrollView;

public final class LayoutThreeDaysCardNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Container typed as LinearLayout, so callers can add or remove day views in it directly.
   */
  @NonNull
  public final LinearLayout layoutDays;

  @NonNull
  public final LinearLayout llWeatherTips;

  /**
   * Typed as the project's CHorizontalScrollView, so the view under three_days_scrollview must be
   * that class or a subclass.
   */
  @NonNull
  public final CHorizontalScrollView threeDaysScrollview;

  @NonNull
  public final TextView tvWeatherTips;

  /**
   * Private because bind is the only path that supplies verified, non-null views.
   */
  private LayoutThreeDaysCardNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layoutDays, @NonNull LinearLayout llWeatherTips,
      @NonNull CHorizontalScrollView threeDaysScrollview, @NonNull TextView tvWeatherTips) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutDays = layoutDays;
    this.llWeatherTips = llWeatherTips;
    this.threeDaysScrollview = threeDaysScrollview;
    this.tvWeatherTips = tvWeatherTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreeDaysCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached and without layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThreeDaysCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the optional parent only provides layout parameters, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_three_days_card_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreeDaysCardNewBinding bind(@NonNull View rootView) {
    // Holds the ID last looked up; with ivArrow present but layout_days absent, the exception
    // names layout_days.
    int id;
    missingId: {
      id = R.id.ivArrow;
      // Searches the views below the root rather than the root itself, returning null when no
      // descendant has this ID.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_days;
      LinearLayout layoutDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutDays == null) {
        break missingId;
      }

      id = R.id.llWeatherTips;
      LinearLayout llWeatherTips = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherTips == null) {
        break missingId;
      }

      id = R.id.three_days_scrollview;
      // The result is used as CHorizontalScrollView without a cast check here, so a view of
      // another class under this ID throws ClassCastException.
      CHorizontalScrollView threeDaysScrollview = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysScrollview == null) {
        break missingId;
      }

      id = R.id.tv_weather_tips;
      TextView tvWeatherTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTips == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException at this cast.
      return new LayoutThreeDaysCardNewBinding((LinearLayout) rootView, ivArrow, layoutDays,
          llWeatherTips, threeDaysScrollview, tvWeatherTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved resource name makes the message identify which of the five views was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
