/*
 * Binds the alert_share_layout layout to typed fields: a title and content TextView, plain
 * ImageViews for the image, logo and QR code, an AlertImageView, and the ConstraintLayout root.
 * inflate builds the tree and passes the root to bind. bind resolves six child views by id in a
 * fixed order. It either returns a complete binding or throws naming the first view it could not
 * find. The root itself is exposed twice, through getRoot and through the shareLayout field.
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
import com.alnenor.view.AlertImageView;

public final class AlertShareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertShareContent;

  @NonNull
  public final ImageView alertShareImage;

  @NonNull
  public final AlertImageView alertShareImageOld;

  @NonNull
  public final ImageView alertShareLogo;

  @NonNull
  public final ImageView alertShareQr;

  @NonNull
  public final TextView alertShareTitle;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout shareLayout;

  private AlertShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertShareContent, @NonNull ImageView alertShareImage,
      @NonNull AlertImageView alertShareImageOld, @NonNull ImageView alertShareLogo,
      @NonNull ImageView alertShareQr, @NonNull TextView alertShareTitle,
      @NonNull ConstraintLayout shareLayout) {
    this.rootView = rootView;
    this.alertShareContent = alertShareContent;
    this.alertShareImage = alertShareImage;
    this.alertShareImageOld = alertShareImageOld;
    this.alertShareLogo = alertShareLogo;
    this.alertShareQr = alertShareQr;
    this.alertShareTitle = alertShareTitle;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, and parent only informs its layout
    // params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.alert_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertShareLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The six lookups stop at the first view that is missing. If alert_share_image_old is absent,
    // for example, the message names it and the logo, QR and title lookups never run. The
    // constructor is reached only when all six are found.
    missingId: {
      id = R.id.alert_share_content;
      TextView alertShareContent = ViewBindings.findChildViewById(rootView, id);
      if (alertShareContent == null) {
        break missingId;
      }

      id = R.id.alert_share_image;
      ImageView alertShareImage = ViewBindings.findChildViewById(rootView, id);
      if (alertShareImage == null) {
        break missingId;
      }

      id = R.id.alert_share_image_old;
      AlertImageView alertShareImageOld = ViewBindings.findChildViewById(rootView, id);
      if (alertShareImageOld == null) {
        break missingId;
      }

      id = R.id.alert_share_logo;
      ImageView alertShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (alertShareLogo == null) {
        break missingId;
      }

      id = R.id.alert_share_qr;
      ImageView alertShareQr = ViewBindings.findChildViewById(rootView, id);
      if (alertShareQr == null) {
        break missingId;
      }

      id = R.id.alert_share_title;
      TextView alertShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertShareTitle == null) {
        break missingId;
      }

      // shareLayout is taken from the root itself instead of a lookup, so it has no id to check
      // and cannot be reported missing. The cast throws ClassCastException unless the root is a
      // ConstraintLayout.
      ConstraintLayout shareLayout = (ConstraintLayout) rootView;

      // The root is cast again here, so rootView and shareLayout end up holding the same view.
      return new AlertShareLayoutBinding((ConstraintLayout) rootView, alertShareContent,
          alertShareImage, alertShareImageOld, alertShareLogo, alertShareQr, alertShareTitle,
          shareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
