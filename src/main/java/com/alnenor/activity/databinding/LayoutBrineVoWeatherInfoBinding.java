/*
 * Gives typed access to the views of layout_forty_days_weather_info: an image, three text views
 * and the root itself. Callers either inflate the layout through one of the inflate overloads or
 * pass an existing tree to bind. bind looks up each child by ID, in declaration order, before
 * building the holder. The root is taken directly, so only the four child lookups can fail, and
 * the first one that fails is reported by resource name.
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

public final class LayoutBrineVoWeatherInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSkyCon;

  /**
   * Same object as the private rootView returned by getRoot. It is exposed under a separate public
   * name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeather;

  private LayoutBrineVoWeatherInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSkyCon, @NonNull ConstraintLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvTemp, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.ivSkyCon = ivSkyCon;
    this.root = root;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrineVoWeatherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrineVoWeatherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params here. The explicit addView below attaches
    // the view when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_forty_days_weather_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrineVoWeatherInfoBinding bind(@NonNull View rootView) {
    // ID of the view being looked up, reported if that view is missing
    int id;
    // Each step records its ID before the lookup, so a break always carries the ID that was
    // missing. If tvTemp is absent, id equals R.id.tvTemp and the three later lookups are skipped.
    missingId: {
      id = R.id.ivSkyCon;
      ImageView ivSkyCon = ViewBindings.findChildViewById(rootView, R.id.ivSkyCon);
      if (ivSkyCon == null) {
        break missingId;
      }

      // Cast from rootView, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than a missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, R.id.tvTemp);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, R.id.tvWeather);
      if (tvWeather == null) {
        break missingId;
      }

      return new LayoutBrineVoWeatherInfoBinding((ConstraintLayout) rootView, ivSkyCon, root,
          tvDate, tvTemp, tvWeather);
    }
    // getResourceName turns the numeric ID into a package:type/entry string for a readable
    // message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
