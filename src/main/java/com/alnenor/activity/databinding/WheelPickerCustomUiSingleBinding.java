/*
 * Connects the wheel_picker_custom_ui_single layout to typed fields: cancel, confirm and title
 * TextViews and an OptionWheelLayout from the wheelpicker library, all under a ConstraintLayout
 * root. inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind
 * returns an instance only when all four IDs resolve to views; otherwise it throws and names the
 * first unresolved one.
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

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.alnenor.activity.R;

public final class WheelPickerCustomUiSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final OptionWheelLayout wheelPickerSingleWheel;

  private WheelPickerCustomUiSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull OptionWheelLayout wheelPickerSingleWheel) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wheelPickerSingleWheel = wheelPickerSingleWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerCustomUiSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerCustomUiSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the value returned, and the parent only shapes its
    // layout parameters; attachToParent is handled just below, where a null parent with true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.wheel_picker_custom_ui_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerCustomUiSingleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The lookup order decides which ID is reported. With both tv_cancel and
    // wheel_picker_single_wheel missing, only R.id.tv_cancel appears in the message, because the
    // first break ends the block.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel_picker_single_wheel;
      OptionWheelLayout wheelPickerSingleWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerSingleWheel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs after every lookup has succeeded.
      return new WheelPickerCustomUiSingleBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
          tvTitle, wheelPickerSingleWheel);
    }
    // Only a break reaches this line; id still holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
