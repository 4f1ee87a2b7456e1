/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, so the parent
 * itself serves as the binding's root. inflate adds the layout's views to the parent and then
 * calls bind on that parent, which finds the icon and tag children or throws for the first one
 * that is missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AlertImageView;

public final class AlertItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlertImageView alertIcon;

  @NonNull
  public final TextView alertTag;

  /**
   * No cast is applied to rootView, so any view type can serve as the root as long as both
   * children are found under it.
   */
  private AlertItemLayoutBinding(@NonNull View rootView, @NonNull AlertImageView alertIcon,
      @NonNull TextView alertTag) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertTag = alertTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This layout can only be inflated into an existing container, so a null parent is rejected
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, so they become part of the
    // parent's hierarchy.
    inflater.inflate(R.layout.alert_item_layout, parent);
    // Binds the parent rather than the value returned by inflate, since the children now live
    // under parent and getRoot() will return parent.
    return bind(parent);
  }

  @NonNull
  public static AlertItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first null lookup exits this block with id naming the view that was not found.
    missingId: {
      id = R.id.alert_icon;
      AlertImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_tag;
      TextView alertTag = ViewBindings.findChildViewById(rootView, id);
      if (alertTag == null) {
        break missingId;
      }

      return new AlertItemLayoutBinding(rootView, alertIcon, alertTag);
    }
    // If alert_icon is absent, alert_tag is never checked and only alert_icon's resource name
    // appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
