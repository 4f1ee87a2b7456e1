/*
 * Gives typed access to the layer_no_svip_popwindow layout: a RelativeLayout root plus eight
 * required children (one ImageView, two LinearLayouts and five TextViews). Both inflate overloads
 * funnel into bind, which resolves each child once and builds a holder whose fields never change.
 * A layout lacking any of the eight cannot produce an instance.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Instances come only from bind, so every public field is non-null and fixed for the life of the
 * binding.
 */
public final class LayerNoSvipPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView getFree;

  @NonNull
  public final LinearLayout goInvitational;

  @NonNull
  public final TextView goLogin;

  @NonNull
  public final TextView goVip;

  @NonNull
  public final TextView shareInvitationCode;

  @NonNull
  public final TextView title;

  private LayerNoSvipPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentLayout, @NonNull TextView getFree,
      @NonNull LinearLayout goInvitational, @NonNull TextView goLogin, @NonNull TextView goVip,
      @NonNull TextView shareInvitationCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.getFree = getFree;
    this.goInvitational = goInvitational;
    this.goLogin = goLogin;
    this.goVip = goVip;
    this.shareInvitationCode = shareInvitationCode;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerNoSvipPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the root receives no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerNoSvipPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params. Attaching is done
    // separately so that bind always receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.layer_no_svip_popwindow, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerNoSvipPopwindowBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in constructor-argument order and stop at the first failure. If get_free and
      // title were both absent, the break at get_free fires and title is never searched.
      id = R.id.close_button;
      // The result type is inferred from the variable. A view with this id but of another class
      // throws ClassCastException on this assignment rather than being reported as missing.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.get_free;
      TextView getFree = ViewBindings.findChildViewById(rootView, id);
      if (getFree == null) {
        break missingId;
      }

      id = R.id.go_invitational;
      LinearLayout goInvitational = ViewBindings.findChildViewById(rootView, id);
      if (goInvitational == null) {
        break missingId;
      }

      id = R.id.go_login;
      TextView goLogin = ViewBindings.findChildViewById(rootView, id);
      if (goLogin == null) {
        break missingId;
      }

      id = R.id.go_vip;
      TextView goVip = ViewBindings.findChildViewById(rootView, id);
      if (goVip == null) {
        break missingId;
      }

      id = R.id.share_invitation_code;
      TextView shareInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (shareInvitationCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast is reached only once all eight children are found. A root that is not a
      // RelativeLayout throws ClassCastException.
      return new LayerNoSvipPopwindowBinding((RelativeLayout) rootView, closeButton, contentLayout,
          getFree, goInvitational, goLogin, goVip, shareInvitationCode, title);
    }
    // id still holds the id of the lookup that failed. getResourceName turns it into
    // package:type/entry form, so the message names the layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
