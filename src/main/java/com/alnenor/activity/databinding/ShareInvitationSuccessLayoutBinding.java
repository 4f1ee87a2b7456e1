/*
 * Binds the share_invitation_success_layout, whose root must be a FrameLayout, to its close button
 * and a vipTime text view. bind looks up both by id, close_button first, and throws a
 * NullPointerException naming the first one it cannot find. The inflate overloads inflate the
 * layout and pass its root to bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ShareInvitationSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView vipTime;

  private ShareInvitationSuccessLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView vipTime) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.vipTime = vipTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareInvitationSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareInvitationSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root comes back, not parent, so bind sees the views of
    // this layout.
    View root = inflater.inflate(R.layout.share_invitation_success_layout, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent
      .addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareInvitationSuccessLayoutBinding bind(@NonNull View rootView) {
    // Records which lookup is in progress; if close_button is absent, vip_time is never looked up
    // and the message names close_button.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.vip_time;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ShareInvitationSuccessLayoutBinding((FrameLayout) rootView, closeButton, vipTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
