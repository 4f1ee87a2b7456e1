/*
 * Wraps an inflated typhoon list card whose root view is itself a TyphoonListCard, exposing only
 * that root. The inflate overloads build the view tree and pass it to bind, which just checks for
 * null and casts.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.card.TyphoonListCard;

public final class LayoutTyphoonListCardBinding implements ViewBinding {
  @NonNull
  private final TyphoonListCard rootView;

  private LayoutTyphoonListCardBinding(@NonNull TyphoonListCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TyphoonListCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTyphoonListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyphoonListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's LayoutParams,
    // and attaching is done separately; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_typhoon_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTyphoonListCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TyphoonListCard throws ClassCastException here.
    return new LayoutTyphoonListCardBinding((TyphoonListCard) rootView);
  }
}
