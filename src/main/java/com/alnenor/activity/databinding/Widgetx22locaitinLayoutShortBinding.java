/*
 * Wraps the view tree of the widgetx2_2locaitin_layout_short layout, whose root must be a
 * RelativeLayout, in typed fields. Either inflate overload builds the tree and hands it to bind,
 * which finds the one required ImageView by id and throws NullPointerException naming that id if
 * it is absent.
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

public final class Widgetx22locaitinLayoutShortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetCareLayoutBg;

  /**
   * Same object as rootView: bind casts the root once and passes it for both.
   */
  @NonNull
  public final RelativeLayout widgetLayout;

  private Widgetx22locaitinLayoutShortBinding(@NonNull RelativeLayout rootView,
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
  public static Widgetx22locaitinLayoutShortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx22locaitinLayoutShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflated tree, not the parent, is returned.
    // Attaching then goes through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.widgetx2_2locaitin_layout_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx22locaitinLayoutShortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widget_care_layout_bg;
      ImageView widgetCareLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (widgetCareLayoutBg == null) {
        break missingId;
      }

      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      return new Widgetx22locaitinLayoutShortBinding((RelativeLayout) rootView, widgetCareLayoutBg,
          widgetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
