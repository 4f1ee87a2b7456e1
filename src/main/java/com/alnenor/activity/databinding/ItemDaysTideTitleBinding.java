/*
 * Binds the tide title item layout, which exposes only its ConstraintLayout root and no child
 * views. Inflation hands the root to bind, which checks it for null and casts it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class ItemDaysTideTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDaysTideTitleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaysTideTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaysTideTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_days_tide_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaysTideTitleBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected explicitly
    // with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed here, but the cast still throws a ClassCastException for a root
    // that is not a ConstraintLayout.
    return new ItemDaysTideTitleBinding((ConstraintLayout) rootView);
  }
}
