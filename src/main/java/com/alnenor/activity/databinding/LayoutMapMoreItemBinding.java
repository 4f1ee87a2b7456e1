/*
 * Binds an ImageView and a TextView that layout_map_more_item inflates straight into a
 * caller-supplied parent, so the binding has no root of its own and getRoot returns that parent.
 * inflate attaches the layout's content to parent, then bind looks up both children under it and
 * throws naming the first missing id.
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

public final class LayoutMapMoreItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvTitle;

  private LayoutMapMoreItemBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException with message parent even when the NonNull
    // annotation is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_map_more_item, parent);
    // Binding the parent, not the inflater's result, makes parent the root; lookups then cover
    // everything under parent, including views added before this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutMapMoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new LayoutMapMoreItemBinding(rootView, imageView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
