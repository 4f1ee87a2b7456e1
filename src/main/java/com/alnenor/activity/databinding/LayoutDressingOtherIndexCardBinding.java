/*
 * Wraps a layout whose only element is a LifeIndexMoreIndexCard, so binding needs no child
 * lookups. bind casts the root view and exposes it both as the root and as the card field. The
 * inflate overloads create the view detached and add it to a parent only on request before
 * binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.business.weather.lifeindex.card.LifeIndexMoreIndexCard;

public final class LayoutDressingOtherIndexCardBinding implements ViewBinding {
  @NonNull
  private final LifeIndexMoreIndexCard rootView;

  /**
   * Same object as rootView; the two fields differ only in name.
   */
  @NonNull
  public final LifeIndexMoreIndexCard card;

  private LayoutDressingOtherIndexCardBinding(@NonNull LifeIndexMoreIndexCard rootView,
      @NonNull LifeIndexMoreIndexCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public LifeIndexMoreIndexCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDressingOtherIndexCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDressingOtherIndexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dressing_other_index_card, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDressingOtherIndexCardBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails with a message naming the argument, instead of producing
    // a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; no IDs are searched.
    LifeIndexMoreIndexCard view = (LifeIndexMoreIndexCard) rootView;
    return new LayoutDressingOtherIndexCardBinding((LifeIndexMoreIndexCard) rootView, view);
  }
}
