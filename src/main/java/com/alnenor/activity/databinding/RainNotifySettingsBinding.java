/*
 * Binds the rain_notify_settings layout, whose root is a LinearLayout. inflate builds the tree and
 * hands its root to bind, which looks up two FrameLayouts, two TextViews named with a Data suffix
 * and one ToggleButton. bind returns a binding only when all five are found and throws a
 * NullPointerException naming the first missing ID otherwise. The fields are final and reflect the
 * tree at bind time.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * A view binding class for the view layout file <code>res/layout/rain_notify_settings.xml</code>.
 */
public final class RainNotifySettingsBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as FrameLayout, separately from rainNotificationPeriodData, so the container and its
   * text are two fields.
   */
  @NonNull
  public final FrameLayout rainNotificationPeriod;

  @NonNull
  public final TextView rainNotificationPeriodData;

  @NonNull
  public final FrameLayout rainNotifySound;

  @NonNull
  public final TextView rainNotifySoundData;

  /**
   * Typed as ToggleButton; a view with this ID of another class fails the cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final ToggleButton rainNotifySwitchBtn;

  /**
   * Private, so instances exist only after bind found all five views.
   */
  private RainNotifySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout rainNotificationPeriod,
      @NonNull TextView rainNotificationPeriodData, @NonNull FrameLayout rainNotifySound,
      @NonNull TextView rainNotifySoundData, @NonNull ToggleButton rainNotifySwitchBtn) {
    this.rootView = rootView;
    this.rainNotificationPeriod = rainNotificationPeriod;
    this.rainNotificationPeriodData = rainNotificationPeriodData;
    this.rainNotifySound = rainNotifySound;
    this.rainNotifySoundData = rainNotifySoundData;
    this.rainNotifySwitchBtn = rainNotifySwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RainNotifySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RainNotifySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.rain_notify_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView only, so every listed ID must belong to a child view.
   */
  @NonNull
  public static RainNotifySettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the first missing view; later
    // IDs are then not checked.
    missingId: {
      id = R.id.rain_notification_period;
      FrameLayout rainNotificationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rainNotificationPeriod == null) {
        break missingId;
      }

      id = R.id.rain_notification_period_data;
      TextView rainNotificationPeriodData = ViewBindings.findChildViewById(rootView, id);
      if (rainNotificationPeriodData == null) {
        break missingId;
      }

      id = R.id.rain_notify_sound;
      FrameLayout rainNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifySound == null) {
        break missingId;
      }

      id = R.id.rain_notify_sound_data;
      TextView rainNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifySoundData == null) {
        break missingId;
      }

      id = R.id.rain_notify_switch_btn;
      ToggleButton rainNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifySwitchBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new RainNotifySettingsBinding((LinearLayout) rootView, rainNotificationPeriod,
          rainNotificationPeriodData, rainNotifySound, rainNotifySoundData, rainNotifySwitchBtn);
    }
    // The resource name, for example one ending in id/rain_notify_switch_btn, is readable where
    // the numeric ID is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
