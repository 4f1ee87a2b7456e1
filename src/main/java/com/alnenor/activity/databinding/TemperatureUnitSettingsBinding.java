/*
 * Keeps typed references to the views of the temperature_unit_settings layout: one FrameLayout
 * item and one checked ImageView each for Celsius and Fahrenheit, plus a CHelpLineView. inflate
 * builds the tree and passes it to bind, which finds each required ID in turn. It returns the
 * object only when all five are present and otherwise throws with the name of the first missing
 * ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CHelpLineView;

public final class TemperatureUnitSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView celsiusChecked;

  @NonNull
  public final FrameLayout celsiusItem;

  @NonNull
  public final ImageView fahrenheitChecked;

  @NonNull
  public final FrameLayout fahrenheitItem;

  /**
   * Typed as CHelpLineView, so the weixin_line ID must belong to a view of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CHelpLineView weixinLine;

  private TemperatureUnitSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView celsiusChecked, @NonNull FrameLayout celsiusItem,
      @NonNull ImageView fahrenheitChecked, @NonNull FrameLayout fahrenheitItem,
      @NonNull CHelpLineView weixinLine) {
    this.rootView = rootView;
    this.celsiusChecked = celsiusChecked;
    this.celsiusItem = celsiusItem;
    this.fahrenheitChecked = fahrenheitChecked;
    this.fahrenheitItem = fahrenheitItem;
    this.weixinLine = weixinLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureUnitSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureUnitSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters but without attaching; the manual addView
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.temperature_unit_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureUnitSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before checking for null, so a break leaves id on the first
    // missing view, in the order celsius_checked, celsius_item, fahrenheit_checked,
    // fahrenheit_item, weixin_line.
    missingId: {
      id = R.id.celsius_checked;
      ImageView celsiusChecked = ViewBindings.findChildViewById(rootView, id);
      if (celsiusChecked == null) {
        break missingId;
      }

      id = R.id.celsius_item;
      FrameLayout celsiusItem = ViewBindings.findChildViewById(rootView, id);
      if (celsiusItem == null) {
        break missingId;
      }

      id = R.id.fahrenheit_checked;
      ImageView fahrenheitChecked = ViewBindings.findChildViewById(rootView, id);
      if (fahrenheitChecked == null) {
        break missingId;
      }

      id = R.id.fahrenheit_item;
      FrameLayout fahrenheitItem = ViewBindings.findChildViewById(rootView, id);
      if (fahrenheitItem == null) {
        break missingId;
      }

      id = R.id.weixin_line;
      CHelpLineView weixinLine = ViewBindings.findChildViewById(rootView, id);
      if (weixinLine == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new TemperatureUnitSettingsBinding((LinearLayout) rootView, celsiusChecked,
          celsiusItem, fahrenheitChecked, fahrenheitItem, weixinLine);
    }
    // The resource name, such as one ending in :id/fahrenheit_item, is appended to the message so
    // the failure names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
