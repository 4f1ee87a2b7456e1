/*
 * Wraps the fragment_history_weather layout, which has a title bar, a list and two included
 * sub-layouts. inflate builds the tree and passes its root to bind. bind finds each required child
 * by ID in a fixed order, binds the included ones through their own binding classes, and builds
 * the object through the private constructor. Any absent ID ends binding with a
 * NullPointerException that names it, so every field of a built instance comes from a successful
 * lookup.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.title.CommonTitleBar;

public final class FragmentHistoryWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutActivitiesUiBinding activities;

  @NonNull
  public final LayoutHistoryLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  private FragmentHistoryWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivitiesUiBinding activities,
      @NonNull LayoutHistoryLoadingBinding loadingLayout,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.activities = activities;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent is used only for layout params. Attaching is done below so that bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_history_weather, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it names the view that was missing.
    missingId: {
      id = R.id.activities;
      View activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }
      LayoutActivitiesUiBinding binding_activities = LayoutActivitiesUiBinding.bind(activities);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Bound at once, so a fault inside this included layout surfaces before recyclerView and
      // titleBar are checked.
      LayoutHistoryLoadingBinding binding_loadingLayout = LayoutHistoryLoadingBinding.bind(loadingLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, even after all
      // children were found.
      return new FragmentHistoryWeatherBinding((ConstraintLayout) rootView, binding_activities,
          binding_loadingLayout, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
