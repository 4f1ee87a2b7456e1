/*
 * Binds the views of the fragment_tide layout into one object with a typed, non-null field for
 * each required view. Callers either call inflate, which inflates the layout and hands its root to
 * bind, or call bind directly on a view they already inflated. bind looks up each required id
 * under the root, and wraps the four included sub-layouts in their own binding classes. It builds
 * the instance only when every lookup succeeds; otherwise it throws naming the first id, in lookup
 * order, that was not found. Once built, every field is final and points into the hierarchy under
 * getRoot().
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.container.tide.view.WeekTideCard;
import com.alnenor.view.title.CommonTitleBar;

public final class FragmentTideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutActivitiesUiBinding activities;

  @NonNull
  public final ImageView backToToday;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final WeekTideCard fullScreenTideCard;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivFullScreenBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivReLocate;

  /**
   * Like activities, this field and the next two hold bindings of included sub-layouts rather than
   * raw views.
   */
  @NonNull
  public final LayoutNormalExceptionBinding layoutError;

  @NonNull
  public final LayoutTide15DaysExceptionBinding layoutInfoError;

  @NonNull
  public final LayoutTideSafeDescriptionBinding layoutSafeDes;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewWeekDay;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDividerLine;

  @NonNull
  public final View viewForeGround;

  @NonNull
  public final WeekTideCard weekTideCard;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before calling this.
   */
  private FragmentTideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivitiesUiBinding activities, @NonNull ImageView backToToday,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull WeekTideCard fullScreenTideCard,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivFullScreenBack, @NonNull ImageView ivLogo, @NonNull ImageView ivReLocate,
      @NonNull LayoutNormalExceptionBinding layoutError,
      @NonNull LayoutTide15DaysExceptionBinding layoutInfoError,
      @NonNull LayoutTideSafeDescriptionBinding layoutSafeDes, @NonNull LinearLayout llInfo,
      @NonNull MapView mapView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewWeekDay, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull CommonTitleBar titleBar,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvDes, @NonNull View viewDivider,
      @NonNull View viewDividerLine, @NonNull View viewForeGround,
      @NonNull WeekTideCard weekTideCard) {
    this.rootView = rootView;
    this.activities = activities;
    this.backToToday = backToToday;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fullScreenTideCard = fullScreenTideCard;
    this.ivCalendar = ivCalendar;
    this.ivFullScreen = ivFullScreen;
    this.ivFullScreenBack = ivFullScreenBack;
    this.ivLogo = ivLogo;
    this.ivReLocate = ivReLocate;
    this.layoutError = layoutError;
    this.layoutInfoError = layoutInfoError;
    this.layoutSafeDes = layoutSafeDes;
    this.llInfo = llInfo;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.recyclerViewWeekDay = recyclerViewWeekDay;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.titleView = titleView;
    this.tvDes = tvDes;
    this.viewDivider = viewDivider;
    this.viewDividerLine = viewDividerLine;
    this.viewForeGround = viewForeGround;
    this.weekTideCard = weekTideCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters on the layout's root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so the inflater returns the layout's own root
    // rather than the parent; parent is still passed so the root gets layout parameters suited to
    // that container, and the root is then added by hand.
    View root = inflater.inflate(R.layout.fragment_tide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id still
    // holding the id that failed; a complete run returns from inside the block, so reaching the
    // code after it always means a lookup failed.
    missingId: {
      id = R.id.activities;
      View activities = ViewBindings.findChildViewById(rootView, id);
      // Unlike the later checks this is a positive test; if activities is null, control falls off
      // the end of the block with id still set to R.id.activities, giving the same throw.
      if (activities != null) {
        // The nested bind can itself throw if the included layout lacks one of its own required
        // views, before any later id here is checked.
        LayoutActivitiesUiBinding binding_activities = LayoutActivitiesUiBinding.bind(activities);
        id = R.id.backToToday;
        // findChildViewById returns null when no view has the id, and the generic return is cast
        // on assignment, so a view with this id but another type throws ClassCastException instead
        // of reaching the null check.
        ImageView backToToday = ViewBindings.findChildViewById(rootView, id);
        if (backToToday == null) {
          break missingId;
        }

        id = R.id.bottomLayout;
        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
          break missingId;
        }

        id = R.id.contentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.coordinatorLayout;
        CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
        if (coordinatorLayout == null) {
          break missingId;
        }

        id = R.id.fullScreenTideCard;
        WeekTideCard fullScreenTideCard = ViewBindings.findChildViewById(rootView, id);
        if (fullScreenTideCard == null) {
          break missingId;
        }

        id = R.id.ivCalendar;
        ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
        if (ivCalendar == null) {
          break missingId;
        }

        id = R.id.ivFullScreen;
        ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
        if (ivFullScreen == null) {
          break missingId;
        }

        id = R.id.ivFullScreenBack;
        ImageView ivFullScreenBack = ViewBindings.findChildViewById(rootView, id);
        if (ivFullScreenBack == null) {
          break missingId;
        }

        id = R.id.ivLogo;
        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null) {
          break missingId;
        }

        id = R.id.ivReLocate;
        ImageView ivReLocate = ViewBindings.findChildViewById(rootView, id);
        if (ivReLocate == null) {
          break missingId;
        }

        id = R.id.layoutError;
        View layoutError = ViewBindings.findChildViewById(rootView, id);
        if (layoutError == null) {
          break missingId;
        }
        // Bound only after the null check, because the nested bind needs a non-null view.
        LayoutNormalExceptionBinding binding_layoutError = LayoutNormalExceptionBinding.bind(layoutError);

        id = R.id.layoutInfoError;
        View layoutInfoError = ViewBindings.findChildViewById(rootView, id);
        if (layoutInfoError == null) {
          break missingId;
        }
        LayoutTide15DaysExceptionBinding binding_layoutInfoError = LayoutTide15DaysExceptionBinding.bind(layoutInfoError);

        id = R.id.layoutSafeDes;
        View layoutSafeDes = ViewBindings.findChildViewById(rootView, id);
        if (layoutSafeDes == null) {
          break missingId;
        }
        LayoutTideSafeDescriptionBinding binding_layoutSafeDes = LayoutTideSafeDescriptionBinding.bind(layoutSafeDes);

        id = R.id.llInfo;
        LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
        if (llInfo == null) {
          break missingId;
        }

        id = R.id.mapView;
        MapView mapView = ViewBindings.findChildViewById(rootView, id);
        if (mapView == null) {
          break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.recyclerViewWeekDay;
        RecyclerView recyclerViewWeekDay = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewWeekDay == null) {
          break missingId;
        }

        // No lookup is done here: findChildViewById searches only the children of rootView and
        // their descendants, never rootView itself, so the root is cast directly, which throws
        // ClassCastException if the layout's root is not a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        id = R.id.titleBar;
        CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
          break missingId;
        }

        id = R.id.titleView;
        ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

        id = R.id.tvDes;
        TextView tvDes = ViewBindings.findChildViewById(rootView, id);
        if (tvDes == null) {
          break missingId;
        }

        id = R.id.viewDivider;
        View viewDivider = ViewBindings.findChildViewById(rootView, id);
        if (viewDivider == null) {
          break missingId;
        }

        id = R.id.viewDividerLine;
        View viewDividerLine = ViewBindings.findChildViewById(rootView, id);
        if (viewDividerLine == null) {
          break missingId;
        }

        id = R.id.viewForeGround;
        View viewForeGround = ViewBindings.findChildViewById(rootView, id);
        if (viewForeGround == null) {
          break missingId;
        }

        id = R.id.weekTideCard;
        // Last lookup. The order of checks decides which id is reported when several are missing:
        // if both tvDes and weekTideCard are absent, the message names tvDes, because weekTideCard
        // is never reached.
        WeekTideCard weekTideCard = ViewBindings.findChildViewById(rootView, id);
        if (weekTideCard == null) {
          break missingId;
        }

        // Reached only when every lookup succeeded; argument order must match the constructor's
        // parameters, since several neighbouring parameters share a type and a swap would still
        // compile.
        return new FragmentTideBinding((ConstraintLayout) rootView, binding_activities, backToToday,
            bottomLayout, contentLayout, coordinatorLayout, fullScreenTideCard, ivCalendar,
            ivFullScreen, ivFullScreenBack, ivLogo, ivReLocate, binding_layoutError, binding_layoutInfoError, binding_layoutSafeDes, llInfo, mapView, recyclerView,
            recyclerViewWeekDay, rootLayout, scrollView, titleBar, titleView, tvDes, viewDivider,
            viewDividerLine, viewForeGround, weekTideCard);
      }
    }
    // id holds the id whose lookup failed; getResourceName turns it into a package:type/entry
    // name, for example one ending in id/tvDes, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
