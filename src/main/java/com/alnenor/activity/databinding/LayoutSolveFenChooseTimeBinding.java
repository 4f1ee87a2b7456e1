/*
 * Holds typed references to the views of the time-chooser layout
 * R.layout.layout_drive_weather_choose_time: three WheelView columns for day, hour and minute, the
 * startNow and startFuture texts, close and tag images, and several container layouts. Callers
 * either inflate the layout through one of the inflate overloads or wrap an already inflated view
 * with bind. Both paths end in bind, which looks up every view by id and builds the instance only
 * when all of them are present. Each field is final and is set once in the private constructor.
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

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.alnenor.activity.R;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutSolveFenChooseTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as layoutContent, because bind casts the one
   * rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clFuture;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final WheelView dayWheelView;

  @NonNull
  public final WheelView hourWheelView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundCornerImageView ivSvipTag;

  @NonNull
  public final ImageView ivTag;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final WheelView minuteWheelView;

  @NonNull
  public final TextView startFuture;

  @NonNull
  public final TextView startNow;

  @NonNull
  public final View viewBac;

  private LayoutSolveFenChooseTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clFuture,
      @NonNull ConstraintLayout clTime, @NonNull WheelView dayWheelView,
      @NonNull WheelView hourWheelView, @NonNull ImageView ivClose,
      @NonNull RoundCornerImageView ivSvipTag, @NonNull ImageView ivTag,
      @NonNull ConstraintLayout layoutContent, @NonNull WheelView minuteWheelView,
      @NonNull TextView startFuture, @NonNull TextView startNow, @NonNull View viewBac) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.clFuture = clFuture;
    this.clTime = clTime;
    this.dayWheelView = dayWheelView;
    this.hourWheelView = hourWheelView;
    this.ivClose = ivClose;
    this.ivSvipTag = ivSvipTag;
    this.ivTag = ivTag;
    this.layoutContent = layoutContent;
    this.minuteWheelView = minuteWheelView;
    this.startFuture = startFuture;
    this.startNow = startNow;
    this.viewBac = viewBac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static LayoutSolveFenChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params. The view is added
   * afterwards when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutSolveFenChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_drive_weather_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order. The first null breaks out of the
   * labeled block with id still naming that view, so only the first missing one is reported.
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static LayoutSolveFenChooseTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.clFuture;
      ConstraintLayout clFuture = ViewBindings.findChildViewById(rootView, id);
      if (clFuture == null) {
        break missingId;
      }

      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.dayWheelView;
      WheelView dayWheelView = ViewBindings.findChildViewById(rootView, id);
      if (dayWheelView == null) {
        break missingId;
      }

      id = R.id.hourWheelView;
      WheelView hourWheelView = ViewBindings.findChildViewById(rootView, id);
      if (hourWheelView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSvipTag;
      RoundCornerImageView ivSvipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipTag == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // Taken from the root rather than by lookup, so it needs no null check.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.minuteWheelView;
      WheelView minuteWheelView = ViewBindings.findChildViewById(rootView, id);
      if (minuteWheelView == null) {
        break missingId;
      }

      id = R.id.startFuture;
      TextView startFuture = ViewBindings.findChildViewById(rootView, id);
      if (startFuture == null) {
        break missingId;
      }

      id = R.id.startNow;
      TextView startNow = ViewBindings.findChildViewById(rootView, id);
      if (startNow == null) {
        break missingId;
      }

      id = R.id.viewBac;
      View viewBac = ViewBindings.findChildViewById(rootView, id);
      if (viewBac == null) {
        break missingId;
      }

      return new LayoutSolveFenChooseTimeBinding((ConstraintLayout) rootView, clButton, clFuture,
          clTime, dayWheelView, hourWheelView, ivClose, ivSvipTag, ivTag, layoutContent,
          minuteWheelView, startFuture, startNow, viewBac);
    }
    // Reached only through a break. For example, if clButton and clFuture resolve but clTime does
    // not, id is R.id.clTime and the message ends with a name of the form package:id/clTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
