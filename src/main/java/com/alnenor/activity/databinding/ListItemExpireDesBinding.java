/*
 * Wraps the list_item_expire_des layout, whose root is a FrameLayout holding an image and a text
 * view. inflate builds the tree and passes its root to bind. bind finds both children by id or
 * throws NullPointerException naming the missing one.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ListItemExpireDesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvExpireDes;

  /**
   * Only called by bind once both lookups have returned views.
   */
  private ListItemExpireDesBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tvExpireDes) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvExpireDes = tvExpireDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExpireDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExpireDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, not parent. parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.list_item_expire_des, parent, false);
    if (attachToParent) {
      // addView on a null parent throws, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExpireDesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvExpireDes;
      TextView tvExpireDes = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDes == null) {
        break missingId;
      }

      // The cast fails if the root is not a FrameLayout.
      return new ListItemExpireDesBinding((FrameLayout) rootView, imageView, tvExpireDes);
    }
    // For example, if only tvExpireDes is missing, id is R.id.tvExpireDes here and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
