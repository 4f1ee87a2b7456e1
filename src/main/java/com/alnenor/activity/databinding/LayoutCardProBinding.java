/*
 * Binds a layout whose root is itself a SpecialtyCard; no child views are looked up, so the
 * binding carries only that typed root. inflate creates the layout and bind casts the root, which
 * throws ClassCastException if the root is another type.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.card.SpecialtyCard;

public final class LayoutCardProBinding implements ViewBinding {
  @NonNull
  private final SpecialtyCard rootView;

  private LayoutCardProBinding(@NonNull SpecialtyCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SpecialtyCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the card itself is returned rather than the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardProBinding bind(@NonNull View rootView) {
    // The explicit check fails at once with the parameter's name as the message, rather than later
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCardProBinding((SpecialtyCard) rootView);
  }
}
