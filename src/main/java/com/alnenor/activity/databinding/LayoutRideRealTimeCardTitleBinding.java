/*
 * Binds the ride real-time card title layout, whose FrameLayout root holds an image and a location
 * text. bind casts the root, looks up the two children by id in order and throws a
 * NullPointerException naming the first one absent. The inflate overloads feed bind a freshly
 * inflated root. flLocation and getRoot return the same FrameLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutRideRealTimeCardTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLocation;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvLocation;

  private LayoutRideRealTimeCardTitleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLocation, @NonNull ImageView ivImage, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.flLocation = flLocation;
    this.ivImage = ivImage;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRideRealTimeCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRideRealTimeCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below, so the root, not the
    // parent, goes to bind.
    View root = inflater.inflate(R.layout.layout_ride_real_time_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRideRealTimeCardTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as flLocation; the cast throws ClassCastException for any other root
      // type, before any child lookup runs.
      FrameLayout flLocation = (FrameLayout) rootView;

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      return new LayoutRideRealTimeCardTitleBinding((FrameLayout) rootView, flLocation, ivImage,
          tvLocation);
    }
    // id holds ivImage or tvLocation, whichever lookup failed first; a layout lacking both reports
    // ivImage, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
