/*
 * Gives typed access to the five views of the item_favorite_sort row: two location texts,
 * itemTemperature as a DipProFontTextView, and the itemWeatherIcon and ivDragHandle images.
 * inflate creates the tree from the layout and delegates to bind, and bind can also wrap a tree
 * inflated elsewhere. bind checks the five ids one after another and returns a binding only when
 * all of them resolve. Otherwise it throws with the name of the first missing id.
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
import com.alnenor.view.textview.DipProFontTextView;

public final class ItemFavoriteSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLocationDetail;

  @NonNull
  public final TextView itemLocationSummary;

  /**
   * Because the lookup result is assigned to DipProFontTextView, the view with id item_temperature
   * must be that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final DipProFontTextView itemTemperature;

  @NonNull
  public final ImageView itemWeatherIcon;

  @NonNull
  public final ImageView ivDragHandle;

  private ItemFavoriteSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLocationDetail, @NonNull TextView itemLocationSummary,
      @NonNull DipProFontTextView itemTemperature, @NonNull ImageView itemWeatherIcon,
      @NonNull ImageView ivDragHandle) {
    this.rootView = rootView;
    this.itemLocationDetail = itemLocationDetail;
    this.itemLocationSummary = itemLocationSummary;
    this.itemTemperature = itemTemperature;
    this.itemWeatherIcon = itemWeatherIcon;
    this.ivDragHandle = ivDragHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the root is neither given container layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the root. Attaching happens below only
    // when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteSortBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookup order is detail, summary, temperature, weather icon, drag handle. The first miss
      // ends the search, and its id is the one reported.
      id = R.id.item_location_detail;
      TextView itemLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationDetail == null) {
        break missingId;
      }

      id = R.id.item_location_summary;
      TextView itemLocationSummary = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationSummary == null) {
        break missingId;
      }

      id = R.id.item_temperature;
      DipProFontTextView itemTemperature = ViewBindings.findChildViewById(rootView, id);
      if (itemTemperature == null) {
        break missingId;
      }

      id = R.id.item_weather_icon;
      ImageView itemWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherIcon == null) {
        break missingId;
      }

      id = R.id.ivDragHandle;
      ImageView ivDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivDragHandle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and this cast runs only after all five views are
      // found.
      return new ItemFavoriteSortBinding((ConstraintLayout) rootView, itemLocationDetail,
          itemLocationSummary, itemTemperature, itemWeatherIcon, ivDragHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
