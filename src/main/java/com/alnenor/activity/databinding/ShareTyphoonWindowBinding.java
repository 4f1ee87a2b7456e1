/*
 * Wraps the share_typhoon_window layout in one object with a non-null field for each required
 * view. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * child by ID, calls the private constructor only when every lookup succeeds, and otherwise throws
 * a NullPointerException that names the first ID it could not find. The layout root must be a
 * FrameLayout, and it is exposed both by getRoot and as sharePopLayout, so those two are the same
 * view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ShareTyphoonWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeShareButton;

  @NonNull
  public final LinearLayout shareMore;

  /**
   * This is the root itself, not a child: bind takes it by casting rootView rather than by an ID
   * lookup.
   */
  @NonNull
  public final FrameLayout sharePopLayout;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareQzone;

  @NonNull
  public final LinearLayout shareSinaweibo;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final LinearLayout shareWechatmoments;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * passed a null check.
   */
  private ShareTyphoonWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeShareButton, @NonNull LinearLayout shareMore,
      @NonNull FrameLayout sharePopLayout, @NonNull LinearLayout shareQq,
      @NonNull LinearLayout shareQzone, @NonNull LinearLayout shareSinaweibo,
      @NonNull LinearLayout shareWechat, @NonNull LinearLayout shareWechatmoments) {
    this.rootView = rootView;
    this.closeShareButton = closeShareButton;
    this.shareMore = shareMore;
    this.sharePopLayout = sharePopLayout;
    this.shareQq = shareQq;
    this.shareQzone = shareQzone;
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
  public static ShareTyphoonWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTyphoonWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params during inflation.
    // Attaching is left to the next step, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.share_typhoon_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTyphoonWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed.
    // Reaching the return inside means every view was found.
    missingId: {
      id = R.id.close_share_button;
      ImageButton closeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (closeShareButton == null) {
        break missingId;
      }

      id = R.id.share_more;
      LinearLayout shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view error, if the layout root is not
      // a FrameLayout.
      FrameLayout sharePopLayout = (FrameLayout) rootView;

      id = R.id.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_qzone;
      LinearLayout shareQzone = ViewBindings.findChildViewById(rootView, id);
      if (shareQzone == null) {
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

      return new ShareTyphoonWindowBinding((FrameLayout) rootView, closeShareButton, shareMore,
          sharePopLayout, shareQq, shareQzone, shareSinaweibo, shareWechat, shareWechatmoments);
    }
    // Lookups run in field order. If share_qq and share_wechat were both absent, id would hold
    // R.id.share_qq and only that name would appear, in the resource's full package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
