/*
 * Binds the layout_notification_card resource, whose root is itself a NotificationCard, with no
 * child references. inflate expands the resource, optionally adds it to a parent, and passes the
 * root to bind. bind checks the root for null and casts it to NotificationCard before wrapping it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.card.NotificationCard;

public final class LayoutNotificationCardBinding implements ViewBinding {
  @NonNull
  private final NotificationCard rootView;

  private LayoutNotificationCardBinding(@NonNull NotificationCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NotificationCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. The root is added on
    // the next line only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationCardBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this null check is the only failure case bind reports
    // with a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a NotificationCard, such as when a
    // view from another layout is passed in.
    return new LayoutNotificationCardBinding((NotificationCard) rootView);
  }
}
