/*
 * Binds an inflated layout whose root is a LinearLayout and holds one required TextView,
 * widgetAddress2, with the same fields and lookup steps as the other no-location bindings. Only
 * the layout resource passed to the inflater differs. Callers use either inflate overload, which
 * hands the new root to bind, or call bind directly on an existing view. bind creates an instance
 * only when the child is found, so both public fields are always non-null.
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

public final class Widgetx22locaitinRightNoLocationLayoutDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, not a child, so it and getRoot return one object.
   */
  @NonNull
  public final LinearLayout noCareLayout;

  @NonNull
  public final TextView widgetAddress2;

  private Widgetx22locaitinRightNoLocationLayoutDarkBinding(@NonNull LinearLayout rootView,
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
  public static Widgetx22locaitinRightNoLocationLayoutDarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx22locaitinRightNoLocationLayoutDarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being added; addView below does the
    // attaching, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.widgetx2_2locaitin_right_no_location_layout_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx22locaitinRightNoLocationLayoutDarkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // A root view of another type throws ClassCastException before the child lookup.
      LinearLayout noCareLayout = (LinearLayout) rootView;

      id = R.id.widget_address2;
      TextView widgetAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAddress2 == null) {
        break missingId;
      }

      return new Widgetx22locaitinRightNoLocationLayoutDarkBinding((LinearLayout) rootView,
          noCareLayout, widgetAddress2);
    }
    // Turns the missing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
