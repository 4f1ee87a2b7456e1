/*
 * Binds the map_layer_item_layout layout's choice marker, icon and name views. inflate puts the
 * layout's views directly into the parent and binds that parent, so the binding's root is the
 * caller's container. bind can also wrap any view that already holds the three ids. A missing view
 * aborts with a NullPointerException naming it.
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

public final class MapLayerItemLayoutBinding implements ViewBinding {
  /**
   * After inflate this is the parent that was passed in, which is why it is kept as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView layerChoose;

  @NonNull
  public final ImageView layerIcon;

  @NonNull
  public final TextView layerName;

  private MapLayerItemLayoutBinding(@NonNull View rootView, @NonNull ImageView layerChoose,
      @NonNull ImageView layerIcon, @NonNull TextView layerName) {
    this.rootView = rootView;
    this.layerChoose = layerChoose;
    this.layerIcon = layerIcon;
    this.layerName = layerName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is the inflation target and the search root, so null is refused before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.map_layer_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayerItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run choose, icon, name, and id holds the current one. If layer_icon is absent, for
    // example, id is left at R.id.layer_icon and the message names it.
    missingId: {
      id = R.id.layer_choose;
      ImageView layerChoose = ViewBindings.findChildViewById(rootView, R.id.layer_choose);
      if (layerChoose == null) {
        break missingId;
      }

      id = R.id.layer_icon;
      ImageView layerIcon = ViewBindings.findChildViewById(rootView, R.id.layer_icon);
      if (layerIcon == null) {
        break missingId;
      }

      id = R.id.layer_name;
      TextView layerName = ViewBindings.findChildViewById(rootView, R.id.layer_name);
      if (layerName == null) {
        break missingId;
      }

      // This is only reached with all three views found, so every public field is non-null.
      return new MapLayerItemLayoutBinding(rootView, layerChoose, layerIcon, layerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
