/*
 * Gives typed, final references to the views of the widget_setting_activity layout, so callers
 * need no lookups of their own. Either inflate overload creates the view tree and passes it to
 * bind. bind can also be called directly on a tree that already exists. bind finds all thirteen
 * children and only then calls the private constructor, so a returned binding never holds a null
 * field. Fields are set once and never reassigned, so a binding stays tied to the one tree it was
 * built from.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class WidgetSettingActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind casts
   * the root view to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout clBackPermission;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final ToggleButton locationPermission;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final FrameLayout styleLayout;

  @NonNull
  public final TextView styleTv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewWidgetLayout;

  @NonNull
  public final AppCompatSeekBar widgetBackgroundTransparentSeekbar;

  @NonNull
  public final TextView widgetBackgroundTransparentTv;

  @NonNull
  public final ToggleButton widgetClockSwitchBtn;

  @NonNull
  public final ToggleButton widgetDaysSwitchBtn;

  @NonNull
  public final FrameLayout widgetSetDaysLayout;

  /**
   * Private so that instances come only from bind, which calls it only after every child lookup
   * has returned a view.
   */
  private WidgetSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clBackPermission, @NonNull RelativeLayout locationLayout,
      @NonNull ToggleButton locationPermission, @NonNull TextView locationTv,
      @NonNull FrameLayout styleLayout, @NonNull TextView styleTv, @NonNull TextView tvTitle,
      @NonNull FrameLayout viewWidgetLayout, @NonNull AppCompatSeekBar widgetBackgroundTransparentSeekbar,
      @NonNull TextView widgetBackgroundTransparentTv, @NonNull ToggleButton widgetClockSwitchBtn,
      @NonNull ToggleButton widgetDaysSwitchBtn, @NonNull FrameLayout widgetSetDaysLayout) {
    this.rootView = rootView;
    this.clBackPermission = clBackPermission;
    this.locationLayout = locationLayout;
    this.locationPermission = locationPermission;
    this.locationTv = locationTv;
    this.styleLayout = styleLayout;
    this.styleTv = styleTv;
    this.tvTitle = tvTitle;
    this.viewWidgetLayout = viewWidgetLayout;
    this.widgetBackgroundTransparentSeekbar = widgetBackgroundTransparentSeekbar;
    this.widgetBackgroundTransparentTv = widgetBackgroundTransparentTv;
    this.widgetClockSwitchBtn = widgetClockSwitchBtn;
    this.widgetDaysSwitchBtn = widgetDaysSwitchBtn;
    this.widgetSetDaysLayout = widgetSetDaysLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is attached nowhere and the layout params written on
    // its XML root are not applied. The caller must place getRoot() into a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params against it.
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.widget_setting_activity, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSettingActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below. When that happens, id still holds the resource that was not found.
    missingId: {
      // id is assigned before each lookup, not after, because once control breaks out of the block
      // it is the only record of which view failed.
      id = R.id.clBackPermission;
      FrameLayout clBackPermission = ViewBindings.findChildViewById(rootView, id);
      if (clBackPermission == null) {
        break missingId;
      }

      id = R.id.location_layout;
      RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.locationPermission;
      ToggleButton locationPermission = ViewBindings.findChildViewById(rootView, id);
      if (locationPermission == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.style_layout;
      FrameLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.style_tv;
      TextView styleTv = ViewBindings.findChildViewById(rootView, id);
      if (styleTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_widget_layout;
      FrameLayout viewWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewWidgetLayout == null) {
        break missingId;
      }

      id = R.id.widget_background_transparent_seekbar;
      AppCompatSeekBar widgetBackgroundTransparentSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackgroundTransparentSeekbar == null) {
        break missingId;
      }

      id = R.id.widget_background_transparent_tv;
      TextView widgetBackgroundTransparentTv = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackgroundTransparentTv == null) {
        break missingId;
      }

      id = R.id.widget_clock_switch_btn;
      ToggleButton widgetClockSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetClockSwitchBtn == null) {
        break missingId;
      }

      id = R.id.widget_days_switch_btn;
      ToggleButton widgetDaysSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetDaysSwitchBtn == null) {
        break missingId;
      }

      id = R.id.widget_set_days_layout;
      FrameLayout widgetSetDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetDaysLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new WidgetSettingActivityBinding((LinearLayout) rootView, clBackPermission,
          locationLayout, locationPermission, locationTv, styleLayout, styleTv, tvTitle,
          viewWidgetLayout, widgetBackgroundTransparentSeekbar, widgetBackgroundTransparentTv,
          widgetClockSwitchBtn, widgetDaysSwitchBtn, widgetSetDaysLayout);
    }
    // getResourceName returns the full resource name in the form package:id/entry. For example, a
    // missing style_tv yields a message ending in ":id/style_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise on bind's return value; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
