/*
 * Inflates or binds R.layout.layout_card_aqi, whose root is an AQICard. The binding keeps only
 * that root and exposes no child views.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.card.AQICard;

public final class LayoutCardAqiBinding implements ViewBinding {
  @NonNull
  private final AQICard rootView;

  private LayoutCardAqiBinding(@NonNull AQICard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AQICard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardAqiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardAqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the AQICard itself is returned. It is added to parent only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_aqi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardAqiBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so this null check is the only validation bind performs
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AQICard.
    return new LayoutCardAqiBinding((AQICard) rootView);
  }
}
