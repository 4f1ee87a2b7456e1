/*
 * Gives typed access to two images, two text views and a divider in the layout_address_edit
 * layout. Both inflate overloads inflate that layout and pass it to bind. bind finds iv1, iv2,
 * tvDelete, tvEdit and viewDivider in that order. If any is absent, it throws a
 * NullPointerException naming the first one not found. Otherwise it builds the binding around a
 * FrameLayout root.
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

public final class LayoutAddressEditBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns that narrower type and bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final View viewDivider;

  private LayoutAddressEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added afterwards, and a
    // null parent then fails at addView.
    View root = inflater.inflate(R.layout.layout_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id. A break at any step leaves id pointing at that view, for
    // example tvEdit when the earlier three were found.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // viewDivider is taken as a plain View, so any view type with that id satisfies the lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException even though
      // every child lookup succeeded.
      return new LayoutAddressEditBinding((FrameLayout) rootView, iv1, iv2, tvDelete, tvEdit,
          viewDivider);
    }
    // The message uses the resource name of the failed id, such as one ending in id/tvDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
