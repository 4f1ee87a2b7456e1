/*
 * Binds the main_activity_view layout by inflating it into a container the caller supplies and
 * then binding that container itself. As a result, getRoot returns the parent passed to inflate
 * rather than a view created from the layout. bind resolves four required children by id. If a
 * lookup fails, bind throws and names the first absent id in lookup order.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alnenor.activity.R;
import com.alnenor.container.activities.view.SlideLayoutView;
import com.alnenor.view.MainLoadingView;
import com.alnenor.view.MainTitleView;

public final class MainActivityViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MainLoadingView loadingdataLayout;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final MainTitleView titlebar;

  /**
   * 活动氛围
   */
  @NonNull
  public final SlideLayoutView viewActivitiesBanner;

  private MainActivityViewBinding(@NonNull View rootView,
      @NonNull MainLoadingView loadingdataLayout, @NonNull ViewPager2 mainViewPager,
      @NonNull MainTitleView titlebar, @NonNull SlideLayoutView viewActivitiesBanner) {
    this.rootView = rootView;
    this.loadingdataLayout = loadingdataLayout;
    this.mainViewPager = mainViewPager;
    this.titlebar = titlebar;
    this.viewActivitiesBanner = viewActivitiesBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The container is required because the layout is added into it and it becomes the bound root.
    // This check turns a null parent into an exception before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the new views to parent. Its return
    // value is not kept because bind searches from parent, which now holds those views.
    inflater.inflate(R.layout.main_activity_view, parent);
    return bind(parent);
  }

  /**
   * rootView is stored without a cast, so any View type works. It must have all four ids below it,
   * or the call throws NullPointerException.
   */
  @NonNull
  public static MainActivityViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingdata_layout;
      MainLoadingView loadingdataLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingdataLayout == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.titlebar;
      MainTitleView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.viewActivitiesBanner;
      SlideLayoutView viewActivitiesBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewActivitiesBanner == null) {
        break missingId;
      }

      return new MainActivityViewBinding(rootView, loadingdataLayout, mainViewPager, titlebar,
          viewActivitiesBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
