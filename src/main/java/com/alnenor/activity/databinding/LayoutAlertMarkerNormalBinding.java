/*
 * Binds the three views of layout_alert_marker_normal: a background image, an icon image and a
 * number text. There is no separate root view: the layout is inflated straight into a caller's
 * ViewGroup, and that ViewGroup becomes the binding's root. So bind must be given the container
 * that holds these views.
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

public final class LayoutAlertMarkerNormalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ImageView viewBg;

  private LayoutAlertMarkerNormalBinding(@NonNull View rootView, @NonNull ImageView ivAlertIcon,
      @NonNull TextView tvNumber, @NonNull ImageView viewBg) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
    this.tvNumber = tvNumber;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertMarkerNormalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check throws with the message parent, because both the inflate and the bind
    // below depend on a real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the layout's views to parent, so
    // parent itself is then handed to bind as the root.
    inflater.inflate(R.layout.layout_alert_marker_normal, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAlertMarkerNormalBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Lookups run in field order and stop at the first missing id, whose name the
    // NullPointerException carries. A view of the wrong class throws ClassCastException at its
    // assignment instead.
    missingId: {
      id = R.id.ivAlertIcon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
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

      // No cast is applied to rootView because the root here is typed as plain View.
      return new LayoutAlertMarkerNormalBinding(rootView, ivAlertIcon, tvNumber, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
