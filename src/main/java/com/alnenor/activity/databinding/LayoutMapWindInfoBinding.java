/*
 * Binds the map wind-info panel, whose root is a HomeContentFrameLayout that the binding exposes
 * twice, as getRoot() and as windRootLayout. Both inflate overloads create the layout unattached,
 * optionally add it to a parent, and pass the new root to bind. bind resolves ten required
 * children in a fixed order before casting the root. A missing child aborts with a
 * NullPointerException naming it; a root of the wrong type aborts with a ClassCastException.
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
import com.alnenor.container.home.view.HomeContentFrameLayout;

public final class LayoutMapWindInfoBinding implements ViewBinding {
  @NonNull
  private final HomeContentFrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivCloseWindMarker;

  @NonNull
  public final ImageView ivWindDirect;

  @NonNull
  public final ImageView location;

  @NonNull
  public final ImageView point;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvWindSpeed;

  @NonNull
  public final TextView tvWindUnit;

  /**
   * Same object as rootView, reached through its own field.
   */
  @NonNull
  public final HomeContentFrameLayout windRootLayout;

  private LayoutMapWindInfoBinding(@NonNull HomeContentFrameLayout rootView,
      @NonNull ImageView arrow, @NonNull ConstraintLayout clContent, @NonNull View guideView,
      @NonNull ImageView ivCloseWindMarker, @NonNull ImageView ivWindDirect,
      @NonNull ImageView location, @NonNull ImageView point, @NonNull TextView tvDirection,
      @NonNull TextView tvWindSpeed, @NonNull TextView tvWindUnit,
      @NonNull HomeContentFrameLayout windRootLayout) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.clContent = clContent;
    this.guideView = guideView;
    this.ivCloseWindMarker = ivCloseWindMarker;
    this.ivWindDirect = ivWindDirect;
    this.location = location;
    this.point = point;
    this.tvDirection = tvDirection;
    this.tvWindSpeed = tvWindSpeed;
    this.tvWindUnit = tvWindUnit;
    this.windRootLayout = windRootLayout;
  }

  @Override
  @NonNull
  public HomeContentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapWindInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for creating the panel with no parent; its root then gets no layout params from a
    // parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapWindInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for the root from
    // parent. Attaching is then done explicitly, so the root is added only when asked, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_wind_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapWindInfoBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, arrow first and tvWindUnit last, and the first null skips the
    // rest; e.g. if arrow and clContent exist but guideView does not, id still holds
    // R.id.guideView and the thrown message reports it.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivCloseWindMarker;
      ImageView ivCloseWindMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseWindMarker == null) {
        break missingId;
      }

      id = R.id.ivWindDirect;
      ImageView ivWindDirect = ViewBindings.findChildViewById(rootView, id);
      if (ivWindDirect == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.point;
      ImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvWindSpeed;
      TextView tvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      id = R.id.tvWindUnit;
      TextView tvWindUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWindUnit == null) {
        break missingId;
      }

      // The cast comes only after every child lookup succeeds, so a layout that lacks a child
      // reports that id rather than a type mismatch, even if the root is also of the wrong type.
      HomeContentFrameLayout windRootLayout = (HomeContentFrameLayout) rootView;

      return new LayoutMapWindInfoBinding((HomeContentFrameLayout) rootView, arrow, clContent,
          guideView, ivCloseWindMarker, ivWindDirect, location, point, tvDirection, tvWindSpeed,
          tvWindUnit, windRootLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
