/*
 * Binds the view tree of layout view_layer_data_marker to typed final fields. inflate builds the
 * tree from the layout and hands its root to bind. bind looks up each required child by id and
 * either returns a binding holding them all or throws naming the first id it could not find. The
 * root must be a ConstraintLayout, because bind casts it both for the rootView field and for
 * clRoot, so every field refers into the one inflated tree.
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

public final class ViewLayerDataMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clLayerContainer;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivManu;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final TextView tvLayerData;

  @NonNull
  public final TextView tvLayerDataUnit;

  private ViewLayerDataMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clData, @NonNull ConstraintLayout clLayerContainer,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon, @NonNull ImageView ivLocation,
      @NonNull ImageView ivManu, @NonNull ImageView ivRing, @NonNull TextView tvLayerData,
      @NonNull TextView tvLayerDataUnit) {
    this.rootView = rootView;
    this.clData = clData;
    this.clLayerContainer = clLayerContainer;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.ivLocation = ivLocation;
    this.ivManu = ivManu;
    this.ivRing = ivRing;
    this.tvLayerData = tvLayerData;
    this.tvLayerDataUnit = tvLayerDataUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayerDataMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayerDataMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params. false is passed because inflating
    // with true returns parent instead of the new view, and bind needs the new view as its root,
    // so attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_layer_data_marker, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayerDataMarkerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_data;
      // The lookup's type comes from the variable it is assigned to, so a view with this id but of
      // another class fails with a ClassCastException, not with the missing-view error.
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.cl_layer_container;
      ConstraintLayout clLayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLayerContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after cl_data and
      // cl_layer_container have been checked but before the image and text lookups.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_manu;
      ImageView ivManu = ViewBindings.findChildViewById(rootView, id);
      if (ivManu == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.tv_layer_data;
      TextView tvLayerData = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerData == null) {
        break missingId;
      }

      id = R.id.tv_layer_data_unit;
      TextView tvLayerDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerDataUnit == null) {
        break missingId;
      }

      return new ViewLayerDataMarkerBinding((ConstraintLayout) rootView, clData, clLayerContainer,
          clRoot, ivIcon, ivLocation, ivManu, ivRing, tvLayerData, tvLayerDataUnit);
    }
    // Turns the numeric id into its full resource name for the message. For example, if iv_ring
    // and tv_layer_data are both absent, id still holds iv_ring's value, because the block is left
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
