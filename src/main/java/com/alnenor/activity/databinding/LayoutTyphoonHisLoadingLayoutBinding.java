/*
 * Binds the views of the typhoon history loading layout, which the history detail binding nests
 * through its loadingLayout field. It holds three ConstraintLayout Group objects next to image and
 * text views. A Group sets the visibility of the views it references, so one call can switch a
 * whole set of them. bind checks ten ids under the root in a fixed order and stops at the first
 * that is absent. inflate is the entry point when the layout is used on its own.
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

public final class LayoutTyphoonHisLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself; changing its visibility applies to every view it references in
   * the layout XML.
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
  public final ImageView ivLoading;

  @NonNull
  public final Group loadingGroup;

  /**
   * Same object as the root, filled by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout loadingLayoutContent;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private; only bind creates instances, after each lookup has passed.
   */
  private LayoutTyphoonHisLoadingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyGroup, @NonNull Group errorGroup, @NonNull ImageView iv,
      @NonNull ImageView ivError, @NonNull ImageView ivLoading, @NonNull Group loadingGroup,
      @NonNull ConstraintLayout loadingLayoutContent, @NonNull TextView tvEmpty,
      @NonNull TextView tvError, @NonNull TextView tvLoading, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.errorGroup = errorGroup;
    this.iv = iv;
    this.ivError = ivError;
    this.ivLoading = ivLoading;
    this.loadingGroup = loadingGroup;
    this.loadingLayoutContent = loadingLayoutContent;
    this.tvEmpty = tvEmpty;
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
  public static LayoutTyphoonHisLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyphoonHisLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_typhoon_his_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTyphoonHisLoadingLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error path after the labeled block.
    int id;
    missingId: {
      id = R.id.emptyGroup;
      // A Group is a real child view of the ConstraintLayout, so it is found by id like the other
      // views.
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

      // Throws ClassCastException if the root is not a ConstraintLayout, including when
      // LayoutTyphoonHisDetailBinding passes in its included view.
      ConstraintLayout loadingLayoutContent = (ConstraintLayout) rootView;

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

      // Reached only when all ten lookups succeeded.
      return new LayoutTyphoonHisLoadingLayoutBinding((ConstraintLayout) rootView, emptyGroup,
          errorGroup, iv, ivError, ivLoading, loadingGroup, loadingLayoutContent, tvEmpty, tvError,
          tvLoading, tvRetry);
    }
    // For example, if tvRetry alone were missing, the nine earlier lookups pass and the message
    // names tvRetry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
