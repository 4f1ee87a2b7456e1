/*
 * Binds a dialog layout with a close button, a background image, two text views and four share
 * image views, each reached through a typed field. inflate builds the tree and passes its root to
 * bind. bind looks up the children in order, reuses the root as the content field, and throws an
 * exception naming the first child it cannot find. Once an instance is built, every field is
 * non-null and content is the same object as the root returned by getRoot.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutCollectionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * The same object as rootView; bind fills it by casting the root rather than by searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView qqShare;

  @NonNull
  public final ImageView shareOther;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ImageView weChatShare;

  @NonNull
  public final ImageView weiboShare;

  private LayoutCollectionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout content, @NonNull ImageView ivBg,
      @NonNull ImageView qqShare, @NonNull ImageView shareOther, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull ImageView weChatShare, @NonNull ImageView weiboShare) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.ivBg = ivBg;
    this.qqShare = qqShare;
    this.shareOther = shareOther;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.weChatShare = weChatShare;
    this.weiboShare = weiboShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the dialog content without a parent, leaving it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the dialog root; attaching happens
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_collection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Searches for the eight children in declaration order; id is set before each search, so a
    // break leaves it naming the view that was absent.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root itself is the content view, so it is cast instead of looked up; a root that is
      // not a ConstraintLayout throws ClassCastException here, after close has been found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.qqShare;
      ImageView qqShare = ViewBindings.findChildViewById(rootView, id);
      if (qqShare == null) {
        break missingId;
      }

      id = R.id.shareOther;
      ImageView shareOther = ViewBindings.findChildViewById(rootView, id);
      if (shareOther == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.weChatShare;
      ImageView weChatShare = ViewBindings.findChildViewById(rootView, id);
      if (weChatShare == null) {
        break missingId;
      }

      id = R.id.weiboShare;
      ImageView weiboShare = ViewBindings.findChildViewById(rootView, id);
      if (weiboShare == null) {
        break missingId;
      }

      // rootView fills both the private root and content, so the two fields refer to one view.
      return new LayoutCollectionDialogBinding((ConstraintLayout) rootView, close, content, ivBg,
          qqShare, shareOther, tv1, tv2, weChatShare, weiboShare);
    }
    // For example, if close and tv2 are both absent, the close lookup breaks first and the message
    // ends with id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
