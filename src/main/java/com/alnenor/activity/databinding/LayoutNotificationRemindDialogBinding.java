/*
 * Wraps the layout_notification_remind_dialog layout in an object whose final fields hold ten
 * child views: two ConstraintLayout rows, a close ImageView and seven TextViews, plus the root
 * ConstraintLayout. Both inflate overloads end in bind, and callers that already have an inflated
 * root can call bind directly. bind looks up every child by ID and builds an instance only once
 * all of them are found, so every public field is non-null for the object's whole life. Each
 * instance holds references into one inflated tree and shares no state with other instances.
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

public final class LayoutNotificationRemindDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how callers reach the top view of the
   * tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOnlySubscribeWeather;

  @NonNull
  public final ConstraintLayout clSubscribeAll;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOnlySubscribeWeather;

  @NonNull
  public final TextView tvOnlySubscribeWeatherDesc;

  @NonNull
  public final TextView tvSubscribeAll;

  @NonNull
  public final TextView tvSubscribeAllDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only come from bind, after every lookup has succeeded.
   */
  private LayoutNotificationRemindDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOnlySubscribeWeather, @NonNull ConstraintLayout clSubscribeAll,
      @NonNull ImageView ivClose, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvOnlySubscribeWeather, @NonNull TextView tvOnlySubscribeWeatherDesc,
      @NonNull TextView tvSubscribeAll, @NonNull TextView tvSubscribeAllDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clOnlySubscribeWeather = clOnlySubscribeWeather;
    this.clSubscribeAll = clSubscribeAll;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvOnlySubscribeWeather = tvOnlySubscribeWeather;
    this.tvOnlySubscribeWeatherDesc = tvOnlySubscribeWeatherDesc;
    this.tvSubscribeAll = tvSubscribeAll;
    this.tvSubscribeAllDesc = tvSubscribeAllDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationRemindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the layout_ attributes on the XML root have no
    // container to build layout params from, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own ConstraintLayout
    // rather than parent, while parent still supplies layout params; addView below attaches the
    // root only when asked.
    View root = inflater.inflate(R.layout.layout_notification_remind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationRemindDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several IDs are absent the exception names the first
      // one; with tv_desc and tv_title both missing, id stops at R.id.tv_desc. Each result is
      // assigned to its declared type, so a view of another class under the same ID fails with
      // ClassCastException rather than null.
      id = R.id.cl_only_subscribe_weather;
      ConstraintLayout clOnlySubscribeWeather = ViewBindings.findChildViewById(rootView, id);
      if (clOnlySubscribeWeather == null) {
        break missingId;
      }

      id = R.id.cl_subscribe_all;
      ConstraintLayout clSubscribeAll = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribeAll == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_only_subscribe_weather;
      TextView tvOnlySubscribeWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySubscribeWeather == null) {
        break missingId;
      }

      id = R.id.tv_only_subscribe_weather_desc;
      TextView tvOnlySubscribeWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySubscribeWeatherDesc == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_all;
      TextView tvSubscribeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeAll == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_all_desc;
      TextView tvSubscribeAllDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeAllDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast here, so bind also needs a ConstraintLayout root; any other root
      // fails only after all ten child lookups pass.
      return new LayoutNotificationRemindDialogBinding((ConstraintLayout) rootView,
          clOnlySubscribeWeather, clSubscribeAll, ivClose, tvConfirm, tvDesc,
          tvOnlySubscribeWeather, tvOnlySubscribeWeatherDesc, tvSubscribeAll, tvSubscribeAllDesc,
          tvTitle);
    }
    // Reached only by a break, with id still holding the ID that failed; getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
