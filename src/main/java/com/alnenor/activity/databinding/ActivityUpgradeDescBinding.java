/*
 * Gives typed access to the views of the activity_upgrade_desc layout. inflate builds the view
 * tree, and bind finds nine required children by ID in a fixed order, stopping at the first one
 * missing. The private constructor then stores the references in final fields. layoutContent is
 * not looked up: it is the ConstraintLayout root itself, so the binding exposes the root under two
 * names.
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

public final class ActivityUpgradeDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, as are iconClose and ivNext, so widget-specific methods on them need a
   * cast by the caller.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox cbProtocal;

  @NonNull
  public final ConstraintLayout clProtocal;

  @NonNull
  public final View iconClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final View ivNext;

  /**
   * Not found by ID. bind assigns the root cast to ConstraintLayout, so this is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvVipProtocal;

  private ActivityUpgradeDescBinding(@NonNull ConstraintLayout rootView, @NonNull View btnClose,
      @NonNull TextView btnConfirm, @NonNull CheckBox cbProtocal,
      @NonNull ConstraintLayout clProtocal, @NonNull View iconClose, @NonNull ImageView ivContent,
      @NonNull View ivNext, @NonNull ConstraintLayout layoutContent, @NonNull TextView tvClose,
      @NonNull TextView tvVipProtocal) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.cbProtocal = cbProtocal;
    this.clProtocal = clProtocal;
    this.iconClose = iconClose;
    this.ivContent = ivContent;
    this.ivNext = ivNext;
    this.layoutContent = layoutContent;
    this.tvClose = tvClose;
    this.tvVipProtocal = tvVipProtocal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly. The
   * inflater receives parent only to build layout params, not to attach.
   */
  @NonNull
  public static ActivityUpgradeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upgrade_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeDescBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so after a break id names the first view not found.
    // For example, it is R.id.cb_protocal when btn_close and btn_confirm exist but the checkbox
    // does not.
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_protocal;
      CheckBox cbProtocal = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocal == null) {
        break missingId;
      }

      id = R.id.cl_protocal;
      ConstraintLayout clProtocal = ViewBindings.findChildViewById(rootView, id);
      if (clProtocal == null) {
        break missingId;
      }

      id = R.id.icon_close;
      View iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_next;
      View ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout fails here with a
      // ClassCastException after the first seven lookups succeed and before tv_close is checked.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_vip_protocal;
      TextView tvVipProtocal = ViewBindings.findChildViewById(rootView, id);
      if (tvVipProtocal == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; rootView is passed twice in effect,
      // once as the root and once as layoutContent.
      return new ActivityUpgradeDescBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          cbProtocal, clProtocal, iconClose, ivContent, ivNext, layoutContent, tvClose,
          tvVipProtocal);
    }
    // getResourceName renders the ID as package:type/entry, so the message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
