/*
 * Inflates the item_drive_weather_info layout, or binds an existing tree of it, and exposes six
 * text views as typed fields. bind resolves tvDes, tvDistance, tvDistanceSingleMode, tvTag1,
 * tvTag2 and tvTime in that fixed order. The first one that is absent stops the search and becomes
 * the id named in the thrown error. A binding is returned only when all six are found, and its
 * root must be a ConstraintLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemSolveFenInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDistance;

  /**
   * This is a separate view from tvDistance with its own id, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final TextView tvDistanceSingleMode;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTime;

  private ItemSolveFenInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDes,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceSingleMode,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.tvDistance = tvDistance;
    this.tvDistanceSingleMode = tvDistanceSingleMode;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolveFenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater does not build layout params from the root's layout_
    // attributes, so those take no effect until params are set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolveFenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_drive_weather_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSolveFenInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // If tvDistanceSingleMode and tvTime are both missing, the error reports
      // tvDistanceSingleMode, because it is checked third and tvTime sixth.
      id = R.id.tvDistanceSingleMode;
      TextView tvDistanceSingleMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceSingleMode == null) {
        break missingId;
      }

      id = R.id.tvTag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSolveFenInfoBinding((ConstraintLayout) rootView, tvDes, tvDistance,
          tvDistanceSingleMode, tvTag1, tvTag2, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
