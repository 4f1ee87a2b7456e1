/*
 * Binds the contaminants_item layout, a ConstraintLayout row that holds an AQICircularView,
 * several text views, a status image and a LinearLayout container. inflate builds the tree from
 * the resource, optionally attaches it to a parent, and passes its root to bind. bind finds eight
 * required views by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The root is cast to ConstraintLayout only after every lookup
 * succeeds, so a missing view is reported before a wrong root type would be.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AQICircularView;

public final class ContaminantsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The generic result of findChildViewById is cast to this type on assignment, so a view with
   * this id but a different class fails with ClassCastException.
   */
  @NonNull
  public final AQICircularView aqiCircleView;

  @NonNull
  public final TextView aqiValue;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemUnit;

  @NonNull
  public final TextView itemValue;

  @NonNull
  public final ImageView ivAirStatus;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvPrimaryTag;

  private ContaminantsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AQICircularView aqiCircleView, @NonNull TextView aqiValue,
      @NonNull TextView itemName, @NonNull TextView itemUnit, @NonNull TextView itemValue,
      @NonNull ImageView ivAirStatus, @NonNull LinearLayout llContent,
      @NonNull TextView tvPrimaryTag) {
    this.rootView = rootView;
    this.aqiCircleView = aqiCircleView;
    this.aqiValue = aqiValue;
    this.itemName = itemName;
    this.itemUnit = itemUnit;
    this.itemValue = itemValue;
    this.ivAirStatus = ivAirStatus;
    this.llContent = llContent;
    this.tvPrimaryTag = tvPrimaryTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContaminantsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContaminantsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the
    // ConstraintLayout root while keeping it detached until addView.
    View root = inflater.inflate(R.layout.contaminants_item, parent, false);
    // If this flag is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContaminantsItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups follow this order. For example, if both item_unit and tvPrimaryTag are missing, id
      // holds item_unit when the block exits and only that id is reported.
      id = R.id.aqiCircleView;
      AQICircularView aqiCircleView = ViewBindings.findChildViewById(rootView, id);
      if (aqiCircleView == null) {
        break missingId;
      }

      id = R.id.aqi_value;
      TextView aqiValue = ViewBindings.findChildViewById(rootView, id);
      if (aqiValue == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_unit;
      TextView itemUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemUnit == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      id = R.id.ivAirStatus;
      ImageView ivAirStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAirStatus == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvPrimaryTag;
      TextView tvPrimaryTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryTag == null) {
        break missingId;
      }

      // The root is cast here, after all eight views are found. A root that is not a
      // ConstraintLayout, but has every id present, throws ClassCastException.
      return new ContaminantsItemBinding((ConstraintLayout) rootView, aqiCircleView, aqiValue,
          itemName, itemUnit, itemValue, ivAirStatus, llContent, tvPrimaryTag);
    }
    // Converts the last id tried into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
