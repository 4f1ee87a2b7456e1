/*
 * Binds the listitem_earthquake layout, a ConstraintLayout root holding a divider and ten text
 * views. These include title and value pairs for depth, location and time, plus magnitude,
 * magnitude description, address and publish time. inflate creates the tree and hands it to bind.
 * bind resolves each child by id in sequence and either returns a fully populated binding or
 * throws for the first missing id. Callers write into the public final fields, and getRoot
 * supplies the view to place in a list.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ListitemEarthquakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, used with its id only. No particular subclass is required of it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDepth;

  /**
   * The title text views are bound and required like the value views, even if their text is fixed
   * in the layout.
   */
  @NonNull
  public final TextView tvDepthTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvMagnitude;

  @NonNull
  public final TextView tvMagnitudeDesc;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  private ListitemEarthquakeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvAddress, @NonNull TextView tvDepth, @NonNull TextView tvDepthTitle,
      @NonNull TextView tvLocation, @NonNull TextView tvLocationTitle,
      @NonNull TextView tvMagnitude, @NonNull TextView tvMagnitudeDesc,
      @NonNull TextView tvPublishTime, @NonNull TextView tvTime, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvAddress = tvAddress;
    this.tvDepth = tvDepth;
    this.tvDepthTitle = tvDepthTitle;
    this.tvLocation = tvLocation;
    this.tvLocationTitle = tvLocationTitle;
    this.tvMagnitude = tvMagnitude;
    this.tvMagnitudeDesc = tvMagnitudeDesc;
    this.tvPublishTime = tvPublishTime;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, which leaves the root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemEarthquakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, so the inflater returns the item root and not the
    // container. When attachToParent is true, the root is added to parent afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.listitem_earthquake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemEarthquakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven lookups share one exit. Setting id before each lookup is what lets the code after the
    // block name the missing view. Reordering an assignment after its lookup would misreport which
    // id failed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Each lookup only checks that a view with this id exists and can be assigned to TextView. A
      // view of a different type under the id throws a ClassCastException rather than the
      // missing-view error.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_depth;
      TextView tvDepth = ViewBindings.findChildViewById(rootView, id);
      if (tvDepth == null) {
        break missingId;
      }

      id = R.id.tv_depth_title;
      TextView tvDepthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_magnitude;
      TextView tvMagnitude = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnitude == null) {
        break missingId;
      }

      id = R.id.tv_magnitude_desc;
      TextView tvMagnitudeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnitudeDesc == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Every child was found. The constructor takes them in declaration order, and the root must
      // be a ConstraintLayout.
      return new ListitemEarthquakeBinding((ConstraintLayout) rootView, divider, tvAddress, tvDepth,
          tvDepthTitle, tvLocation, tvLocationTitle, tvMagnitude, tvMagnitudeDesc, tvPublishTime,
          tvTime, tvTimeTitle);
    }
    // Only the first missing id is reported. If both tv_depth and tv_time were absent, the message
    // would name tv_depth, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
