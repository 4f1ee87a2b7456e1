/*
 * Binds the activity_smart_assistant layout's ConstraintLayout root and eight required children,
 * including a Lottie loading animation, to typed fields. inflate builds the tree and passes its
 * root to bind. bind looks up children by id in field order and either returns a complete binding
 * or throws naming the first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;

public final class ActivitySmartAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout commonTitleBar;

  @NonNull
  public final FrameLayout flBgHalf;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final LottieAnimationView lvLoading;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRemark;

  /**
   * Private so instances come only from bind, once every view has been found non-null.
   */
  private ActivitySmartAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout commonTitleBar,
      @NonNull FrameLayout flBgHalf, @NonNull ImageView ivTitleBarLeft,
      @NonNull LottieAnimationView lvLoading, @NonNull TextView tvText, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleRemark) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.commonTitleBar = commonTitleBar;
    this.flBgHalf = flBgHalf;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.lvLoading = lvLoading;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvTitleRemark = tvTitleRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so inflate returns the layout root that bind needs; attaching, if
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.activity_smart_assistant, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartAssistantBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // A failed lookup breaks out here, skipping the constructor; if fl_bg_half is absent, cl_title
    // and common_title_bar were already found, and fl_bg_half is the id reported.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      ConstraintLayout commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_bg_half;
      FrameLayout flBgHalf = ViewBindings.findChildViewById(rootView, id);
      if (flBgHalf == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LottieAnimationView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_remark;
      TextView tvTitleRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRemark == null) {
        break missingId;
      }

      // All eight views are non-null at this point; the root cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new ActivitySmartAssistantBinding((ConstraintLayout) rootView, clTitle, commonTitleBar,
          flBgHalf, ivTitleBarLeft, lvLoading, tvText, tvTitle, tvTitleRemark);
    }
    // getResourceName yields the id's readable name for the message instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
