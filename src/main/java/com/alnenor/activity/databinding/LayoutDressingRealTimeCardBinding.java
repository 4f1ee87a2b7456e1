/*
 * Binds a layout consisting solely of a DressingRealTimeCard. bind casts the given root to that
 * class and stores it twice, as the root and as mapRealTimeCard. inflate creates the card without
 * attaching it, adds it to parent only when asked, and then calls bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.business.weather.lifeindex.card.DressingRealTimeCard;

public final class LayoutDressingRealTimeCardBinding implements ViewBinding {
  @NonNull
  private final DressingRealTimeCard rootView;

  /**
   * Refers to the same instance as rootView.
   */
  @NonNull
  public final DressingRealTimeCard mapRealTimeCard;

  private LayoutDressingRealTimeCardBinding(@NonNull DressingRealTimeCard rootView,
      @NonNull DressingRealTimeCard mapRealTimeCard) {
    this.rootView = rootView;
    this.mapRealTimeCard = mapRealTimeCard;
  }

  @Override
  @NonNull
  public DressingRealTimeCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDressingRealTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDressingRealTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dressing_real_time_card, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDressingRealTimeCardBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the root's type; a mismatched layout fails here with
    // ClassCastException.
    DressingRealTimeCard view = (DressingRealTimeCard) rootView;
    return new LayoutDressingRealTimeCardBinding((DressingRealTimeCard) rootView, view);
  }
}
