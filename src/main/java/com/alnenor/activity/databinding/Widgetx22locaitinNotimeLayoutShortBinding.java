/*
 * Holds typed references into a widget layout whose root is a RelativeLayout with one required
 * ImageView inside. The inflate overloads inflate this layout resource and pass the result to
 * bind. bind finds the ImageView, casts the root and returns a new binding. When the ImageView is
 * absent, bind throws an exception that names its resource id. rootView and widgetLayout are two
 * names for the same root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;

public final class Widgetx22locaitinNotimeLayoutShortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetCareLayoutBg;

  /**
   * Assigned the root itself by bind, so it and rootView are one object.
   */
  @NonNull
  public final RelativeLayout widgetLayout;

  private Widgetx22locaitinNotimeLayoutShortBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetCareLayoutBg, @NonNull RelativeLayout widgetLayout) {
    this.rootView = rootView;
    this.widgetCareLayoutBg = widgetCareLayoutBg;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widgetx22locaitinNotimeLayoutShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx22locaitinNotimeLayoutShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false and attached only by the addView
    // below; the parent is still used for layout params. true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widgetx2_2locaitin_notime_layout_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx22locaitinNotimeLayoutShortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.widget_care_layout_bg;
      ImageView widgetCareLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (widgetCareLayoutBg == null) {
        break missingId;
      }

      // This cast follows a successful lookup; a root that is not a RelativeLayout throws
      // ClassCastException at this point.
      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      return new Widgetx22locaitinNotimeLayoutShortBinding((RelativeLayout) rootView,
          widgetCareLayoutBg, widgetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
