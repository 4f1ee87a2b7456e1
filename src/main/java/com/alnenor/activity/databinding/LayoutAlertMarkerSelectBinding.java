/*
 * Binds layout_alert_marker_select, which has the same icon, number and background ids as the
 * normal marker plus a shadow image. The layout is inflated into a caller's ViewGroup, and that
 * ViewGroup is the binding's root. getRoot therefore returns the container, not a view created by
 * the inflate.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutAlertMarkerSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ImageView viewBg;

  private LayoutAlertMarkerSelectBinding(@NonNull View rootView, @NonNull ImageView ivAlertIcon,
      @NonNull ImageView ivShadow, @NonNull TextView tvNumber, @NonNull ImageView viewBg) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
    this.ivShadow = ivShadow;
    this.tvNumber = tvNumber;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertMarkerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null here, since the views are added to it and it serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches to it. Its return value is ignored
    // because bind is handed parent directly.
    inflater.inflate(R.layout.layout_alert_marker_select, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAlertMarkerSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Example: if ivAlertIcon is found but ivShadow is absent, id is R.id.ivShadow when the block
    // exits and the message names that id; tvNumber and viewBg are then never looked up.
    missingId: {
      id = R.id.ivAlertIcon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.viewBg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The constructor is private, so this is the only path to an instance, and all four views
      // are checked non-null first.
      return new LayoutAlertMarkerSelectBinding(rootView, ivAlertIcon, ivShadow, tvNumber, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
