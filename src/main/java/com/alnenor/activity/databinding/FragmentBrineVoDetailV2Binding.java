/*
 * Wraps the fragment_forty_days_detail_v2 layout in a set of typed references to its views. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up each required
 * child by ID and wraps included sub-layouts in their own binding classes. It then passes
 * everything to the private constructor, so bind is the only way an instance is made. A missing ID
 * stops binding at once with a NullPointerException naming that ID. No state is kept between
 * calls, so each bind call searches the tree anew.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alnenor.activity.R;
import com.alnenor.view.CalendarIndicator;
import com.alnenor.view.BrineVoCurveViewV2;

/**
 * All fields are final and set once in the constructor from views already found under the root, so
 * an instance does not change after bind returns it.
 */
public final class FragmentBrineVoDetailV2Binding implements ViewBinding {
  /**
   * The inflated root is kept private and reached only through getRoot. bind casts it to
   * ConstraintLayout, so a layout whose root has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for an included sub-layout. Its own bind checked that sub-layout's children before
   * this object was built, so its fields are ready to use as well.
   */
  @NonNull
  public final LayoutActivitiesUiBinding activities;

  @NonNull
  public final LayoutBrineVoWeatherInfoDialogBinding bottomLayout;

  @NonNull
  public final LinearLayout btnDetail;

  @NonNull
  public final ConstraintLayout clBuyVip;

  /**
   * clHistoryVip and clVip share one binding class but wrap two separate included views found
   * under different IDs, so their child fields point to different view instances.
   */
  @NonNull
  public final LayoutBrineVoVipBinding clHistoryVip;

  @NonNull
  public final LayoutBrineVoVipBinding clVip;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BrineVoCurveViewV2 curveView;

  @NonNull
  public final LayoutNormalExceptionBinding errorException;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Same custom view class as curveView; the two are distinct instances found under different IDs,
   * so drawing into one does not touch the other.
   */
  @NonNull
  public final BrineVoCurveViewV2 historyCurveView;

  @NonNull
  public final CalendarIndicator indicator;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ConstraintLayout llHistoryContent;

  @NonNull
  public final TextView llHistorySubDes;

  @NonNull
  public final LinearLayout llHistoryTitle;

  @NonNull
  public final ImageView rightArrowOfRank;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LayoutAddressTitleBarBinding titleBar;

  @NonNull
  public final TextView tvCalendarTitle;

  @NonNull
  public final TextView tvFuture40;

  @NonNull
  public final TextView tvHistory40;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvSkuName;

  @NonNull
  public final TextView tvTextView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LayoutBrineVoWeatherInfoBinding weatherInfo;

  /**
   * Called only from bind, after every lookup has succeeded. Arguments are stored as given, with
   * no further checks.
   */
  private FragmentBrineVoDetailV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivitiesUiBinding activities,
      @NonNull LayoutBrineVoWeatherInfoDialogBinding bottomLayout,
      @NonNull LinearLayout btnDetail, @NonNull ConstraintLayout clBuyVip,
      @NonNull LayoutBrineVoVipBinding clHistoryVip, @NonNull LayoutBrineVoVipBinding clVip,
      @NonNull LinearLayout contentLayout, @NonNull BrineVoCurveViewV2 curveView,
      @NonNull LayoutNormalExceptionBinding errorException, @NonNull FrameLayout flBottom,
      @NonNull BrineVoCurveViewV2 historyCurveView, @NonNull CalendarIndicator indicator,
      @NonNull FrameLayout layoutContent, @NonNull ConstraintLayout llHistoryContent,
      @NonNull TextView llHistorySubDes, @NonNull LinearLayout llHistoryTitle,
      @NonNull ImageView rightArrowOfRank, @NonNull NestedScrollView scrollview,
      @NonNull LayoutAddressTitleBarBinding titleBar, @NonNull TextView tvCalendarTitle,
      @NonNull TextView tvFuture40, @NonNull TextView tvHistory40, @NonNull TextView tvProductDesc,
      @NonNull TextView tvSkuName, @NonNull TextView tvTextView, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager, @NonNull LayoutBrineVoWeatherInfoBinding weatherInfo) {
    this.rootView = rootView;
    this.activities = activities;
    this.bottomLayout = bottomLayout;
    this.btnDetail = btnDetail;
    this.clBuyVip = clBuyVip;
    this.clHistoryVip = clHistoryVip;
    this.clVip = clVip;
    this.contentLayout = contentLayout;
    this.curveView = curveView;
    this.errorException = errorException;
    this.flBottom = flBottom;
    this.historyCurveView = historyCurveView;
    this.indicator = indicator;
    this.layoutContent = layoutContent;
    this.llHistoryContent = llHistoryContent;
    this.llHistorySubDes = llHistorySubDes;
    this.llHistoryTitle = llHistoryTitle;
    this.rightArrowOfRank = rightArrowOfRank;
    this.scrollview = scrollview;
    this.titleBar = titleBar;
    this.tvCalendarTitle = tvCalendarTitle;
    this.tvFuture40 = tvFuture40;
    this.tvHistory40 = tvHistory40;
    this.tvProductDesc = tvProductDesc;
    this.tvSkuName = tvSkuName;
    this.tvTextView = tvTextView;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.weatherInfo = weatherInfo;
  }

  /**
   * Returns the exact view that was passed to bind, already typed as ConstraintLayout by the cast
   * made there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentBrineVoDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the parent.addView call below throws
   * a NullPointerException.
   */
  @NonNull
  public static FragmentBrineVoDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build the root's layout params.
    // Attaching is done by hand below because inflating with attach set to true would return the
    // parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_forty_days_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the inflated layout makes this call throw rather than return a partly
    // filled binding.
    return bind(root);
  }

  /**
   * Searches under rootView for each ID in a fixed order and reports only the first one that is
   * missing. When several views are absent, this order decides which ID appears in the error.
   */
  @NonNull
  public static FragmentBrineVoDetailV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label gives every failed lookup one shared exit. id is assigned before each search, so
    // after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.activities;
      // findChildViewById searches rootView's descendants but never matches rootView itself.
      View activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }
      // The nested bind runs right away, so a view missing inside the included layout throws from
      // there before any later ID in this method is checked.
      LayoutActivitiesUiBinding binding_activities = LayoutActivitiesUiBinding.bind(activities);

      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      LayoutBrineVoWeatherInfoDialogBinding binding_bottomLayout = LayoutBrineVoWeatherInfoDialogBinding.bind(bottomLayout);

      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.clBuyVip;
      ConstraintLayout clBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (clBuyVip == null) {
        break missingId;
      }

      id = R.id.clHistoryVip;
      View clHistoryVip = ViewBindings.findChildViewById(rootView, id);
      if (clHistoryVip == null) {
        break missingId;
      }
      LayoutBrineVoVipBinding binding_clHistoryVip = LayoutBrineVoVipBinding.bind(clHistoryVip);

      id = R.id.clVip;
      View clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }
      LayoutBrineVoVipBinding binding_clVip = LayoutBrineVoVipBinding.bind(clVip);

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.curveView;
      BrineVoCurveViewV2 curveView = ViewBindings.findChildViewById(rootView, id);
      if (curveView == null) {
        break missingId;
      }

      id = R.id.errorException;
      View errorException = ViewBindings.findChildViewById(rootView, id);
      if (errorException == null) {
        break missingId;
      }
      LayoutNormalExceptionBinding binding_errorException = LayoutNormalExceptionBinding.bind(errorException);

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.historyCurveView;
      BrineVoCurveViewV2 historyCurveView = ViewBindings.findChildViewById(rootView, id);
      if (historyCurveView == null) {
        break missingId;
      }

      id = R.id.indicator;
      CalendarIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.llHistoryContent;
      ConstraintLayout llHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryContent == null) {
        break missingId;
      }

      id = R.id.llHistorySubDes;
      TextView llHistorySubDes = ViewBindings.findChildViewById(rootView, id);
      if (llHistorySubDes == null) {
        break missingId;
      }

      id = R.id.llHistoryTitle;
      LinearLayout llHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryTitle == null) {
        break missingId;
      }

      id = R.id.right_arrow_of_rank;
      ImageView rightArrowOfRank = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowOfRank == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutAddressTitleBarBinding binding_titleBar = LayoutAddressTitleBarBinding.bind(titleBar);

      id = R.id.tvCalendarTitle;
      TextView tvCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTitle == null) {
        break missingId;
      }

      id = R.id.tvFuture40;
      TextView tvFuture40 = ViewBindings.findChildViewById(rootView, id);
      if (tvFuture40 == null) {
        break missingId;
      }

      id = R.id.tvHistory40;
      TextView tvHistory40 = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory40 == null) {
        break missingId;
      }

      id = R.id.tvProductDesc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tvSkuName;
      TextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tvTextView;
      TextView tvTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvTextView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weatherInfo;
      View weatherInfo = ViewBindings.findChildViewById(rootView, id);
      if (weatherInfo == null) {
        break missingId;
      }
      LayoutBrineVoWeatherInfoBinding binding_weatherInfo = LayoutBrineVoWeatherInfoBinding.bind(weatherInfo);

      // Reached only when every lookup above found a view. The cast is the last point where
      // binding can fail.
      return new FragmentBrineVoDetailV2Binding((ConstraintLayout) rootView, binding_activities,
          binding_bottomLayout, btnDetail, clBuyVip, binding_clHistoryVip, binding_clVip,
          contentLayout, curveView, binding_errorException, flBottom, historyCurveView, indicator,
          layoutContent, llHistoryContent, llHistorySubDes, llHistoryTitle, rightArrowOfRank,
          scrollview, binding_titleBar, tvCalendarTitle, tvFuture40, tvHistory40, tvProductDesc,
          tvSkuName, tvTextView, tvTitle, viewPager, binding_weatherInfo);
    }
    // getResourceName turns the numeric ID into its resource name for the message. For example, a
    // missing tvTitle is reported by a name ending in id/tvTitle rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
