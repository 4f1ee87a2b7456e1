/*
 * Binds a layout with a single required ImageView child, exposing the root both through getRoot
 * and as widgetLayout. inflate creates the tree detached, adds it to parent on request, and passes
 * it to bind. bind finds the image by id or throws naming it.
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

public final class Widgetx22locaitinLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetCareLayoutBg;

  @NonNull
  public final RelativeLayout widgetLayout;

  private Widgetx22locaitinLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static Widgetx22locaitinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx22locaitinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; asking to attach with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.widgetx2_2locaitin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx22locaitinLayoutBinding bind(@NonNull View rootView) {
    // Only one lookup assigns this, so any failure reports widget_care_layout_bg.
    int id;
    missingId: {
      id = R.id.widget_care_layout_bg;
      ImageView widgetCareLayoutBg = ViewBindings.findChildViewById(rootView, R.id.widget_care_layout_bg);
      if (widgetCareLayoutBg == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only the root's
      // descendants; a root of another type throws ClassCastException.
      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      return new Widgetx22locaitinLayoutBinding((RelativeLayout) rootView, widgetCareLayoutBg,
          widgetLayout);
    }
    // Converts the failed id into its resource name for the message, and a binding is never
    // returned without its image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
