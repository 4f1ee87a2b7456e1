/*
 * Binds the layout_home_typhoon_entrance layout, whose root is a FrameLayout, to a MapLayerItem
 * child and a plain View child. inflate inflates the layout and passes it to bind. bind looks up
 * both children by ID in order and throws, naming the first one absent. Callers then use the two
 * fields and attach getRoot() where needed.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.view.MapLayerItem;

public final class LayoutHomeTyphoonEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapLayerItem itemTyphoonEntrance;

  @NonNull
  public final View viewClick;

  private LayoutHomeTyphoonEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull MapLayerItem itemTyphoonEntrance, @NonNull View viewClick) {
    this.rootView = rootView;
    this.itemTyphoonEntrance = itemTyphoonEntrance;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTyphoonEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTyphoonEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and addView is done here, so the return value is the layout root even
    // when it is attached to parent.
    View root = inflater.inflate(R.layout.layout_home_typhoon_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTyphoonEntranceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves the ID that was not found for the message
    // below; if viewClick is missing, id is R.id.viewClick.
    missingId: {
      id = R.id.itemTyphoonEntrance;
      MapLayerItem itemTyphoonEntrance = ViewBindings.findChildViewById(rootView, id);
      if (itemTyphoonEntrance == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the root handed to bind is another
      // type.
      return new LayoutHomeTyphoonEntranceBinding((FrameLayout) rootView, itemTyphoonEntrance,
          viewClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
