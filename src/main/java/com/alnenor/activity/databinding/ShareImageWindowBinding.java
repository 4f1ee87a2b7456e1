/*
 * Binds the share_image_window layout, whose root must be a FrameLayout, to a close TextView, a
 * rounded card image and five share entries. inflate creates the layout and hands its root to
 * bind. bind looks up seven child views by id in a fixed order and stops at the first absent one,
 * throwing a NullPointerException with that view's resource name. The root itself is stored twice,
 * as rootView and as sharePopLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.RoundCornerImageView;

public final class ShareImageWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound as a TextView, so the view with id close_share_button in this layout must be a TextView
   * or a subclass.
   */
  @NonNull
  public final TextView closeShareButton;

  /**
   * The view with id iv_share_card must be a RoundCornerImageView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivShareCard;

  @NonNull
  public final LinearLayout shareMore;

  /**
   * The same object as rootView, taken by casting the root and not by a child lookup.
   */
  @NonNull
  public final FrameLayout sharePopLayout;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareSinaweibo;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final LinearLayout shareWechatmoments;

  private ShareImageWindowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView closeShareButton, @NonNull RoundCornerImageView ivShareCard,
      @NonNull LinearLayout shareMore, @NonNull FrameLayout sharePopLayout,
      @NonNull LinearLayout shareQq, @NonNull LinearLayout shareSinaweibo,
      @NonNull LinearLayout shareWechat, @NonNull LinearLayout shareWechatmoments) {
    this.rootView = rootView;
    this.closeShareButton = closeShareButton;
    this.ivShareCard = ivShareCard;
    this.shareMore = shareMore;
    this.sharePopLayout = sharePopLayout;
    this.shareQq = shareQq;
    this.shareSinaweibo = shareSinaweibo;
    this.shareWechat = shareWechat;
    this.shareWechatmoments = shareWechatmoments;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareImageWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching the new view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareImageWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the root of share_image_window is returned even when parent is given;
    // parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.share_image_window, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent
      .addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImageWindowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this block to the exception below; no binding is returned
    // with a null field.
    missingId: {
      id = R.id.close_share_button;
      TextView closeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (closeShareButton == null) {
        break missingId;
      }

      id = R.id.iv_share_card;
      RoundCornerImageView ivShareCard = ViewBindings.findChildViewById(rootView, id);
      if (ivShareCard == null) {
        break missingId;
      }

      id = R.id.share_more;
      LinearLayout shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      // The root view itself is the share pop layout.
      FrameLayout sharePopLayout = (FrameLayout) rootView;

      // From here on, a root that is not a FrameLayout has already failed at the cast above with
      // ClassCastException.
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

      id = R.id.share_wechatmoments;
      LinearLayout shareWechatmoments = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatmoments == null) {
        break missingId;
      }

      // The remaining cast repeats the one above; a full run of seven successful lookups is the
      // only way to get here.
      return new ShareImageWindowBinding((FrameLayout) rootView, closeShareButton, ivShareCard,
          shareMore, sharePopLayout, shareQq, shareSinaweibo, shareWechat, shareWechatmoments);
    }
    // Example: with share_qq present but share_sinaweibo absent, the message ends with a name of
    // the form package:id/share_sinaweibo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
