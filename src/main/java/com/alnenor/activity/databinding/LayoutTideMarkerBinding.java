/*
 * Binds the tide marker layout, whose only required child is ivMarkerView. Unlike the other
 * bindings, inflate adds the layout straight into parent and then binds parent itself, so getRoot
 * returns the caller's parent.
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

public final class LayoutTideMarkerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMarkerView;

  private LayoutTideMarkerBinding(@NonNull View rootView, @NonNull ImageView ivMarkerView) {
    this.rootView = rootView;
    this.ivMarkerView = ivMarkerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTideMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, because @NonNull is not enforced at run time. A null parent fails here,
    // with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated views to parent.
    inflater.inflate(R.layout.layout_tide_marker, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTideMarkerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view when it is missing.
    int id;
    missingId: {
      id = R.id.ivMarkerView;
      ImageView ivMarkerView = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerView == null) {
        break missingId;
      }

      return new LayoutTideMarkerBinding(rootView, ivMarkerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
