/*
 * Binds layout_index_photo_map_card, whose top view is itself a LifeIndexPhotoMapCard, so there
 * are no children to look up. bind casts the root and exposes it twice, as getRoot and as card,
 * and both are the same object.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.business.weather.lifeindex.card.LifeIndexPhotoMapCard;

public final class LayoutIndexPhotoMapCardBinding implements ViewBinding {
  @NonNull
  private final LifeIndexPhotoMapCard rootView;

  @NonNull
  public final LifeIndexPhotoMapCard card;

  private LayoutIndexPhotoMapCardBinding(@NonNull LifeIndexPhotoMapCard rootView,
      @NonNull LifeIndexPhotoMapCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public LifeIndexPhotoMapCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexPhotoMapCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexPhotoMapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_index_photo_map_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexPhotoMapCardBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would pass the casts and
    // produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    LifeIndexPhotoMapCard card = (LifeIndexPhotoMapCard) rootView;

    return new LayoutIndexPhotoMapCardBinding((LifeIndexPhotoMapCard) rootView, card);
  }
}
