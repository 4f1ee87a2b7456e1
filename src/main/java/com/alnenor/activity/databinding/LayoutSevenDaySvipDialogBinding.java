/*
 * Pairs a ConstraintLayout root with one ImageView and one TextView from
 * layout_seven_day_svip_dialog. The two inflate overloads differ only in whether a parent is
 * supplied, and both end in bind. bind is the only caller of the private constructor, so every
 * instance has all of its fields set.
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

public final class LayoutSevenDaySvipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvTips;

  private LayoutSevenDaySvipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSevenDaySvipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSevenDaySvipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any exception thrown while inflating propagates unchanged, and bind is never reached in that
    // case.
    View root = inflater.inflate(R.layout.layout_seven_day_svip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSevenDaySvipDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById searches the views beneath rootView, not rootView itself, so an id on
      // the root would not be matched here.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutSevenDaySvipDialogBinding((ConstraintLayout) rootView, ivBg, tvTips);
    }
    // getResourceName turns the numeric id into a readable name for the message; if the text view
    // is absent, for instance, the name ends in id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
