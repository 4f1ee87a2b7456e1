/*
 * Binds the address_collection2 layout, rooted at a SwipeMenuLayout, to typed fields for its
 * label, location texts, temperature, weather and collection icons, and the delete and modify
 * texts. inflate builds the tree and passes its root to bind. bind looks up each required child by
 * id in a fixed order, wraps the included clNotification sub-layout in its own binding, and reuses
 * the root for horizontalScrollview. The first lookup that finds nothing ends bind with an
 * exception naming that id, so a built instance has no null fields.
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
import com.alnenor.view.SwipeMenuLayout;

public final class AddressCollection2Binding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView addressLabelTv;

  @NonNull
  public final ConstraintLayout addressLayout;

  /**
   * Nested binding over the included clNotification view, giving access to that sub-layout's
   * children through its own fields.
   */
  @NonNull
  public final LayoutCollectionNotifyItemBinding clNotification;

  @NonNull
  public final TextView delete;

  /**
   * The root itself under another name, so it always equals getRoot().
   */
  @NonNull
  public final SwipeMenuLayout horizontalScrollview;

  @NonNull
  public final TextView itemLocationDetail;

  @NonNull
  public final TextView itemLocationSummary;

  @NonNull
  public final TextView itemTemperature;

  @NonNull
  public final ImageView itemWeatherIcon;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final TextView modify;

  /**
   * Private, so instances come only from bind after all arguments were found.
   */
  private AddressCollection2Binding(@NonNull SwipeMenuLayout rootView,
      @NonNull TextView addressLabelTv, @NonNull ConstraintLayout addressLayout,
      @NonNull LayoutCollectionNotifyItemBinding clNotification, @NonNull TextView delete,
      @NonNull SwipeMenuLayout horizontalScrollview, @NonNull TextView itemLocationDetail,
      @NonNull TextView itemLocationSummary, @NonNull TextView itemTemperature,
      @NonNull ImageView itemWeatherIcon, @NonNull ImageView ivCollection,
      @NonNull TextView modify) {
    this.rootView = rootView;
    this.addressLabelTv = addressLabelTv;
    this.addressLayout = addressLayout;
    this.clNotification = clNotification;
    this.delete = delete;
    this.horizontalScrollview = horizontalScrollview;
    this.itemLocationDetail = itemLocationDetail;
    this.itemLocationSummary = itemLocationSummary;
    this.itemTemperature = itemTemperature;
    this.itemWeatherIcon = itemWeatherIcon;
    this.ivCollection = ivCollection;
    this.modify = modify;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressCollection2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressCollection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only sizes the root for that parent; attaching happens through
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.address_collection2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCollection2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in {@code id}.
    int id;
    missingId: {
      id = R.id.address_label_tv;
      TextView addressLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelTv == null) {
        break missingId;
      }

      id = R.id.address_layout;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.clNotification;
      View clNotification = ViewBindings.findChildViewById(rootView, id);
      if (clNotification == null) {
        break missingId;
      }
      // The nested bind throws on its own missing children before delete and the later ids are
      // checked.
      LayoutCollectionNotifyItemBinding binding_clNotification = LayoutCollectionNotifyItemBinding.bind(clNotification);

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot trigger the missing-view
      // exception; a root of another class fails the cast instead.
      SwipeMenuLayout horizontalScrollview = (SwipeMenuLayout) rootView;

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

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.modify;
      TextView modify = ViewBindings.findChildViewById(rootView, id);
      if (modify == null) {
        break missingId;
      }

      // All eleven views are confirmed present by this point; the cast fixes the root type
      // returned by getRoot.
      return new AddressCollection2Binding((SwipeMenuLayout) rootView, addressLabelTv, addressLayout,
          binding_clNotification, delete, horizontalScrollview, itemLocationDetail,
          itemLocationSummary, itemTemperature, itemWeatherIcon, ivCollection, modify);
    }
    // The id reported is the first one in the lookup order above that was not found; e.g. if both
    // modify and delete are absent, delete is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
