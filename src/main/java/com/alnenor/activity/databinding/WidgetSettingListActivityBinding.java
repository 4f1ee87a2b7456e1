/*
 * Binds the widget_setting_list_activity layout, four FrameLayout children under a LinearLayout
 * root, found by id and stored in final fields. inflate builds the tree and forwards it to bind.
 * bind either returns a fully populated binding or throws, naming the first absent child. The
 * constructor is private, so bind is the only way to obtain an instance.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class WidgetSettingListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout widgetSet2Location;

  @NonNull
  public final FrameLayout widgetSetBigtext;

  @NonNull
  public final FrameLayout widgetSetX1;

  @NonNull
  public final FrameLayout widgetSetX2;

  private WidgetSettingListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout widgetSet2Location, @NonNull FrameLayout widgetSetBigtext,
      @NonNull FrameLayout widgetSetX1, @NonNull FrameLayout widgetSetX2) {
    this.rootView = rootView;
    this.widgetSet2Location = widgetSet2Location;
    this.widgetSetBigtext = widgetSetBigtext;
    this.widgetSetX1 = widgetSetX1;
    this.widgetSetX2 = widgetSetX2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSettingListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view stays detached and its XML layout params are not applied. The
    // caller decides where to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSettingListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back and can be
    // handed to bind. If attachToParent is true, parent must not be null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.widget_setting_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSettingListActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order widget_set_2Location, widget_set_bigtext, widget_set_x1,
    // widget_set_x2. So if both x1 and x2 are missing, the error names x1.
    missingId: {
      id = R.id.widget_set_2Location;
      FrameLayout widgetSet2Location = ViewBindings.findChildViewById(rootView, id);
      if (widgetSet2Location == null) {
        break missingId;
      }

      id = R.id.widget_set_bigtext;
      FrameLayout widgetSetBigtext = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetBigtext == null) {
        break missingId;
      }

      id = R.id.widget_set_x1;
      FrameLayout widgetSetX1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetX1 == null) {
        break missingId;
      }

      id = R.id.widget_set_x2;
      FrameLayout widgetSetX2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetX2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // four children were found.
      return new WidgetSettingListActivityBinding((LinearLayout) rootView, widgetSet2Location,
          widgetSetBigtext, widgetSetX1, widgetSetX2);
    }
    // id still holds the value set just before the failed lookup. For example, a missing
    // widget_set_x2 gives a message ending in ":id/widget_set_x2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
