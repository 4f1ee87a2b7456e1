/*
 * Provides typed access to a layout with a LinearLayout root and a single required TextView,
 * widgetAddress2. The call path is inflate, then inflating the layout resource, then bind, then
 * the private constructor. bind is also public for views that were inflated elsewhere. bind checks
 * the child by id before constructing, so every instance has both fields set. When the child is
 * absent, the exception message contains the child's full resource name rather than its numeric
 * id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class Widgetx22locaitinRightNoLocationLayoutShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a second name; bind sets it from the same cast as rootView.
   */
  @NonNull
  public final LinearLayout noCareLayout;

  @NonNull
  public final TextView widgetAddress2;

  private Widgetx22locaitinRightNoLocationLayoutShortBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noCareLayout, @NonNull TextView widgetAddress2) {
    this.rootView = rootView;
    this.noCareLayout = noCareLayout;
    this.widgetAddress2 = widgetAddress2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widgetx22locaitinRightNoLocationLayoutShortBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx22locaitinRightNoLocationLayoutShortBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here, not parent, is what bind needs, which is why attachToRoot is false
    // and attaching happens via addView only when requested.
    View root = inflater.inflate(R.layout.widgetx2_2locaitin_right_no_location_layout_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx22locaitinRightNoLocationLayoutShortBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // If the root is not a LinearLayout, this throws ClassCastException before the lookup.
      LinearLayout noCareLayout = (LinearLayout) rootView;

      id = R.id.widget_address2;
      TextView widgetAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAddress2 == null) {
        break missingId;
      }

      return new Widgetx22locaitinRightNoLocationLayoutShortBinding((LinearLayout) rootView,
          noCareLayout, widgetAddress2);
    }
    // The id still holds widget_address2 at this point, and it is converted to its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
