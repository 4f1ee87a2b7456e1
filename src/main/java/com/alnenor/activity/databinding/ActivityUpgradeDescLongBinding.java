/*
 * Binds the activity_upgrade_desc_long layout using the same nine child IDs, field types and
 * lookup order as ActivityUpgradeDescBinding. Only the inflated layout resource differs, so both
 * layouts need these IDs with compatible view types for either binding to succeed. inflate builds
 * the tree, bind checks every child before constructing, and the first missing ID ends in an
 * exception.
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

public final class ActivityUpgradeDescLongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, like iconClose and ivNext, so the layout may use any view type for it;
   * callers need a cast for anything more specific.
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
   * Never searched for. bind stores the root here after casting it, making this field and
   * getRoot() the same object.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvVipProtocal;

  private ActivityUpgradeDescLongBinding(@NonNull ConstraintLayout rootView, @NonNull View btnClose,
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
  public static ActivityUpgradeDescLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout params. Attaching is done afterwards by
   * addView, which needs parent non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityUpgradeDescLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upgrade_desc_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeDescLongBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the ID just searched. For example, a missing iv_content leaves id equal to
    // R.id.iv_content.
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

      // The root is cast here, between iv_next and tv_close. A non-ConstraintLayout root therefore
      // throws a ClassCastException once the first seven lookups pass, and the last two views are
      // never searched.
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

      // Reached only when every lookup succeeded; the same root object is passed for both rootView
      // and layoutContent.
      return new ActivityUpgradeDescLongBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          cbProtocal, clProtocal, iconClose, ivContent, ivNext, layoutContent, tvClose,
          tvVipProtocal);
    }
    // The numeric ID is turned back into its resource name so the exception text shows which entry
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
