/*
 * Binds the layout_map_progress_card_v3_no_permission layout, whose root is an RCConstraintLayout
 * holding two required children, an ImageView and a TextView. It can be inflated on its own, and
 * LayoutMapProgressCardV3DetailBinding.bind also calls bind here on an included view found in the
 * detail layout. A missing child or a root of another class stops binding with an exception.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

public final class LayoutMapProgressCardV3NoPermissionBinding implements ViewBinding {
  @NonNull
  private final RCConstraintLayout rootView;

  @NonNull
  public final ImageView ivSVipLock;

  @NonNull
  public final TextView tvSvipUnlock;

  private LayoutMapProgressCardV3NoPermissionBinding(@NonNull RCConstraintLayout rootView,
      @NonNull ImageView ivSVipLock, @NonNull TextView tvSvipUnlock) {
    this.rootView = rootView;
    this.ivSVipLock = ivSVipLock;
    this.tvSvipUnlock = tvSvipUnlock;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapProgressCardV3NoPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapProgressCardV3NoPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false takes parent's layout params without attaching;
    // attachToParent then adds the root itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_progress_card_v3_no_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapProgressCardV3NoPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivSVipLock;
      ImageView ivSVipLock = ViewBindings.findChildViewById(rootView, id);
      if (ivSVipLock == null) {
        break missingId;
      }

      id = R.id.tvSvipUnlock;
      TextView tvSvipUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipUnlock == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an RCConstraintLayout, after both
      // child lookups have already passed.
      return new LayoutMapProgressCardV3NoPermissionBinding((RCConstraintLayout) rootView,
          ivSVipLock, tvSvipUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
