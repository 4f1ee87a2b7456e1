/*
 * Binds the sub weather-feedback item layout, whose FrameLayout root has a ConstraintLayout
 * content area, two images and a text view among its descendants. inflate creates the tree, adds
 * it to a parent only when asked, and passes the root to bind. bind resolves the four children by
 * ID in field order and stops at the first one it cannot find. It names that one in a
 * NullPointerException, so a binding is built only when every view is present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutWeatherFeedbackSubItemBinding implements ViewBinding {
  /**
   * This is the one view not found by ID; it is the inflated root, returned by getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelectedSub;

  @NonNull
  public final ImageView ivSkyconSub;

  /**
   * The content area is a required lookup like the leaf views: a missing layout_content fails the
   * whole bind even though it is a container.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvWeatherSub;

  private LayoutWeatherFeedbackSubItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSelectedSub, @NonNull ImageView ivSkyconSub,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvWeatherSub) {
    this.rootView = rootView;
    this.ivSelectedSub = ivSelectedSub;
    this.ivSkyconSub = ivSkyconSub;
    this.layoutContent = layoutContent;
    this.tvWeatherSub = tvWeatherSub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherFeedbackSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherFeedbackSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, and the explicit addView below does the
    // attaching. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_weather_feedback_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherFeedbackSubItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_selected_sub;
      ImageView ivSelectedSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedSub == null) {
        break missingId;
      }

      id = R.id.iv_skycon_sub;
      ImageView ivSkyconSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyconSub == null) {
        break missingId;
      }

      // Reached only if both images were found. If layout_content is missing, id holds
      // R.id.layout_content when the block is left, and the message names it.
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_weather_sub;
      TextView tvWeatherSub = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherSub == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a root of another type
      // fails with ClassCastException, not with a missing-ID message.
      return new LayoutWeatherFeedbackSubItemBinding((FrameLayout) rootView, ivSelectedSub,
          ivSkyconSub, layoutContent, tvWeatherSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
