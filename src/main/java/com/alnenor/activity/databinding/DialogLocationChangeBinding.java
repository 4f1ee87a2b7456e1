/*
 * Holds typed references to the views of the dialog_location_change layout, so callers reach them
 * as fields instead of searching by id. The inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind looks up each required child in a fixed order and builds
 * the instance through the private constructor. The root also serves as clNewFeatureGuide, so both
 * fields point at the same ConstraintLayout. If a required child cannot be found, binding stops
 * with a NullPointerException that names that id.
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

/**
 * Instances exist only through inflate or bind, and every field is final and set once in the
 * constructor, so a binding always reflects the tree it was built from.
 */
public final class DialogLocationChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNewFeatureGuide;

  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final LinearLayout llAutoLocation;

  @NonNull
  public final LinearLayout llCurrentLocation;

  @NonNull
  public final TextView tvAutoLocation;

  @NonNull
  public final TextView tvCurrentAutoLocation;

  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNoAgain;

  @NonNull
  public final TextView tvTitle;

  private DialogLocationChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNewFeatureGuide, @NonNull ImageView ivLocationIcon,
      @NonNull LinearLayout llAutoLocation, @NonNull LinearLayout llCurrentLocation,
      @NonNull TextView tvAutoLocation, @NonNull TextView tvCurrentAutoLocation,
      @NonNull TextView tvCurrentLocation, @NonNull TextView tvLocation,
      @NonNull TextView tvNoAgain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNewFeatureGuide = clNewFeatureGuide;
    this.ivLocationIcon = ivLocationIcon;
    this.llAutoLocation = llAutoLocation;
    this.llCurrentLocation = llCurrentLocation;
    this.tvAutoLocation = tvAutoLocation;
    this.tvCurrentAutoLocation = tvCurrentAutoLocation;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvLocation = tvLocation;
    this.tvNoAgain = tvNoAgain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and inflate returns this layout's own root rather than the parent. Attaching
    // is then done by hand below, and when attachToParent is true the parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_location_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id still holds
    // the one that failed. For example, if every view up to tv_location is found but tv_no_again
    // is not, the message names tv_no_again; with several missing, only the first in this order is
    // reported.
    missingId: {
      ConstraintLayout clNewFeatureGuide = (ConstraintLayout) rootView;

      id = R.id.iv_location_icon;
      // The looked-up view is cast to the declared variable type on assignment, so a view with
      // this id but of another class fails with a ClassCastException rather than coming back null.
      ImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }

      id = R.id.llAutoLocation;
      LinearLayout llAutoLocation = ViewBindings.findChildViewById(rootView, id);
      if (llAutoLocation == null) {
        break missingId;
      }

      id = R.id.llCurrentLocation;
      LinearLayout llCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_auto_location;
      TextView tvAutoLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLocation == null) {
        break missingId;
      }

      id = R.id.tvCurrentAutoLocation;
      TextView tvCurrentAutoLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAutoLocation == null) {
        break missingId;
      }

      id = R.id.tvCurrentLocation;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_no_again;
      TextView tvNoAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAgain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLocationChangeBinding((ConstraintLayout) rootView, clNewFeatureGuide,
          ivLocationIcon, llAutoLocation, llCurrentLocation, tvAutoLocation,
          tvCurrentAutoLocation, tvCurrentLocation, tvLocation, tvNoAgain, tvTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
