/*
 * Binds an item layout holding an image and a text view under a ConstraintLayout root, which is
 * also exposed as the public root field. bind looks up the two children and casts the root once
 * for that field. If a child is missing, it throws with the resource name of the first one not
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutCollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollection;

  /**
   * Refers to the same view as rootView and getRoot; it is set from the cast root, not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCollection;

  private LayoutCollectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollection, @NonNull ConstraintLayout root,
      @NonNull TextView tvCollection) {
    this.rootView = rootView;
    this.ivCollection = ivCollection;
    this.root = root;
    this.tvCollection = tvCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the item layout params for that container
    // while still returning the item itself; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      // The root is the view carrying this id, so it is cast rather than searched for, and a root
      // of another type throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      return new LayoutCollectionItemBinding((ConstraintLayout) rootView, ivCollection, root,
          tvCollection);
    }
    // For example, a layout that has the image but no tvCollection passes the first check and
    // reports id/tvCollection here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
