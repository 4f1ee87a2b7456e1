/*
 * Binds the fragment_drive_weather layout, mixing direct view references with nested bindings for
 * included layouts. bind looks up each id in a fixed order. Each of the six included layouts
 * (activities, fullScreenLayout, layoutTitle, mapLayout, pathInfo, vipLayout) is handed at once to
 * its own class's bind, so a failure inside an include surfaces as that class's exception before
 * later ids here are checked. layoutContent is not looked up; it is the root itself.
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
import com.alnenor.view.RoundCornerImageView;

public final class FragmentSolveFenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the view with id activities, built by LayoutActivitiesUiBinding.bind, so
   * that layout's children are reached through this field rather than by separate lookups.
   */
  @NonNull
  public final LayoutActivitiesUiBinding activities;

  @NonNull
  public final ImageView endGuide;

  @NonNull
  public final FragmentSolveFenFullScreenBinding fullScreenLayout;

  @NonNull
  public final RoundCornerImageView ivBanner;

  /**
   * Same object as rootView, stored under a second name.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LayoutSolveFenTitleBinding layoutTitle;

  @NonNull
  public final FragmentSolveFenMapLayoutBinding mapLayout;

  @NonNull
  public final TextView mapProgressTime;

  @NonNull
  public final LayoutSolveFenPathInfoBinding pathInfo;

  @NonNull
  public final ImageView timeGuide;

  @NonNull
  public final TextView tvBack;

  /**
   * Typed as plain View, so widget-specific methods need a cast at the call site.
   */
  @NonNull
  public final View viewGuide;

  @NonNull
  public final LayoutRideWeatherVipBinding vipLayout;

  private FragmentSolveFenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivitiesUiBinding activities, @NonNull ImageView endGuide,
      @NonNull FragmentSolveFenFullScreenBinding fullScreenLayout,
      @NonNull RoundCornerImageView ivBanner, @NonNull ConstraintLayout layoutContent,
      @NonNull LayoutSolveFenTitleBinding layoutTitle,
      @NonNull FragmentSolveFenMapLayoutBinding mapLayout,
      @NonNull TextView mapProgressTime, @NonNull LayoutSolveFenPathInfoBinding pathInfo,
      @NonNull ImageView timeGuide, @NonNull TextView tvBack, @NonNull View viewGuide,
      @NonNull LayoutRideWeatherVipBinding vipLayout) {
    this.rootView = rootView;
    this.activities = activities;
    this.endGuide = endGuide;
    this.fullScreenLayout = fullScreenLayout;
    this.ivBanner = ivBanner;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.mapLayout = mapLayout;
    this.mapProgressTime = mapProgressTime;
    this.pathInfo = pathInfo;
    this.timeGuide = timeGuide;
    this.tvBack = tvBack;
    this.viewGuide = viewGuide;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolveFenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolveFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated here is fragment_drive_weather, and bind expects its ids. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_drive_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolveFenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activities;
      View activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }
      // Binding the include right after finding it means a required view missing inside it throws
      // from the nested bind, with that inner id in the message, before endGuide and the rest are
      // checked.
      LayoutActivitiesUiBinding binding_activities = LayoutActivitiesUiBinding.bind(activities);

      id = R.id.endGuide;
      ImageView endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.fullScreenLayout;
      View fullScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenLayout == null) {
        break missingId;
      }
      FragmentSolveFenFullScreenBinding binding_fullScreenLayout = FragmentSolveFenFullScreenBinding.bind(fullScreenLayout);

      id = R.id.ivBanner;
      RoundCornerImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root itself serves as layoutContent, so
      // this step cannot report a missing id. The cast still throws a ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layoutTitle;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutSolveFenTitleBinding binding_layoutTitle = LayoutSolveFenTitleBinding.bind(layoutTitle);

      id = R.id.mapLayout;
      View mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }
      FragmentSolveFenMapLayoutBinding binding_mapLayout = FragmentSolveFenMapLayoutBinding.bind(mapLayout);

      id = R.id.mapProgressTime;
      TextView mapProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (mapProgressTime == null) {
        break missingId;
      }

      id = R.id.pathInfo;
      View pathInfo = ViewBindings.findChildViewById(rootView, id);
      if (pathInfo == null) {
        break missingId;
      }
      LayoutSolveFenPathInfoBinding binding_pathInfo = LayoutSolveFenPathInfoBinding.bind(pathInfo);

      id = R.id.timeGuide;
      ImageView timeGuide = ViewBindings.findChildViewById(rootView, id);
      if (timeGuide == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      View vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }
      LayoutRideWeatherVipBinding binding_vipLayout = LayoutRideWeatherVipBinding.bind(vipLayout);

      // Reached only after all twelve looked-up views are in hand; the root cast again here is the
      // same object as layoutContent.
      return new FragmentSolveFenBinding((ConstraintLayout) rootView, binding_activities,
          endGuide, binding_fullScreenLayout, ivBanner, layoutContent, binding_layoutTitle,
          binding_mapLayout, mapProgressTime, binding_pathInfo, timeGuide, tvBack, viewGuide,
          binding_vipLayout);
    }
    // Example: if every view through tvBack is found but viewGuide is absent, id was last set to
    // R.id.viewGuide and the message names that resource, and vipLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
