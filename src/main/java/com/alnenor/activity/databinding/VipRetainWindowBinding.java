/*
 * Turns the vip_retain_window layout into a holder of typed view references. inflate builds the
 * view tree from the resource and passes its root to bind. bind resolves four required children by
 * id and stores them, with the root, in final fields. Callers can inflate a new tree or bind one
 * they already hold. A missing child ends in a NullPointerException that names its id, so a partly
 * filled holder is never returned.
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

public final class VipRetainWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View vipRetainWindowGoBt;

  @NonNull
  public final ImageView vipRetainWindowIv;

  @NonNull
  public final TextView vipRetainWindowTime;

  private VipRetainWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull View vipRetainWindowGoBt,
      @NonNull ImageView vipRetainWindowIv, @NonNull TextView vipRetainWindowTime) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.vipRetainWindowGoBt = vipRetainWindowGoBt;
    this.vipRetainWindowIv = vipRetainWindowIv;
    this.vipRetainWindowTime = vipRetainWindowTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRetainWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRetainWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params, while attaching
    // stays under the explicit check below. attachToParent true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.vip_retain_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRetainWindowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.vip_retain_window_go_bt;
      View vipRetainWindowGoBt = ViewBindings.findChildViewById(rootView, id);
      if (vipRetainWindowGoBt == null) {
        break missingId;
      }

      id = R.id.vip_retain_window_iv;
      ImageView vipRetainWindowIv = ViewBindings.findChildViewById(rootView, id);
      if (vipRetainWindowIv == null) {
        break missingId;
      }

      id = R.id.vip_retain_window_time;
      TextView vipRetainWindowTime = ViewBindings.findChildViewById(rootView, id);
      if (vipRetainWindowTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VipRetainWindowBinding((ConstraintLayout) rootView, closeButton,
          vipRetainWindowGoBt, vipRetainWindowIv, vipRetainWindowTime);
    }
    // Example: if only vip_retain_window_go_bt is absent, id holds that id, and the message ends
    // with its full resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
