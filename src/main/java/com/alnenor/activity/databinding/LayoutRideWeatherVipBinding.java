/*
 * Binds the ride weather VIP layout: a blur view with its Group and rounded container, background,
 * rain and tag images with texts, and a MapProgressCard. bind checks the eleven looked-up children
 * in declaration order and assigns contentLayout from the root without a lookup. It constructs the
 * binding only once every child is found; a gap ends in a NullPointerException naming the first
 * absent id. The inflate overloads only supply the root to bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.card.MapProgressCard;

public final class LayoutRideWeatherVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references, so
   * changing it affects all of its members together.
   */
  @NonNull
  public final Group blurGroup;

  @NonNull
  public final RealtimeBlurView blurView;

  /**
   * Same object as rootView and getRoot; it is not searched for by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final ImageView ivVipRain;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final ImageView ivVipTagTop;

  @NonNull
  public final MapProgressCard mapProgress;

  /**
   * A child found by id, distinct from the root, even though contentLayout is the root itself.
   */
  @NonNull
  public final ConstraintLayout rcBlurLayout;

  @NonNull
  public final RCConstraintLayout rlBlur;

  @NonNull
  public final TextView tvRainTab;

  @NonNull
  public final TextView tvVipTagTop;

  private LayoutRideWeatherVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group blurGroup, @NonNull RealtimeBlurView blurView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivVipBg,
      @NonNull ImageView ivVipRain, @NonNull ImageView ivVipTag, @NonNull ImageView ivVipTagTop,
      @NonNull MapProgressCard mapProgress, @NonNull ConstraintLayout rcBlurLayout,
      @NonNull RCConstraintLayout rlBlur, @NonNull TextView tvRainTab,
      @NonNull TextView tvVipTagTop) {
    this.rootView = rootView;
    this.blurGroup = blurGroup;
    this.blurView = blurView;
    this.contentLayout = contentLayout;
    this.ivVipBg = ivVipBg;
    this.ivVipRain = ivVipRain;
    this.ivVipTag = ivVipTag;
    this.ivVipTagTop = ivVipTagTop;
    this.mapProgress = mapProgress;
    this.rcBlurLayout = rcBlurLayout;
    this.rlBlur = rlBlur;
    this.tvRainTab = tvRainTab;
    this.tvVipTagTop = tvVipTagTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRideWeatherVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRideWeatherVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the flag decides attachment through addView below,
    // which throws if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.layout_ride_weather_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRideWeatherVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.blurGroup;
      // Searches the root's children recursively and returns the first match in child order; the
      // Group is found like any other view among them.
      Group blurGroup = ViewBindings.findChildViewById(rootView, id);
      if (blurGroup == null) {
        break missingId;
      }

      id = R.id.blur_view;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // Cast from rootView with no lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, after blurGroup and blurView were already found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ivVipBg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.ivVipRain;
      ImageView ivVipRain = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRain == null) {
        break missingId;
      }

      id = R.id.ivVipTag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.ivVipTagTop;
      ImageView ivVipTagTop = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTagTop == null) {
        break missingId;
      }

      id = R.id.mapProgress;
      // The generic lookup casts to MapProgressCard at the assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      MapProgressCard mapProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapProgress == null) {
        break missingId;
      }

      id = R.id.rcBlurLayout;
      ConstraintLayout rcBlurLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcBlurLayout == null) {
        break missingId;
      }

      id = R.id.rlBlur;
      RCConstraintLayout rlBlur = ViewBindings.findChildViewById(rootView, id);
      if (rlBlur == null) {
        break missingId;
      }

      id = R.id.tvRainTab;
      TextView tvRainTab = ViewBindings.findChildViewById(rootView, id);
      if (tvRainTab == null) {
        break missingId;
      }

      id = R.id.tvVipTagTop;
      TextView tvVipTagTop = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagTop == null) {
        break missingId;
      }

      return new LayoutRideWeatherVipBinding((ConstraintLayout) rootView, blurGroup, blurView,
          contentLayout, ivVipBg, ivVipRain, ivVipTag, ivVipTagTop, mapProgress, rcBlurLayout,
          rlBlur, tvRainTab, tvVipTagTop);
    }
    // id is the last one assigned before the break; for example, if ivVipTag is absent the message
    // names it, and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
