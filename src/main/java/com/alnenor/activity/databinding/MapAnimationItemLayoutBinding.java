/*
 * Binds the icon, name and toggle views of the map_animation_item_layout layout. inflate adds the
 * layout's views straight into the parent and binds that parent, so the binding's root is the
 * caller's container. bind alone works on any view that already holds the three ids. A missing
 * view stops construction with a NullPointerException that names its id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class MapAnimationItemLayoutBinding implements ViewBinding {
  /**
   * This is the caller's container when created through inflate, not a view created by the layout,
   * so it stays typed as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView animationIcon;

  @NonNull
  public final TextView animationName;

  @NonNull
  public final ToggleButton animationToggle;

  private MapAnimationItemLayoutBinding(@NonNull View rootView, @NonNull ImageView animationIcon,
      @NonNull TextView animationName, @NonNull ToggleButton animationToggle) {
    this.rootView = rootView;
    this.animationIcon = animationIcon;
    this.animationName = animationName;
    this.animationToggle = animationToggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAnimationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both where the views are inflated and the root that bind searches, so it cannot be
    // null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.map_animation_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MapAnimationItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup. If animation_name is absent, for example, the break leaves id
    // at R.id.animation_name and the error names that view.
    missingId: {
      id = R.id.animation_icon;
      ImageView animationIcon = ViewBindings.findChildViewById(rootView, R.id.animation_icon);
      if (animationIcon == null) {
        break missingId;
      }

      id = R.id.animation_name;
      TextView animationName = ViewBindings.findChildViewById(rootView, R.id.animation_name);
      if (animationName == null) {
        break missingId;
      }

      id = R.id.animation_toggle;
      ToggleButton animationToggle = ViewBindings.findChildViewById(rootView, R.id.animation_toggle);
      if (animationToggle == null) {
        break missingId;
      }

      // This is reached only when the icon, name and toggle were all found.
      return new MapAnimationItemLayoutBinding(rootView, animationIcon, animationName,
          animationToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
