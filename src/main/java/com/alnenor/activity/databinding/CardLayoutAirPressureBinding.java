/*
 * Holds typed references to the views of the air pressure card layout, so callers reach them
 * without repeated id lookups. An instance comes only from inflate or bind. inflate builds the
 * view tree from R.layout.card_layout_air_pressure and hands its root to bind. bind finds each
 * required child by id and passes them all to the private constructor. Every field is final and
 * set once, and a missing child stops binding with a NullPointerException naming its id, so a
 * partly filled binding is never returned.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.home.view.HomeHorizontalFrameLayout;
import com.alnenor.container.lifeindex.view.PressureCurveView;
import com.alnenor.container.lifeindex.view.PressurePointerView;

public final class CardLayoutAirPressureBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot; it is the view a caller adds to a parent or uses
   * as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final HomeHorizontalFrameLayout flLayout;

  @NonNull
  public final TextView leftTitle1;

  @NonNull
  public final TextView leftTitle2;

  @NonNull
  public final TextView leftTitle3;

  @NonNull
  public final TextView leftTitle4;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final HorizontalScrollView nestScrollView;

  @NonNull
  public final PressurePointerView pointer;

  @NonNull
  public final PressureCurveView pressureView;

  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each stored
   * reference is non-null.
   */
  private CardLayoutAirPressureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardTitle, @NonNull HomeHorizontalFrameLayout flLayout,
      @NonNull TextView leftTitle1, @NonNull TextView leftTitle2, @NonNull TextView leftTitle3,
      @NonNull TextView leftTitle4, @NonNull LinearLayout llTitle,
      @NonNull HorizontalScrollView nestScrollView, @NonNull PressurePointerView pointer,
      @NonNull PressureCurveView pressureView, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.flLayout = flLayout;
    this.leftTitle1 = leftTitle1;
    this.leftTitle2 = leftTitle2;
    this.leftTitle3 = leftTitle3;
    this.leftTitle4 = leftTitle4;
    this.llTitle = llTitle;
    this.nestScrollView = nestScrollView;
    this.pointer = pointer;
    this.pressureView = pressureView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutAirPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout parameters from, and nothing
    // is attached, so the caller must add the returned root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutAirPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here, so parent only supplies layout parameters and the
    // view is attached explicitly below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.card_layout_air_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutAirPressureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view. If both leftTitle2 and
      // pointer are missing, the exception names leftTitle2, and pointer is never looked up.
      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, R.id.card_title);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.flLayout;
      HomeHorizontalFrameLayout flLayout = ViewBindings.findChildViewById(rootView, R.id.flLayout);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.leftTitle1;
      TextView leftTitle1 = ViewBindings.findChildViewById(rootView, R.id.leftTitle1);
      if (leftTitle1 == null) {
        break missingId;
      }

      id = R.id.leftTitle2;
      TextView leftTitle2 = ViewBindings.findChildViewById(rootView, R.id.leftTitle2);
      if (leftTitle2 == null) {
        break missingId;
      }

      id = R.id.leftTitle3;
      TextView leftTitle3 = ViewBindings.findChildViewById(rootView, R.id.leftTitle3);
      if (leftTitle3 == null) {
        break missingId;
      }

      id = R.id.leftTitle4;
      TextView leftTitle4 = ViewBindings.findChildViewById(rootView, R.id.leftTitle4);
      if (leftTitle4 == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.llTitle);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      HorizontalScrollView nestScrollView = ViewBindings.findChildViewById(rootView, R.id.nestScrollView);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.pointer;
      PressurePointerView pointer = ViewBindings.findChildViewById(rootView, R.id.pointer);
      if (pointer == null) {
        break missingId;
      }

      id = R.id.pressureView;
      PressureCurveView pressureView = ViewBindings.findChildViewById(rootView, R.id.pressureView);
      if (pressureView == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new CardLayoutAirPressureBinding((ConstraintLayout) rootView, cardTitle, flLayout,
          leftTitle1, leftTitle2, leftTitle3, leftTitle4, llTitle, nestScrollView, pointer,
          pressureView, viewDivider);
    }
    // Reached only through a break, so id holds the view that was not found. getResourceName turns
    // it into the full package:type/entry form, for example ending in id/card_title when the title
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
