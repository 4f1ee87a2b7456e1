/*
 * Binds a layout whose root is an IndexRecommendationsCard and holds no child fields, so getRoot
 * is the only access it gives. Each inflate overload inflates the layout, optionally adds it to a
 * parent, and passes the root to bind, which rejects null and casts it to the card type.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.card.IndexRecommendationsCard;

public final class LayoutCardRecommendBinding implements ViewBinding {
  @NonNull
  private final IndexRecommendationsCard rootView;

  private LayoutCardRecommendBinding(@NonNull IndexRecommendationsCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IndexRecommendationsCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root for that container while still
    // returning the card; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_card_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardRecommendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LayoutCardRecommendBinding((IndexRecommendationsCard) rootView);
  }
}
