/*
 * Binds the mask pay dialog layout, rooted at a ConstraintLayout, holding a close control, an
 * unlock button, a protocol image and three text views. The inflater-only inflate gives an
 * unattached root, and the three-argument one can attach it to a parent. Both end in bind, which
 * resolves each child by its resource id in a fixed order and casts the root only when
 * constructing the binding.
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

/**
 * 遮罩支付对话框
 */
public final class LayoutMaskPayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the close control may be any view type; only View methods such as
   * setting a click listener are available through this field.
   */
  @NonNull
  public final View btnCloseDialog;

  @NonNull
  public final TextView btnUnlockDialog;

  @NonNull
  public final ImageView ivPayProtocol;

  @NonNull
  public final TextView tvDescDialog;

  @NonNull
  public final TextView tvTipsDialog;

  @NonNull
  public final TextView tvTitleDialog;

  private LayoutMaskPayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnCloseDialog, @NonNull TextView btnUnlockDialog,
      @NonNull ImageView ivPayProtocol, @NonNull TextView tvDescDialog,
      @NonNull TextView tvTipsDialog, @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnUnlockDialog = btnUnlockDialog;
    this.ivPayProtocol = ivPayProtocol;
    this.tvDescDialog = tvDescDialog;
    this.tvTipsDialog = tvTipsDialog;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaskPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaskPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent only supplying layout params; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_mask_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaskPayDialogBinding bind(@NonNull View rootView) {
    int id;
    // Resource ids here use underscores while fields are camel case, e.g. R.id.btn_unlock_dialog
    // fills btnUnlockDialog. On the first id not found, the block exits with id naming it.
    missingId: {
      id = R.id.btn_close_dialog;
      View btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btn_unlock_dialog;
      TextView btnUnlockDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockDialog == null) {
        break missingId;
      }

      id = R.id.iv_pay_protocol;
      ImageView ivPayProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivPayProtocol == null) {
        break missingId;
      }

      id = R.id.tv_desc_dialog;
      TextView tvDescDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDialog == null) {
        break missingId;
      }

      id = R.id.tv_tips_dialog;
      TextView tvTipsDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDialog == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog;
      TextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens here, after all six children were found, so a root of
      // another type fails with a ClassCastException only once every lookup has passed.
      return new LayoutMaskPayDialogBinding((ConstraintLayout) rootView, btnCloseDialog,
          btnUnlockDialog, ivPayProtocol, tvDescDialog, tvTipsDialog, tvTitleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every failure path ends here with the resource name appended to a fixed prefix, e.g. a
    // missing tv_tips_dialog yields a message ending in id/tv_tips_dialog.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
