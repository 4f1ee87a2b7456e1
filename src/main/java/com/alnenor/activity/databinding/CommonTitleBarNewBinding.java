/*
 * Binds the common title bar layout: a ConstraintLayout root with a left image, a title and a
 * right-hand text view. inflate creates R.layout.common_title_bar_new and calls bind, which
 * resolves the three children by id. The root is reused as clCommonTitleLayout instead of being
 * looked up. A missing child ends binding with a NullPointerException naming its id.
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

public final class CommonTitleBarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind stores the cast root here; getRoot and this field
   * always return one view.
   */
  @NonNull
  public final ConstraintLayout clCommonTitleLayout;

  @NonNull
  public final ImageView ivCommonTitleBarLeft;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvCommonTitleBarRightTv;

  /**
   * Only bind calls this; the first two arguments are the same view.
   */
  private CommonTitleBarNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommonTitleLayout, @NonNull ImageView ivCommonTitleBarLeft,
      @NonNull TextView tvCommonTitle, @NonNull TextView tvCommonTitleBarRightTv) {
    this.rootView = rootView;
    this.clCommonTitleLayout = clCommonTitleLayout;
    this.ivCommonTitleBarLeft = ivCommonTitleBarLeft;
    this.tvCommonTitle = tvCommonTitle;
    this.tvCommonTitleBarRightTv = tvCommonTitleBarRightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; a true attachToParent with
    // null parent fails there.
    View root = inflater.inflate(R.layout.common_title_bar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself fills this field, so it needs no lookup and no null check. A
      // non-ConstraintLayout root throws ClassCastException here, before any child is searched.
      ConstraintLayout clCommonTitleLayout = (ConstraintLayout) rootView;

      // Children are checked left image, title, right text. If the title is missing, the right
      // text view is never looked up and the message names tv_common_title.
      id = R.id.iv_common_title_bar_left;
      ImageView ivCommonTitleBarLeft = ViewBindings.findChildViewById(rootView, R.id.iv_common_title_bar_left);
      if (ivCommonTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, R.id.tv_common_title);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_common_title_bar_right_tv;
      TextView tvCommonTitleBarRightTv = ViewBindings.findChildViewById(rootView, R.id.tv_common_title_bar_right_tv);
      if (tvCommonTitleBarRightTv == null) {
        break missingId;
      }

      return new CommonTitleBarNewBinding((ConstraintLayout) rootView,
          clCommonTitleLayout, ivCommonTitleBarLeft, tvCommonTitle, tvCommonTitleBarRightTv);
    }
    // Only reached by break, with id left at the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
