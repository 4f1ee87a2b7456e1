/*
 * Holds typed references to the views of layout_alert_near_content: a RecyclerView, an error group
 * with an icon and a text, and a second text, tvErrorLaunchAlert. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout and passes the new root to bind.
 * bind resolves all five ids in order and builds the binding only when every one is found;
 * otherwise it throws with the first missing id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutAlertNearContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorLaunchAlert;

  /**
   * Called only from bind, after each argument has been checked against null.
   */
  private LayoutAlertNearContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group errorGroup, @NonNull ImageView ivError, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvError, @NonNull TextView tvErrorLaunchAlert) {
    this.rootView = rootView;
    this.errorGroup = errorGroup;
    this.ivError = ivError;
    this.recyclerView = recyclerView;
    this.tvError = tvError;
    this.tvErrorLaunchAlert = tvErrorLaunchAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertNearContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertNearContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent. Any
    // attaching is done by addView, so bind still receives the layout root it needs.
    View root = inflater.inflate(R.layout.layout_alert_near_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertNearContentBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // When every lookup succeeds, control reaches the return at the end of the block. Any break
    // skips that return and falls through to the throw.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvErrorLaunchAlert;
      TextView tvErrorLaunchAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLaunchAlert == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a root of another type throws ClassCastException
      // rather than the missing-view exception.
      return new LayoutAlertNearContentBinding((ConstraintLayout) rootView, errorGroup, ivError,
          recyclerView, tvError, tvErrorLaunchAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
