/*
 * Binds the views of the layout_map_layer_explain layout, rooted at a ConstraintLayout, to typed
 * final fields so callers reach them without their own lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind resolves each required child by id in a fixed order,
 * then either builds the instance through the private constructor or throws naming the first
 * absent id. The child under layoutLimit is an included layout, so it is exposed as a
 * LayoutNumberLimitShadowBinding rather than a bare view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.home.view.WeatherWarningRotationV3;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.MapLayerExplain;
import com.alnenor.view.MapLayerExplainV2;

public final class LayoutMapLayerExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapLayerExplainV2 exPlainV2;

  @NonNull
  public final ImageView ivRewardVideoExperience;

  @NonNull
  public final ImageView ivTestTyphoon;

  /**
   * Binding for the included layout at R.id.layoutLimit; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutNumberLimitShadowBinding layoutLimit;

  @NonNull
  public final MapLayerExplain mapLayerExplain;

  @NonNull
  public final CardView menuTestAlert;

  @NonNull
  public final WeatherWarningRotationV3 menuTestAlertV3;

  @NonNull
  public final CardView menuTestTyphoon;

  @NonNull
  public final TextView tvTestTyphoon;

  /**
   * Private, so bind is the only creator; bind calls it only after every lookup returned non-null,
   * which keeps each NonNull field true.
   */
  private LayoutMapLayerExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapLayerExplainV2 exPlainV2, @NonNull ImageView ivRewardVideoExperience,
      @NonNull ImageView ivTestTyphoon, @NonNull LayoutNumberLimitShadowBinding layoutLimit,
      @NonNull MapLayerExplain mapLayerExplain, @NonNull CardView menuTestAlert,
      @NonNull WeatherWarningRotationV3 menuTestAlertV3, @NonNull CardView menuTestTyphoon,
      @NonNull TextView tvTestTyphoon) {
    this.rootView = rootView;
    this.exPlainV2 = exPlainV2;
    this.ivRewardVideoExperience = ivRewardVideoExperience;
    this.ivTestTyphoon = ivTestTyphoon;
    this.layoutLimit = layoutLimit;
    this.mapLayerExplain = mapLayerExplain;
    this.menuTestAlert = menuTestAlert;
    this.menuTestAlertV3 = menuTestAlertV3;
    this.menuTestTyphoon = menuTestTyphoon;
    this.tvTestTyphoon = tvTestTyphoon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapLayerExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapLayerExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create the root's layout params from parent
    // without adding it, so attaching happens separately and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_map_layer_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapLayerExplainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id still naming that
    // child and control falls to the throw below; the step order decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.exPlainV2;
      MapLayerExplainV2 exPlainV2 = ViewBindings.findChildViewById(rootView, id);
      if (exPlainV2 == null) {
        break missingId;
      }

      id = R.id.iv_reward_video_experience;
      ImageView ivRewardVideoExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardVideoExperience == null) {
        break missingId;
      }

      id = R.id.ivTestTyphoon;
      ImageView ivTestTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (ivTestTyphoon == null) {
        break missingId;
      }

      id = R.id.layoutLimit;
      View layoutLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimit == null) {
        break missingId;
      }
      // Delegates the lookups inside the included layout to that layout's own bind.
      LayoutNumberLimitShadowBinding binding_layoutLimit = LayoutNumberLimitShadowBinding.bind(layoutLimit);

      id = R.id.map_layer_explain;
      MapLayerExplain mapLayerExplain = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerExplain == null) {
        break missingId;
      }

      id = R.id.menuTestAlert;
      CardView menuTestAlert = ViewBindings.findChildViewById(rootView, id);
      if (menuTestAlert == null) {
        break missingId;
      }

      id = R.id.menuTestAlertV3;
      WeatherWarningRotationV3 menuTestAlertV3 = ViewBindings.findChildViewById(rootView, id);
      if (menuTestAlertV3 == null) {
        break missingId;
      }

      id = R.id.menuTestTyphoon;
      CardView menuTestTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (menuTestTyphoon == null) {
        break missingId;
      }

      id = R.id.tvTestTyphoon;
      TextView tvTestTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTyphoon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example a
      // root taken from another layout.
      return new LayoutMapLayerExplainBinding((ConstraintLayout) rootView, exPlainV2,
          ivRewardVideoExperience, ivTestTyphoon, binding_layoutLimit, mapLayerExplain,
          menuTestAlert, menuTestAlertV3, menuTestTyphoon, tvTestTyphoon);
    }
    // getResourceName returns a package:id/entry name, so a missing exPlainV2 child gives a
    // message ending in id/exPlainV2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
