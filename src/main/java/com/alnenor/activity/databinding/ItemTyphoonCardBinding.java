/*
 * Wraps the root of the item_typhoon_card layout, which is a TyphoonCard, with no child views
 * bound. inflate builds the layout and bind casts the root into the binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.card.TyphoonCard;

public final class ItemTyphoonCardBinding implements ViewBinding {
  @NonNull
  private final TyphoonCard rootView;

  private ItemTyphoonCardBinding(@NonNull TyphoonCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TyphoonCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTyphoonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTyphoonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the card itself rather than the parent.
    View root = inflater.inflate(R.layout.item_typhoon_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTyphoonCardBinding bind(@NonNull View rootView) {
    // Checks for null explicitly even though the parameter is annotated, and throws with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen, so the only way to fail beyond null is a ClassCastException when
    // the root is not a TyphoonCard.
    return new ItemTyphoonCardBinding((TyphoonCard) rootView);
  }
}
