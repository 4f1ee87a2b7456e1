/*
 * Inflates or binds R.layout.layout_card_alert_detail and keeps typed references to its
 * ConstraintLayout root and six children: an AlertImageView, an ImageView, a plain View and three
 * TextViews. inflate delegates to bind. bind finds each child by id in a fixed order and either
 * returns a complete binding through the private constructor or throws a NullPointerException that
 * names the first id it could not find.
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

public final class LayoutCardAlertDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It always holds a ConstraintLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the AlertImageView class, so the element with this id in the layout must be that
   * class; a different view class under this id fails when the lookup result is assigned.
   */
  @NonNull
  public final AlertImageView alertIcon;

  @NonNull
  public final ImageView btnCloseCard;

  /**
   * A plain View, so any element type carrying the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAlertContent;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final TextView tvDetail;

  private LayoutCardAlertDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertImageView alertIcon, @NonNull ImageView btnCloseCard, @NonNull View divider,
      @NonNull TextView tvAlertContent, @NonNull TextView tvAlertTitle, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.btnCloseCard = btnCloseCard;
    this.divider = divider;
    this.tvAlertContent = tvAlertContent;
    this.tvAlertTitle = tvAlertTitle;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. attachToRoot is false so that the
    // returned view is this layout's root, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.layout_card_alert_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardAlertDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block with id holding that lookup's id.
    // Falling through to the return means all six were found.
    missingId: {
      // Because the order is fixed, if both alertIcon and tvDetail are missing, only alertIcon is
      // reported.
      id = R.id.alertIcon;
      AlertImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.btnCloseCard;
      ImageView btnCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCard == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvAlertContent;
      TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContent == null) {
        break missingId;
      }

      id = R.id.tvAlertTitle;
      TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutCardAlertDetailBinding((ConstraintLayout) rootView, alertIcon, btnCloseCard,
          divider, tvAlertContent, tvAlertTitle, tvDetail);
    }
    // getResourceName turns the failed id into a readable name such as package:id/tvDetail for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
