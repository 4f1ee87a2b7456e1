/*
 * Wraps layout_real_time_card, whose root is itself a MapRealTimeCard, and exposes that view both
 * as the root and as the mapRealTimeCard field. inflate builds the view detached, adds it to a
 * parent if asked, and passes it to bind, which checks for null and casts.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.card.MapRealTimeCard;

public final class LayoutRealTimeCardBinding implements ViewBinding {
  @NonNull
  private final MapRealTimeCard rootView;

  /**
   * Holds the same object that getRoot returns, because bind passes one cast of the same view for
   * both.
   */
  @NonNull
  public final MapRealTimeCard mapRealTimeCard;

  private LayoutRealTimeCardBinding(@NonNull MapRealTimeCard rootView,
      @NonNull MapRealTimeCard mapRealTimeCard) {
    this.rootView = rootView;
    this.mapRealTimeCard = mapRealTimeCard;
  }

  @Override
  @NonNull
  public MapRealTimeCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRealTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRealTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_real_time_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRealTimeCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the field refers to the root view itself, so a root of any other
    // type throws ClassCastException here.
    MapRealTimeCard mapRealTimeCard = (MapRealTimeCard) rootView;

    return new LayoutRealTimeCardBinding((MapRealTimeCard) rootView, mapRealTimeCard);
  }
}
