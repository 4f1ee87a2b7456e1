/*
 * Inflates the item_drive_weather_end_weather layout, or wraps an existing tree of it, and binds
 * typed fields for one image and two text views. Both inflate overloads converge on bind. bind
 * resolves ivSkyCon, tvDate and tvTemp in that order and throws on the first missing one, so a
 * returned instance has all three.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemSolveFenEndWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSkyCon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTemp;

  private ItemSolveFenEndWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSkyCon, @NonNull TextView tvDate, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.ivSkyCon = ivSkyCon;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolveFenEndWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolveFenEndWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is item_drive_weather_end_weather, so the ids bound below must exist in
    // that layout.
    View root = inflater.inflate(R.layout.item_drive_weather_end_weather, parent, false);
    // Attaching waits until the tree is inflated. With attachToParent true, parent must be
    // non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSolveFenEndWeatherBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a break id still names the view that
      // was not found.
      id = R.id.ivSkyCon;
      ImageView ivSkyCon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyCon == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type shows up only once all three children have
      // been found.
      return new ItemSolveFenEndWeatherBinding((ConstraintLayout) rootView, ivSkyCon, tvDate,
          tvTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
