/*
 * Binds the activity_main layout. inflate creates it and passes its root to bind, which looks up
 * six child views in order and wraps the bottom_tab_layout view in its own TabBottomLayoutBinding
 * before constructing the binding. A missing id ends binding with a NullPointerException naming
 * that id. A root that is not a ConstraintLayout fails at the final cast.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alnenor.activity.R;
import com.alnenor.view.LocationPermissionBanner;
import com.alnenor.view.TabMenuLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aqiContainer;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view, so the bottom tab's
   * child views are reached through it.
   */
  @NonNull
  public final TabBottomLayoutBinding bottomTabLayout;

  @NonNull
  public final Guideline guidelineLife;

  @NonNull
  public final LocationPermissionBanner locationPermissionBanner;

  @NonNull
  public final TabMenuLayout menuTab;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aqiContainer, @NonNull TabBottomLayoutBinding bottomTabLayout,
      @NonNull Guideline guidelineLife,
      @NonNull LocationPermissionBanner locationPermissionBanner, @NonNull TabMenuLayout menuTab,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.aqiContainer = aqiContainer;
    this.bottomTabLayout = bottomTabLayout;
    this.guidelineLife = guidelineLife;
    this.locationPermissionBanner = locationPermissionBanner;
    this.menuTab = menuTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflater returns the layout root. attachToParent is
    // applied by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id left at the id that
    // failed.
    missingId: {
      id = R.id.aqiContainer;
      FrameLayout aqiContainer = ViewBindings.findChildViewById(rootView, id);
      if (aqiContainer == null) {
        break missingId;
      }

      id = R.id.bottom_tab_layout;
      View bottomTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayout == null) {
        break missingId;
      }
      // Wrapping runs only after the null check, so TabBottomLayoutBinding.bind always receives a
      // view that was found at bottom_tab_layout.
      TabBottomLayoutBinding binding_bottomTabLayout = TabBottomLayoutBinding.bind(bottomTabLayout);

      id = R.id.guideline_life;
      // A Guideline is an invisible layout helper, but it is still required here: if
      // guideline_life is absent, the whole bind fails like any other missing view.
      Guideline guidelineLife = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLife == null) {
        break missingId;
      }

      id = R.id.location_permission_banner;
      LocationPermissionBanner locationPermissionBanner = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionBanner == null) {
        break missingId;
      }

      id = R.id.menu_tab;
      TabMenuLayout menuTab = ViewBindings.findChildViewById(rootView, id);
      if (menuTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw bottomTabLayout view. The root cast happens only
      // after all six lookups succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, aqiContainer,
          binding_bottomTabLayout, guidelineLife, locationPermissionBanner, menuTab, viewPager);
    }
    // For example, if view_pager is missing, the five earlier lookups succeed and the message ends
    // with id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
