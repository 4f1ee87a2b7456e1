/*
 * Binds the layout_push_activities_dialog layout, whose root ConstraintLayout doubles as
 * clContainer, to two required ImageView children. inflate builds the tree and passes its root to
 * bind. bind looks up each child in turn and throws NullPointerException naming the first id it
 * cannot find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutPushActivitiesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView entranceImage;

  private LayoutPushActivitiesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView close,
      @NonNull ImageView entranceImage) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.close = close;
    this.entranceImage = entranceImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushActivitiesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPushActivitiesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned to bind; a null
    // parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.layout_push_activities_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushActivitiesDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast from the root, not looked up, so clContainer and rootView are one object; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.entrance_image;
      ImageView entranceImage = ViewBindings.findChildViewById(rootView, id);
      if (entranceImage == null) {
        break missingId;
      }

      return new LayoutPushActivitiesDialogBinding((ConstraintLayout) rootView, clContainer, close,
          entranceImage);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
