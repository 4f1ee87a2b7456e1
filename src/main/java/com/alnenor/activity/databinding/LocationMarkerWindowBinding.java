/*
 * Holds typed references to the views of location_marker_window: a RelativeLayout root with one
 * image child and two text children. The inflate overloads build the tree from the layout resource
 * and pass its root to bind. bind resolves each child by id and stops at the first one it cannot
 * find, throwing a NullPointerException that names that id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LocationMarkerWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 提示线
   */
  @NonNull
  public final ImageView itemLine;

  /**
   * 位置信息
   */
  @NonNull
  public final TextView markerLocation;

  /**
   * 温度信息
   */
  @NonNull
  public final TextView markerTemp;

  private LocationMarkerWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemLine, @NonNull TextView markerLocation, @NonNull TextView markerTemp) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.markerLocation = markerLocation;
    this.markerTemp = markerTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationMarkerWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root's layout params come from no parent, and the returned view is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationMarkerWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_marker_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationMarkerWindowBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup returned null. That id becomes the resource name in the exception message.
    int id;
    missingId: {
      id = R.id.item_line;
      ImageView itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.marker_location;
      TextView markerLocation = ViewBindings.findChildViewById(rootView, id);
      if (markerLocation == null) {
        break missingId;
      }

      id = R.id.marker_temp;
      TextView markerTemp = ViewBindings.findChildViewById(rootView, id);
      if (markerTemp == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found. A root of
      // another type therefore fails with ClassCastException, not with the missing-id exception.
      return new LocationMarkerWindowBinding((RelativeLayout) rootView, itemLine, markerLocation,
          markerTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
