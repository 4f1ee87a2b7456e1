/*
 * Wraps the history_temp_card_left_guide layout, a LinearLayout with no child views bound by id,
 * so an instance exposes only its root. HistoryTempCardBinding.bind builds one from its
 * llLeftGuide view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class HistoryTempCardLeftGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HistoryTempCardLeftGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryTempCardLeftGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryTempCardLeftGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets the root's layout params; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.history_temp_card_left_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryTempCardLeftGuideBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new HistoryTempCardLeftGuideBinding((LinearLayout) rootView);
  }
}
