/*
 * Binds the typhoon loading layout: a ConstraintLayout root with three Groups, four image views
 * and six text views, held as public final fields. inflate builds the tree from
 * layout_typhoon_loading_layout and hands the root to bind. bind looks up each of the thirteen
 * required children by id in a fixed order and builds the binding only if all are found. A missing
 * child stops the lookup and becomes a NullPointerException naming its resource, so callers get
 * either a complete binding or an exception, never a partial one.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutTyphoonLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references;
   * errorGroup and showLiveGroup work the same way.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivTyphoon;

  /**
   * Typed as RoundCornerImageView, so the view under ivTyphoonBac must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivTyphoonBac;

  @NonNull
  public final Group showLiveGroup;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLaunchHis;

  @NonNull
  public final TextView tvLiveTyphoon;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvShowLiveTyphoon;

  private LayoutTyphoonLoadingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyGroup, @NonNull Group errorGroup, @NonNull ImageView iv,
      @NonNull ImageView ivError, @NonNull ImageView ivTyphoon,
      @NonNull RoundCornerImageView ivTyphoonBac, @NonNull Group showLiveGroup,
      @NonNull TextView tvEmpty, @NonNull TextView tvError, @NonNull TextView tvLaunchHis,
      @NonNull TextView tvLiveTyphoon, @NonNull TextView tvRetry,
      @NonNull TextView tvShowLiveTyphoon) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.errorGroup = errorGroup;
    this.iv = iv;
    this.ivError = ivError;
    this.ivTyphoon = ivTyphoon;
    this.ivTyphoonBac = ivTyphoonBac;
    this.showLiveGroup = showLiveGroup;
    this.tvEmpty = tvEmpty;
    this.tvError = tvError;
    this.tvLaunchHis = tvLaunchHis;
    this.tvLiveTyphoon = tvLiveTyphoon;
    this.tvRetry = tvRetry;
    this.tvShowLiveTyphoon = tvShowLiveTyphoon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTyphoonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent LayoutParams to resolve
    // against; use the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyphoonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's
    // LayoutParams, and the view is added explicitly below. attachToParent true therefore needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_typhoon_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTyphoonLoadingLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.emptyGroup;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id.
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivTyphoon;
      ImageView ivTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (ivTyphoon == null) {
        break missingId;
      }

      id = R.id.ivTyphoonBac;
      RoundCornerImageView ivTyphoonBac = ViewBindings.findChildViewById(rootView, id);
      if (ivTyphoonBac == null) {
        break missingId;
      }

      id = R.id.showLiveGroup;
      Group showLiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (showLiveGroup == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLaunchHis;
      TextView tvLaunchHis = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchHis == null) {
        break missingId;
      }

      id = R.id.tvLiveTyphoon;
      TextView tvLiveTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTyphoon == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvShowLiveTyphoon;
      TextView tvShowLiveTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLiveTyphoon == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutTyphoonLoadingLayoutBinding((ConstraintLayout) rootView, emptyGroup,
          errorGroup, iv, ivError, ivTyphoon, ivTyphoonBac, showLiveGroup, tvEmpty, tvError,
          tvLaunchHis, tvLiveTyphoon, tvRetry, tvShowLiveTyphoon);
    }
    // Reached only through a break. Example: if ivError and tvRetry are both missing, the lookup
    // stops at ivError, so the message names ivError's resource and tvRetry is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
