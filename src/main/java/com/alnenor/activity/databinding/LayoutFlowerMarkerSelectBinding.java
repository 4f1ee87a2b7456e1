/*
 * Binds the layout_flower_marker_select layout by inflating it straight into a caller-supplied
 * parent, so the parent, not a new view, becomes the binding's root. bind then finds the one
 * required ImageView, iv_flower, beneath that root.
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

public final class LayoutFlowerMarkerSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFlower;

  private LayoutFlowerMarkerSelectBinding(@NonNull View rootView, @NonNull ImageView ivFlower) {
    this.rootView = rootView;
    this.ivFlower = ivFlower;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlowerMarkerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout is added to it during inflation; this class offers no
    // inflate without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so bind below
    // searches parent and keeps it as the root.
    inflater.inflate(R.layout.layout_flower_marker_select, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFlowerMarkerSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_flower;
      ImageView ivFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivFlower == null) {
        break missingId;
      }

      return new LayoutFlowerMarkerSelectBinding(rootView, ivFlower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
