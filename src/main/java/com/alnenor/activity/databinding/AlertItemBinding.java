/*
 * Maps the card-based alert item layout onto typed fields for its content text, tag text, icon and
 * share image. inflate inflates the layout and passes the root to bind, which finds each child id
 * in order and throws for the first one that is missing. All fields are final and set only in the
 * private constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AlertImageView;

public final class AlertItemBinding implements ViewBinding {
  /**
   * Comes from casting the view passed to bind, so the layout root must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView alertContent;

  @NonNull
  public final AlertImageView alertIcon;

  @NonNull
  public final TextView alertTag;

  @NonNull
  public final ImageView share;

  /**
   * Private, so instances exist only once bind has found all four children.
   */
  private AlertItemBinding(@NonNull CardView rootView, @NonNull TextView alertContent,
      @NonNull AlertImageView alertIcon, @NonNull TextView alertTag, @NonNull ImageView share) {
    this.rootView = rootView;
    this.alertContent = alertContent;
    this.alertIcon = alertIcon;
    this.alertTag = alertTag;
    this.share = share;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached to get the card root itself, and attaching to parent is a separate step
    // taken only on request.
    View root = inflater.inflate(R.layout.alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child, or ClassCastException when rootView
   * is not a CardView.
   */
  @NonNull
  public static AlertItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out here with id still set to the failing id, so the lookups after it
    // are skipped.
    missingId: {
      id = R.id.alert_content;
      TextView alertContent = ViewBindings.findChildViewById(rootView, id);
      if (alertContent == null) {
        break missingId;
      }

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

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only when alert_content, alert_icon, alert_tag and share were all found.
      return new AlertItemBinding((CardView) rootView, alertContent, alertIcon, alertTag, share);
    }
    // The message names only the first missing view: with alert_tag and share both absent, it
    // reports alert_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
