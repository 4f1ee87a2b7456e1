/*
 * Binds the map-setting layout, whose root is a ConstraintLayout, to typed references for its
 * three toggle buttons, three setting rows, title bar and six labels. Both inflate overloads
 * inflate the layout without attaching it and then pass the root to bind. bind looks up every
 * required child by ID and builds the immutable holder only when all thirteen are present. After
 * that, callers reach the views through the public final fields and the root through getRoot, with
 * no further lookups.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.title.CommonTitleBar;

public final class ActivityMapSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton btnCollection;

  @NonNull
  public final ToggleButton btnGesture;

  @NonNull
  public final ToggleButton btnVision;

  @NonNull
  public final ConstraintLayout setting1;

  @NonNull
  public final ConstraintLayout setting2;

  @NonNull
  public final ConstraintLayout setting3;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvCollectionDes;

  @NonNull
  public final TextView tvGesture;

  @NonNull
  public final TextView tvGestureDes;

  @NonNull
  public final TextView tvVision;

  @NonNull
  public final TextView tvVisionDes;

  /**
   * Private, so an instance can only come from bind, and bind calls it only after every argument
   * was found. It just stores the references and makes no checks of its own.
   */
  private ActivityMapSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton btnCollection, @NonNull ToggleButton btnGesture,
      @NonNull ToggleButton btnVision, @NonNull ConstraintLayout setting1,
      @NonNull ConstraintLayout setting2, @NonNull ConstraintLayout setting3,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvCollection,
      @NonNull TextView tvCollectionDes, @NonNull TextView tvGesture,
      @NonNull TextView tvGestureDes, @NonNull TextView tvVision, @NonNull TextView tvVisionDes) {
    this.rootView = rootView;
    this.btnCollection = btnCollection;
    this.btnGesture = btnGesture;
    this.btnVision = btnVision;
    this.setting1 = setting1;
    this.setting2 = setting2;
    this.setting3 = setting3;
    this.titleBar = titleBar;
    this.tvCollection = tvCollection;
    this.tvCollectionDes = tvCollectionDes;
    this.tvGesture = tvGesture;
    this.tvGestureDes = tvGestureDes;
    this.tvVision = tvVision;
    this.tvVisionDes = tvVisionDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, already cast to ConstraintLayout there; every child field
    // lies beneath this view.
    return rootView;
  }

  @NonNull
  public static ActivityMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the parent only supplies layout
    // params. Attaching is done by the explicit addView below, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapSettingBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that failed, which
    // skips the constructor and falls through to the error below. Lookups run in a fixed order and
    // the first missing view is the one reported. For example, if btnCollection is found but
    // btnGesture is not, id equals R.id.btnGesture at the break.
    missingId: {
      id = R.id.btnCollection;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // ID.
      ToggleButton btnCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnCollection == null) {
        break missingId;
      }

      id = R.id.btnGesture;
      ToggleButton btnGesture = ViewBindings.findChildViewById(rootView, id);
      if (btnGesture == null) {
        break missingId;
      }

      id = R.id.btnVision;
      ToggleButton btnVision = ViewBindings.findChildViewById(rootView, id);
      if (btnVision == null) {
        break missingId;
      }

      id = R.id.setting1;
      ConstraintLayout setting1 = ViewBindings.findChildViewById(rootView, id);
      if (setting1 == null) {
        break missingId;
      }

      id = R.id.setting2;
      ConstraintLayout setting2 = ViewBindings.findChildViewById(rootView, id);
      if (setting2 == null) {
        break missingId;
      }

      id = R.id.setting3;
      ConstraintLayout setting3 = ViewBindings.findChildViewById(rootView, id);
      if (setting3 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tvCollectionDes;
      TextView tvCollectionDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionDes == null) {
        break missingId;
      }

      id = R.id.tvGesture;
      TextView tvGesture = ViewBindings.findChildViewById(rootView, id);
      if (tvGesture == null) {
        break missingId;
      }

      id = R.id.tvGestureDes;
      TextView tvGestureDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGestureDes == null) {
        break missingId;
      }

      id = R.id.tvVision;
      TextView tvVision = ViewBindings.findChildViewById(rootView, id);
      if (tvVision == null) {
        break missingId;
      }

      id = R.id.tvVisionDes;
      TextView tvVisionDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVisionDes == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityMapSettingBinding((ConstraintLayout) rootView, btnCollection, btnGesture,
          btnVision, setting1, setting2, setting3, titleBar, tvCollection, tvCollectionDes,
          tvGesture, tvGestureDes, tvVision, tvVisionDes);
    }
    // getResourceName gives the ID in package:type/entry form, so the message names the exact view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
