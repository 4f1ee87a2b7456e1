/*
 * Binds a layout whose one required child is an ImageView, with the root serving as both the root
 * field and widgetLayout. The inflate overloads build the tree without attaching it, add it to
 * parent when asked, and call bind. bind finds the image or throws with its resource name.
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

public final class Widgetx22locaitinLayoutDarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetCareLayoutBg;

  @NonNull
  public final RelativeLayout widgetLayout;

  private Widgetx22locaitinLayoutDarkBinding(@NonNull RelativeLayout rootView,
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
  public static Widgetx22locaitinLayoutDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx22locaitinLayoutDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's root, not parent; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.widgetx2_2locaitin_layout_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx22locaitinLayoutDarkBinding bind(@NonNull View rootView) {
    // Set by the single lookup below, so an error here can only name widget_care_layout_bg.
    int id;
    missingId: {
      id = R.id.widget_care_layout_bg;
      ImageView widgetCareLayoutBg = ViewBindings.findChildViewById(rootView, R.id.widget_care_layout_bg);
      if (widgetCareLayoutBg == null) {
        break missingId;
      }

      // The root is cast, not searched, since the lookup scans only descendants; a
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      return new Widgetx22locaitinLayoutDarkBinding((RelativeLayout) rootView, widgetCareLayoutBg,
          widgetLayout);
    }
    // The int id becomes a readable resource name for the message, and the throw keeps a binding
    // from ever lacking its image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
