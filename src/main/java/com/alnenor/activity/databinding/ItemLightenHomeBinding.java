/*
 * Wraps one inflated list item whose root is a ConstraintLayout and exposes its title, place-name
 * and place-times text views as final fields. Both inflate overloads inflate the layout and then
 * call bind; bind can also be called directly on a view inflated elsewhere. bind looks up every
 * child view once and throws if any is absent, so a built instance never holds a null view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;

public final class ItemLightenHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, because bind fills it by casting the root rather than looking up
   * a child by ID.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvPlaceLightenTimes;

  @NonNull
  public final TextView tvPlaceName;

  @NonNull
  public final TextView tvTitle;

  private ItemLightenHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvPlaceLightenTimes,
      @NonNull TextView tvPlaceName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvPlaceLightenTimes = tvPlaceLightenTimes;
    this.tvPlaceName = tvPlaceName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build matching layout params. Attaching
    // is always done separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lighten_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightenHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Lookups run in this fixed order. findChildViewById searches below the root and skips the
      // root itself. The first view not found ends the block, and only that one is reported.
      id = R.id.tv_place_lighten_times;
      TextView tvPlaceLightenTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceLightenTimes == null) {
        break missingId;
      }

      id = R.id.tv_place_name;
      TextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemLightenHomeBinding((ConstraintLayout) rootView, clRoot, tvPlaceLightenTimes,
          tvPlaceName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
