/*
 * Gives typed access to the views of the layout_activities_rv_item layout, which has one required
 * child image. bind finds iv_activities under the root. It then returns a binding whose root and
 * getRoot both point to the inflated ConstraintLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutActivitiesRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivities;

  /**
   * The same object as rootView, reached under the name root. Nothing looks it up by id; it is
   * only a second reference.
   */
  @NonNull
  public final ConstraintLayout root;

  private LayoutActivitiesRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivities, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.ivActivities = ivActivities;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivitiesRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivitiesRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activities_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivitiesRvItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure message can only name iv_activities.
      id = R.id.iv_activities;
      ImageView ivActivities = ViewBindings.findChildViewById(rootView, id);
      if (ivActivities == null) {
        break missingId;
      }

      // The same root view is passed twice, once for rootView and once for the root field, after
      // both are cast to ConstraintLayout.
      return new LayoutActivitiesRvItemBinding((ConstraintLayout) rootView, ivActivities,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
