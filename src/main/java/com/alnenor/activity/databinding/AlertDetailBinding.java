/*
 * Maps the alert detail screen layout onto typed fields, among them a title bar, a scroll view,
 * two icon views and a RecyclerView. A binding comes from inflate, which inflates the layout and
 * hands its root to bind, or from bind called directly on an already inflated root. bind looks up
 * eleven child ids in the order they are declared and fails with an exception naming the first one
 * that is absent. All fields are final and assigned only in the private constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AlertImageView;
import com.alnenor.view.title.CommonTitleBar;

public final class AlertDetailBinding implements ViewBinding {
  /**
   * Taken from the view given to bind by a cast, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertContent;

  /**
   * alertIcon and alertIconOld are separate required views with different types, and bind fails if
   * either one is absent from the layout.
   */
  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final AlertImageView alertIconOld;

  @NonNull
  public final TextView alertName;

  @NonNull
  public final ScrollView alertScrollview;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ImageView log;

  /**
   * Nothing in this class sets an adapter or layout manager on this list, so the caller has to
   * supply both.
   */
  @NonNull
  public final RecyclerView rlActivities;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvActivitiesName;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private AlertDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertContent,
      @NonNull ImageView alertIcon, @NonNull AlertImageView alertIconOld,
      @NonNull TextView alertName, @NonNull ScrollView alertScrollview,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clIcon, @NonNull ImageView log,
      @NonNull RecyclerView rlActivities, @NonNull CommonTitleBar titleBar,
      @NonNull TextView tvActivitiesName) {
    this.rootView = rootView;
    this.alertContent = alertContent;
    this.alertIcon = alertIcon;
    this.alertIconOld = alertIconOld;
    this.alertName = alertName;
    this.alertScrollview = alertScrollview;
    this.clBottom = clBottom;
    this.clIcon = clIcon;
    this.log = log;
    this.rlActivities = rlActivities;
    this.titleBar = titleBar;
    this.tvActivitiesName = tvActivitiesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so getRoot() is detached and has no parent layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static AlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root, and attachment happens separately
    // below only when it is requested.
    View root = inflater.inflate(R.layout.alert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child, or ClassCastException if rootView
   * is not a ConstraintLayout.
   */
  @NonNull
  public static AlertDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this labelled block with id left at the failing id, and the
    // lookups after it never run.
    missingId: {
      id = R.id.alert_content;
      TextView alertContent = ViewBindings.findChildViewById(rootView, id);
      if (alertContent == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_icon_old;
      AlertImageView alertIconOld = ViewBindings.findChildViewById(rootView, id);
      if (alertIconOld == null) {
        break missingId;
      }

      id = R.id.alert_name;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.alert_scrollview;
      ScrollView alertScrollview = ViewBindings.findChildViewById(rootView, id);
      if (alertScrollview == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_icon;
      ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.log;
      ImageView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.rl_activities;
      RecyclerView rlActivities = ViewBindings.findChildViewById(rootView, id);
      if (rlActivities == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_activities_name;
      TextView tvActivitiesName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesName == null) {
        break missingId;
      }

      // Reached only when all eleven views were found.
      return new AlertDetailBinding((ConstraintLayout) rootView, alertContent, alertIcon,
          alertIconOld, alertName, alertScrollview, clBottom, clIcon, log, rlActivities, titleBar,
          tvActivitiesName);
    }
    // Turns the numeric id into its full resource name so the message shows which view the layout
    // lacks, for example the first of rl_activities and titleBar if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
