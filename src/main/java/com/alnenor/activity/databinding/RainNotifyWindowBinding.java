/*
 * Holds typed references to the views of the rain_notify_window layout, so callers can reach them
 * without their own lookups. Callers get an instance from inflate, which builds the layout and
 * passes its root to bind, or from bind directly on a tree that is already inflated. bind finds
 * each required child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it casts the root to FrameLayout and hands every
 * view to the private constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class RainNotifyWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeShareButton;

  @NonNull
  public final TextView rainNotifyDislike;

  @NonNull
  public final ImageView rainNotifyDislikeImg;

  @NonNull
  public final TextView rainNotifyLike;

  @NonNull
  public final ImageView rainNotifyLikeImg;

  @NonNull
  public final TextView rainNotifyNotcare;

  @NonNull
  public final ImageView rainNotifyNotcareImg;

  /**
   * bind does not look this up as a child: it assigns the root view itself, so it is always the
   * same object as getRoot().
   */
  @NonNull
  public final FrameLayout sharePopLayout;

  private RainNotifyWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeShareButton, @NonNull TextView rainNotifyDislike,
      @NonNull ImageView rainNotifyDislikeImg, @NonNull TextView rainNotifyLike,
      @NonNull ImageView rainNotifyLikeImg, @NonNull TextView rainNotifyNotcare,
      @NonNull ImageView rainNotifyNotcareImg, @NonNull FrameLayout sharePopLayout) {
    this.rootView = rootView;
    this.closeShareButton = closeShareButton;
    this.rainNotifyDislike = rainNotifyDislike;
    this.rainNotifyDislikeImg = rainNotifyDislikeImg;
    this.rainNotifyLike = rainNotifyLike;
    this.rainNotifyLikeImg = rainNotifyLikeImg;
    this.rainNotifyNotcare = rainNotifyNotcare;
    this.rainNotifyNotcareImg = rainNotifyNotcareImg;
    this.sharePopLayout = sharePopLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RainNotifyWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RainNotifyWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, so attachToParent must not be true when parent is null.
    View root = inflater.inflate(R.layout.rain_notify_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RainNotifyWindowBinding bind(@NonNull View rootView) {
    // Always holds the id being searched, so after a break the message below names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.close_share_button;
      ImageButton closeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (closeShareButton == null) {
        break missingId;
      }

      id = R.id.rain_notify_dislike;
      TextView rainNotifyDislike = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifyDislike == null) {
        break missingId;
      }

      id = R.id.rain_notify_dislike_img;
      ImageView rainNotifyDislikeImg = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifyDislikeImg == null) {
        break missingId;
      }

      id = R.id.rain_notify_like;
      TextView rainNotifyLike = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifyLike == null) {
        break missingId;
      }

      id = R.id.rain_notify_like_img;
      ImageView rainNotifyLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifyLikeImg == null) {
        break missingId;
      }

      id = R.id.rain_notify_notcare;
      TextView rainNotifyNotcare = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifyNotcare == null) {
        break missingId;
      }

      id = R.id.rain_notify_notcare_img;
      ImageView rainNotifyNotcareImg = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifyNotcareImg == null) {
        break missingId;
      }

      // The root doubles as sharePopLayout; if the layout root is not a FrameLayout, this cast and
      // the one below throw ClassCastException instead of the missing-view error.
      FrameLayout sharePopLayout = (FrameLayout) rootView;

      return new RainNotifyWindowBinding((FrameLayout) rootView, closeShareButton,
          rainNotifyDislike, rainNotifyDislikeImg, rainNotifyLike, rainNotifyLikeImg,
          rainNotifyNotcare, rainNotifyNotcareImg, sharePopLayout);
    }
    // Reached only by a break. For example, if close_share_button is absent, id still holds that
    // id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
