/*
 * Binds the views of the common title bar layout, which is inflated straight into a
 * caller-supplied parent rather than kept as a standalone view. inflate adds the layout's content
 * to that parent and then hands the same parent to bind. bind looks up eight required views by ID
 * and builds an immutable holder of them. It stops at the first ID it cannot find and throws, so a
 * binding exists only when every view is present.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutCommonTitleBarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, rather than a view of the
   * layout's own, so getRoot returns the container the title bar was placed into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonTitleBarBinding(@NonNull View rootView, @NonNull ConstraintLayout clRight,
      @NonNull ImageButton ibBack, @NonNull ImageView ivRight, @NonNull ImageView ivShare,
      @NonNull TextView subTitle, @NonNull TextView tvRight, @NonNull TextView tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRight = clRight;
    this.ibBack = ibBack;
    this.ivRight = ivRight;
    this.ivShare = ivShare;
    this.subTitle = subTitle;
    this.tvRight = tvRight;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is attached to it; without one there would be
    // nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so its return value is
    // ignored and the lookups run against parent itself.
    inflater.inflate(R.layout.layout_common_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and breaks out, id
    // still names the missing view for the message below. Views are checked in a fixed order, and
    // only the first missing one is reported.
    missingId: {
      id = R.id.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCommonTitleBarBinding(rootView, clRight, ibBack, ivRight, ivShare, subTitle,
          tvRight, tvShare, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
