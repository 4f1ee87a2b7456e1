/*
 * Binds the map_layer_explain_v2 layout: a FrameLayout root holding one image view and a left and
 * a right text view. New instances come from inflate, which may add the root to a parent; existing
 * views go straight to bind. bind verifies the three child ids in order and throws a
 * NullPointerException naming the first one absent.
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

import com.alnenor.activity.R;

public final class MapLayerExplainV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMapLayerExplain;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private MapLayerExplainV2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivMapLayerExplain, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivMapLayerExplain = ivMapLayerExplain;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayerExplainV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Null and false yield a FrameLayout with no parent, which the caller must add somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayerExplainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the FrameLayout itself is returned and later bound.
    // Attaching happens only through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.map_layer_explain_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayerExplainV2Binding bind(@NonNull View rootView) {
    int id;
    // The order is image, left, right, and id keeps the lookup in progress. With tvLeft and
    // tvRight both missing, the error names tvLeft.
    missingId: {
      id = R.id.ivMapLayerExplain;
      ImageView ivMapLayerExplain = ViewBindings.findChildViewById(rootView, R.id.ivMapLayerExplain);
      if (ivMapLayerExplain == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, R.id.tvLeft);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, R.id.tvRight);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even after every
      // child was found.
      return new MapLayerExplainV2Binding((FrameLayout) rootView, ivMapLayerExplain, tvLeft,
          tvRight);
    }
    // The message carries the full resource name of the missing id, for example one ending in
    // id/tvRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
