/*
 * Wraps the life_index_weather_content_new_style layout so callers reach its child views through
 * fields instead of their own lookups. Both inflate overloads build the view tree from the layout
 * and pass its root to bind. bind finds twenty children by id and hands them, with the root cast
 * to ConstraintLayout, to the private constructor. Calling bind directly on an existing tree takes
 * the same path, so both routes fail the same way when a child is missing. After construction the
 * object only holds these final references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LifeIndexWeatherContentNewStyleBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object bind received, narrowed by
   * the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references in the layout, so
   * the views it lists can be shown or hidden together.
   */
  @NonNull
  public final Group groupAir;

  @NonNull
  public final Group groupFeltTemp;

  @NonNull
  public final Group groupHumidity;

  @NonNull
  public final Group groupWind;

  @NonNull
  public final ImageView ivAirV2;

  @NonNull
  public final ImageView ivFeltTempV2;

  @NonNull
  public final ImageView ivHumidityV2;

  @NonNull
  public final ImageView ivNewStyle1;

  @NonNull
  public final ImageView ivNewStyle2;

  @NonNull
  public final ImageView ivNewStyle3;

  @NonNull
  public final ImageView ivNewStyle4;

  @NonNull
  public final ImageView ivWindV2;

  @NonNull
  public final TextView tvAirV2;

  @NonNull
  public final TextView tvAirV2Title;

  @NonNull
  public final TextView tvFeltTempV2;

  @NonNull
  public final TextView tvFeltTempV2Title;

  @NonNull
  public final TextView tvHumidityV2;

  @NonNull
  public final TextView tvHumidityV2Title;

  @NonNull
  public final TextView tvWindV2;

  @NonNull
  public final TextView tvWindV2Title;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the public
   * fields can be null.
   */
  private LifeIndexWeatherContentNewStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAir, @NonNull Group groupFeltTemp, @NonNull Group groupHumidity,
      @NonNull Group groupWind, @NonNull ImageView ivAirV2, @NonNull ImageView ivFeltTempV2,
      @NonNull ImageView ivHumidityV2, @NonNull ImageView ivNewStyle1,
      @NonNull ImageView ivNewStyle2, @NonNull ImageView ivNewStyle3, @NonNull ImageView ivNewStyle4,
      @NonNull ImageView ivWindV2, @NonNull TextView tvAirV2, @NonNull TextView tvAirV2Title,
      @NonNull TextView tvFeltTempV2, @NonNull TextView tvFeltTempV2Title,
      @NonNull TextView tvHumidityV2, @NonNull TextView tvHumidityV2Title,
      @NonNull TextView tvWindV2, @NonNull TextView tvWindV2Title) {
    this.rootView = rootView;
    this.groupAir = groupAir;
    this.groupFeltTemp = groupFeltTemp;
    this.groupHumidity = groupHumidity;
    this.groupWind = groupWind;
    this.ivAirV2 = ivAirV2;
    this.ivFeltTempV2 = ivFeltTempV2;
    this.ivHumidityV2 = ivHumidityV2;
    this.ivNewStyle1 = ivNewStyle1;
    this.ivNewStyle2 = ivNewStyle2;
    this.ivNewStyle3 = ivNewStyle3;
    this.ivNewStyle4 = ivNewStyle4;
    this.ivWindV2 = ivWindV2;
    this.tvAirV2 = tvAirV2;
    this.tvAirV2Title = tvAirV2Title;
    this.tvFeltTempV2 = tvFeltTempV2;
    this.tvFeltTempV2Title = tvFeltTempV2Title;
    this.tvHumidityV2 = tvHumidityV2;
    this.tvHumidityV2Title = tvHumidityV2Title;
    this.tvWindV2 = tvWindV2;
    this.tvWindV2Title = tvWindV2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexWeatherContentNewStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexWeatherContentNewStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is still used to build the root's layout params.
    // The returned view is the layout's own root, not parent, and bind needs that root.
    View root = inflater.inflate(R.layout.life_index_weather_content_new_style, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexWeatherContentNewStyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, the error names the
      // first one checked. For example, groupAir is reported before groupWind.
      id = R.id.groupAir;
      // findChildViewById searches below rootView. The result is cast to the declared type on
      // assignment, so a view with this id but another class throws ClassCastException here rather
      // than breaking out.
      Group groupAir = ViewBindings.findChildViewById(rootView, id);
      if (groupAir == null) {
        break missingId;
      }

      id = R.id.groupFeltTemp;
      Group groupFeltTemp = ViewBindings.findChildViewById(rootView, id);
      if (groupFeltTemp == null) {
        break missingId;
      }

      id = R.id.groupHumidity;
      Group groupHumidity = ViewBindings.findChildViewById(rootView, id);
      if (groupHumidity == null) {
        break missingId;
      }

      id = R.id.groupWind;
      Group groupWind = ViewBindings.findChildViewById(rootView, id);
      if (groupWind == null) {
        break missingId;
      }

      id = R.id.ivAirV2;
      ImageView ivAirV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAirV2 == null) {
        break missingId;
      }

      id = R.id.ivFeltTempV2;
      ImageView ivFeltTempV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeltTempV2 == null) {
        break missingId;
      }

      id = R.id.ivHumidityV2;
      ImageView ivHumidityV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHumidityV2 == null) {
        break missingId;
      }

      id = R.id.ivNewStyle1;
      ImageView ivNewStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewStyle1 == null) {
        break missingId;
      }

      id = R.id.ivNewStyle2;
      ImageView ivNewStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewStyle2 == null) {
        break missingId;
      }

      id = R.id.ivNewStyle3;
      ImageView ivNewStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewStyle3 == null) {
        break missingId;
      }

      id = R.id.ivNewStyle4;
      ImageView ivNewStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewStyle4 == null) {
        break missingId;
      }

      id = R.id.ivWindV2;
      ImageView ivWindV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWindV2 == null) {
        break missingId;
      }

      id = R.id.tvAirV2;
      TextView tvAirV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAirV2 == null) {
        break missingId;
      }

      id = R.id.tvAirV2Title;
      TextView tvAirV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvAirV2Title == null) {
        break missingId;
      }

      id = R.id.tvFeltTempV2;
      TextView tvFeltTempV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeltTempV2 == null) {
        break missingId;
      }

      id = R.id.tvFeltTempV2Title;
      TextView tvFeltTempV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvFeltTempV2Title == null) {
        break missingId;
      }

      id = R.id.tvHumidityV2;
      TextView tvHumidityV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityV2 == null) {
        break missingId;
      }

      id = R.id.tvHumidityV2Title;
      TextView tvHumidityV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityV2Title == null) {
        break missingId;
      }

      id = R.id.tvWindV2;
      TextView tvWindV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWindV2 == null) {
        break missingId;
      }

      id = R.id.tvWindV2Title;
      TextView tvWindV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWindV2Title == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LifeIndexWeatherContentNewStyleBinding((ConstraintLayout) rootView, groupAir,
          groupFeltTemp, groupHumidity, groupWind, ivAirV2, ivFeltTempV2, ivHumidityV2, ivNewStyle1,
          ivNewStyle2, ivNewStyle3, ivNewStyle4, ivWindV2, tvAirV2, tvAirV2Title, tvFeltTempV2,
          tvFeltTempV2Title, tvHumidityV2, tvHumidityV2Title, tvWindV2, tvWindV2Title);
    }
    // Reached only through a break. If tvWindV2 alone were missing, id would still hold
    // R.id.tvWindV2, and the message would end with its resource name in the form
    // package:id/tvWindV2.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or inflate see a missing child as this NullPointerException. It carries the
    // resource name, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
