/*
 * Binds the mask layout by inflating it, finding its two required children under the FrameLayout
 * root, and holding them in final fields. Both inflate overloads end in bind, so every instance
 * passes the same lookup. bind throws NullPointerException naming the first id it could not find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.alnenor.activity.R;
import com.alnenor.view.FlowerTree;

public final class LayoutLeafMapMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlowerTree viewFlowerTree;

  @NonNull
  public final RealtimeBlurView viewMask;

  private LayoutLeafMapMaskBinding(@NonNull FrameLayout rootView,
      @NonNull FlowerTree viewFlowerTree, @NonNull RealtimeBlurView viewMask) {
    this.rootView = rootView;
    this.viewFlowerTree = viewFlowerTree;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeafMapMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeafMapMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent only supplying layout params.
    // Attaching is done separately by addView, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_leaf_map_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeafMapMaskBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds that lookup's id, so the
    // code after the block reports the first missing view. Success returns from inside the block.
    missingId: {
      id = R.id.view_flower_tree;
      FlowerTree viewFlowerTree = ViewBindings.findChildViewById(rootView, id);
      if (viewFlowerTree == null) {
        break missingId;
      }

      id = R.id.view_mask;
      RealtimeBlurView viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root of another type throws
      // ClassCastException here instead of the missing-view message.
      return new LayoutLeafMapMaskBinding((FrameLayout) rootView, viewFlowerTree, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
