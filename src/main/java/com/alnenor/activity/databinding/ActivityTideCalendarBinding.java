/*
 * Binds the activity_tide_calendar layout, whose root is also the only exposed view. No child
 * lookup happens, so bind cannot fail on a missing ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class ActivityTideCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields; getRoot() and
   * container are interchangeable.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityTideCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTideCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTideCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tide_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTideCalendarBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A null root throws with the message rootView, and a root
    // that is not a FrameLayout throws a ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityTideCalendarBinding((FrameLayout) rootView, container);
  }
}
