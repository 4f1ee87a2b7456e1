/*
 * Binds a tab layout made of a ConstraintLayout root holding an indicator view and a title text.
 * inflate builds the root detached, attaches it to parent only when asked, and passes it to bind.
 * bind finds both children by ID and fails with the missing resource name if either is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutDriveCustomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers get only View methods, such as visibility or background,
   * without a cast.
   */
  @NonNull
  public final View tabIndicator;

  @NonNull
  public final TextView tabTitle;

  private LayoutDriveCustomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull View tabIndicator, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriveCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriveCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout parameters apply to the root
    // while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.layout_drive_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriveCustomTabBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; if tabTitle is missing, id still holds R.id.tabTitle when
    // the block exits, and that name appears in the exception.
    missingId: {
      id = R.id.tabIndicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The lookups run first, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after both children were found.
      return new LayoutDriveCustomTabBinding((ConstraintLayout) rootView, tabIndicator, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
