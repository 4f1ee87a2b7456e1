/*
 * Holds typed references to the eight child views of the life index loading layout and to its
 * ConstraintLayout root. A caller gets an instance from inflate, which builds the view tree and
 * passes it to bind, or calls bind directly on a view it already has. bind looks up each required
 * child by id in a fixed order and builds the binding only when all eight are found; otherwise it
 * throws a NullPointerException naming the first id it could not resolve.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;
import com.alnenor.view.title.CommonTitleBar;

public final class LayoutLifeIndexLoadingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so one call switches a whole set of views.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * 标题栏
   */
  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * 出错文本
   */
  @NonNull
  public final TextView tvError;

  /**
   * 加载文本
   */
  @NonNull
  public final TextView tvLoading;

  /**
   * 重试
   */
  @NonNull
  public final TextView tvRetry;

  private LayoutLifeIndexLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group errorGroup, @NonNull ImageView ivError, @NonNull Group loadingGroup,
      @NonNull LottieAnimationView lottie, @NonNull CommonTitleBar titleBar,
      @NonNull TextView tvError, @NonNull TextView tvLoading, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.errorGroup = errorGroup;
    this.ivError = ivError;
    this.loadingGroup = loadingGroup;
    this.lottie = lottie;
    this.titleBar = titleBar;
    this.tvError = tvError;
    this.tvLoading = tvLoading;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeIndexLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must place getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout params
   * for the root; the root is then added by hand, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static LayoutLifeIndexLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_life_index_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeIndexLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so if both ivError and tvRetry were absent the message
      // would name errorGroup's successor ivError only, never tvRetry.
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

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views, which keeps every public
      // field non-null as annotated.
      return new LayoutLifeIndexLoadingBinding((ConstraintLayout) rootView, errorGroup, ivError,
          loadingGroup, lottie, titleBar, tvError, tvLoading, tvRetry);
    }
    // Converts the numeric id to its full resource name in package:type/entry form, so the message
    // ends with something like id/tvRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
