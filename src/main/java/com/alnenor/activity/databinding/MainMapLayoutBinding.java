/*
 * Binds the main_map_layout view tree: a FrameLayout root that holds a map view, several plain
 * views and five included sub-layouts, each with a binding of its own. The inflate overloads
 * create the tree and pass its root to bind. bind looks up every child in a fixed order, wraps
 * each included layout's root in its nested binding as soon as that root is found, and only then
 * builds the holder. The first lookup that returns null ends the sequence and is reported by
 * resource name in a NullPointerException.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.business.home.map.permissonview.MapNoPermissionView;

public final class MainMapLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the layout found under cl_explain. Views inside that include are reached
   * through its fields, not through this class.
   */
  @NonNull
  public final LayoutMapLayerExplainBinding clExplain;

  @NonNull
  public final TextView debugTileInfo;

  @NonNull
  public final FrameLayout flMapContent;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final LayoutMapLayerMenuBinding layoutMapLayerMenu;

  @NonNull
  public final MapView map;

  @NonNull
  public final LayoutMapLayerMenuTestBinding mapLayerMenuTest;

  @NonNull
  public final LayoutMapMenuBinding mapMenu;

  @NonNull
  public final MapNoPermissionView mapNoPermissionView;

  @NonNull
  public final LayoutMapWindInfoBinding windMarker;

  private MainMapLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutMapLayerExplainBinding clExplain, @NonNull TextView debugTileInfo,
      @NonNull FrameLayout flMapContent, @NonNull ImageView ivLogo, @NonNull ImageView ivTest,
      @NonNull LayoutMapLayerMenuBinding layoutMapLayerMenu, @NonNull MapView map,
      @NonNull LayoutMapLayerMenuTestBinding mapLayerMenuTest,
      @NonNull LayoutMapMenuBinding mapMenu, @NonNull MapNoPermissionView mapNoPermissionView,
      @NonNull LayoutMapWindInfoBinding windMarker) {
    this.rootView = rootView;
    this.clExplain = clExplain;
    this.debugTileInfo = debugTileInfo;
    this.flMapContent = flMapContent;
    this.ivLogo = ivLogo;
    this.ivTest = ivTest;
    this.layoutMapLayerMenu = layoutMapLayerMenu;
    this.map = map;
    this.mapLayerMenuTest = mapLayerMenuTest;
    this.mapMenu = mapMenu;
    this.mapNoPermissionView = mapNoPermissionView;
    this.windMarker = windMarker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. When attaching is
    // requested, addView does it afterwards, which keeps bind's argument the layout root rather
    // than parent.
    View root = inflater.inflate(R.layout.main_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMapLayoutBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that a break leaves it holding the id just tried. The
    // lines after the block resolve that id to its resource name for the exception.
    int id;
    missingId: {
      id = R.id.cl_explain;
      // Each included layout is first found as a plain View and checked for null here. Only a
      // non-null view reaches the nested bind, so a missing include is reported under this
      // layout's id before the nested binding runs.
      View clExplain = ViewBindings.findChildViewById(rootView, id);
      if (clExplain == null) {
        break missingId;
      }
      LayoutMapLayerExplainBinding binding_clExplain = LayoutMapLayerExplainBinding.bind(clExplain);

      id = R.id.debugTileInfo;
      TextView debugTileInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugTileInfo == null) {
        break missingId;
      }

      id = R.id.flMapContent;
      FrameLayout flMapContent = ViewBindings.findChildViewById(rootView, id);
      if (flMapContent == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTest;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.layoutMapLayerMenu;
      View layoutMapLayerMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapLayerMenu == null) {
        break missingId;
      }
      LayoutMapLayerMenuBinding binding_layoutMapLayerMenu = LayoutMapLayerMenuBinding.bind(layoutMapLayerMenu);

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapLayerMenuTest;
      View mapLayerMenuTest = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerMenuTest == null) {
        break missingId;
      }
      LayoutMapLayerMenuTestBinding binding_mapLayerMenuTest = LayoutMapLayerMenuTestBinding.bind(mapLayerMenuTest);

      id = R.id.map_menu;
      View mapMenu = ViewBindings.findChildViewById(rootView, id);
      if (mapMenu == null) {
        break missingId;
      }
      LayoutMapMenuBinding binding_mapMenu = LayoutMapMenuBinding.bind(mapMenu);

      id = R.id.map_no_permission_view;
      MapNoPermissionView mapNoPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (mapNoPermissionView == null) {
        break missingId;
      }

      id = R.id.windMarker;
      View windMarker = ViewBindings.findChildViewById(rootView, id);
      if (windMarker == null) {
        break missingId;
      }
      LayoutMapWindInfoBinding binding_windMarker = LayoutMapWindInfoBinding.bind(windMarker);

      // The root is cast to FrameLayout only after every lookup succeeds. A wrongly typed root
      // therefore surfaces as ClassCastException here, after all five nested bindings have already
      // been created.
      return new MainMapLayoutBinding((FrameLayout) rootView, binding_clExplain, debugTileInfo,
          flMapContent, ivLogo, ivTest, binding_layoutMapLayerMenu, map, binding_mapLayerMenuTest,
          binding_mapMenu, mapNoPermissionView, binding_windMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
