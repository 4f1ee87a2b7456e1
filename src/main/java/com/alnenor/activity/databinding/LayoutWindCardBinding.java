/*
 * Wraps a layout whose root is itself a WindCard view, with no child views to look up. The binding
 * gives callers that root typed as WindCard, through inflate or bind.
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

public final class LayoutWindCardBinding implements ViewBinding {
  @NonNull
  private final WindCard rootView;

  private LayoutWindCardBinding(@NonNull WindCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WindCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wind_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindCardBinding bind(@NonNull View rootView) {
    // This null check is the only validation: a null root throws at once with the message
    // "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a WindCard, such as another layout's root, fails this cast with
    // ClassCastException.
    return new LayoutWindCardBinding((WindCard) rootView);
  }
}
