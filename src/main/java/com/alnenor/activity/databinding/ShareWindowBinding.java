/*
 * Binds the share_window layout to one object whose public fields hold its required views,
 * including a bottom LinearLayout that the typhoon variant lacks. The inflate overloads build the
 * tree and always pass its root to bind. bind resolves each child ID in a fixed order and
 * constructs the object only when all are present; the first absent ID stops it with a
 * NullPointerException carrying that ID's resource name. The root has to be a FrameLayout, and
 * sharePopLayout and getRoot() return that same root view.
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

public final class ShareWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeShareButton;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout shareMore;

  /**
   * Holds the same reference as rootView, because bind assigns it from the cast root instead of
   * searching for a child.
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
   * Only bind calls this constructor, after confirming each view argument is non-null.
   */
  private ShareWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeShareButton, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout shareMore, @NonNull FrameLayout sharePopLayout,
      @NonNull LinearLayout shareQq, @NonNull LinearLayout shareQzone,
      @NonNull LinearLayout shareSinaweibo, @NonNull LinearLayout shareWechat,
      @NonNull LinearLayout shareWechatmoments) {
    this.rootView = rootView;
    this.closeShareButton = closeShareButton;
    this.llBottom = llBottom;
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
  public static ShareWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the result is not attached to anything until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the layout's root can get matching layout params. Attaching is done
    // separately below, and passing a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.share_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // The labelled block lets every null check jump straight to the error path below while id
    // still records which lookup failed.
    missingId: {
      id = R.id.close_share_button;
      ImageButton closeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (closeShareButton == null) {
        break missingId;
      }

      // Checked second, so if both ll_bottom and share_more are missing, the error names
      // ll_bottom.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.share_more;
      LinearLayout shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the inflated root is some other view type.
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

      return new ShareWindowBinding((FrameLayout) rootView, closeShareButton, llBottom, shareMore,
          sharePopLayout, shareQq, shareQzone, shareSinaweibo, shareWechat, shareWechatmoments);
    }
    // Turns the numeric ID into its full resource name for the message, for example an entry under
    // the id type named share_qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
