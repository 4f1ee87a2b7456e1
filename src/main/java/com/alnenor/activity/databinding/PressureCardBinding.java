/*
 * Binds the pressure_card layout to typed fields: the inflate overloads inflate it and pass the
 * root to bind, which finds seven required child views by ID and gives them to the private
 * constructor with the root. Fields are final and set only in the constructor, so each binding
 * wraps exactly one tree whose root must be a ConstraintLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.HourlyRecyclerView;
import com.alnenor.view.PressurePointer;

public final class PressureCardBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pressureCardMaxTempTip;

  @NonNull
  public final TextView pressureCardMinTempTip;

  @NonNull
  public final TextView pressureCardPointPressureUnit;

  @NonNull
  public final TextView pressureCardPointSpeed;

  @NonNull
  public final TextView pressureCardTitle;

  /**
   * Typed as PressurePointer, so the view under R.id.pressure_pointer must be of that class or
   * assignable to it.
   */
  @NonNull
  public final PressurePointer pressurePointer;

  /**
   * Typed as HourlyRecyclerView, so the layout must declare that class for R.id.pressure_recycler.
   */
  @NonNull
  public final HourlyRecyclerView pressureRecycler;

  /**
   * Private; bind is the only caller and has already checked each view for null.
   */
  private PressureCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pressureCardMaxTempTip, @NonNull TextView pressureCardMinTempTip,
      @NonNull TextView pressureCardPointPressureUnit, @NonNull TextView pressureCardPointSpeed,
      @NonNull TextView pressureCardTitle, @NonNull PressurePointer pressurePointer,
      @NonNull HourlyRecyclerView pressureRecycler) {
    this.rootView = rootView;
    this.pressureCardMaxTempTip = pressureCardMaxTempTip;
    this.pressureCardMinTempTip = pressureCardMinTempTip;
    this.pressureCardPointPressureUnit = pressureCardPointPressureUnit;
    this.pressureCardPointSpeed = pressureCardPointSpeed;
    this.pressureCardTitle = pressureCardTitle;
    this.pressurePointer = pressurePointer;
    this.pressureRecycler = pressureRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PressureCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PressureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params fit the parent; attaching is done by hand
    // below, so bind receives the card root instead of the parent.
    View root = inflater.inflate(R.layout.pressure_card, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PressureCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is set before each lookup; on a null result break leaves the block with id still naming
    // that view. The success path returns from inside the block.
    missingId: {
      id = R.id.pressure_card_max_temp_tip;
      TextView pressureCardMaxTempTip = ViewBindings.findChildViewById(rootView, id);
      if (pressureCardMaxTempTip == null) {
        break missingId;
      }

      id = R.id.pressure_card_min_temp_tip;
      TextView pressureCardMinTempTip = ViewBindings.findChildViewById(rootView, id);
      if (pressureCardMinTempTip == null) {
        break missingId;
      }

      id = R.id.pressure_card_point_pressure_unit;
      TextView pressureCardPointPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (pressureCardPointPressureUnit == null) {
        break missingId;
      }

      id = R.id.pressure_card_point_speed;
      TextView pressureCardPointSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pressureCardPointSpeed == null) {
        break missingId;
      }

      id = R.id.pressure_card_title;
      TextView pressureCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (pressureCardTitle == null) {
        break missingId;
      }

      id = R.id.pressure_pointer;
      PressurePointer pressurePointer = ViewBindings.findChildViewById(rootView, id);
      if (pressurePointer == null) {
        break missingId;
      }

      id = R.id.pressure_recycler;
      HourlyRecyclerView pressureRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pressureRecycler == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. A root of another class fails with
      // ClassCastException here.
      return new PressureCardBinding((ConstraintLayout) rootView, pressureCardMaxTempTip,
          pressureCardMinTempTip, pressureCardPointPressureUnit, pressureCardPointSpeed,
          pressureCardTitle, pressurePointer, pressureRecycler);
    }
    // For example, a missing pressure_recycler gives a message with the full resource name of
    // R.id.pressure_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
