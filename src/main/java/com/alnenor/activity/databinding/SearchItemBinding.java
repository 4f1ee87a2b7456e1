/*
 * Binds one search_item layout: a ConstraintLayout root with left and right sections, location and
 * temperature text, a weather icon, a loading animation view and a nested collection section.
 * inflate builds the tree and passes its root to bind. bind finds each child by id in a fixed
 * order and throws a NullPointerException naming the first one missing. The clCollection child is
 * not kept as a raw view; it is passed to LayoutCollectionItemBinding.bind, and the binding that
 * call returns is stored, so its inner views are reached through that nested object.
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
import com.alnenor.view.CGifView;
import com.alnenor.view.CTextView;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the clCollection view, not the view itself; its own root is
   * the view found under that id.
   */
  @NonNull
  public final LayoutCollectionItemBinding clCollection;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final TextView itemLocationDetail;

  @NonNull
  public final CTextView itemLocationSummary;

  @NonNull
  public final TextView itemTemperature;

  @NonNull
  public final ImageView itemWeatherIcon;

  @NonNull
  public final CGifView loadingGif;

  private SearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCollectionItemBinding clCollection, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clRight, @NonNull TextView itemLocationDetail,
      @NonNull CTextView itemLocationSummary, @NonNull TextView itemTemperature,
      @NonNull ImageView itemWeatherIcon, @NonNull CGifView loadingGif) {
    this.rootView = rootView;
    this.clCollection = clCollection;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.itemLocationDetail = itemLocationDetail;
    this.itemLocationSummary = itemLocationSummary;
    this.itemTemperature = itemTemperature;
    this.itemWeatherIcon = itemWeatherIcon;
    this.loadingGif = loadingGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done below through addView, so
    // attachToParent must be false whenever parent is null.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.clCollection;
      // Found as a plain View because the field stores a binding built from it, not this view.
      View clCollection = ViewBindings.findChildViewById(rootView, id);
      if (clCollection == null) {
        break missingId;
      }
      // Runs right after the presence check and before the remaining lookups, so clCollection is
      // bound even when a later required view turns out to be missing.
      LayoutCollectionItemBinding binding_clCollection = LayoutCollectionItemBinding.bind(clCollection);

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.item_location_detail;
      TextView itemLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationDetail == null) {
        break missingId;
      }

      id = R.id.item_location_summary;
      // CTextView and CGifView lookups return these app view types directly; a view with this id
      // of another class would fail with ClassCastException rather than return null.
      CTextView itemLocationSummary = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationSummary == null) {
        break missingId;
      }

      id = R.id.item_temperature;
      TextView itemTemperature = ViewBindings.findChildViewById(rootView, id);
      if (itemTemperature == null) {
        break missingId;
      }

      id = R.id.item_weather_icon;
      ImageView itemWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherIcon == null) {
        break missingId;
      }

      id = R.id.loadingGif;
      CGifView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and binding_clCollection is passed in place of the
      // raw clCollection view.
      return new SearchItemBinding((ConstraintLayout) rootView, binding_clCollection, clLeft,
          clRight, itemLocationDetail, itemLocationSummary, itemTemperature, itemWeatherIcon,
          loadingGif);
    }
    // For example, if loadingGif is the only absent view, every earlier lookup succeeds and the
    // message names the loadingGif resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
