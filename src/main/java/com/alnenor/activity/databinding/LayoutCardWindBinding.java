/*
 * Binds a layout whose root is a WindCard, giving typed access to that root only. inflate builds
 * the layout, optionally attaches it, and calls bind, which fails with a NullPointerException for
 * a null root and a ClassCastException for a root of the wrong type.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.card.WindCard;

public final class LayoutCardWindBinding implements ViewBinding {
  @NonNull
  private final WindCard rootView;

  private LayoutCardWindBinding(@NonNull WindCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WindCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardWindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardWindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card; the attach below calls
    // parent.addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_wind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardWindBinding bind(@NonNull View rootView) {
    // Checked first so that a null root reports the parameter's name instead of failing at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCardWindBinding((WindCard) rootView);
  }
}
