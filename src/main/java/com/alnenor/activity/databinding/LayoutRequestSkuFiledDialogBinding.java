/*
 * Binds layout_request_sku_filed_dialog, whose root is a ConstraintLayout, to typed fields for two
 * plain Views and three TextViews. The inflate overloads create the tree, attach it to a parent if
 * asked, and pass the root to bind. bind looks up the five ids in a fixed order and builds the
 * binding only when all are found; otherwise it throws, naming the first id that is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutRequestSkuFiledDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so the lookup only needs some view to carry the id, and callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveExitGiveUp;

  @NonNull
  public final TextView tvTitle;

  private LayoutRequestSkuFiledDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineTwo, @NonNull View lineView, @NonNull TextView tvSave,
      @NonNull TextView tvSaveExitGiveUp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineTwo = lineTwo;
    this.lineView = lineView;
    this.tvSave = tvSave;
    this.tvSaveExitGiveUp = tvSaveExitGiveUp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRequestSkuFiledDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRequestSkuFiledDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_request_sku_filed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRequestSkuFiledDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if line_two and lineView resolve but tv_save does not, the block is left with
    // id equal to R.id.tv_save, the message names tv_save, and the last two ids are skipped.
    missingId: {
      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      // This id resource is named lineView, unlike the underscore-style ids around it, and the
      // field uses the same name unchanged.
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_save_exit_give_up;
      TextView tvSaveExitGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveExitGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Even when every child is present, the cast throws ClassCastException if the root given to
      // bind is not a ConstraintLayout.
      return new LayoutRequestSkuFiledDialogBinding((ConstraintLayout) rootView, lineTwo, lineView,
          tvSave, tvSaveExitGiveUp, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
