/*
 * Wraps the list_item_leaf layout, a ConstraintLayout root with four TextViews and one CTextView.
 * inflate creates the tree and passes its root to bind. bind fetches the five children in a fixed
 * order and builds the object through the private constructor. If any child is absent, bind throws
 * a NullPointerException that names the first missing id.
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

public final class ListItemLeafBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvFlowerDesc;

  @NonNull
  public final TextView tvLeafName;

  @NonNull
  public final TextView tvLeafPeriod;

  @NonNull
  public final CTextView tvLeafStatus;

  /**
   * Private, so instances come only from bind, where all five views have already been checked for
   * null.
   */
  private ListItemLeafBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFeedBack,
      @NonNull TextView tvFlowerDesc, @NonNull TextView tvLeafName, @NonNull TextView tvLeafPeriod,
      @NonNull CTextView tvLeafStatus) {
    this.rootView = rootView;
    this.tvFeedBack = tvFeedBack;
    this.tvFlowerDesc = tvFlowerDesc;
    this.tvLeafName = tvLeafName;
    this.tvLeafPeriod = tvLeafPeriod;
    this.tvLeafStatus = tvLeafStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLeafBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLeafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout's root is returned instead of parent, and bind relies on
    // getting that root.
    View root = inflater.inflate(R.layout.list_item_leaf, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLeafBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order is fixed. If both tvFeedBack and tvLeafStatus were missing, only tvFeedBack
      // would be named in the error.
      id = R.id.tvFeedBack;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tvFlowerDesc;
      TextView tvFlowerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerDesc == null) {
        break missingId;
      }

      id = R.id.tvLeafName;
      TextView tvLeafName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeafName == null) {
        break missingId;
      }

      id = R.id.tvLeafPeriod;
      TextView tvLeafPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLeafPeriod == null) {
        break missingId;
      }

      id = R.id.tvLeafStatus;
      // The found view is cast to CTextView on assignment. A view of another class with this id
      // throws ClassCastException rather than the missing-view error.
      CTextView tvLeafStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLeafStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws if the layout's root is not
      // a ConstraintLayout.
      return new ListItemLeafBinding((ConstraintLayout) rootView, tvFeedBack, tvFlowerDesc,
          tvLeafName, tvLeafPeriod, tvLeafStatus);
    }
    // Only reached by a break, so id holds the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
