/*
 * Binds a dialog layout with a ConstraintLayout root holding an inner container, a close image and
 * four texts. inflate creates the tree, optionally placing it under a parent, and passes it to
 * bind. bind resolves six children in a fixed order and returns a binding only when all are
 * present; otherwise it throws and names the first missing ID. The layout IDs use underscores, and
 * each one maps to a camel-case field of the same words.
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

public final class LayoutFeedBackSelectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFeedBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOtherQuestion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayQuestion;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private LayoutFeedBackSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFeedBack, @NonNull ImageView ivClose,
      @NonNull TextView tvConfirm, @NonNull TextView tvOtherQuestion, @NonNull TextView tvTitle,
      @NonNull TextView tvTodayQuestion) {
    this.rootView = rootView;
    this.clFeedBack = clFeedBack;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvOtherQuestion = tvOtherQuestion;
    this.tvTitle = tvTitle;
    this.tvTodayQuestion = tvTodayQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedBackSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedBackSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately, and attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feed_back_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedBackSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id on the first missing view. For
    // example, if tv_confirm is absent, cl_feed_back and iv_close are found first, and tv_confirm
    // is the one reported.
    missingId: {
      id = R.id.cl_feed_back;
      // The result is cast to the declared type, so a view of another class under this ID throws
      // ClassCastException instead of counting as missing.
      ConstraintLayout clFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (clFeedBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_other_question;
      TextView tvOtherQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last required view; only once it is found does the block reach the constructor
      // call.
      id = R.id.tv_today_question;
      TextView tvTodayQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayQuestion == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutFeedBackSelectDialogBinding((ConstraintLayout) rootView, clFeedBack, ivClose,
          tvConfirm, tvOtherQuestion, tvTitle, tvTodayQuestion);
    }
    // Converts the failing int ID into a package:id/name string so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
