/*
 * Wraps the views of the hour_rain_card layout in one object, so callers reach them through typed
 * final fields instead of repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods, which hand the new root to bind, or pass an already inflated root straight
 * to bind. bind looks up each required child in a fixed order. It then either builds the binding
 * from all of them or throws, naming the first id it could not find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.common.view.MarqueeTextView;
import com.alnenor.framework.view.ExposureView;

public final class HourRainCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExposureView aiExposureView;

  @NonNull
  public final ImageView ivNoti;

  @NonNull
  public final MarqueeTextView norainHint;

  @NonNull
  public final ConstraintLayout norainLayout;

  @NonNull
  public final ViewStub stubDisable;

  @NonNull
  public final ViewStub stubHourRainCurve;

  /**
   * Private, so every instance comes out of bind, which has already checked that no argument is
   * null.
   */
  private HourRainCardBinding(@NonNull FrameLayout rootView, @NonNull ExposureView aiExposureView,
      @NonNull ImageView ivNoti, @NonNull MarqueeTextView norainHint,
      @NonNull ConstraintLayout norainLayout, @NonNull ViewStub stubDisable,
      @NonNull ViewStub stubHourRainCurve) {
    this.rootView = rootView;
    this.aiExposureView = aiExposureView;
    this.ivNoti = ivNoti;
    this.norainHint = norainHint;
    this.norainLayout = norainLayout;
    this.stubDisable = stubDisable;
    this.stubHourRainCurve = stubHourRainCurve;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourRainCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourRainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach false lets the inflater build layout params from
    // parent's type; the view is added by hand only when asked. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.hour_rain_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourRainCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.aiExposureView;
      ExposureView aiExposureView = ViewBindings.findChildViewById(rootView, id);
      if (aiExposureView == null) {
        break missingId;
      }

      id = R.id.iv_noti;
      ImageView ivNoti = ViewBindings.findChildViewById(rootView, id);
      if (ivNoti == null) {
        break missingId;
      }

      id = R.id.norain_hint;
      MarqueeTextView norainHint = ViewBindings.findChildViewById(rootView, id);
      if (norainHint == null) {
        break missingId;
      }

      id = R.id.norain_layout;
      ConstraintLayout norainLayout = ViewBindings.findChildViewById(rootView, id);
      if (norainLayout == null) {
        break missingId;
      }

      id = R.id.stub_disable;
      ViewStub stubDisable = ViewBindings.findChildViewById(rootView, id);
      if (stubDisable == null) {
        break missingId;
      }

      id = R.id.stub_hour_rain_curve;
      ViewStub stubHourRainCurve = ViewBindings.findChildViewById(rootView, id);
      if (stubHourRainCurve == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type fails here with
      // ClassCastException, even after all lookups have passed.
      return new HourRainCardBinding((FrameLayout) rootView, aiExposureView, ivNoti, norainHint,
          norainLayout, stubDisable, stubHourRainCurve);
    }
    // Only reached through a break, so id holds the first missing view; if both aiExposureView and
    // iv_noti are absent, only aiExposureView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
