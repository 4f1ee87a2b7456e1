/*
 * Exposes the twelve children of layout_aqi_detail_score: two lists, a pointer view, two card
 * views, three detail texts, a scroll-bar view, a title, a transition view and a unit text. Either
 * inflate overload creates the layout and passes its root to bind. bind resolves the twelve ids in
 * field order and returns a binding only when all are present, so code reading the public fields
 * never sees null. A missing id raises NullPointerException carrying that id's resource name, and
 * a view of a different class under an id raises ClassCastException during the lookup.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.air.view.AirTransForView;
import com.alnenor.container.air.view.HourlyAQIPointer;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.HourlyRecyclerView;

/**
 * Binds layout_aqi_detail_score. Several fields use app view types: HourlyRecyclerView,
 * HourlyAQIPointer, AirTransForView, and the CardView from com.alnenor.ui.colorcardview. The
 * root must be a ConstraintLayout.
 */
public final class LayoutAqiDetailScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as HourlyRecyclerView, so the view under aqiDataRecyclerView must be that class or
   * extend it.
   */
  @NonNull
  public final HourlyRecyclerView aqiDataRecyclerView;

  @NonNull
  public final HourlyAQIPointer aqiPointer;

  /**
   * This CardView is the com.alnenor.ui.colorcardview class. A view of another CardView class
   * under clNow or clUnit fails the cast on assignment.
   */
  @NonNull
  public final CardView clNow;

  @NonNull
  public final CardView clUnit;

  @NonNull
  public final TextView detailLow;

  @NonNull
  public final TextView detailMax;

  @NonNull
  public final TextView detailMedium;

  /**
   * Kept as plain View: any view class under scrollBars binds, and callers that need a subtype
   * must cast it themselves.
   */
  @NonNull
  public final View scrollBars;

  /**
   * A plain RecyclerView, unlike aqiDataRecyclerView, so any RecyclerView subclass under
   * sortRecyclerView passes the lookup.
   */
  @NonNull
  public final RecyclerView sortRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final AirTransForView transView;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private and called only from bind, with every lookup already checked non-null.
   */
  private LayoutAqiDetailScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull HourlyRecyclerView aqiDataRecyclerView, @NonNull HourlyAQIPointer aqiPointer,
      @NonNull CardView clNow, @NonNull CardView clUnit, @NonNull TextView detailLow,
      @NonNull TextView detailMax, @NonNull TextView detailMedium, @NonNull View scrollBars,
      @NonNull RecyclerView sortRecyclerView, @NonNull TextView title,
      @NonNull AirTransForView transView, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.aqiDataRecyclerView = aqiDataRecyclerView;
    this.aqiPointer = aqiPointer;
    this.clNow = clNow;
    this.clUnit = clUnit;
    this.detailLow = detailLow;
    this.detailMax = detailMax;
    this.detailMedium = detailMedium;
    this.scrollBars = scrollBars;
    this.sortRecyclerView = sortRecyclerView;
    this.title = title;
    this.transView = transView;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAqiDetailScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAqiDetailScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root instead of parent, while
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_aqi_detail_score, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws NullPointerException
      // here before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAqiDetailScoreBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Example: if clUnit is missing, the lookups for aqiDataRecyclerView, aqiPointer and clNow
    // succeed, id ends as R.id.clUnit, and detailLow through tvUnit are never searched.
    missingId: {
      id = R.id.aqiDataRecyclerView;
      HourlyRecyclerView aqiDataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aqiDataRecyclerView == null) {
        break missingId;
      }

      id = R.id.aqiPointer;
      HourlyAQIPointer aqiPointer = ViewBindings.findChildViewById(rootView, id);
      if (aqiPointer == null) {
        break missingId;
      }

      id = R.id.clNow;
      CardView clNow = ViewBindings.findChildViewById(rootView, id);
      if (clNow == null) {
        break missingId;
      }

      id = R.id.clUnit;
      CardView clUnit = ViewBindings.findChildViewById(rootView, id);
      if (clUnit == null) {
        break missingId;
      }

      id = R.id.detailLow;
      TextView detailLow = ViewBindings.findChildViewById(rootView, id);
      if (detailLow == null) {
        break missingId;
      }

      id = R.id.detailMax;
      TextView detailMax = ViewBindings.findChildViewById(rootView, id);
      if (detailMax == null) {
        break missingId;
      }

      id = R.id.detailMedium;
      TextView detailMedium = ViewBindings.findChildViewById(rootView, id);
      if (detailMedium == null) {
        break missingId;
      }

      id = R.id.scrollBars;
      View scrollBars = ViewBindings.findChildViewById(rootView, id);
      if (scrollBars == null) {
        break missingId;
      }

      id = R.id.sortRecyclerView;
      RecyclerView sortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transView;
      AirTransForView transView = ViewBindings.findChildViewById(rootView, id);
      if (transView == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root throws
      // ClassCastException here rather than the missing-view exception.
      return new LayoutAqiDetailScoreBinding((ConstraintLayout) rootView, aqiDataRecyclerView,
          aqiPointer, clNow, clUnit, detailLow, detailMax, detailMedium, scrollBars,
          sortRecyclerView, title, transView, tvUnit);
    }
    // Reached only through a break, so id is the first absent view; getResourceName expands it to
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
