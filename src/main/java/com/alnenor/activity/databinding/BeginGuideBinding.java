/*
 * Binds begin_guide, whose root view is itself the ViewPager, so there are no children to look up.
 * bind checks only that a view was given and then casts it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alnenor.activity.R;

public final class BeginGuideBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  /**
   * Refers to the same object as rootView; both fields are set from the one view passed to bind.
   */
  @NonNull
  public final ViewPager beginGuidePager;

  private BeginGuideBinding(@NonNull ViewPager rootView, @NonNull ViewPager beginGuidePager) {
    this.rootView = rootView;
    this.beginGuidePager = beginGuidePager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.begin_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginGuideBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and produce a binding with null fields, so null is
    // rejected here with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ViewPager fails here with a ClassCastException.
    ViewPager beginGuidePager = (ViewPager) rootView;

    return new BeginGuideBinding((ViewPager) rootView, beginGuidePager);
  }
}
