/*
 * Binds the dialog_invitation_link layout, whose root is a FrameLayout, to final fields for one
 * close image, two text views and four linear layouts. Callers either inflate it through one of
 * the overloads or bind an existing tree. Bind resolves each id in order and returns the holder
 * only after all seven are found; otherwise it throws with the first absent id's resource name.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * A view binding class for the layout file <code>dialog_invitation_link.xml</code>.
 */
public final class DialogInvitationLinkBinding implements ViewBinding {
  /**
   * FrameLayout root; getRoot narrows the ViewBinding return type to this class, so callers need
   * no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView goInvitation;

  /**
   * Looked up by id like the three share_ layouts; each lookup searches under the root whatever
   * the nesting, so bind only requires each view to exist somewhere beneath it.
   */
  @NonNull
  public final LinearLayout shareContentLayout;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareSinaweibo;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final TextView tvInvitationaLink;

  private DialogInvitationLinkBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView goInvitation,
      @NonNull LinearLayout shareContentLayout, @NonNull LinearLayout shareQq,
      @NonNull LinearLayout shareSinaweibo, @NonNull LinearLayout shareWechat,
      @NonNull TextView tvInvitationaLink) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.goInvitation = goInvitation;
    this.shareContentLayout = shareContentLayout;
    this.shareQq = shareQq;
    this.shareSinaweibo = shareSinaweibo;
    this.shareWechat = shareWechat;
    this.tvInvitationaLink = tvInvitationaLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that inflate returns the layout root rather than parent; when
   * attachToParent is set, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static DialogInvitationLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invitation_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitationLinkBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Any of the seven lookups can break out of this block, and the id written just before the
    // failed lookup is the one reported.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.go_invitation;
      TextView goInvitation = ViewBindings.findChildViewById(rootView, id);
      if (goInvitation == null) {
        break missingId;
      }

      id = R.id.share_content_layout;
      LinearLayout shareContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareContentLayout == null) {
        break missingId;
      }

      id = R.id.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_sinaweibo;
      LinearLayout shareSinaweibo = ViewBindings.findChildViewById(rootView, id);
      if (shareSinaweibo == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      // The id spelling tv_invitationa_link must match the layout exactly, or this lookup yields
      // null and bind throws.
      id = R.id.tv_invitationa_link;
      TextView tvInvitationaLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationaLink == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded; the FrameLayout cast throws
      // ClassCastException for any other root type.
      return new DialogInvitationLinkBinding((FrameLayout) rootView, closeButton, goInvitation,
          shareContentLayout, shareQq, shareSinaweibo, shareWechat, tvInvitationaLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
