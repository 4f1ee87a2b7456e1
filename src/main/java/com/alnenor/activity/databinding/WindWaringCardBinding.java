/*
 * Binds a layout that is inflated straight into a parent the caller supplies, and exposes the one
 * RecyclerView it needs. inflate adds the layout's views to the parent and then searches the
 * parent for the recycler, so the parent itself becomes the binding root. bind throws a
 * NullPointerException naming the resource when the recycler id cannot be found under the given
 * root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class WindWaringCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView windWaringRecycler;

  private WindWaringCardBinding(@NonNull View rootView,
      @NonNull RecyclerView windWaringRecycler) {
    this.rootView = rootView;
    this.windWaringRecycler = windWaringRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WindWaringCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached to it and it is the root
    // handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wind_waring_card, parent);
    return bind(parent);
  }

  @NonNull
  public static WindWaringCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wind_waring_recycler;
      RecyclerView windWaringRecycler = ViewBindings.findChildViewById(rootView, id);
      if (windWaringRecycler == null) {
        break missingId;
      }

      return new WindWaringCardBinding(rootView, windWaringRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
