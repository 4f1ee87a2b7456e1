/*
 * Wraps an inflated view tree whose root is a LinearLayout and whose one required descendant is
 * the TextView widgetAddress2, and exposes both through final fields. inflate creates the tree
 * from its own layout resource and passes the root to bind. bind searches the root's descendants
 * for the id and builds the binding only when the view is there. Otherwise it reports the missing
 * id by name in a NullPointerException, so a returned binding never has a null field.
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

public final class Widgetx22locaitinRightNoLocationLayoutDarkShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled with the root view cast to LinearLayout, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout noCareLayout;

  @NonNull
  public final TextView widgetAddress2;

  private Widgetx22locaitinRightNoLocationLayoutDarkShortBinding(@NonNull LinearLayout rootView,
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
  public static Widgetx22locaitinRightNoLocationLayoutDarkShortBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx22locaitinRightNoLocationLayoutDarkShortBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than parent; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.widgetx2_2locaitin_right_no_location_layout_dark_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx22locaitinRightNoLocationLayoutDarkShortBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // This cast throws ClassCastException if the root isn't a LinearLayout.
      LinearLayout noCareLayout = (LinearLayout) rootView;

      id = R.id.widget_address2;
      TextView widgetAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAddress2 == null) {
        break missingId;
      }

      return new Widgetx22locaitinRightNoLocationLayoutDarkShortBinding((LinearLayout) rootView,
          noCareLayout, widgetAddress2);
    }
    // Runs only when widget_address2 is not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
