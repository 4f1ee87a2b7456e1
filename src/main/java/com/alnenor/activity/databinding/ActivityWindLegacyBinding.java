/*
 * Holds typed references to six children of the activity_wind_legacy layout and to its
 * LinearLayout root. The inflate overloads build the view tree and hand it to bind. bind resolves
 * each child by resource ID and calls the private constructor only after every lookup succeeds, so
 * every public field of a returned binding is non-null.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;
import com.alnenor.view.WindSpeedView;

/**
 * Views of activity_wind_legacy, the older wind screen. The root must be a LinearLayout.
 */
public final class ActivityWindLegacyBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, which is the type bind casts the passed root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set only by the constructor.
   */
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final ImageView windArrow;

  @NonNull
  public final TextView windDirectionTv;

  @NonNull
  public final TextView windLeveTv;

  @NonNull
  public final WindSpeedView windSpeedView;

  private ActivityWindLegacyBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull CommonToolbar toolbar, @NonNull ImageView windArrow,
      @NonNull TextView windDirectionTv, @NonNull TextView windLeveTv,
      @NonNull WindSpeedView windSpeedView) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.toolbar = toolbar;
    this.windArrow = windArrow;
    this.windDirectionTv = windDirectionTv;
    this.windLeveTv = windLeveTv;
    this.windSpeedView = windSpeedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWindLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWindLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_wind_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWindLegacyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing ID. If address_tv
    // is found but toolbar is not, the error names toolbar and the later views are not searched.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wind_arrow;
      ImageView windArrow = ViewBindings.findChildViewById(rootView, id);
      if (windArrow == null) {
        break missingId;
      }

      id = R.id.wind_direction_tv;
      TextView windDirectionTv = ViewBindings.findChildViewById(rootView, id);
      if (windDirectionTv == null) {
        break missingId;
      }

      id = R.id.wind_leve_tv;
      TextView windLeveTv = ViewBindings.findChildViewById(rootView, id);
      if (windLeveTv == null) {
        break missingId;
      }

      id = R.id.wind_speed_view;
      WindSpeedView windSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedView == null) {
        break missingId;
      }

      return new ActivityWindLegacyBinding((LinearLayout) rootView, addressTv, toolbar, windArrow,
          windDirectionTv, windLeveTv, windSpeedView);
    }
    // Maps the saved ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
