/*
 * Binds a layout that consists of a single TextView, so the root is the only view held and no
 * child lookups happen.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class LayoutLifeTabFeedTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutLifeTabFeedTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeTabFeedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added via parent.addView, which needs a non-null parent.
   */
  @NonNull
  public static LayoutLifeTabFeedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_life_tab_feed_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no children to find; bind only checks the argument and casts it.
   */
  @NonNull
  public static LayoutLifeTabFeedTitleBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast unnoticed and getRoot would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a TextView.
    return new LayoutLifeTabFeedTitleBinding((TextView) rootView);
  }
}
