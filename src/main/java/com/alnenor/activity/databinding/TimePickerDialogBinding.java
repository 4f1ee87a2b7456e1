/*
 * Wraps the time_picker_dialog layout and exposes its LinearLayout root and two CNumberPicker
 * children as fields. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up both pickers by id and builds the immutable binding. bind can also be called
 * directly on a view that is already inflated.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CNumberPicker;

public final class TimePickerDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CNumberPicker picker1;

  @NonNull
  public final CNumberPicker picker2;

  private TimePickerDialogBinding(@NonNull LinearLayout rootView, @NonNull CNumberPicker picker1,
      @NonNull CNumberPicker picker2) {
    this.rootView = rootView;
    this.picker1 = picker1;
    this.picker2 = picker2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent produce layout params for the
    // root. Attachment, when requested, is done separately below.
    View root = inflater.inflate(R.layout.time_picker_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      CNumberPicker picker1 = ViewBindings.findChildViewById(rootView, R.id.picker1);
      if (picker1 == null) {
        id = R.id.picker1;
        break missingId;
      }

      CNumberPicker picker2 = ViewBindings.findChildViewById(rootView, R.id.picker2);
      if (picker2 == null) {
        id = R.id.picker2;
        break missingId;
      }

      return new TimePickerDialogBinding((LinearLayout) rootView, picker1, picker2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
