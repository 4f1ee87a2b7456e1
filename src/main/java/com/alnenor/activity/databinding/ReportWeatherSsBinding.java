/*
 * Binds the report_weather_ss layout: a FrameLayout root with a grid, a tip text and two text
 * views named as a previous-step action and a submit action. inflate builds the layout and calls
 * bind on its root. bind finds the four children in a fixed order, previousStep,
 * report_weather_ss, report_weather_tip and submitFeedback, and throws a NullPointerException
 * naming the first one missing. Callers keep the returned object to reach these views as typed
 * fields.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ReportWeatherSsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Camel-case field matching the id previousStep; the ids in this layout mix styles, so each
   * field name follows its own id.
   */
  @NonNull
  public final TextView previousStep;

  @NonNull
  public final GridView reportWeatherSs;

  @NonNull
  public final TextView reportWeatherTip;

  @NonNull
  public final TextView submitFeedback;

  private ReportWeatherSsBinding(@NonNull FrameLayout rootView, @NonNull TextView previousStep,
      @NonNull GridView reportWeatherSs, @NonNull TextView reportWeatherTip,
      @NonNull TextView submitFeedback) {
    this.rootView = rootView;
    this.previousStep = previousStep;
    this.reportWeatherSs = reportWeatherSs;
    this.reportWeatherTip = reportWeatherTip;
    this.submitFeedback = submitFeedback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportWeatherSsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportWeatherSsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching happens below through
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.report_weather_ss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportWeatherSsBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being searched, so the error after the block reports the
    // right one.
    int id;
    missingId: {
      id = R.id.previousStep;
      TextView previousStep = ViewBindings.findChildViewById(rootView, id);
      if (previousStep == null) {
        break missingId;
      }

      id = R.id.report_weather_ss;
      GridView reportWeatherSs = ViewBindings.findChildViewById(rootView, id);
      if (reportWeatherSs == null) {
        break missingId;
      }

      id = R.id.report_weather_tip;
      TextView reportWeatherTip = ViewBindings.findChildViewById(rootView, id);
      if (reportWeatherTip == null) {
        break missingId;
      }

      // Looked up last; if only this view is missing, the first three views are found and then
      // dropped when the exception is thrown.
      id = R.id.submitFeedback;
      TextView submitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedback == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be one or this throws
      // ClassCastException.
      return new ReportWeatherSsBinding((FrameLayout) rootView, previousStep, reportWeatherSs,
          reportWeatherTip, submitFeedback);
    }
    // For example, a layout without report_weather_tip makes the message end with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
