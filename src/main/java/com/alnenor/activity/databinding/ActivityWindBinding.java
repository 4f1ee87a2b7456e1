/*
 * Binds the activity_wind layout, a ConstraintLayout root containing a scroll view, a title bar,
 * wind direction and speed views, two text views and an included sub-layout. The included view is
 * not exposed directly: bind wraps it in a LayoutActivitiesUiBinding as soon as it is found and
 * stores that nested binding in the activities field. Both inflate overloads end in bind. bind
 * looks up children in a fixed order and throws a NullPointerException with the name of the first
 * missing id if any is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.business.weather.wind.view.WindDirectionView;
import com.alnenor.business.weather.wind.view.WindSpeedViewV2;
import com.alnenor.view.title.CommonTitleBar;

public final class ActivityWindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding object built from the included view, not the view itself.
   */
  @NonNull
  public final LayoutActivitiesUiBinding activities;

  @NonNull
  public final WindDirectionView layoutWindDirection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView windEncyclopediasContent;

  @NonNull
  public final TextView windEncyclopediasTitle;

  @NonNull
  public final WindSpeedViewV2 windSpeedViewV2;

  private ActivityWindBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivitiesUiBinding activities,
      @NonNull WindDirectionView layoutWindDirection, @NonNull NestedScrollView scrollView,
      @NonNull CommonTitleBar titleBar, @NonNull TextView windEncyclopediasContent,
      @NonNull TextView windEncyclopediasTitle, @NonNull WindSpeedViewV2 windSpeedViewV2) {
    this.rootView = rootView;
    this.activities = activities;
    this.layoutWindDirection = layoutWindDirection;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.windEncyclopediasContent = windEncyclopediasContent;
    this.windEncyclopediasTitle = windEncyclopediasTitle;
    this.windSpeedViewV2 = windSpeedViewV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Follows the same attach pattern: the parent only supplies layout parameters during inflation,
   * and addView runs only when attachToParent is true.
   */
  @NonNull
  public static ActivityWindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWindBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.activities;
      View activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining lookups run. If a later
      // lookup fails, this object is discarded when the exception is thrown. Anything the nested
      // bind throws propagates out of this method before the later ids are checked.
      LayoutActivitiesUiBinding binding_activities = LayoutActivitiesUiBinding.bind(activities);

      id = R.id.layoutWindDirection;
      WindDirectionView layoutWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutWindDirection == null) {
        break missingId;
      }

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

      id = R.id.wind_encyclopedias_content;
      TextView windEncyclopediasContent = ViewBindings.findChildViewById(rootView, id);
      if (windEncyclopediasContent == null) {
        break missingId;
      }

      id = R.id.wind_encyclopedias_title;
      TextView windEncyclopediasTitle = ViewBindings.findChildViewById(rootView, id);
      if (windEncyclopediasTitle == null) {
        break missingId;
      }

      id = R.id.windSpeedViewV2;
      WindSpeedViewV2 windSpeedViewV2 = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedViewV2 == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root is cast to ConstraintLayout, which throws
      // ClassCastException for a root of any other type.
      return new ActivityWindBinding((ConstraintLayout) rootView, binding_activities,
          layoutWindDirection, scrollView, titleBar, windEncyclopediasContent,
          windEncyclopediasTitle, windSpeedViewV2);
    }
    // Reached only through a break, with id holding the missing identifier. Its resource name
    // forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
