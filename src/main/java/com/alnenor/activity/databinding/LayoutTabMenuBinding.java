/*
 * Binds the four menu items of the tab menu layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. Inflate adds the layout's children
 * to parent and then binds against parent itself. The parent therefore becomes the binding's root.
 * Bind requires all four CTextView items and throws on the first one missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class LayoutTabMenuBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into, not a
   * view declared by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CTextView menuLife;

  @NonNull
  public final CTextView menuMap;

  @NonNull
  public final CTextView menuUser;

  @NonNull
  public final CTextView menuWeather;

  private LayoutTabMenuBinding(@NonNull View rootView, @NonNull CTextView menuLife,
      @NonNull CTextView menuMap, @NonNull CTextView menuUser, @NonNull CTextView menuWeather) {
    this.rootView = rootView;
    this.menuLife = menuLife;
    this.menuMap = menuMap;
    this.menuUser = menuUser;
    this.menuWeather = menuWeather;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, since the layout's views need a container to be inflated
   * into.
   */
  @NonNull
  public static LayoutTabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException naming the
    // argument, before inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With the two-argument form and a non-null parent, the inflated views are attached to parent,
    // so there is no separate addView step.
    inflater.inflate(R.layout.layout_tab_menu, parent);
    // Binding against parent finds the menu items among its children; any other views parent
    // already holds stay there alongside them.
    return bind(parent);
  }

  @NonNull
  public static LayoutTabMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_life;
      CTextView menuLife = ViewBindings.findChildViewById(rootView, id);
      if (menuLife == null) {
        break missingId;
      }

      id = R.id.menu_map;
      CTextView menuMap = ViewBindings.findChildViewById(rootView, id);
      if (menuMap == null) {
        break missingId;
      }

      id = R.id.menu_user;
      CTextView menuUser = ViewBindings.findChildViewById(rootView, id);
      if (menuUser == null) {
        break missingId;
      }

      id = R.id.menu_weather;
      CTextView menuWeather = ViewBindings.findChildViewById(rootView, id);
      if (menuWeather == null) {
        break missingId;
      }

      // No cast here because the root is stored as a plain View, so any container type is
      // accepted.
      return new LayoutTabMenuBinding(rootView, menuLife, menuMap, menuUser, menuWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first menu item not found, resolved to its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
