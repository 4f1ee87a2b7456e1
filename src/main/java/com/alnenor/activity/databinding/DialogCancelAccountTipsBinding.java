/*
 * Inflates the dialog_cancel_account_tips layout and resolves ten of its views into final fields.
 * These are a CheckBox, an ImageView and eight TextViews. Every path into the class goes through
 * bind, which looks each id up beneath the given root, in a fixed order. It then either calls the
 * private constructor with all ten views or throws for the first one missing. Each binding is tied
 * to the single view tree it was built from and holds no other state.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class DialogCancelAccountTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxAgreeProtocol;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final TextView tvAgreeProtocol;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind after every lookup returned non-null, so none of these
   * fields can be null once constructed.
   */
  private DialogCancelAccountTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxAgreeProtocol, @NonNull ImageView ivAlert,
      @NonNull TextView tvAgreeProtocol, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDesc3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkboxAgreeProtocol = checkboxAgreeProtocol;
    this.ivAlert = ivAlert;
    this.tvAgreeProtocol = tvAgreeProtocol;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelAccountTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unapplied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelAccountTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams because attach is false; the add below is explicit
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cancel_account_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelAccountTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Ten lookups run in field order and any null jumps straight to the throw with id naming that
    // view; for example, with checkbox_agree_protocol through tv_desc found but tv_desc1 missing,
    // tv_desc2, tv_desc3 and tv_title are never searched and the message names tv_desc1.
    missingId: {
      id = R.id.checkbox_agree_protocol;
      // The result is assigned to a CheckBox, so whatever view carries this id must be a CheckBox.
      CheckBox checkboxAgreeProtocol = ViewBindings.findChildViewById(rootView,
          R.id.checkbox_agree_protocol);
      if (checkboxAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, R.id.iv_alert);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.tv_agree_protocol;
      TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView,
          R.id.tv_agree_protocol);
      if (tvAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, R.id.tv_desc1);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, R.id.tv_desc2);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, R.id.tv_desc3);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; a different root type throws ClassCastException
      // after the lookups succeed.
      return new DialogCancelAccountTipsBinding((ConstraintLayout) rootView, checkboxAgreeProtocol,
          ivAlert, tvAgreeProtocol, tvCancel, tvConfirm, tvDesc, tvDesc1, tvDesc2, tvDesc3,
          tvTitle);
    }
    // getResourceName turns the numeric id into package:id/entry text so the failure points at the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
