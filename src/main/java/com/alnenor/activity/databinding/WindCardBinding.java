/*
 * Gives typed access to the child views of the wind_card layout. Callers either inflate the layout
 * with one of the inflate methods, which always finish in bind, or call bind on a view they have
 * already inflated. bind looks up each required child in a fixed order and either builds the
 * holder or throws, naming the first id it could not find. The root view is kept separately and
 * handed back by getRoot.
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

public final class WindCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fanIv;

  /**
   * This is the same object as the root view. bind assigns the root itself to this field instead
   * of looking it up among the root's children.
   */
  @NonNull
  public final ConstraintLayout windCardLayout;

  @NonNull
  public final TextView windDescribe;

  @NonNull
  public final TextView windDescribeName;

  @NonNull
  public final TextView windLeve;

  @NonNull
  public final TextView windSpeed;

  private WindCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fanIv,
      @NonNull ConstraintLayout windCardLayout, @NonNull TextView windDescribe,
      @NonNull TextView windDescribeName, @NonNull TextView windLeve, @NonNull TextView windSpeed) {
    this.rootView = rootView;
    this.fanIv = fanIv;
    this.windCardLayout = windCardLayout;
    this.windDescribe = windDescribe;
    this.windDescribeName = windDescribeName;
    this.windLeve = windLeve;
    this.windSpeed = windSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be generated from it, and
    // nothing is attached here; the addView below does the attaching. If attachToParent is true,
    // the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.wind_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup being tried, so a break leaves it naming the first
    // absent child. For example, with fan_iv present and wind_describe absent, the exception names
    // wind_describe and the later ids are never checked.
    missingId: {
      id = R.id.fan_iv;
      ImageView fanIv = ViewBindings.findChildViewById(rootView, id);
      if (fanIv == null) {
        break missingId;
      }

      // This casts instead of searching, so a root that is not a ConstraintLayout throws
      // ClassCastException here, once fan_iv has been found but before any later child is checked.
      ConstraintLayout windCardLayout = (ConstraintLayout) rootView;

      id = R.id.wind_describe;
      TextView windDescribe = ViewBindings.findChildViewById(rootView, id);
      if (windDescribe == null) {
        break missingId;
      }

      id = R.id.wind_describe_name;
      TextView windDescribeName = ViewBindings.findChildViewById(rootView, id);
      if (windDescribeName == null) {
        break missingId;
      }

      id = R.id.wind_leve;
      TextView windLeve = ViewBindings.findChildViewById(rootView, id);
      if (windLeve == null) {
        break missingId;
      }

      id = R.id.wind_speed;
      TextView windSpeed = ViewBindings.findChildViewById(rootView, id);
      if (windSpeed == null) {
        break missingId;
      }

      return new WindCardBinding((ConstraintLayout) rootView, fanIv, windCardLayout, windDescribe,
          windDescribeName, windLeve, windSpeed);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for the exception
    // message. This line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
