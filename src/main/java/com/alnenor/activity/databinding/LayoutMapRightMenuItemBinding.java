/*
 * Holds typed references to the three required children of the right-menu item layout, which is
 * inflated straight into a caller-supplied parent. inflate adds the layout's views to that parent
 * and then hands the parent to bind, so the parent itself becomes the binding's root. bind can
 * also be called on its own for a view that already contains those children.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutMapRightMenuItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageTag;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvTitle;

  private LayoutMapRightMenuItemBinding(@NonNull View rootView, @NonNull ImageView imageTag,
      @NonNull ImageView imageView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageTag = imageTag;
    this.imageView = imageView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapRightMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the parent becomes the root; a null here fails with the message
    // parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_map_right_menu_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMapRightMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the block is left with id naming the first missing
    // child; e.g. if imageTag is found but imageView is not, the message names R.id.imageView and
    // tvTitle is never searched.
    missingId: {
      id = R.id.imageTag;
      ImageView imageTag = ViewBindings.findChildViewById(rootView, id);
      if (imageTag == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMapRightMenuItemBinding(rootView, imageTag, imageView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
