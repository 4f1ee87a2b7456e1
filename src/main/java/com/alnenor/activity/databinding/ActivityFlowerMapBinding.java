/*
 * Gives typed, non-null access to the views of R.layout.activity_flower_map, so callers need no
 * lookups of their own. Both inflate overloads inflate that layout and pass the root to bind,
 * which finds each required descendant by ID in a fixed order and builds an instance only when all
 * of them are present. The root must be a ConstraintLayout, and it is exposed both through getRoot
 * and as layoutContent. No field here is a nested binding; each holds a view found under the root,
 * or the root itself.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class ActivityFlowerMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group (layoutError) are ConstraintLayout helpers that carry IDs, so they are
   * looked up and required like ordinary views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CTextView btnArea;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CTextView btnFilterBloom;

  @NonNull
  public final CTextView btnFlower;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Same object as rootView: bind gets it by casting the root rather than by a lookup, so it
   * always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final Group layoutError;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final MapView mapView;

  /**
   * Typed as ImageView, so the view under R.id.rvActivity must be one. findChildViewById casts to
   * the declared type, and a view of a different type fails with ClassCastException.
   */
  @NonNull
  public final ImageView rvActivity;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvMapMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSlider;

  /**
   * Called only from bind once every lookup is non-null, and it stores the references without
   * checks.
   */
  private ActivityFlowerMapBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull CTextView btnArea, @NonNull ImageButton btnBack, @NonNull CTextView btnFilterBloom,
      @NonNull CTextView btnFlower, @NonNull ImageView btnLocate, @NonNull TextView btnRetry,
      @NonNull TextView btnShare, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout layoutContent, @NonNull Group layoutError,
      @NonNull ConstraintLayout layoutFilter, @NonNull MapView mapView,
      @NonNull ImageView rvActivity, @NonNull RecyclerView rvFilter,
      @NonNull FrameLayout titleLayout, @NonNull TextView tvErrorTips,
      @NonNull TextView tvMapMessage, @NonNull TextView tvTitle, @NonNull View viewSlider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnArea = btnArea;
    this.btnBack = btnBack;
    this.btnFilterBloom = btnFilterBloom;
    this.btnFlower = btnFlower;
    this.btnLocate = btnLocate;
    this.btnRetry = btnRetry;
    this.btnShare = btnShare;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.layoutFilter = layoutFilter;
    this.mapView = mapView;
    this.rvActivity = rvActivity;
    this.rvFilter = rvFilter;
    this.titleLayout = titleLayout;
    this.tvErrorTips = tvErrorTips;
    this.tvMapMessage = tvMapMessage;
    this.tvTitle = tvTitle;
    this.viewSlider = viewSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params from a container, so the
   * caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityFlowerMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlowerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here and done by hand below, so the inflater returns the layout root and
    // not the parent. The parent is still passed so the layout params match it. A true flag with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_flower_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlowerMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the failing view. With barrier
    // present and btn_area missing, the message names btn_area even if later IDs are also absent.
    missingId: {
      id = R.id.barrier;
      // Lookups search only the descendants of rootView, never rootView itself.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_area;
      CTextView btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_filter_bloom;
      CTextView btnFilterBloom = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterBloom == null) {
        break missingId;
      }

      id = R.id.btn_flower;
      CTextView btnFlower = ViewBindings.findChildViewById(rootView, id);
      if (btnFlower == null) {
        break missingId;
      }

      id = R.id.btn_locate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The root is taken directly, with no check, because findChildViewById skips the root itself
      // and a lookup by ID could not return it. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layout_error;
      Group layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      ConstraintLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rvActivity;
      ImageView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_map_message;
      TextView tvMapMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_slider;
      View viewSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewSlider == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. This cast repeats the one made for
      // layoutContent above.
      return new ActivityFlowerMapBinding((ConstraintLayout) rootView, barrier, btnArea, btnBack,
          btnFilterBloom, btnFlower, btnLocate, btnRetry, btnShare, coordinatorLayout,
          layoutContent, layoutError, layoutFilter, mapView, rvActivity, rvFilter, titleLayout,
          tvErrorTips, tvMapMessage, tvTitle, viewSlider);
    }
    // getResourceName gives the full package:type/entry name of the missing ID. Throwing here
    // keeps bind from returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
