/*
 * Binds the reward-video limit dialog layout to typed fields, so callers reach its title, content,
 * close icon and action texts without repeated lookups. Both inflate overloads end in bind, which
 * finds each required child by id in a fixed order and builds one immutable instance through the
 * private constructor. A missing child ends in a NullPointerException naming the first id not
 * found. The root ConstraintLayout is exposed twice, through getRoot and through the clRoot field.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutRewardVideoLimitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clBg;

  @NonNull
  public final ConstraintLayout clBgInner;

  /**
   * Same object as rootView; bind assigns the root itself rather than searching for it by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivRewardVideoAward;

  @NonNull
  public final ImageView ivRightClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvTitle;

  private LayoutRewardVideoLimitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clBg, @NonNull ConstraintLayout clBgInner,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivRewardVideoAward,
      @NonNull ImageView ivRightClose, @NonNull TextView tvContent, @NonNull TextView tvExperience,
      @NonNull TextView tvOpenVip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clBgInner = clBgInner;
    this.clRoot = clRoot;
    this.ivRewardVideoAward = ivRewardVideoAward;
    this.ivRightClose = ivRightClose;
    this.tvContent = tvContent;
    this.tvExperience = tvExperience;
    this.tvOpenVip = tvOpenVip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardVideoLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardVideoLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params are generated for it, always with attach
    // false. Attaching is then done by addView, so bind receives the inflated view rather than
    // parent.
    View root = inflater.inflate(R.layout.layout_reward_video_limit_dialog, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardVideoLimitDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_bg;
      FrameLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.cl_bg_inner;
      ConstraintLayout clBgInner = ViewBindings.findChildViewById(rootView, id);
      if (clBgInner == null) {
        break missingId;
      }

      // Taken from rootView by cast, with no id lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_reward_video_award;
      ImageView ivRewardVideoAward = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardVideoAward == null) {
        break missingId;
      }

      id = R.id.iv_right_close;
      ImageView ivRightClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRightClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutRewardVideoLimitDialogBinding((ConstraintLayout) rootView, clBg, clBgInner,
          clRoot, ivRewardVideoAward, ivRightClose, tvContent, tvExperience, tvOpenVip, tvTitle);
    }
    // Reached only through a break, while id still holds the id whose lookup failed; that number
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
