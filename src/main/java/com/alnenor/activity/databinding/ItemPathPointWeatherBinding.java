/*
 * Binds the weather card for a path point. Its ConstraintLayout root holds a content container, a
 * Group, a sky icon with a description, and texts for temperature, alert, title, location, time,
 * visibility and wind. It also holds a BottomScrollRecyclerView and two plain views. Each inflate
 * path ends in bind, which resolves all fourteen children by ID in field order and stops at the
 * first absent one. The constructor is private and called only from bind, so an instance exists
 * only when all fourteen lookups succeed.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.view.recyclerview.BottomScrollRecyclerView;

public final class ItemPathPointWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWeatherContent;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references in the layout.
   * Changing this field's visibility changes those views together.
   */
  @NonNull
  public final Group endWeatherGroup;

  @NonNull
  public final ImageView ivSkyCon;

  /**
   * Held as this project type, so the element under this ID in the layout must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BottomScrollRecyclerView recyclerView;

  @NonNull
  public final TextView skyConDes;

  /**
   * Held only as View, so callers that need a more specific type must cast it themselves.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvEndWeatherTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVisibility;

  @NonNull
  public final TextView tvWindInfo;

  @NonNull
  public final View viewDivider;

  private ItemPathPointWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeatherContent, @NonNull Group endWeatherGroup,
      @NonNull ImageView ivSkyCon, @NonNull BottomScrollRecyclerView recyclerView,
      @NonNull TextView skyConDes, @NonNull View tag, @NonNull TextView temp,
      @NonNull TextView tvAlert, @NonNull TextView tvEndWeatherTitle, @NonNull TextView tvLocation,
      @NonNull TextView tvTime, @NonNull TextView tvVisibility, @NonNull TextView tvWindInfo,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clWeatherContent = clWeatherContent;
    this.endWeatherGroup = endWeatherGroup;
    this.ivSkyCon = ivSkyCon;
    this.recyclerView = recyclerView;
    this.skyConDes = skyConDes;
    this.tag = tag;
    this.temp = temp;
    this.tvAlert = tvAlert;
    this.tvEndWeatherTitle = tvEndWeatherTitle;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
    this.tvVisibility = tvVisibility;
    this.tvWindInfo = tvWindInfo;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPathPointWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent for layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPathPointWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens through addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_path_point_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPathPointWeatherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups follow field order, and any absent view jumps straight to the throw. For example,
      // a layout missing both tvVisibility and tvWindInfo passes the first eleven checks and
      // breaks at the twelfth. Only tvVisibility is reported.
      id = R.id.clWeatherContent;
      ConstraintLayout clWeatherContent = ViewBindings.findChildViewById(rootView, id);
      if (clWeatherContent == null) {
        break missingId;
      }

      id = R.id.endWeatherGroup;
      // A Group is itself a View subclass, so it is found by ID like any other child.
      Group endWeatherGroup = ViewBindings.findChildViewById(rootView, id);
      if (endWeatherGroup == null) {
        break missingId;
      }

      id = R.id.ivSkyCon;
      ImageView ivSkyCon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyCon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup result is cast to the declared type at this assignment, so a plain
      // RecyclerView under this ID fails here with ClassCastException.
      BottomScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skyConDes;
      TextView skyConDes = ViewBindings.findChildViewById(rootView, id);
      if (skyConDes == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvEndWeatherTitle;
      TextView tvEndWeatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndWeatherTitle == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVisibility;
      TextView tvVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibility == null) {
        break missingId;
      }

      id = R.id.tvWindInfo;
      TextView tvWindInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWindInfo == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments share
      // the TextView type, so swapping two of them would still compile but bind the wrong views.
      return new ItemPathPointWeatherBinding((ConstraintLayout) rootView, clWeatherContent,
          endWeatherGroup, ivSkyCon, recyclerView, skyConDes, tag, temp, tvAlert,
          tvEndWeatherTitle, tvLocation, tvTime, tvVisibility, tvWindInfo, viewDivider);
    }
    // Builds the error from the last ID assigned before the break, giving the full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
