/*
 * Gives typed access to the five child views of the layout_login_privacy_protocol_dialog layout,
 * whose root is a ConstraintLayout. inflate inflates the layout detached, adds it to a parent only
 * on request, and passes the root to bind. bind checks the views from iv_safe to tv_title in order
 * and throws a NullPointerException naming the first missing one.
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
import com.alnenor.activity.R;

public final class LayoutLoginPrivacyProtocolDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSafe;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoAgree;

  @NonNull
  public final TextView tvTitle;

  private LayoutLoginPrivacyProtocolDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSafe, @NonNull TextView tvAgree, @NonNull TextView tvContent,
      @NonNull TextView tvNoAgree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSafe = ivSafe;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvNoAgree = tvNoAgree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginPrivacyProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginPrivacyProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects, even when the
    // caller asked for attachment; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_login_privacy_protocol_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginPrivacyProtocolDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_safe;
      ImageView ivSafe = ViewBindings.findChildViewById(rootView, id);
      if (ivSafe == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_no_agree;
      TextView tvNoAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAgree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a ConstraintLayout; this happens only
      // after all five lookups succeed.
      return new LayoutLoginPrivacyProtocolDialogBinding((ConstraintLayout) rootView, ivSafe,
          tvAgree, tvContent, tvNoAgree, tvTitle);
    }
    // id holds the lookup that failed, e.g. R.id.tv_no_agree when iv_safe, tv_agree and tv_content
    // were found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
