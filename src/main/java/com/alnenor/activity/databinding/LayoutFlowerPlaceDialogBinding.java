/*
 * Binds the layout_flower_place_dialog layout: a ConstraintLayout root with eleven required
 * children, among them a BottomScrollRecyclerView, an AQITextView, a CTextView and three children
 * held only as plain View. inflate builds the tree and passes the root to bind. bind finds every
 * child by id in field order and returns a binding holding all of them, or throws naming the first
 * absent one. LayoutFlowerMapShareDialogBinding also calls this bind on its embedded section, so
 * these ids must exist there too.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AQITextView;
import com.alnenor.view.CTextView;
import com.alnenor.view.recyclerview.BottomScrollRecyclerView;

public final class LayoutFlowerPlaceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as click listeners are available without a
   * cast.
   */
  @NonNull
  public final View btnCloseCard;

  @NonNull
  public final TextView goToLocation;

  @NonNull
  public final ImageView ivLocationArrow;

  @NonNull
  public final LinearLayout llGotoLocation;

  @NonNull
  public final BottomScrollRecyclerView rvFlowerPlace;

  @NonNull
  public final AQITextView tvAqi;

  @NonNull
  public final CTextView tvPlace;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewSlider;

  private LayoutFlowerPlaceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnCloseCard, @NonNull TextView goToLocation,
      @NonNull ImageView ivLocationArrow, @NonNull LinearLayout llGotoLocation,
      @NonNull BottomScrollRecyclerView rvFlowerPlace, @NonNull AQITextView tvAqi,
      @NonNull CTextView tvPlace, @NonNull TextView tvTemperature, @NonNull TextView tvWeather,
      @NonNull View viewBg, @NonNull View viewSlider) {
    this.rootView = rootView;
    this.btnCloseCard = btnCloseCard;
    this.goToLocation = goToLocation;
    this.ivLocationArrow = ivLocationArrow;
    this.llGotoLocation = llGotoLocation;
    this.rvFlowerPlace = rvFlowerPlace;
    this.tvAqi = tvAqi;
    this.tvPlace = tvPlace;
    this.tvTemperature = tvTemperature;
    this.tvWeather = tvWeather;
    this.viewBg = viewBg;
    this.viewSlider = viewSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlowerPlaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlowerPlaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. With attachToParent true, the root is
    // added by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_flower_place_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlowerPlaceDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id first and breaks on a null lookup, so id names the view that stopped
      // binding. For example, with only tv_weather absent, the eight lookups before it succeed and
      // the message ends with tv_weather's resource name.
      id = R.id.btn_close_card;
      View btnCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCard == null) {
        break missingId;
      }

      id = R.id.goToLocation;
      TextView goToLocation = ViewBindings.findChildViewById(rootView, id);
      if (goToLocation == null) {
        break missingId;
      }

      id = R.id.ivLocationArrow;
      ImageView ivLocationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationArrow == null) {
        break missingId;
      }

      id = R.id.llGotoLocation;
      LinearLayout llGotoLocation = ViewBindings.findChildViewById(rootView, id);
      if (llGotoLocation == null) {
        break missingId;
      }

      id = R.id.rv_flower_place;
      // The variable's type fixes the expected class. A view at rv_flower_place of some other
      // class fails here with ClassCastException rather than with the missing-id exception.
      BottomScrollRecyclerView rvFlowerPlace = ViewBindings.findChildViewById(rootView, id);
      if (rvFlowerPlace == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      AQITextView tvAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tv_place;
      CTextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_slider;
      View viewSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewSlider == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, including when this bind runs on the embedded
      // section of the map share dialog.
      return new LayoutFlowerPlaceDialogBinding((ConstraintLayout) rootView, btnCloseCard,
          goToLocation, ivLocationArrow, llGotoLocation, rvFlowerPlace, tvAqi, tvPlace,
          tvTemperature, tvWeather, viewBg, viewSlider);
    }
    // Reached only by a break, with id still set to the absent view's id; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
