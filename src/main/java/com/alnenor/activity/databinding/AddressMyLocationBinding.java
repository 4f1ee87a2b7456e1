/*
 * Wraps the inflated address_my_location layout. It holds text and image children plus two nested
 * bindings for included sub-layouts. bind casts the root first, then looks up each child in order.
 * Each included sub-layout is handed to its own binding's bind as soon as it is found. A
 * NullPointerException naming the first missing id is thrown if any lookup returns null.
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

public final class AddressMyLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind fills it from the cast root rather than from
   * a child lookup.
   */
  @NonNull
  public final ConstraintLayout addressLayout;

  /**
   * A nested binding, so the included layout's own children are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final LayoutCollectionItemBinding clCollection;

  @NonNull
  public final LayoutCollectionNotifyItemBinding clNotification;

  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final ImageView currentLocationSign;

  @NonNull
  public final TextView itemLocationDetail;

  @NonNull
  public final TextView itemLocationSummary;

  @NonNull
  public final TextView itemTemperature;

  @NonNull
  public final ImageView itemWeatherIcon;

  private AddressMyLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressLayout, @NonNull LayoutCollectionItemBinding clCollection,
      @NonNull LayoutCollectionNotifyItemBinding clNotification,
      @NonNull TextView currentLocation, @NonNull ImageView currentLocationSign,
      @NonNull TextView itemLocationDetail, @NonNull TextView itemLocationSummary,
      @NonNull TextView itemTemperature, @NonNull ImageView itemWeatherIcon) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.clCollection = clCollection;
    this.clNotification = clNotification;
    this.currentLocation = currentLocation;
    this.currentLocationSign = currentLocationSign;
    this.itemLocationDetail = itemLocationDetail;
    this.itemLocationSummary = itemLocationSummary;
    this.itemTemperature = itemTemperature;
    this.itemWeatherIcon = itemWeatherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressMyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressMyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_my_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressMyLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of any missing-id check.
      ConstraintLayout addressLayout = (ConstraintLayout) rootView;

      id = R.id.clCollection;
      // Typed as plain View because it is passed on to the nested binding's bind, which works on
      // the include's root.
      View clCollection = ViewBindings.findChildViewById(rootView, id);
      if (clCollection == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining ids are checked, so its bind
      // runs even if a later view here turns out to be missing.
      LayoutCollectionItemBinding binding_clCollection = LayoutCollectionItemBinding.bind(clCollection);

      id = R.id.clNotification;
      View clNotification = ViewBindings.findChildViewById(rootView, id);
      if (clNotification == null) {
        break missingId;
      }
      LayoutCollectionNotifyItemBinding binding_clNotification = LayoutCollectionNotifyItemBinding.bind(clNotification);

      // From here the lookups follow the same pattern: record the id, search below the root, and
      // break on null.
      id = R.id.currentLocation;
      TextView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.currentLocation_sign;
      ImageView currentLocationSign = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationSign == null) {
        break missingId;
      }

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
      TextView itemTemperature = ViewBindings.findChildViewById(rootView, id);
      if (itemTemperature == null) {
        break missingId;
      }

      id = R.id.item_weather_icon;
      ImageView itemWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherIcon == null) {
        break missingId;
      }

      // rootView is cast a second time and stored as the root, next to addressLayout, which holds
      // the same object.
      return new AddressMyLocationBinding((ConstraintLayout) rootView, addressLayout,
          binding_clCollection, binding_clNotification, currentLocation, currentLocationSign,
          itemLocationDetail, itemLocationSummary, itemTemperature, itemWeatherIcon);
    }
    // Reached only through a break. id holds the first missing view's id, and its resource name is
    // put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
