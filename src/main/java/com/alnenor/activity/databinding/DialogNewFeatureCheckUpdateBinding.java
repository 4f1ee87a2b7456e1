/*
 * Binds the dialog_new_feature_check_update layout: inflate builds the view tree and hands its
 * root to bind. bind resolves cl_bottom, tv_agree, tv_reject, tv_title and tv_title_content in
 * that order and wraps them, with the root, in a new instance. The root ConstraintLayout is also
 * exposed as clNewFeatureGuide. A missing child ends binding with a NullPointerException that
 * names its id.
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

public final class DialogNewFeatureCheckUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Refers to the same object as rootView; bind does not search for it.
   */
  @NonNull
  public final ConstraintLayout clNewFeatureGuide;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  private DialogNewFeatureCheckUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clNewFeatureGuide,
      @NonNull TextView tvAgree, @NonNull TextView tvReject, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleContent) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clNewFeatureGuide = clNewFeatureGuide;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFeatureCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFeatureCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root and not the parent; the parent,
    // when given, only supplies layout params until the view is attached below.
    View root = inflater.inflate(R.layout.dialog_new_feature_check_update, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFeatureCheckUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // cl_bottom is checked before the root is cast, so a tree lacking cl_bottom reports the
    // missing id even if its root is not a ConstraintLayout. Otherwise a root of another type
    // fails with ClassCastException at the cast below.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      ConstraintLayout clNewFeatureGuide = (ConstraintLayout) rootView;

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      return new DialogNewFeatureCheckUpdateBinding((ConstraintLayout) rootView, clBottom,
          clNewFeatureGuide, tvAgree, tvReject, tvTitle, tvTitleContent);
    }
    // id here is whichever lookup ran last, which is the one that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
