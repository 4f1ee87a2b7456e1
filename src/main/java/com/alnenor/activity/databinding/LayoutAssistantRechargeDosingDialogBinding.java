/*
 * Binds a recharge dialog layout of eight required views: a nested ConstraintLayout, three images,
 * three text views and a FrameLayout, all under a ConstraintLayout root. inflate creates the view
 * tree and hands it to bind, which also works on a tree inflated elsewhere. bind resolves each
 * view by id in a fixed order and constructs the holder only once all eight are found. A missing
 * id is reported by resource name through a NullPointerException, and lookups after it are
 * skipped.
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

public final class LayoutAssistantRechargeDosingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested container located by id, separate from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQuota;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvGoCharge;

  @NonNull
  public final TextView tvQuotaDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as FrameLayout, so the view with this id must be a FrameLayout or subclass for bind
   * to succeed.
   */
  @NonNull
  public final FrameLayout viewBg;

  private LayoutAssistantRechargeDosingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ImageView ivClose, @NonNull ImageView ivQuota,
      @NonNull ImageView ivTopBg, @NonNull TextView tvGoCharge, @NonNull TextView tvQuotaDesc,
      @NonNull TextView tvTitle, @NonNull FrameLayout viewBg) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivClose = ivClose;
    this.ivQuota = ivQuota;
    this.ivTopBg = ivTopBg;
    this.tvGoCharge = tvGoCharge;
    this.tvQuotaDesc = tvQuotaDesc;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssistantRechargeDosingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssistantRechargeDosingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the inflated root; attaching, when asked for, is done
    // by addView below.
    View root = inflater.inflate(R.layout.layout_assistant_recharge_dosing_dialog, parent, false);
    // The flag alone decides attaching, and it dereferences parent, so true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssistantRechargeDosingDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step sets id before its lookup; if the first five are found but tv_quota_desc is
      // missing, id is R.id.tv_quota_desc and tv_title and view_bg are not checked.
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_quota;
      ImageView ivQuota = ViewBindings.findChildViewById(rootView, id);
      if (ivQuota == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_go_charge;
      TextView tvGoCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCharge == null) {
        break missingId;
      }

      id = R.id.tv_quota_desc;
      TextView tvQuotaDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Final lookup; its success is what lets control reach the constructor call.
      id = R.id.view_bg;
      FrameLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // All eight are non-null here, and the root cast requires the layout's root element to be a
      // ConstraintLayout.
      return new LayoutAssistantRechargeDosingDialogBinding((ConstraintLayout) rootView, clBg,
          ivClose, ivQuota, ivTopBg, tvGoCharge, tvQuotaDesc, tvTitle, viewBg);
    }
    // Only a break reaches this line, so id is the one that failed; its resource name makes the
    // error point to that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
