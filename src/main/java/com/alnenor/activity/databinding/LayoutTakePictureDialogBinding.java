/*
 * Holds typed references to the take-picture dialog layout: a ConstraintLayout root with three
 * divider views and four text views. Inflate creates the tree and hands it to bind, which finds
 * all seven children in a fixed order. Bind stops at the first missing one and reports it. The
 * resulting instance exposes the views as final public fields.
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

public final class LayoutTakePictureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Divider kept as a plain View because only its View behaviour is needed; the same holds for
   * lineTwo and lineThree.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectPicture;

  @NonNull
  public final TextView tvTakePicture;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the fields' alphabetical order (lineOne, lineThree, lineTwo), so
   * callers matching by position must not assume the visual top-to-bottom order.
   */
  private LayoutTakePictureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineOne, @NonNull View lineThree, @NonNull View lineTwo,
      @NonNull TextView tvCancel, @NonNull TextView tvSelectPicture,
      @NonNull TextView tvTakePicture, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.tvCancel = tvCancel;
    this.tvSelectPicture = tvSelectPicture;
    this.tvTakePicture = tvTakePicture;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakePictureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, which a dialog can take as its content view directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakePictureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached so parent only contributes layout parameters.
    // Attaching happens just below when requested, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_take_picture_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakePictureDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on leaving the block early, it identifies the missing
    // view. For example, if only tv_cancel is absent, the three dividers are found first and
    // tv_cancel is reported.
    int id;
    missingId: {
      id = R.id.line_one;
      // The dividers are looked up as plain View, so any widget type under these IDs is accepted.
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_three;
      View lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_picture;
      TextView tvSelectPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPicture == null) {
        break missingId;
      }

      id = R.id.tv_take_picture;
      TextView tvTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePicture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise this cast throws ClassCastException after all
      // seven lookups have passed.
      return new LayoutTakePictureDialogBinding((ConstraintLayout) rootView, lineOne, lineThree,
          lineTwo, tvCancel, tvSelectPicture, tvTakePicture, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view's resource name is appended to the message so the failing ID can be read
    // without decoding the integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
