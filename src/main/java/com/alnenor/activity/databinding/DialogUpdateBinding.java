/*
 * Binds the dialog_update layout, a ConstraintLayout root with six required child views, to public
 * final fields. The inflate overloads read the layout and pass its root to bind. bind looks up
 * each id in declaration order and either returns a filled binding or throws, naming the first id
 * it could not find. Callers then read the fields directly and use getRoot as the view to show.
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
import com.alnenor.view.RoundCornerImageView;

/**
 * ivBgDialog is declared as RoundCornerImageView, so the layout must put that class, or a
 * subclass, under iv_bg_dialog, or bind fails on the cast.
 */
public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRemindLater;

  @NonNull
  public final TextView btnUpdateNow;

  @NonNull
  public final ImageView iconRocket;

  @NonNull
  public final RoundCornerImageView ivBgDialog;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateContent;

  /**
   * Argument order matches the field order, and bind passes them by position, so reordering one
   * side means reordering the other.
   */
  private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRemindLater, @NonNull TextView btnUpdateNow,
      @NonNull ImageView iconRocket, @NonNull RoundCornerImageView ivBgDialog,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateContent) {
    this.rootView = rootView;
    this.btnRemindLater = btnRemindLater;
    this.btnUpdateNow = btnUpdateNow;
    this.iconRocket = iconRocket;
    this.ivBgDialog = ivBgDialog;
    this.tvTitle = tvTitle;
    this.tvUpdateContent = tvUpdateContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-made layout params and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. Inflating unattached and adding afterwards
   * still lets the parent supply layout params.
   */
  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported. With both buttons missing, only
   * btn_remind_later appears in the message because it is tried first.
   */
  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_remind_later;
      TextView btnRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindLater == null) {
        break missingId;
      }

      id = R.id.btn_update_now;
      TextView btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.icon_rocket;
      ImageView iconRocket = ViewBindings.findChildViewById(rootView, id);
      if (iconRocket == null) {
        break missingId;
      }

      id = R.id.iv_bg_dialog;
      RoundCornerImageView ivBgDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDialog == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogUpdateBinding((ConstraintLayout) rootView, btnRemindLater, btnUpdateNow,
          iconRocket, ivBgDialog, tvTitle, tvUpdateContent);
    }
    // Turns the int id left by the break into its resource name, so the message points at the
    // layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
