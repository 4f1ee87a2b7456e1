/*
 * Binds layout_rain_card_disable, whose root is a ConstraintLayout, to typed fields for its unlock
 * button, three labels and a RainMaskView. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the five child ids in order and throws, naming the first one that is
 * absent.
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
import com.alnenor.view.RainMaskView;

public final class LayoutRainCardDisableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final TextView labelVipFeature;

  @NonNull
  public final TextView tvFeatureDisableDesc;

  @NonNull
  public final TextView tvFeatureDisableTitle;

  @NonNull
  public final RainMaskView viewPrecipitation;

  private LayoutRainCardDisableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUnlock, @NonNull TextView labelVipFeature,
      @NonNull TextView tvFeatureDisableDesc, @NonNull TextView tvFeatureDisableTitle,
      @NonNull RainMaskView viewPrecipitation) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.labelVipFeature = labelVipFeature;
    this.tvFeatureDisableDesc = tvFeatureDisableDesc;
    this.tvFeatureDisableTitle = tvFeatureDisableTitle;
    this.viewPrecipitation = viewPrecipitation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRainCardDisableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRainCardDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it; the inflated root is returned either way. Attachment happens below
    // only on request, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_rain_card_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRainCardDisableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For instance, if btn_unlock and label_vip_feature resolve but tv_feature_disable_desc does
    // not, id is left at R.id.tv_feature_disable_desc, the exception names it, and the last two
    // ids are not checked.
    missingId: {
      id = R.id.btn_unlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.label_vip_feature;
      TextView labelVipFeature = ViewBindings.findChildViewById(rootView, id);
      if (labelVipFeature == null) {
        break missingId;
      }

      id = R.id.tv_feature_disable_desc;
      TextView tvFeatureDisableDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureDisableDesc == null) {
        break missingId;
      }

      id = R.id.tv_feature_disable_title;
      TextView tvFeatureDisableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureDisableTitle == null) {
        break missingId;
      }

      id = R.id.view_precipitation;
      RainMaskView viewPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (viewPrecipitation == null) {
        break missingId;
      }

      // Even when all five children were found, the cast throws ClassCastException if the view
      // given to bind is not a ConstraintLayout.
      return new LayoutRainCardDisableBinding((ConstraintLayout) rootView, btnUnlock,
          labelVipFeature, tvFeatureDisableDesc, tvFeatureDisableTitle, viewPrecipitation);
    }
    // The int id is turned into its package:id/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
