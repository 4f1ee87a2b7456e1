/*
 * Binds a row layout with a reminder image, a text view and its ConstraintLayout root, which
 * appears both as getRoot and as the public root field. inflate builds the layout, and bind finds
 * the two children in order. If one is missing, bind throws a NullPointerException naming the
 * first absent child.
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

public final class LayoutCollectionNotifyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemRemindSet;

  /**
   * The same view as rootView; bind assigns it from the cast root instead of from a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvNotify;

  private LayoutCollectionNotifyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemRemindSet, @NonNull ConstraintLayout root,
      @NonNull TextView tvNotify) {
    this.rootView = rootView;
    this.itemRemindSet = itemRemindSet;
    this.root = root;
    this.tvNotify = tvNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row as the return value; the optional attach below calls
    // parent.addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_collection_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionNotifyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the current lookup, so the error path below can name the missing view.
    missingId: {
      id = R.id.item_remind_set;
      ImageView itemRemindSet = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindSet == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after
      // item_remind_set has been found but before tvNotify is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvNotify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      return new LayoutCollectionNotifyItemBinding((ConstraintLayout) rootView, itemRemindSet, root,
          tvNotify);
    }
    // For example, without item_remind_set the first check breaks and the message ends with
    // id/item_remind_set, even if tvNotify is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
