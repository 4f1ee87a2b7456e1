/*
 * Binds the wind-direction layout, whose views are inflated straight into a caller's parent
 * instead of under a root of their own. Unlike the other bindings here, inflate needs a parent,
 * always attaches to it, and uses that parent as the binding's root. bind then finds six required
 * children inside it: three images, two text views and a DipProBoldFontTextView.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.textview.DipProBoldFontTextView;

public final class LayoutWindDirectionBinding implements ViewBinding {
  /**
   * This is typed only as View because it is whatever parent was given to inflate or bind, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final TextView tvWindDirection;

  @NonNull
  public final DipProBoldFontTextView tvWindLevel;

  @NonNull
  public final TextView tvWindUnit;

  @NonNull
  public final ImageView windDial;

  private LayoutWindDirectionBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBg2, @NonNull TextView tvWindDirection,
      @NonNull DipProBoldFontTextView tvWindLevel, @NonNull TextView tvWindUnit,
      @NonNull ImageView windDial) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBg2 = ivBg2;
    this.tvWindDirection = tvWindDirection;
    this.tvWindLevel = tvWindLevel;
    this.tvWindUnit = tvWindUnit;
    this.windDial = windDial;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout cannot be inflated without a place for its views, so a null parent fails here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views to it. Its return
    // value is unused because bind runs on parent itself.
    inflater.inflate(R.layout.layout_wind_direction, parent);
    // Children are searched inside the whole parent, so if parent already held a view with one of
    // these IDs ahead of the new ones, that earlier view could be bound instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutWindDirectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.tvWindDirection;
      TextView tvWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvWindDirection == null) {
        break missingId;
      }

      id = R.id.tvWindLevel;
      DipProBoldFontTextView tvWindLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindLevel == null) {
        break missingId;
      }

      id = R.id.tvWindUnit;
      TextView tvWindUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWindUnit == null) {
        break missingId;
      }

      // wind_dial is checked last, so its absence is reported only when the five views before it
      // were all found.
      id = R.id.wind_dial;
      ImageView windDial = ViewBindings.findChildViewById(rootView, id);
      if (windDial == null) {
        break missingId;
      }

      // rootView is not cast, so any View can serve as root as long as all six children are found
      // inside it.
      return new LayoutWindDirectionBinding(rootView, ivArrow, ivBg2, tvWindDirection, tvWindLevel,
          tvWindUnit, windDial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
