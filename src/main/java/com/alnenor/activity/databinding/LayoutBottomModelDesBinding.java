/*
 * Binds the views of the layout_bottom_model_des layout to typed final fields, so callers reach
 * them without their own findViewById calls. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each of the eleven child ids in a fixed order and calls the
 * private constructor only once all of them are found. The first absent id ends the search and is
 * reported by name in a NullPointerException, so a finished binding never holds a null field.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutBottomModelDesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView des2;

  @NonNull
  public final RoundCornerImageView iv;

  @NonNull
  public final RoundCornerImageView ivModel;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final TextView modelTitle1;

  @NonNull
  public final TextView modelTitle2;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private LayoutBottomModelDesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView des,
      @NonNull TextView des2, @NonNull RoundCornerImageView iv,
      @NonNull RoundCornerImageView ivModel, @NonNull LinearLayout llDetail,
      @NonNull TextView modelTitle, @NonNull TextView modelTitle1, @NonNull TextView modelTitle2,
      @NonNull ImageView rightArrow, @NonNull TextView tvKnow, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.des = des;
    this.des2 = des2;
    this.iv = iv;
    this.ivModel = ivModel;
    this.llDetail = llDetail;
    this.modelTitle = modelTitle;
    this.modelTitle1 = modelTitle1;
    this.modelTitle2 = modelTitle2;
    this.rightArrow = rightArrow;
    this.tvKnow = tvKnow;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view each time: the root given to bind, which inflate may also have added
    // to a parent.
    return rootView;
  }

  @NonNull
  public static LayoutBottomModelDesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomModelDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. The inflater then returns the layout's own root rather than the parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.layout_bottom_model_des, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomModelDesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by its resource name.
    int id;
    // Any break out of this labeled block skips the return and reaches the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.des2;
      TextView des2 = ViewBindings.findChildViewById(rootView, id);
      if (des2 == null) {
        break missingId;
      }

      id = R.id.iv;
      RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivModel;
      RoundCornerImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.modelTitle;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.modelTitle1;
      TextView modelTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle1 == null) {
        break missingId;
      }

      id = R.id.modelTitle2;
      TextView modelTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle2 == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, even after every lookup has passed.
      return new LayoutBottomModelDesBinding((ConstraintLayout) rootView, des, des2, iv, ivModel,
          llDetail, modelTitle, modelTitle1, modelTitle2, rightArrow, tvKnow, tvMore);
    }
    // Example: if des is found but des2 is not, id is R.id.des2 here, so the message ends with a
    // name of the form package:id/des2. Later ids such as iv are never looked up, so only the
    // first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
