/*
 * Wraps the lighten_search_item layout. bind pulls out a left container, two text views and a
 * CTextView under a ConstraintLayout root. Both inflate overloads create the tree and hand its
 * root to bind. A missing child stops bind with a NullPointerException naming that child's id.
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
import com.alnenor.view.CTextView;

public final class LightenSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLeftContainer;

  @NonNull
  public final TextView itemLocationDetail;

  @NonNull
  public final CTextView itemLocationSummary;

  @NonNull
  public final TextView tvLighten;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private LightenSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeftContainer, @NonNull TextView itemLocationDetail,
      @NonNull CTextView itemLocationSummary, @NonNull TextView tvLighten) {
    this.rootView = rootView;
    this.clLeftContainer = clLeftContainer;
    this.itemLocationDetail = itemLocationDetail;
    this.itemLocationSummary = itemLocationSummary;
    this.tvLighten = tvLighten;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightenSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightenSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back for bind. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.lighten_search_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightenSearchItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in this order. If both cl_left_container and tv_lighten were missing, only
      // cl_left_container would be named.
      id = R.id.cl_left_container;
      ConstraintLayout clLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLeftContainer == null) {
        break missingId;
      }

      id = R.id.item_location_detail;
      TextView itemLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationDetail == null) {
        break missingId;
      }

      id = R.id.item_location_summary;
      CTextView itemLocationSummary = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationSummary == null) {
        break missingId;
      }

      id = R.id.tv_lighten;
      TextView tvLighten = ViewBindings.findChildViewById(rootView, id);
      if (tvLighten == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LightenSearchItemBinding((ConstraintLayout) rootView, clLeftContainer,
          itemLocationDetail, itemLocationSummary, tvLighten);
    }
    // Only reached through a break. id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
