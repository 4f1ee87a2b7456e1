/*
 * Binds a time-choice panel with a title row, cancel and confirm texts, and separate year and
 * month wheels inside a time container, keeping each in a final public field. Both inflate methods
 * end in bind, which resolves the children in a fixed order and throws with the resource name of
 * the first one missing. The root view does double duty, exposed both through getRoot and through
 * its own field.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.histroy.view.SelectDateWheelView;

public final class LayoutHistoryWeatherChooseTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike layoutContent, this container is a real child found by its own ID, and a missing one is
   * reported.
   */
  @NonNull
  public final ConstraintLayout clTime;

  /**
   * The root itself, cast rather than looked up, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SelectDateWheelView monthWheelView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final SelectDateWheelView yearWheelView;

  private LayoutHistoryWeatherChooseTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTime, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout llTitle, @NonNull SelectDateWheelView monthWheelView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull SelectDateWheelView yearWheelView) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.layoutContent = layoutContent;
    this.llTitle = llTitle;
    this.monthWheelView = monthWheelView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.yearWheelView = yearWheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryWeatherChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryWeatherChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams suited to that
    // parent; the add itself happens below.
    View root = inflater.inflate(R.layout.layout_history_weather_choose_time, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryWeatherChooseTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run clTime, llTitle, monthWheelView, tvCancel, tvConfirm, yearWheelView and stop at
    // the first miss. If clTime and monthWheelView are both absent, the message names clTime.
    missingId: {
      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      // Sits between lookups with no break after it, so the stale clTime ID left in id never
      // reaches the error path. A root that is not a ConstraintLayout throws ClassCastException
      // here, after clTime was found.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.monthWheelView;
      SelectDateWheelView monthWheelView = ViewBindings.findChildViewById(rootView, id);
      if (monthWheelView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.yearWheelView;
      SelectDateWheelView yearWheelView = ViewBindings.findChildViewById(rootView, id);
      if (yearWheelView == null) {
        break missingId;
      }

      // The first two ConstraintLayout arguments besides clTime, rootView and layoutContent, are
      // the same view.
      return new LayoutHistoryWeatherChooseTimeBinding((ConstraintLayout) rootView, clTime,
          layoutContent, llTitle, monthWheelView, tvCancel, tvConfirm, yearWheelView);
    }
    // Only reached after a break; the name comes from the last ID assigned before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
