/*
 * Wraps the layout_new_feature_guide_dialog resource in a holder of typed view references. Either
 * inflate method expands the resource and passes the root to bind, which looks up each required
 * child by id. bind then either builds the holder or throws, naming the first id it could not
 * find. The root ConstraintLayout is exposed twice, through getRoot() and through
 * clNewFeatureGuide, which are the same object. All lookups happen once, in bind, and the final
 * fields never change after that.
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
import com.alnenor.activity.R;

public final class LayoutNewFeatureGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by an id lookup.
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

  private LayoutNewFeatureGuideDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutNewFeatureGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, so the caller has to supply
    // them when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewFeatureGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached. When attachToParent is true the root is added on the next line, so parent
    // must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_new_feature_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewFeatureGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it just tried, so
    // the code after the block reports exactly that view. For example, if tv_agree is found but
    // tv_reject is absent, id equals R.id.tv_reject when the break happens.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The cast runs before tv_agree is looked up, so a root that is not a ConstraintLayout fails
      // with ClassCastException before the remaining ids are checked.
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

      return new LayoutNewFeatureGuideDialogBinding((ConstraintLayout) rootView, clBottom,
          clNewFeatureGuide, tvAgree, tvReject, tvTitle, tvTitleContent);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends in
    // something like ":id/tv_reject" rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
