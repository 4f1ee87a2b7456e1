/*
 * Wraps the weekly_brinevo_entrances layout, whose only bound view is its FrameLayout root:
 * inflate builds the tree, and bind casts the root without looking up any children.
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

public final class WeeklyBrinevoEntrancesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WeeklyBrinevoEntrancesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyBrinevoEntrancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyBrinevoEntrancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned for bind; a true
    // flag requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.weekly_brinevo_entrances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyBrinevoEntrancesBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is bind's only validation; a root that is not a
    // FrameLayout still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WeeklyBrinevoEntrancesBinding((FrameLayout) rootView);
  }
}
