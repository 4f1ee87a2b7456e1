/*
 * Binds layout_index_houly_card, whose root view is an HourlyCard from
 * com.alnenor.business.cards.hour and which has no children looked up by ID. bind does no ID
 * search: it checks for null and casts, so the public hourlyCard field and getRoot() return the
 * same object.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.business.cards.hour.HourlyCard;

public final class LayoutIndexHoulyCardBinding implements ViewBinding {
  @NonNull
  private final HourlyCard rootView;

  /**
   * Refers to the same HourlyCard as rootView, both set from the one cast in bind.
   */
  @NonNull
  public final HourlyCard hourlyCard;

  private LayoutIndexHoulyCardBinding(@NonNull HourlyCard rootView,
      @NonNull HourlyCard hourlyCard) {
    this.rootView = rootView;
    this.hourlyCard = hourlyCard;
  }

  @Override
  @NonNull
  public HourlyCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexHoulyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexHoulyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_index_houly_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexHoulyCardBinding bind(@NonNull View rootView) {
    // The null check is the only validation; a root of another class fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HourlyCard hourlyCard = (HourlyCard) rootView;

    return new LayoutIndexHoulyCardBinding((HourlyCard) rootView, hourlyCard);
  }
}
