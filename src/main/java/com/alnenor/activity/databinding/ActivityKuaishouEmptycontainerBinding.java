/*
 * Binds the views of the activity_kuaishou_emptycontainer layout, rooted in a FrameLayout, to
 * typed final fields. inflate creates the layout and passes its root to bind. bind looks up seven
 * children by id in a fixed order and builds the binding only if all are found; otherwise it
 * throws a NullPointerException with the first missing id's resource name.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ActivityKuaishouEmptycontainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * A FrameLayout found by id inside the root, which is itself a FrameLayout. The two are distinct
   * views, since the lookup searches only the root's descendants.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView itemPageStatus;

  @NonNull
  public final TextView itemPosition;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final TextView itemVideoStatus;

  @NonNull
  public final LinearLayout testFloatingLayout;

  private ActivityKuaishouEmptycontainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout container,
      @NonNull TextView itemPageStatus, @NonNull TextView itemPosition,
      @NonNull TextView itemType, @NonNull TextView itemVideoStatus,
      @NonNull LinearLayout testFloatingLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.itemPageStatus = itemPageStatus;
    this.itemPosition = itemPosition;
    this.itemType = itemType;
    this.itemVideoStatus = itemVideoStatus;
    this.testFloatingLayout = testFloatingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no layout params from one.
   */
  @NonNull
  public static ActivityKuaishouEmptycontainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater so the layout's own root comes back. Attaching, when requested,
   * happens through addView and needs a non-null parent.
   */
  @NonNull
  public static ActivityKuaishouEmptycontainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kuaishou_emptycontainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKuaishouEmptycontainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If back_button is missing, bind stops here and the later ids are never looked up.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_page_status;
      TextView itemPageStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemPageStatus == null) {
        break missingId;
      }

      id = R.id.item_position;
      TextView itemPosition = ViewBindings.findChildViewById(rootView, id);
      if (itemPosition == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.item_video_status;
      TextView itemVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoStatus == null) {
        break missingId;
      }

      id = R.id.test_floating_layout;
      LinearLayout testFloatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (testFloatingLayout == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after every lookup has succeeded, so a wrong root
      // type surfaces here as a ClassCastException.
      return new ActivityKuaishouEmptycontainerBinding((FrameLayout) rootView, backButton, container,
          itemPageStatus, itemPosition, itemType, itemVideoStatus, testFloatingLayout);
    }
    // id is the resource id of the first failed lookup, reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
