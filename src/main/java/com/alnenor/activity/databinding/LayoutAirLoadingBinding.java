/*
 * Binds the air loading layout, which has a loading image, an error image with text and a retry
 * label, and a status image. inflate builds R.layout.layout_air_loading and hands its root to
 * bind. bind resolves all seven children by id or throws, naming the first one missing. The two
 * Group fields are ConstraintLayout helpers: setting visibility on a Group applies it to every
 * view that group references in the layout.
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

public final class LayoutAirLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself but is still a child view, so bind finds it by id like the
   * others.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final ImageView ivAirStatus;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRetry;

  private LayoutAirLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull Group errorGroup,
      @NonNull ImageView ivAirStatus, @NonNull ImageView ivError, @NonNull ImageView ivLoading,
      @NonNull Group loadingGroup, @NonNull TextView tvError, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.errorGroup = errorGroup;
    this.ivAirStatus = ivAirStatus;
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

  /**
   * Detached inflate; nothing is attached, so the caller places getRoot.
   */
  @NonNull
  public static LayoutAirLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent lends layout params only. attachToParent true adds the root afterwards and needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutAirLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_air_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is errorGroup, ivAirStatus, ivError, ivLoading, loadingGroup, tvError, tvRetry, and the
   * first null breaks out with id set to that child. The cast of the root to ConstraintLayout
   * happens only in the constructor call, after every lookup has succeeded.
   */
  @NonNull
  public static LayoutAirLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.ivAirStatus;
      ImageView ivAirStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAirStatus == null) {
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

      return new LayoutAirLoadingBinding((ConstraintLayout) rootView, errorGroup, ivAirStatus,
          ivError, ivLoading, loadingGroup, tvError, tvRetry);
    }
    // Resolves the remembered id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
