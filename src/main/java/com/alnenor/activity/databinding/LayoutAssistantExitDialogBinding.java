/*
 * Binds a dialog layout with six required views, two divider-like plain Views and four text views,
 * under a ConstraintLayout root. The flow is inflate, then bind, then the private constructor, and
 * the constructor is reached only when all six lookups have returned a view. bind checks ids in a
 * fixed order and stops at the first one that is absent, reporting its resource name in a
 * NullPointerException. The public fields are final and set once, so the holder always reflects
 * the tree it was bound to.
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

public final class LayoutAssistantExitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both line fields are plain View, so their lookups accept any view class with the matching id.
   */
  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private LayoutAssistantExitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineTwo, @NonNull View lineView, @NonNull TextView tvCancel,
      @NonNull TextView tvDelete, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineTwo = lineTwo;
    this.lineView = lineView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssistantExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attach and no parent layout params for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssistantExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the inflated root as the return value while still
    // letting the inflater size it for that parent.
    View root = inflater.inflate(R.layout.layout_assistant_exit_dialog, parent, false);
    // A true flag with a null parent would fail on addView, so callers attaching must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssistantExitDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup; with six lookups, a failure at tv_desc
      // leaves id equal to R.id.tv_desc and skips tv_title.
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six are found; the cast requires the layout's root element to be a
      // ConstraintLayout.
      return new LayoutAssistantExitDialogBinding((ConstraintLayout) rootView, lineTwo, lineView,
          tvCancel, tvDelete, tvDesc, tvTitle);
    }
    // The int id is turned into its resource name so the error tells which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
