/*
 * Binds the address_collection layout, rooted at a LinearLayout, to typed fields for fifteen child
 * views covering address labels, location texts, temperature and weather display, a collection
 * icon and a loading animation view. inflate builds the tree and passes its root to bind. bind
 * looks up each child by id in a fixed order and fails with an exception naming the first id it
 * cannot find. No included sub-layout is wrapped here, and no field reuses the root, so every
 * field comes from its own lookup.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CGifView;

public final class AddressCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container views such as this one and its LinearLayout and RelativeLayout siblings are held
   * alongside their children, so code can change a whole group's visibility or layout as well as
   * single views.
   */
  @NonNull
  public final FrameLayout addressLabelLayout;

  @NonNull
  public final ImageView addressLabelRemind;

  @NonNull
  public final LinearLayout addressLabelTextLayout;

  @NonNull
  public final TextView addressLabelTv;

  @NonNull
  public final ImageView currentLocationSign;

  @NonNull
  public final TextView itemLocationDetail;

  @NonNull
  public final RelativeLayout itemLocationLayout;

  @NonNull
  public final TextView itemLocationSummary;

  @NonNull
  public final TextView itemRemindSet;

  @NonNull
  public final TextView itemTemperature;

  @NonNull
  public final FrameLayout itemTemperatureLayout;

  @NonNull
  public final ImageView itemWeatherIcon;

  @NonNull
  public final ImageView ivCollection;

  /**
   * Typed as the custom CGifView, so the view under id loadingGif must be of that class or a
   * subclass.
   */
  @NonNull
  public final CGifView loadingGif;

  @NonNull
  public final LinearLayout lyLs;

  /**
   * Private, so construction goes through bind, which passes only views it has found.
   */
  private AddressCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addressLabelLayout, @NonNull ImageView addressLabelRemind,
      @NonNull LinearLayout addressLabelTextLayout, @NonNull TextView addressLabelTv,
      @NonNull ImageView currentLocationSign, @NonNull TextView itemLocationDetail,
      @NonNull RelativeLayout itemLocationLayout, @NonNull TextView itemLocationSummary,
      @NonNull TextView itemRemindSet, @NonNull TextView itemTemperature,
      @NonNull FrameLayout itemTemperatureLayout, @NonNull ImageView itemWeatherIcon,
      @NonNull ImageView ivCollection, @NonNull CGifView loadingGif, @NonNull LinearLayout lyLs) {
    this.rootView = rootView;
    this.addressLabelLayout = addressLabelLayout;
    this.addressLabelRemind = addressLabelRemind;
    this.addressLabelTextLayout = addressLabelTextLayout;
    this.addressLabelTv = addressLabelTv;
    this.currentLocationSign = currentLocationSign;
    this.itemLocationDetail = itemLocationDetail;
    this.itemLocationLayout = itemLocationLayout;
    this.itemLocationSummary = itemLocationSummary;
    this.itemRemindSet = itemRemindSet;
    this.itemTemperature = itemTemperature;
    this.itemTemperatureLayout = itemTemperatureLayout;
    this.itemWeatherIcon = itemWeatherIcon;
    this.ivCollection = ivCollection;
    this.loadingGif = loadingGif;
    this.lyLs = lyLs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; addView then attaches, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.address_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCollectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in {@code id}.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports; e.g. with both
      // address_label_tv and ly_ls absent, address_label_tv is named because it is checked
      // earlier.
      id = R.id.address_label_layout;
      FrameLayout addressLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelLayout == null) {
        break missingId;
      }

      id = R.id.address_label_remind;
      ImageView addressLabelRemind = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelRemind == null) {
        break missingId;
      }

      id = R.id.address_label_text_layout;
      LinearLayout addressLabelTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelTextLayout == null) {
        break missingId;
      }

      id = R.id.address_label_tv;
      TextView addressLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelTv == null) {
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

      id = R.id.item_location_layout;
      RelativeLayout itemLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationLayout == null) {
        break missingId;
      }

      id = R.id.item_location_summary;
      TextView itemLocationSummary = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationSummary == null) {
        break missingId;
      }

      id = R.id.item_remind_set;
      TextView itemRemindSet = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindSet == null) {
        break missingId;
      }

      id = R.id.item_temperature;
      TextView itemTemperature = ViewBindings.findChildViewById(rootView, id);
      if (itemTemperature == null) {
        break missingId;
      }

      id = R.id.item_temperature_layout;
      FrameLayout itemTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.item_weather_icon;
      ImageView itemWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherIcon == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.loadingGif;
      // findChildViewById is generic, so the cast to CGifView happens at this assignment; a view
      // of another class under this id throws ClassCastException rather than the missing-view
      // exception.
      CGifView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.ly_ls;
      LinearLayout lyLs = ViewBindings.findChildViewById(rootView, id);
      if (lyLs == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new AddressCollectionBinding((LinearLayout) rootView, addressLabelLayout,
          addressLabelRemind, addressLabelTextLayout, addressLabelTv, currentLocationSign,
          itemLocationDetail, itemLocationLayout, itemLocationSummary, itemRemindSet,
          itemTemperature, itemTemperatureLayout, itemWeatherIcon, ivCollection, loadingGif, lyLs);
    }
    // getResourceName turns the id of the failed step into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
