/*
 * Binds the place dialog card by inflating it and finding thirteen required children under its
 * ConstraintLayout root, which it also stores a second time as layoutContainer. Besides its own
 * inflate overloads, LayoutLeafMapShareDialogBinding.bind calls bind here on its layout_dialog
 * view. A child missing from this card therefore also makes that outer bind fail. bind throws
 * NullPointerException naming the first id not found.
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

public final class LayoutLeafPlaceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnCloseCard;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView goToLocation;

  @NonNull
  public final ImageView ivLocationArrow;

  /**
   * Holds the same object as rootView and getRoot, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final LinearLayout llGotoLocation;

  @NonNull
  public final BottomScrollRecyclerView rvLeafPlace;

  @NonNull
  public final AQITextView tvAqi;

  @NonNull
  public final CTextView tvPlace;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeather;

  /**
   * A plain View found under id viewBac, distinct from viewBg, which is an ImageView found under
   * id view_bg.
   */
  @NonNull
  public final View viewBac;

  @NonNull
  public final ImageView viewBg;

  @NonNull
  public final ImageView viewSlider;

  private LayoutLeafPlaceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnCloseCard, @NonNull ConstraintLayout clContent,
      @NonNull TextView goToLocation, @NonNull ImageView ivLocationArrow,
      @NonNull ConstraintLayout layoutContainer, @NonNull LinearLayout llGotoLocation,
      @NonNull BottomScrollRecyclerView rvLeafPlace, @NonNull AQITextView tvAqi,
      @NonNull CTextView tvPlace, @NonNull TextView tvTemperature, @NonNull TextView tvWeather,
      @NonNull View viewBac, @NonNull ImageView viewBg, @NonNull ImageView viewSlider) {
    this.rootView = rootView;
    this.btnCloseCard = btnCloseCard;
    this.clContent = clContent;
    this.goToLocation = goToLocation;
    this.ivLocationArrow = ivLocationArrow;
    this.layoutContainer = layoutContainer;
    this.llGotoLocation = llGotoLocation;
    this.rvLeafPlace = rvLeafPlace;
    this.tvAqi = tvAqi;
    this.tvPlace = tvPlace;
    this.tvTemperature = tvTemperature;
    this.tvWeather = tvWeather;
    this.viewBac = viewBac;
    this.viewBg = viewBg;
    this.viewSlider = viewSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeafPlaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeafPlaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_leaf_place_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeafPlaceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each miss leaves id holding the failed lookup's id and skips the constructor call, so the
    // message names the first absent view in field order.
    missingId: {
      id = R.id.btn_close_card;
      View btnCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCard == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      // The container is the root view itself.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      // The container step does no lookup and never breaks, but its cast runs here, mid-sequence.
      // A root that is not a ConstraintLayout therefore throws ClassCastException even when a
      // later child such as llGotoLocation is also missing.
      id = R.id.llGotoLocation;
      LinearLayout llGotoLocation = ViewBindings.findChildViewById(rootView, id);
      if (llGotoLocation == null) {
        break missingId;
      }

      id = R.id.rvLeafPlace;
      BottomScrollRecyclerView rvLeafPlace = ViewBindings.findChildViewById(rootView, id);
      if (rvLeafPlace == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      AQITextView tvAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tvPlace;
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

      id = R.id.viewBac;
      View viewBac = ViewBindings.findChildViewById(rootView, id);
      if (viewBac == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_slider;
      ImageView viewSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewSlider == null) {
        break missingId;
      }

      // rootView and layoutContainer receive the same object.
      return new LayoutLeafPlaceDialogBinding((ConstraintLayout) rootView, btnCloseCard,
          clContent, goToLocation, ivLocationArrow, layoutContainer, llGotoLocation, rvLeafPlace,
          tvAqi, tvPlace, tvTemperature, tvWeather, viewBac, viewBg, viewSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
