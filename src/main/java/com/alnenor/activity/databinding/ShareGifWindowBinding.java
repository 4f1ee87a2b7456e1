/*
 * Binds the share_gif_window layout, whose root must be a FrameLayout, to typed fields for its
 * close button, a save entry and four share entries. The inflate overloads create the layout and
 * pass its root to bind. bind looks up six child views by id and fails with a NullPointerException
 * naming the first one that is absent. The root is also stored a second time as sharePopLayout.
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

public final class ShareGifWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeShareButton;

  @NonNull
  public final LinearLayout saveVideo;

  /**
   * The same object as rootView; bind assigns it from the root itself rather than by a child
   * lookup.
   */
  @NonNull
  public final FrameLayout sharePopLayout;

  @NonNull
  public final LinearLayout shareQqGif;

  @NonNull
  public final LinearLayout shareQzoneGif;

  @NonNull
  public final LinearLayout shareSinaweiboGif;

  @NonNull
  public final LinearLayout shareWeixinGif;

  private ShareGifWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeShareButton, @NonNull LinearLayout saveVideo,
      @NonNull FrameLayout sharePopLayout, @NonNull LinearLayout shareQqGif,
      @NonNull LinearLayout shareQzoneGif, @NonNull LinearLayout shareSinaweiboGif,
      @NonNull LinearLayout shareWeixinGif) {
    this.rootView = rootView;
    this.closeShareButton = closeShareButton;
    this.saveVideo = saveVideo;
    this.sharePopLayout = sharePopLayout;
    this.shareQqGif = shareQqGif;
    this.shareQzoneGif = shareQzoneGif;
    this.shareSinaweiboGif = shareSinaweiboGif;
    this.shareWeixinGif = shareWeixinGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGifWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching the new view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGifWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent; parent, if
    // given, only sets its layout parameters.
    View root = inflater.inflate(R.layout.share_gif_window, parent, false);
    // Requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent
      .addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGifWindowBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the exception below can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.close_share_button;
      ImageButton closeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (closeShareButton == null) {
        break missingId;
      }

      id = R.id.save_video;
      LinearLayout saveVideo = ViewBindings.findChildViewById(rootView, id);
      if (saveVideo == null) {
        break missingId;
      }

      // The root view itself is the share pop layout.
      FrameLayout sharePopLayout = (FrameLayout) rootView;

      // A root that is not a FrameLayout fails at the cast above with ClassCastException, before
      // the remaining lookups run.
      id = R.id.share_qq_gif;
      LinearLayout shareQqGif = ViewBindings.findChildViewById(rootView, id);
      if (shareQqGif == null) {
        break missingId;
      }

      id = R.id.share_qzone_gif;
      LinearLayout shareQzoneGif = ViewBindings.findChildViewById(rootView, id);
      if (shareQzoneGif == null) {
        break missingId;
      }

      id = R.id.share_sinaweibo_gif;
      LinearLayout shareSinaweiboGif = ViewBindings.findChildViewById(rootView, id);
      if (shareSinaweiboGif == null) {
        break missingId;
      }

      id = R.id.share_weixin_gif;
      LinearLayout shareWeixinGif = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixinGif == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded, so every constructor argument is non-null.
      return new ShareGifWindowBinding((FrameLayout) rootView, closeShareButton, saveVideo,
          sharePopLayout, shareQqGif, shareQzoneGif, shareSinaweiboGif, shareWeixinGif);
    }
    // getResourceName turns the numeric id into its resource name; for example, if share_qq_gif is
    // found but share_qzone_gif is not, the message ends with package:id/share_qzone_gif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
