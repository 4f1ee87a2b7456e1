/*
 * Binds the layout_flower_map_mask layout: a FrameLayout root holding a FlowerTree and a
 * RealtimeBlurView, both required. inflate builds the tree and passes its root to bind, which
 * finds the two children by id and stores them with the root. If either is absent, bind throws a
 * NullPointerException naming it.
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

public final class LayoutFlowerMapMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlowerTree viewFlowerTree;

  @NonNull
  public final RealtimeBlurView viewMask;

  private LayoutFlowerMapMaskBinding(@NonNull FrameLayout rootView,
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
  public static LayoutFlowerMapMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlowerMapMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment, when asked for, happens through
    // addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_flower_map_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlowerMapMaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, and id is kept current. For example, a layout with
      // view_flower_tree but no view_mask breaks at the second lookup and reports view_mask by
      // name.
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

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutFlowerMapMaskBinding((FrameLayout) rootView, viewFlowerTree, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
