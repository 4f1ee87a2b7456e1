/*
 * Binds the layout_index_photo_time tree: a ConstraintLayout holding three ImageViews, a
 * LinearLayout named sunRiseLayout, a ConstraintLayout Group, five TextViews and a divider View.
 * inflate builds the tree and passes it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up the eleven ids in field order, from arrow to viewDivider, and builds
 * the binding only if every one is found. The first missing id ends the search with a
 * NullPointerException naming it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutIndexPhotoTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * arrow and ivArrow are separate ImageViews with separate ids, so each must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout sunRiseLayout;

  /**
   * timeGroup is a ConstraintLayout Group. It is a helper whose visibility is applied to the views
   * it references, not a container that holds them.
   */
  @NonNull
  public final Group timeGroup;

  @NonNull
  public final TextView tvEmptyTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  private LayoutIndexPhotoTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView ivArrow, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout sunRiseLayout, @NonNull Group timeGroup,
      @NonNull TextView tvEmptyTime, @NonNull TextView tvEndTime, @NonNull TextView tvRate,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ivArrow = ivArrow;
    this.ivPhoto = ivPhoto;
    this.sunRiseLayout = sunRiseLayout;
    this.timeGroup = timeGroup;
    this.tvEmptyTime = tvEmptyTime;
    this.tvEndTime = tvEndTime;
    this.tvRate = tvRate;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexPhotoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from a container, and the
    // tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexPhotoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, and it
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_index_photo_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexPhotoTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.sunRiseLayout;
      LinearLayout sunRiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (sunRiseLayout == null) {
        break missingId;
      }

      id = R.id.timeGroup;
      // The Group is found by id like any other child. If it is missing, bind throws before
      // tvEmptyTime and the later ids are checked.
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.tvEmptyTime;
      TextView tvEmptyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTime == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new LayoutIndexPhotoTimeBinding((ConstraintLayout) rootView, arrow, ivArrow, ivPhoto,
          sunRiseLayout, timeGroup, tvEmptyTime, tvEndTime, tvRate, tvStartTime, tvTitle,
          viewDivider);
    }
    // Reaching this line means a break fired, so id is the first absent view. For example, if
    // arrow and ivArrow are found but ivPhoto is not, the message ends with the name of
    // R.id.ivPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
