/*
 * Wraps a layout holding one required ImageView child, and exposes the root both through getRoot
 * and as widgetLayout. Each inflate overload builds the tree detached, attaches it to parent if
 * requested, and delegates to bind. bind finds the image by id or throws with its resource name.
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

public final class Widgetx22locaitinLayoutDarkShortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetCareLayoutBg;

  @NonNull
  public final RelativeLayout widgetLayout;

  private Widgetx22locaitinLayoutDarkShortBinding(@NonNull RelativeLayout rootView,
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
  public static Widgetx22locaitinLayoutDarkShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx22locaitinLayoutDarkShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the result this layout's root, not parent; attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.widgetx2_2locaitin_layout_dark_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx22locaitinLayoutDarkShortBinding bind(@NonNull View rootView) {
    // Only one lookup sets this, so a failure always reports widget_care_layout_bg.
    int id;
    missingId: {
      id = R.id.widget_care_layout_bg;
      ImageView widgetCareLayoutBg = ViewBindings.findChildViewById(rootView, R.id.widget_care_layout_bg);
      if (widgetCareLayoutBg == null) {
        break missingId;
      }

      // Cast instead of searched, because findChildViewById looks only among the root's
      // descendants; a root of another type throws ClassCastException.
      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      return new Widgetx22locaitinLayoutDarkShortBinding((RelativeLayout) rootView,
          widgetCareLayoutBg, widgetLayout);
    }
    // Turns the int id into its resource name for the message; throwing ensures no binding is
    // built without the image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
