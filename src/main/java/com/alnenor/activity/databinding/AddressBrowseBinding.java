/*
 * Binds the address_browse layout, whose root is a SwipeMenuLayout, to typed fields. inflate
 * builds the tree, and bind looks up each required child by id, wraps the included clCollection
 * sub-layout in its own binding, and returns the filled instance. Lookups run in a fixed order,
 * and the first missing id ends bind with an exception, so every field of a built instance is
 * non-null.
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
import com.alnenor.view.SwipeMenuLayout;

public final class AddressBrowseBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout addressLayout;

  /**
   * Nested binding over the included clCollection view; its own bind has already resolved that
   * sub-layout's children.
   */
  @NonNull
  public final LayoutCollectionItemBinding clCollection;

  @NonNull
  public final TextView delete;

  /**
   * Same object as the root view returned by getRoot, held under a second name.
   */
  @NonNull
  public final SwipeMenuLayout horizontalScrollview;

  @NonNull
  public final TextView itemLocationDetail;

  @NonNull
  public final TextView itemLocationSummary;

  private AddressBrowseBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout addressLayout,
      @NonNull LayoutCollectionItemBinding clCollection, @NonNull TextView delete,
      @NonNull SwipeMenuLayout horizontalScrollview, @NonNull TextView itemLocationDetail,
      @NonNull TextView itemLocationSummary) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.clCollection = clCollection;
    this.delete = delete;
    this.horizontalScrollview = horizontalScrollview;
    this.itemLocationDetail = itemLocationDetail;
    this.itemLocationSummary = itemLocationSummary;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.address_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBrowseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in {@code id}.
    int id;
    missingId: {
      id = R.id.address_layout;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.clCollection;
      View clCollection = ViewBindings.findChildViewById(rootView, id);
      if (clCollection == null) {
        break missingId;
      }
      // Runs the nested lookup at once, so a child missing inside clCollection throws from that
      // binding before delete is checked.
      LayoutCollectionItemBinding binding_clCollection = LayoutCollectionItemBinding.bind(clCollection);

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so this step cannot fail and leaves id
      // unchanged. A root that is not a SwipeMenuLayout throws ClassCastException instead.
      SwipeMenuLayout horizontalScrollview = (SwipeMenuLayout) rootView;

      id = R.id.item_location_detail;
      TextView itemLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationDetail == null) {
        break missingId;
      }

      id = R.id.item_location_summary;
      TextView itemLocationSummary = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationSummary == null) {
        break missingId;
      }

      return new AddressBrowseBinding((SwipeMenuLayout) rootView, addressLayout, binding_clCollection,
          delete, horizontalScrollview, itemLocationDetail, itemLocationSummary);
    }
    // Turns the id left by the failed step into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
