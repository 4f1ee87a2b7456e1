/*
 * Wraps the fragment_homepage layout, whose root is a HomeVerticalFrameLayout that also serves as
 * the layoutContent field. inflate builds the view tree and hands its root to bind. bind looks up
 * the remaining children by ID in a fixed order, binds the included picTopLayout through its own
 * class, and passes the results to the private constructor. The first absent ID stops binding with
 * a NullPointerException that names it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.home.view.BottomContainer;
import com.alnenor.container.home.view.HomeSwipeRefreshLayout;
import com.alnenor.container.home.view.HomeVerticalFrameLayout;
import com.alnenor.view.BottomSheet;
import com.alnenor.view.MainLoadingView;
import com.alnenor.view.MainWeatherView;

public final class FragmentHomepageBinding implements ViewBinding {
  @NonNull
  private final HomeVerticalFrameLayout rootView;

  @NonNull
  public final BottomSheet bottomSheet;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of
   * searching for it.
   */
  @NonNull
  public final HomeVerticalFrameLayout layoutContent;

  @NonNull
  public final MainLoadingView loadingdataLayout;

  @NonNull
  public final MainWeatherView mainWeatherView;

  @NonNull
  public final BottomContainer nestScrollView;

  /**
   * Holds the stub itself. Inflating a ViewStub replaces the stub in the hierarchy, so this field
   * keeps pointing to the stub and not to the view it creates.
   */
  @NonNull
  public final ViewStub picGuideLayoutStub;

  /**
   * Binding for an included layout, checked by its own bind before this object is built.
   */
  @NonNull
  public final BottomSheetPicTopLayoutBinding picTopLayout;

  @NonNull
  public final HomeSwipeRefreshLayout refreshLayout;

  private FragmentHomepageBinding(@NonNull HomeVerticalFrameLayout rootView,
      @NonNull BottomSheet bottomSheet, @NonNull HomeVerticalFrameLayout layoutContent,
      @NonNull MainLoadingView loadingdataLayout, @NonNull MainWeatherView mainWeatherView,
      @NonNull BottomContainer nestScrollView, @NonNull ViewStub picGuideLayoutStub,
      @NonNull BottomSheetPicTopLayoutBinding picTopLayout,
      @NonNull HomeSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.layoutContent = layoutContent;
    this.loadingdataLayout = loadingdataLayout;
    this.mainWeatherView = mainWeatherView;
    this.nestScrollView = nestScrollView;
    this.picGuideLayoutStub = picGuideLayoutStub;
    this.picTopLayout = picTopLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public HomeVerticalFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the same exit. id is set before each search so that the error
    // message names the view that was missing.
    missingId: {
      id = R.id.bottom_sheet;
      BottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // layoutContent is the root itself, so it is cast rather than looked up, since
      // findChildViewById only searches below rootView and would never match it. No null check is
      // needed, but a root of any other type throws a ClassCastException here.
      HomeVerticalFrameLayout layoutContent = (HomeVerticalFrameLayout) rootView;

      id = R.id.loadingdata_layout;
      MainLoadingView loadingdataLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingdataLayout == null) {
        break missingId;
      }

      id = R.id.main_weather_view;
      MainWeatherView mainWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (mainWeatherView == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      BottomContainer nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.picGuideLayoutStub;
      ViewStub picGuideLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (picGuideLayoutStub == null) {
        break missingId;
      }

      id = R.id.picTopLayout;
      View picTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (picTopLayout == null) {
        break missingId;
      }
      // Bound right away, so a view missing inside the included layout throws before refreshLayout
      // is checked.
      BottomSheetPicTopLayoutBinding binding_picTopLayout = BottomSheetPicTopLayoutBinding.bind(picTopLayout);

      id = R.id.refreshLayout;
      HomeSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root returned by getRoot, and once as the
      // public layoutContent field.
      return new FragmentHomepageBinding((HomeVerticalFrameLayout) rootView, bottomSheet,
          layoutContent, loadingdataLayout, mainWeatherView, nestScrollView, picGuideLayoutStub,
          binding_picTopLayout, refreshLayout);
    }
    // The numeric ID is turned into its resource name so that the exception identifies the absent
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
