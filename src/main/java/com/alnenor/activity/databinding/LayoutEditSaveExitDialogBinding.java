/*
 * Binds the save-or-exit dialog layout, exposing two plain views and four text views under a
 * ConstraintLayout root. The inflate overloads create the layout and hand its root to bind. bind
 * looks up the six children by ID in order and builds the binding only if all of them are found;
 * otherwise it throws, naming the first missing ID.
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

public final class LayoutEditSaveExitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveExitGiveUp;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all six views are found; the fields are final
   * and hold those non-null views from then on.
   */
  private LayoutEditSaveExitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineTwo, @NonNull View lineView, @NonNull TextView tvSave,
      @NonNull TextView tvSaveExitGiveUp, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineTwo = lineTwo;
    this.lineView = lineView;
    this.tvSave = tvSave;
    this.tvSaveExitGiveUp = tvSaveExitGiveUp;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditSaveExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditSaveExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. When attachToParent is true, parent
    // must be non-null, and the root is then appended as its last child.
    View root = inflater.inflate(R.layout.layout_edit_save_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditSaveExitDialogBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so if both tv_save and tv_title
      // are missing, the message names tv_save.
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, and only after all
      // six lookups have passed.
      return new LayoutEditSaveExitDialogBinding((ConstraintLayout) rootView, lineTwo, lineView,
          tvSave, tvSaveExitGiveUp, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
