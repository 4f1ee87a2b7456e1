/*
 * Gives typed access to the item_typhoon_legend layout, a LinearLayout holding a dot image and a
 * title text view. inflate builds the layout and calls bind. bind finds both children by ID,
 * throws naming the first one absent, and then casts the root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.RoundCornerImageView;

public final class ItemTyphoonLegendBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView ivDot;

  @NonNull
  public final TextView tvTitle;

  private ItemTyphoonLegendBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView ivDot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTyphoonLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTyphoonLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root, not the parent, is what bind receives because attachToRoot is false. Adding
    // it to the parent is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_typhoon_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTyphoonLegendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break reports the view that was actually
    // missing.
    missingId: {
      // The lookup is typed as RoundCornerImageView, so the view with this ID must be of that
      // type.
      id = R.id.ivDot;
      RoundCornerImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only once both children are found, so a root that is not a LinearLayout
      // fails here.
      return new ItemTyphoonLegendBinding((LinearLayout) rootView, ivDot, tvTitle);
    }
    // The resource name of the stored ID becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
