/*
 * Holds typed references to the views of a confirm dialog layout: two plain views and four text
 * views under a ConstraintLayout root. inflate creates the tree and passes it to bind, which
 * resolves the six children in declaration order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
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

public final class LayoutLightenConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, as is lineView, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineView;

  /**
   * 取消
   */
  @NonNull
  public final TextView tvCancel;

  /**
   * 删除
   */
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  private LayoutLightenConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineTwo, @NonNull View lineView, @NonNull TextView tvCancel,
      @NonNull TextView tvDelete, @NonNull TextView tvTitle, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.lineTwo = lineTwo;
    this.lineView = lineView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLightenConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation and is used for addView only when
   * attachToParent is true; it must be non-null in that case.
   */
  @NonNull
  public static LayoutLightenConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lighten_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightenConfirmDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids here mix snake case such as line_two and tv_cancel with camel case such as lineView,
      // and each lookup uses the id exactly as declared in the layout.
      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutLightenConfirmDialogBinding((ConstraintLayout) rootView, lineTwo, lineView,
          tvCancel, tvDelete, tvTitle, tvTitleDesc);
    }
    // If tv_cancel and tv_title were both absent, id would still hold tv_cancel here, so the
    // message names tv_cancel in package:id/tv_cancel form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
