/*
 * Binds the layout_map_menu layout, rooted at an androidx CardView, to fields for its two
 * CTextView children and for the root itself as mapMenu. inflate hands the inflated root to bind,
 * which looks up both children by id and throws naming the first one absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class LayoutMapMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CTextView makeVideo;

  /**
   * Same CardView as rootView, filled by casting the root.
   */
  @NonNull
  public final CardView mapMenu;

  @NonNull
  public final CTextView showRepWeatherButton;

  private LayoutMapMenuBinding(@NonNull CardView rootView, @NonNull CTextView makeVideo,
      @NonNull CardView mapMenu, @NonNull CTextView showRepWeatherButton) {
    this.rootView = rootView;
    this.makeVideo = makeVideo;
    this.mapMenu = mapMenu;
    this.showRepWeatherButton = showRepWeatherButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflation itself; attachToParent true adds it afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.make_video;
      CTextView makeVideo = ViewBindings.findChildViewById(rootView, id);
      if (makeVideo == null) {
        break missingId;
      }

      // The root is this view, so it is cast, not looked up; a root of another type throws
      // ClassCastException.
      CardView mapMenu = (CardView) rootView;

      id = R.id.showRepWeatherButton;
      CTextView showRepWeatherButton = ViewBindings.findChildViewById(rootView, id);
      if (showRepWeatherButton == null) {
        break missingId;
      }

      return new LayoutMapMenuBinding((CardView) rootView, makeVideo, mapMenu, showRepWeatherButton);
    }
    // Reached only by a break, with id holding the child that was not found, for example
    // make_video if it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
