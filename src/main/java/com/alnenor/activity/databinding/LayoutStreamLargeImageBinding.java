/*
 * Binds a LinearLayout root to eight required children: a Button, three ImageViews, a nested
 * LinearLayout and three TextViews. inflate builds the tree from layout_stream_large_image and
 * passes it to bind. bind resolves the ids one after another in a fixed order and builds the
 * binding only when all eight are present. On the first absent id it throws a NullPointerException
 * naming that id, and the remaining lookups never run.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutStreamLargeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final ImageView ivAdMarkLogo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImage;

  /**
   * llAppInfo is a LinearLayout nested under the root and is a separate view from rootView, which
   * is what getRoot returns.
   */
  @NonNull
  public final LinearLayout llAppInfo;

  @NonNull
  public final TextView tvAdMarkText;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutStreamLargeImageBinding(@NonNull LinearLayout rootView, @NonNull Button btnInstall,
      @NonNull ImageView ivAdMarkLogo, @NonNull ImageView ivIcon, @NonNull ImageView ivImage,
      @NonNull LinearLayout llAppInfo, @NonNull TextView tvAdMarkText,
      @NonNull TextView tvAppTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivAdMarkLogo = ivAdMarkLogo;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.llAppInfo = llAppInfo;
    this.tvAdMarkText = tvAdMarkText;
    this.tvAppTitle = tvAppTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root is returned detached and its
    // layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A failure inside inflation propagates from here before bind runs, so only ids present in a
    // successfully inflated tree are checked.
    View root = inflater.inflate(R.layout.layout_stream_large_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStreamLargeImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported when several are missing; reordering them
    // changes the error message but not a successful result.
    missingId: {
      id = R.id.btn_install;
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.iv_ad_mark_logo;
      ImageView ivAdMarkLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMarkLogo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_app_info;
      // For example, if ll_app_info is missing, the four earlier views were found, id is left at
      // ll_app_info, the message names it, and the last three lookups are skipped.
      LinearLayout llAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_ad_mark_text;
      TextView tvAdMarkText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMarkText == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new LayoutStreamLargeImageBinding((LinearLayout) rootView, btnInstall, ivAdMarkLogo,
          ivIcon, ivImage, llAppInfo, tvAdMarkText, tvAppTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
