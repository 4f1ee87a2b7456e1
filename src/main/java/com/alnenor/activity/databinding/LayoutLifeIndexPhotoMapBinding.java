/*
 * Binds the views of the life index photo map layout, whose root is a CardView. inflate builds the
 * view tree and hands it to bind, which looks up six children by id in order, wraps one of them in
 * its own nested binding, and constructs the object only when every lookup succeeds. A missing
 * child produces a NullPointerException naming the first absent id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.ui.colorcardview.CardView;

public final class LayoutLifeIndexPhotoMapBinding implements ViewBinding {
  /**
   * Same CardView type as cardFullScreen; bind casts the passed view to it, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardFullScreen;

  @NonNull
  public final View cardFullScreen2;

  @NonNull
  public final FrameLayout flContent2;

  /**
   * Not a view but the binding of an included layout, created in bind from the view found under
   * the glowSwitch id.
   */
  @NonNull
  public final LayoutGlowSwitchSettingTwoBinding glowSwitch;

  /**
   * 全屏
   */
  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final MapView mapView;

  private LayoutLifeIndexPhotoMapBinding(@NonNull CardView rootView,
      @NonNull CardView cardFullScreen, @NonNull View cardFullScreen2,
      @NonNull FrameLayout flContent2, @NonNull LayoutGlowSwitchSettingTwoBinding glowSwitch,
      @NonNull ImageView ivFullScreen, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.cardFullScreen = cardFullScreen;
    this.cardFullScreen2 = cardFullScreen2;
    this.flContent2 = flContent2;
    this.glowSwitch = glowSwitch;
    this.ivFullScreen = ivFullScreen;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeIndexPhotoMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root afterwards, so a null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static LayoutLifeIndexPhotoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_life_index_photo_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeIndexPhotoMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardFullScreen;
      CardView cardFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (cardFullScreen == null) {
        break missingId;
      }

      id = R.id.cardFullScreen2;
      View cardFullScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (cardFullScreen2 == null) {
        break missingId;
      }

      id = R.id.flContent2;
      FrameLayout flContent2 = ViewBindings.findChildViewById(rootView, id);
      if (flContent2 == null) {
        break missingId;
      }

      id = R.id.glowSwitch;
      // Fetched as a plain View because only the included layout's root is needed here; its typed
      // children are resolved by the nested bind.
      View glowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (glowSwitch == null) {
        break missingId;
      }
      // Runs before ivFullScreen and mapView are checked, so a view missing inside the included
      // layout makes the nested bind throw first, with its own id, even if this layout also lacks
      // a later view.
      LayoutGlowSwitchSettingTwoBinding glowSwitchBinding = LayoutGlowSwitchSettingTwoBinding.bind(glowSwitch);

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new LayoutLifeIndexPhotoMapBinding((CardView) rootView, cardFullScreen, cardFullScreen2,
          flContent2, glowSwitchBinding, ivFullScreen, mapView);
    }
    // The message carries the resource name of the id that was last assigned, which is the first
    // one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
