/*
 * Binds the wind_alert_item layout, a LinearLayout root with three required children, into typed
 * fields. inflate inflates the layout and passes its root to bind. bind looks up alert_content,
 * alert_icon and alert_tag in that order, and either constructs the binding or throws naming the
 * first ID not found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AlertImageView;
import com.alnenor.view.CTextView;

public final class WindAlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertContent;

  @NonNull
  public final AlertImageView alertIcon;

  @NonNull
  public final CTextView alertTag;

  private WindAlertItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alertContent,
      @NonNull AlertImageView alertIcon, @NonNull CTextView alertTag) {
    this.rootView = rootView;
    this.alertContent = alertContent;
    this.alertIcon = alertIcon;
    this.alertTag = alertTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, parent only supplies layout params here. Attaching happens
    // separately so bind gets the item root, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.wind_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindAlertItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_content;
      TextView alertContent = ViewBindings.findChildViewById(rootView, id);
      if (alertContent == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      // The result is taken as AlertImageView; a view with this ID but of another type raises
      // ClassCastException instead of the missing-ID error.
      AlertImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_tag;
      CTextView alertTag = ViewBindings.findChildViewById(rootView, id);
      if (alertTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast is reached only after all three children are
      // found, so a wrong root type shows up as ClassCastException rather than as a missing ID.
      return new WindAlertItemBinding((LinearLayout) rootView, alertContent, alertIcon, alertTag);
    }
    // id still holds the last ID tried, so the message names the first of the three views that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
