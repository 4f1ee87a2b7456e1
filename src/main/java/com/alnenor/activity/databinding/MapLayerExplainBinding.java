/*
 * Binds the map_layer_explain layout: a LinearLayout root containing an image view and two text
 * views named for a maximum and a minimum. Both inflate methods route through bind, which checks
 * the three child ids in a fixed order. The binding is built only if all three are present, and
 * otherwise a NullPointerException names the first missing id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class MapLayerExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mapLayerExplainIv;

  @NonNull
  public final TextView mapLayerExplainMax;

  @NonNull
  public final TextView mapLayerExplainMin;

  private MapLayerExplainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mapLayerExplainIv, @NonNull TextView mapLayerExplainMax,
      @NonNull TextView mapLayerExplainMin) {
    this.rootView = rootView;
    this.mapLayerExplainIv = mapLayerExplainIv;
    this.mapLayerExplainMax = mapLayerExplainMax;
    this.mapLayerExplainMin = mapLayerExplainMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayerExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // This detached variant gives a LinearLayout with no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayerExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated LinearLayout as the returned view, with parent used only
    // for layout params. Attaching is left to the addView below, which fails if parent is null.
    View root = inflater.inflate(R.layout.map_layer_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayerExplainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go image, then max, then min. The first null breaks out with id still set to that
    // view, so a layout lacking both text views reports map_layer_explain_max.
    missingId: {
      id = R.id.map_layer_explain_iv;
      ImageView mapLayerExplainIv = ViewBindings.findChildViewById(rootView, R.id.map_layer_explain_iv);
      if (mapLayerExplainIv == null) {
        break missingId;
      }

      id = R.id.map_layer_explain_max;
      TextView mapLayerExplainMax = ViewBindings.findChildViewById(rootView, R.id.map_layer_explain_max);
      if (mapLayerExplainMax == null) {
        break missingId;
      }

      id = R.id.map_layer_explain_min;
      TextView mapLayerExplainMin = ViewBindings.findChildViewById(rootView, R.id.map_layer_explain_min);
      if (mapLayerExplainMin == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Binding a view of another type throws
      // ClassCastException after the child checks pass.
      return new MapLayerExplainBinding((LinearLayout) rootView, mapLayerExplainIv,
          mapLayerExplainMax, mapLayerExplainMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
