/*
 * Wraps the main weather-feedback item layout in a holder for its three required child views: two
 * images and one text view on a ConstraintLayout root. inflate builds the tree, attaches it to a
 * parent if asked, and hands the root to bind. bind fails at once if any child is absent, so a
 * returned binding always has every field set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutWeatherFeedbackMainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivSkycon;

  @NonNull
  public final TextView tvWeather;

  private LayoutWeatherFeedbackMainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull ImageView ivSkycon, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.ivSkycon = ivSkycon;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherFeedbackMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherFeedbackMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView still gives the root layout params
    // generated from parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_weather_feedback_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherFeedbackMainItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the missing view's ID in id. iv_selected is checked first, so if both it and
    // tv_weather are missing, only iv_selected is named in the error.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_skycon;
      ImageView ivSkycon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkycon == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // The root cast is checked last: a view that is not a ConstraintLayout throws
      // ClassCastException even after all three children were found.
      return new LayoutWeatherFeedbackMainItemBinding((ConstraintLayout) rootView, ivSelected,
          ivSkycon, tvWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
