/*
 * Binds a layout that has a LinearLayout root and exactly one required child TextView,
 * widgetAddress2, and keeps both in final fields. The inflate overloads inflate the layout and
 * then call bind. bind looks up the child by id and calls the private constructor only if the
 * child exists; otherwise it throws a NullPointerException carrying the child's resource name.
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

public final class Widgetx22locaitinRightNoLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind fills it with the root cast to LinearLayout, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout noCareLayout;

  @NonNull
  public final TextView widgetAddress2;

  private Widgetx22locaitinRightNoLocationLayoutBinding(@NonNull LinearLayout rootView,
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
  public static Widgetx22locaitinRightNoLocationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx22locaitinRightNoLocationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root for bind; attaching is done
    // by hand below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.widgetx2_2locaitin_right_no_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx22locaitinRightNoLocationLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout noCareLayout = (LinearLayout) rootView;

      id = R.id.widget_address2;
      TextView widgetAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAddress2 == null) {
        break missingId;
      }

      return new Widgetx22locaitinRightNoLocationLayoutBinding((LinearLayout) rootView, noCareLayout,
          widgetAddress2);
    }
    // Only reached after the single lookup fails; the id is turned into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
