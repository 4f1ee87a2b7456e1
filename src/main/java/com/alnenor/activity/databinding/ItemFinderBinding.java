/*
 * Holds typed references to the four child views of the item_finder tree: an ExposureView, an
 * image and two text views. inflate builds the tree from item_finder and calls bind. bind resolves
 * exposureView, iv_entrance, tv_entrance and tvTag in that order. It returns a binding only when
 * all four exist, and otherwise throws naming the first one that is absent.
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
import com.alnenor.framework.view.ExposureView;

public final class ItemFinderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to ExposureView, so the view under this id must be of that class
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final ExposureView exposureView;

  @NonNull
  public final ImageView ivEntrance;

  @NonNull
  public final TextView tvEntrance;

  @NonNull
  public final TextView tvTag;

  private ItemFinderBinding(@NonNull ConstraintLayout rootView, @NonNull ExposureView exposureView,
      @NonNull ImageView ivEntrance, @NonNull TextView tvEntrance, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.exposureView = exposureView;
    this.ivEntrance = ivEntrance;
    this.tvEntrance = tvEntrance;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding, so the caller has to add getRoot() to a container before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root the parent's layout params without adding
    // it yet.
    View root = inflater.inflate(R.layout.item_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.exposureView;
      ExposureView exposureView = ViewBindings.findChildViewById(rootView, id);
      if (exposureView == null) {
        break missingId;
      }

      id = R.id.iv_entrance;
      ImageView ivEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrance == null) {
        break missingId;
      }

      id = R.id.tv_entrance;
      TextView tvEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrance == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemFinderBinding((ConstraintLayout) rootView, exposureView, ivEntrance,
          tvEntrance, tvTag);
    }
    // For example, with tv_entrance missing, id holds R.id.tv_entrance here and the message ends
    // with id/tv_entrance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
