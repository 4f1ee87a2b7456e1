/*
 * Binds the map_drive_real_time_card layout, a ConstraintLayout root holding two image views and
 * two text views. Callers can inflate a new card, either detached or added to a parent, or bind a
 * card already inflated. Both paths end in bind, which looks up the four child ids in order. It
 * fails with a NullPointerException naming the first id that is absent.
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

public final class MapDriveRealTimeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideArrow;

  @NonNull
  public final ImageView ivSkyCon;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTemp;

  private MapDriveRealTimeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuideArrow, @NonNull ImageView ivSkyCon, @NonNull TextView tvLocation,
      @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.ivGuideArrow = ivGuideArrow;
    this.ivSkyCon = ivSkyCon;
    this.tvLocation = tvLocation;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDriveRealTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null and false produce a detached card that the caller must place in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDriveRealTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned root is the card itself and not
    // the parent. The explicit addView below does the attaching when requested, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.map_drive_real_time_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDriveRealTimeCardBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. On a break it identifies the missing view; without
    // tvTemp, for example, the message ends with id/tvTemp.
    int id;
    missingId: {
      id = R.id.ivGuideArrow;
      ImageView ivGuideArrow = ViewBindings.findChildViewById(rootView, R.id.ivGuideArrow);
      if (ivGuideArrow == null) {
        break missingId;
      }

      id = R.id.ivSkyCon;
      ImageView ivSkyCon = ViewBindings.findChildViewById(rootView, R.id.ivSkyCon);
      if (ivSkyCon == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tvLocation);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, R.id.tvTemp);
      if (tvTemp == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Any other root throws
      // ClassCastException here even when all four children exist.
      return new MapDriveRealTimeCardBinding((ConstraintLayout) rootView, ivGuideArrow, ivSkyCon,
          tvLocation, tvTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
