/*
 * Binds the report_weather_fs layout, a RelativeLayout root holding a title text and a grid, to
 * typed fields. inflate builds the layout and passes its root to bind. bind checks report_title
 * and then report_weather_fs, and throws a NullPointerException that names whichever is missing
 * first.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ReportWeatherFsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final GridView reportWeatherFs;

  private ReportWeatherFsBinding(@NonNull RelativeLayout rootView, @NonNull TextView reportTitle,
      @NonNull GridView reportWeatherFs) {
    this.rootView = rootView;
    this.reportTitle = reportTitle;
    this.reportWeatherFs = reportWeatherFs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportWeatherFsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportWeatherFsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the root only takes layout params from parent; it is
    // attached by addView when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.report_weather_fs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportWeatherFsBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the exception after the block names the missing view.
    int id;
    missingId: {
      id = R.id.report_title;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.report_weather_fs;
      GridView reportWeatherFs = ViewBindings.findChildViewById(rootView, id);
      if (reportWeatherFs == null) {
        break missingId;
      }

      // Only reached when both views were found; the root must be a RelativeLayout or the cast
      // fails.
      return new ReportWeatherFsBinding((RelativeLayout) rootView, reportTitle, reportWeatherFs);
    }
    // If report_title is missing, id is still that id and the title's resource name goes into the
    // message; the grid is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
