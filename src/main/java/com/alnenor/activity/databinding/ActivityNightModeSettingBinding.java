/*
 * Binds the night-mode setting layout, rooted in a LinearLayout, to a follow-system toggle, the
 * light and dark item frames with their check images, a toolbar and a label. Inflation leaves the
 * root detached unless attachToParent requests an explicit addView; in both cases the root then
 * goes through bind. bind resolves all eight children by ID in a fixed order and throws an
 * exception naming the first one absent. As a result, a returned binding always has every field
 * set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class ActivityNightModeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton btnFollowSys;

  @NonNull
  public final ImageView darkChecked;

  @NonNull
  public final FrameLayout darkItem;

  @NonNull
  public final FrameLayout followSystemItem;

  @NonNull
  public final ImageView lightChecked;

  @NonNull
  public final FrameLayout lightItem;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView tvSelectByUser;

  private ActivityNightModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton btnFollowSys, @NonNull ImageView darkChecked,
      @NonNull FrameLayout darkItem, @NonNull FrameLayout followSystemItem,
      @NonNull ImageView lightChecked, @NonNull FrameLayout lightItem,
      @NonNull CommonToolbar toolbar, @NonNull TextView tvSelectByUser) {
    this.rootView = rootView;
    this.btnFollowSys = btnFollowSys;
    this.darkChecked = darkChecked;
    this.darkItem = darkItem;
    this.followSystemItem = followSystemItem;
    this.lightChecked = lightChecked;
    this.lightItem = lightItem;
    this.toolbar = toolbar;
    this.tvSelectByUser = tvSelectByUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled by the addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_night_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightModeSettingBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Breaking out of this block leaves id at the failing lookup's ID. For example, with
    // btn_follow_sys and dark_checked found but dark_item absent, id is R.id.dark_item and the
    // exception names it.
    missingId: {
      id = R.id.btn_follow_sys;
      // Searches only below rootView, so a view with this ID elsewhere in the window is not found.
      ToggleButton btnFollowSys = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowSys == null) {
        break missingId;
      }

      id = R.id.dark_checked;
      ImageView darkChecked = ViewBindings.findChildViewById(rootView, id);
      if (darkChecked == null) {
        break missingId;
      }

      id = R.id.dark_item;
      FrameLayout darkItem = ViewBindings.findChildViewById(rootView, id);
      if (darkItem == null) {
        break missingId;
      }

      id = R.id.follow_system_item;
      FrameLayout followSystemItem = ViewBindings.findChildViewById(rootView, id);
      if (followSystemItem == null) {
        break missingId;
      }

      id = R.id.light_checked;
      ImageView lightChecked = ViewBindings.findChildViewById(rootView, id);
      if (lightChecked == null) {
        break missingId;
      }

      id = R.id.light_item;
      FrameLayout lightItem = ViewBindings.findChildViewById(rootView, id);
      if (lightItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_select_by_user;
      TextView tvSelectByUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectByUser == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityNightModeSettingBinding((LinearLayout) rootView, btnFollowSys, darkChecked,
          darkItem, followSystemItem, lightChecked, lightItem, toolbar, tvSelectByUser);
    }
    // Resolves the numeric ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
