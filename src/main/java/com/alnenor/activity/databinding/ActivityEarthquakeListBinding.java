/*
 * Binds the activity_earthquake_list layout to typed references: an AppBarLayout, a
 * TextureMapView, a SegmentTabLayout with a ViewPager, an EarthquakeCard, and the layoutEmptyState
 * and layoutState panels with their texts and icons. The inflate overloads create the tree and
 * delegate to bind. bind looks up twenty-two child IDs in a fixed order and stops at the first one
 * that is absent. It then passes the found views plus the root to the private constructor. A
 * missing view produces a NullPointerException naming that ID rather than a partially filled
 * binding, and the final references stay tied to the one tree they were taken from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.TextureMapView;
import com.flyco.tablayout.SegmentTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.alnenor.activity.R;
import com.alnenor.view.MapLayerExplain;
import com.alnenor.view.card.EarthquakeCard;

public final class ActivityEarthquakeListBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The same object is also exposed as layoutContainer, because bind
   * takes that field from the root instead of searching for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EarthquakeCard earthquakeCard;

  /**
   * Held as a plain View, so callers get only View methods from this reference unless they cast
   * it.
   */
  @NonNull
  public final View ivDisasterPrevention;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivState;

  /**
   * Never looked up by ID: bind assigns the root itself, so layoutContainer and getRoot() are the
   * same instance in every binding. Changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutEmptyState;

  @NonNull
  public final ConstraintLayout layoutState;

  @NonNull
  public final MapLayerExplain mapLayerExplain;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final View menuDisasterPrevention;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPadding;

  @NonNull
  public final ViewPager viewPager;

  /**
   * bind passes rootView and layoutContainer as the same object. Several parameters share a type
   * (four ConstraintLayouts, four TextViews, three plain Views), so a swapped argument would still
   * compile but silently bind the wrong view to a field.
   */
  private ActivityEarthquakeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnBack, @NonNull TextView btnRetry,
      @NonNull ImageView btnShare, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EarthquakeCard earthquakeCard, @NonNull View ivDisasterPrevention,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivState,
      @NonNull ConstraintLayout layoutContainer, @NonNull ConstraintLayout layoutEmptyState,
      @NonNull ConstraintLayout layoutState, @NonNull MapLayerExplain mapLayerExplain,
      @NonNull TextureMapView mapView, @NonNull View menuDisasterPrevention,
      @NonNull SegmentTabLayout tabLayout, @NonNull FrameLayout tabLayoutContainer,
      @NonNull FrameLayout titleLayout, @NonNull TextView tvEmpty, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle, @NonNull View viewPadding, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnRetry = btnRetry;
    this.btnShare = btnShare;
    this.coordinatorLayout = coordinatorLayout;
    this.earthquakeCard = earthquakeCard;
    this.ivDisasterPrevention = ivDisasterPrevention;
    this.ivEmpty = ivEmpty;
    this.ivState = ivState;
    this.layoutContainer = layoutContainer;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutState = layoutState;
    this.mapLayerExplain = mapLayerExplain;
    this.mapView = mapView;
    this.menuDisasterPrevention = menuDisasterPrevention;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.titleLayout = titleLayout;
    this.tvEmpty = tvEmpty;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.viewPadding = viewPadding;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarthquakeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarthquakeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation. Attachment is done separately
    // with addView after inflation, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_earthquake_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarthquakeListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Same labeled-block pattern as the other bindings: only a failed lookup leaves the block, and
    // id then names the culprit.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById is generic, so the expected type comes from the variable it is assigned
      // to. If a view with this ID exists but is of another class, the implicit cast throws
      // ClassCastException here rather than reaching the missing-view message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.earthquake_card;
      EarthquakeCard earthquakeCard = ViewBindings.findChildViewById(rootView, id);
      if (earthquakeCard == null) {
        break missingId;
      }

      id = R.id.iv_disaster_prevention;
      View ivDisasterPrevention = ViewBindings.findChildViewById(rootView, id);
      if (ivDisasterPrevention == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // This cast happens partway through the sequence, so a root that is not a ConstraintLayout
      // fails here, before layoutEmptyState and the later IDs are checked. Because there is no
      // lookup, this field can never trigger the missing-view error.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.layoutEmptyState;
      ConstraintLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_state;
      ConstraintLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.map_layer_explain;
      MapLayerExplain mapLayerExplain = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerExplain == null) {
        break missingId;
      }

      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.menu_disaster_prevention;
      View menuDisasterPrevention = ViewBindings.findChildViewById(rootView, id);
      if (menuDisasterPrevention == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      FrameLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_padding;
      View viewPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewPadding == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and this cast also requires a
      // ConstraintLayout root. It always succeeds at this point, because the same cast already
      // passed when layoutContainer was set.
      return new ActivityEarthquakeListBinding((ConstraintLayout) rootView, appBarLayout, btnBack,
          btnRetry, btnShare, coordinatorLayout, earthquakeCard, ivDisasterPrevention, ivEmpty,
          ivState, layoutContainer, layoutEmptyState, layoutState, mapLayerExplain, mapView,
          menuDisasterPrevention, tabLayout, tabLayoutContainer, titleLayout, tvEmpty, tvMsg,
          tvTitle, viewPadding, viewPager);
    }
    // Example: if view_pager is the only absent view, every earlier lookup succeeds and id ends as
    // R.id.view_pager. The message then reads "Missing required view with ID: " followed by a name
    // of the form package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
