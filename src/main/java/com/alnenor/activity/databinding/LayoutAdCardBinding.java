/*
 * Wraps the layout_ad_card layout, whose root view is itself the only bound view. bind does no id
 * lookups. It accepts any View type and stores that one view as both rootView and adCard.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class LayoutAdCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Always the same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final View adCard;

  private LayoutAdCardBinding(@NonNull View rootView, @NonNull View adCard) {
    this.rootView = rootView;
    this.adCard = adCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdCardBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than with a later, less specific
    // error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAdCardBinding(rootView, rootView);
  }
}
