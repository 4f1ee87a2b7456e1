/*
 * Binds layout_index_rain_card, a FrameLayout root that also serves as flContent, wrapping a
 * WeatherHourRainCard found by the rainCard id. inflate creates the tree and delegates to bind,
 * which returns a binding only if rainCard is present under the root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.card.WeatherHourRainCard;

public final class LayoutIndexRainCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final WeatherHourRainCard rainCard;

  private LayoutIndexRainCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull WeatherHourRainCard rainCard) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rainCard = rainCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexRainCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexRainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_index_rain_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexRainCardBinding bind(@NonNull View rootView) {
    // flContent is the root itself, so this cast runs before any lookup. A root of the wrong type
    // fails with ClassCastException ahead of the missing-id check.
    FrameLayout flContent = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.rainCard;
      // rainCard is the only child looked up. If it is absent, id still holds R.id.rainCard and
      // the throw below names it.
      WeatherHourRainCard rainCard = ViewBindings.findChildViewById(rootView, id);
      if (rainCard == null) {
        break missingId;
      }

      return new LayoutIndexRainCardBinding((FrameLayout) rootView, flContent, rainCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
