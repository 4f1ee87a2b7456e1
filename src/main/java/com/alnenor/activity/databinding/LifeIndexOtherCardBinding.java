/*
 * Wraps a life_index_other_card layout whose root is a LifeIndexLayout. No child views are bound,
 * so the binding carries only that root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.container.lifeindex.layout.LifeIndexLayout;

public final class LifeIndexOtherCardBinding implements ViewBinding {
  @NonNull
  private final LifeIndexLayout rootView;

  private LifeIndexOtherCardBinding(@NonNull LifeIndexLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LifeIndexLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexOtherCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexOtherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The view is attached through addView when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.life_index_other_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexOtherCardBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this explicit null check is the only guard. A non-null root of
    // another type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LifeIndexOtherCardBinding((LifeIndexLayout) rootView);
  }
}
