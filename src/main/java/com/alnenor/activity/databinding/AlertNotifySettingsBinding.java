/*
 * Binds the alert_notify_settings layout, whose root is a LinearLayout, to a FrameLayout, a
 * ToggleButton and a TextView. Both inflate overloads create the tree and pass its root to bind.
 * bind resolves those three views by id. It returns a binding only when every view exists, and
 * otherwise throws with the resource name of the first one missing, so callers never see a partly
 * filled binding.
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

public final class AlertNotifySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout alertNotifySound;

  @NonNull
  public final ToggleButton alertNotifySwitchBtn;

  @NonNull
  public final TextView rainNotifySoundData;

  private AlertNotifySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout alertNotifySound, @NonNull ToggleButton alertNotifySwitchBtn,
      @NonNull TextView rainNotifySoundData) {
    this.rootView = rootView;
    this.alertNotifySound = alertNotifySound;
    this.alertNotifySwitchBtn = alertNotifySwitchBtn;
    this.rainNotifySoundData = rainNotifySoundData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertNotifySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertNotifySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate hand back the inflated root instead of parent. The optional attach below
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_notify_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertNotifySettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the constructor to the throw. With alert_notify_sound present
    // but alert_notify_switch_btn absent, id holds the switch id and the search stops there.
    missingId: {
      id = R.id.alert_notify_sound;
      FrameLayout alertNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (alertNotifySound == null) {
        break missingId;
      }

      id = R.id.alert_notify_switch_btn;
      ToggleButton alertNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.rain_notify_sound_data;
      TextView rainNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifySoundData == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new AlertNotifySettingsBinding((LinearLayout) rootView, alertNotifySound,
          alertNotifySwitchBtn, rainNotifySoundData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
