/*
 * Binds the marker-select layout and exposes its single ImageView iv_flower. Its views are
 * inflated straight into a caller-supplied parent rather than under a root of their own, so that
 * parent becomes the binding's root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutLeafMarkerSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFlower;

  private LayoutLeafMarkerSelectBinding(@NonNull View rootView, @NonNull ImageView ivFlower) {
    this.rootView = rootView;
    this.ivFlower = ivFlower;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeafMarkerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nowhere to inflate into, so it fails early with the message parent
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the inflated views to parent. That is
    // why parent itself, not the return value, is passed to bind and becomes getRoot.
    inflater.inflate(R.layout.layout_leaf_marker_select, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLeafMarkerSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_flower;
      ImageView ivFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivFlower == null) {
        break missingId;
      }

      return new LayoutLeafMarkerSelectBinding(rootView, ivFlower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
