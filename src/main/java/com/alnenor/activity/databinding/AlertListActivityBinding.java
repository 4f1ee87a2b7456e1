/*
 * Binds the alert_list_activity layout, whose root is a LinearLayout, to a RecyclerView, a
 * TextView and a toolbar. inflate creates the tree, optionally attaches it, and hands the root to
 * bind. bind resolves the three views by id in a fixed order. A missing view aborts the binding
 * with an exception naming its id, so a returned binding always has all three views.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class AlertListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView alertList;

  @NonNull
  public final TextView alertSizeTv;

  @NonNull
  public final CommonToolbar toolbar;

  private AlertListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView alertList, @NonNull TextView alertSizeTv,
      @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.alertList = alertList;
    this.alertSizeTv = alertSizeTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself. parent is used only for
    // layout params, and addView below does the attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.alert_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing. If
    // alert_list is found but alert_size_tv is not, the message names alert_size_tv.
    missingId: {
      id = R.id.alert_list;
      RecyclerView alertList = ViewBindings.findChildViewById(rootView, id);
      if (alertList == null) {
        break missingId;
      }

      id = R.id.alert_size_tv;
      TextView alertSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (alertSizeTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AlertListActivityBinding((LinearLayout) rootView, alertList, alertSizeTv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
