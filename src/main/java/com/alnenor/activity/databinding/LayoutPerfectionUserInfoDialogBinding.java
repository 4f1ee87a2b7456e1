/*
 * Binds layout_perfection_user_info_dialog: a ConstraintLayout root with twelve required children.
 * These are two ImageViews, one LinearLayout and nine TextViews, among them five numbered percent
 * labels, a timer and a title. inflate builds the tree and passes its root to bind. bind looks
 * each child up in a fixed order and builds the binding only when all twelve are present.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutPerfectionUserInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A LinearLayout in the layout; the view under R.id.ll_percent must be one or the lookup's cast
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llPercent;

  @NonNull
  public final TextView tvCompletePercent;

  @NonNull
  public final TextView tvGoPerfection;

  /**
   * tvPercent1 through tvPercent5 are five separate fields, each found by its own id (tv_percent1
   * to tv_percent5), not an array. Code that updates them must address each field by name.
   */
  @NonNull
  public final TextView tvPercent1;

  @NonNull
  public final TextView tvPercent2;

  @NonNull
  public final TextView tvPercent3;

  @NonNull
  public final TextView tvPercent4;

  @NonNull
  public final TextView tvPercent5;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  private LayoutPerfectionUserInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull LinearLayout llPercent,
      @NonNull TextView tvCompletePercent, @NonNull TextView tvGoPerfection,
      @NonNull TextView tvPercent1, @NonNull TextView tvPercent2, @NonNull TextView tvPercent3,
      @NonNull TextView tvPercent4, @NonNull TextView tvPercent5, @NonNull TextView tvTimer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llPercent = llPercent;
    this.tvCompletePercent = tvCompletePercent;
    this.tvGoPerfection = tvGoPerfection;
    this.tvPercent1 = tvPercent1;
    this.tvPercent2 = tvPercent2;
    this.tvPercent3 = tvPercent3;
    this.tvPercent4 = tvPercent4;
    this.tvPercent5 = tvPercent5;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerfectionUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerfectionUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the view is added below when attachToParent is true.
    // In that case parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_perfection_user_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerfectionUserInfoDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The ids here are snake_case (iv_close, tv_percent1) while the fields are camelCase. id
    // tracks the current lookup, so a break leaves the failing id in it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_percent;
      LinearLayout llPercent = ViewBindings.findChildViewById(rootView, id);
      if (llPercent == null) {
        break missingId;
      }

      id = R.id.tv_complete_percent;
      TextView tvCompletePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletePercent == null) {
        break missingId;
      }

      id = R.id.tv_go_perfection;
      TextView tvGoPerfection = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPerfection == null) {
        break missingId;
      }

      // The five percent labels are checked in order 1 to 5. If tv_percent3 is the first missing
      // view, the first seven lookups have already succeeded and the message names tv_percent3.
      id = R.id.tv_percent1;
      TextView tvPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent1 == null) {
        break missingId;
      }

      id = R.id.tv_percent2;
      TextView tvPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent2 == null) {
        break missingId;
      }

      id = R.id.tv_percent3;
      TextView tvPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent3 == null) {
        break missingId;
      }

      id = R.id.tv_percent4;
      TextView tvPercent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent4 == null) {
        break missingId;
      }

      id = R.id.tv_percent5;
      TextView tvPercent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent5 == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new LayoutPerfectionUserInfoDialogBinding((ConstraintLayout) rootView, ivClose, ivIcon,
          llPercent, tvCompletePercent, tvGoPerfection, tvPercent1, tvPercent2, tvPercent3,
          tvPercent4, tvPercent5, tvTimer, tvTitle);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
