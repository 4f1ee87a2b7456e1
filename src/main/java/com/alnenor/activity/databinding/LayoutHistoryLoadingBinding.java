/*
 * Exposes the layout_history_loading layout's six required children, two of them ConstraintLayout
 * Groups, through final typed fields. Both inflate overloads hand the inflated root to bind, which
 * resolves each child by id in field order and either throws for the first one missing or builds
 * the binding with all six.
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

public final class LayoutHistoryLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so changing
   * this one shows or hides all of its members together.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Also a Group, so its visibility likewise carries over to every view it references.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRetry;

  private LayoutHistoryLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group errorGroup, @NonNull ImageView ivError, @NonNull ImageView ivLoading,
      @NonNull Group loadingGroup, @NonNull TextView tvError, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.errorGroup = errorGroup;
    this.ivError = ivError;
    this.ivLoading = ivLoading;
    this.loadingGroup = loadingGroup;
    this.tvError = tvError;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false here keeps the returned view as this layout's root,
    // which bind needs; a requested attach is done by addView afterwards.
    View root = inflater.inflate(R.layout.layout_history_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Six lookups share one id variable; each assigns id before searching, so after any break id
    // names exactly the child that was not found. For example, if only tvRetry is absent, the
    // first five succeed and the message reports R.id.tvRetry.
    missingId: {
      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the given root to be a
      // ConstraintLayout.
      return new LayoutHistoryLoadingBinding((ConstraintLayout) rootView, errorGroup, ivError,
          ivLoading, loadingGroup, tvError, tvRetry);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
