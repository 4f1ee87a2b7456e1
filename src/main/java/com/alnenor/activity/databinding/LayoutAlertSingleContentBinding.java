/*
 * Binds layout_alert_single_content, whose twelve child views cover a name and content text, a
 * ScrollView, three icon-related views, an activities list with its title text, and an error group
 * with an icon and two texts. Both inflate overloads end in bind. bind resolves all twelve ids in
 * field order and throws on the first one absent, so a returned binding never holds a null field.
 * The root must be a ConstraintLayout, and the child clIcon is a separate ConstraintLayout that
 * getRoot never returns.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AlertImageView;

public final class LayoutAlertSingleContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertContent;

  @NonNull
  public final ImageView alertIcon;

  /**
   * Typed as the app's AlertImageView, so the view under alert_icon_old must be that class or a
   * subclass. A plain ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final AlertImageView alertIconOld;

  @NonNull
  public final TextView alertName;

  @NonNull
  public final ScrollView alertScrollview;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RecyclerView rlActivities;

  @NonNull
  public final TextView tvActivitiesName;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorLaunchAlert;

  /**
   * Receives the root plus twelve views in the same order bind finds them; only bind calls it.
   */
  private LayoutAlertSingleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertContent, @NonNull ImageView alertIcon,
      @NonNull AlertImageView alertIconOld, @NonNull TextView alertName,
      @NonNull ScrollView alertScrollview, @NonNull ConstraintLayout clIcon,
      @NonNull Group errorGroup, @NonNull ImageView ivError, @NonNull RecyclerView rlActivities,
      @NonNull TextView tvActivitiesName, @NonNull TextView tvError,
      @NonNull TextView tvErrorLaunchAlert) {
    this.rootView = rootView;
    this.alertContent = alertContent;
    this.alertIcon = alertIcon;
    this.alertIconOld = alertIconOld;
    this.alertName = alertName;
    this.alertScrollview = alertScrollview;
    this.clIcon = clIcon;
    this.errorGroup = errorGroup;
    this.ivError = ivError;
    this.rlActivities = rlActivities;
    this.tvActivitiesName = tvActivitiesName;
    this.tvError = tvError;
    this.tvErrorLaunchAlert = tvErrorLaunchAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertSingleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertSingleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent but keeps
    // the returned view as the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_alert_single_content, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertSingleContentBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Twelve lookups run in field order. For a layout lacking tv_activities_name, the first nine
    // succeed, id is left at R.id.tv_activities_name, and tvError and tvErrorLaunchAlert are never
    // searched.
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

      id = R.id.cl_icon;
      ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.rl_activities;
      RecyclerView rlActivities = ViewBindings.findChildViewById(rootView, id);
      if (rlActivities == null) {
        break missingId;
      }

      id = R.id.tv_activities_name;
      TextView tvActivitiesName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesName == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvErrorLaunchAlert;
      TextView tvErrorLaunchAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLaunchAlert == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new LayoutAlertSingleContentBinding((ConstraintLayout) rootView, alertContent, alertIcon,
          alertIconOld, alertName, alertScrollview, clIcon, errorGroup, ivError, rlActivities,
          tvActivitiesName, tvError, tvErrorLaunchAlert);
    }
    // Only reached through a break, so id names an absent view; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
