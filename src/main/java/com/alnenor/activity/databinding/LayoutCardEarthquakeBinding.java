/*
 * Wraps the earthquake card layout so that callers reach its thirteen child views through typed
 * final fields instead of repeated lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind looks up every required child by id in a fixed order and fails fast if
 * any one is absent. The constructor only stores what bind found, so every field is non-null once
 * an instance exists, and the root is the ConstraintLayout returned by getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutCardEarthquakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseCard;

  @NonNull
  public final View divider;

  /**
   * A Guideline only positions other views, but it is bound like the rest, so bind still fails if
   * the layout lacks it.
   */
  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDepth;

  @NonNull
  public final TextView tvDepthTitle;

  @NonNull
  public final TextView tvMagnitude;

  @NonNull
  public final TextView tvMagnitudeDesc;

  @NonNull
  public final TextView tvMagnitudeTitle;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final View viewIndicator;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found under rootView.
   */
  private LayoutCardEarthquakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseCard, @NonNull View divider, @NonNull Guideline guidelineTitle,
      @NonNull ImageView ivIcon, @NonNull TextView tvDepth, @NonNull TextView tvDepthTitle,
      @NonNull TextView tvMagnitude, @NonNull TextView tvMagnitudeDesc,
      @NonNull TextView tvMagnitudeTitle, @NonNull TextView tvPosition, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.btnCloseCard = btnCloseCard;
    this.divider = divider;
    this.guidelineTitle = guidelineTitle;
    this.ivIcon = ivIcon;
    this.tvDepth = tvDepth;
    this.tvDepthTitle = tvDepthTitle;
    this.tvMagnitude = tvMagnitude;
    this.tvMagnitudeDesc = tvMagnitudeDesc;
    this.tvMagnitudeTitle = tvMagnitudeTitle;
    this.tvPosition = tvPosition;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root's layout params are not resolved against any container,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardEarthquakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the card; passing parent still lets the root's layout params
    // be built for that container.
    View root = inflater.inflate(R.layout.layout_card_earthquake, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing the exception is thrown after
    // the card has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCardEarthquakeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before it searches, so when a check breaks out, id still names the view
    // that was not found; reaching the return means all thirteen were found.
    missingId: {
      // Lookups run in this fixed order, so if several views are absent the exception reports only
      // the first one in the sequence; with both tv_depth and tv_time missing, it names tv_depth.
      id = R.id.btn_close_card;
      ImageView btnCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCard == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      Guideline guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_depth;
      TextView tvDepth = ViewBindings.findChildViewById(rootView, id);
      if (tvDepth == null) {
        break missingId;
      }

      id = R.id.tv_depth_title;
      TextView tvDepthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthTitle == null) {
        break missingId;
      }

      id = R.id.tv_magnitude;
      TextView tvMagnitude = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnitude == null) {
        break missingId;
      }

      id = R.id.tv_magnitude_desc;
      TextView tvMagnitudeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnitudeDesc == null) {
        break missingId;
      }

      id = R.id.tv_magnitude_title;
      TextView tvMagnitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnitudeTitle == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout whose root is another type fails here with
      // ClassCastException, after every child has been found.
      return new LayoutCardEarthquakeBinding((ConstraintLayout) rootView, btnCloseCard, divider,
          guidelineTitle, ivIcon, tvDepth, tvDepthTitle, tvMagnitude, tvMagnitudeDesc,
          tvMagnitudeTitle, tvPosition, tvTime, tvTimeTitle, viewIndicator);
    }
    // Turns the numeric id into its full resource name in package:id/entry form, so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the name appended; for example, a missing divider
    // yields a message ending in id/divider.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
