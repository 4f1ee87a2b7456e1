/*
 * Binds the views of the fragment_aqi_map layout to typed fields, including two included
 * sub-layouts that are wrapped in their own binding classes. inflate builds the layout and passes
 * the root to bind. bind checks each required id in declaration order and throws on the first one
 * missing. The root doubles as layoutContent, so it must be a ConstraintLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.TextureMapView;
import com.alnenor.activity.R;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.card.AQICard;

public final class FragmentAqiMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AQICard aqiCard;

  @NonNull
  public final FrameLayout aqiMapEntrance;

  /**
   * Holds a nested binding for the included view, not a raw View. Its own child views are reached
   * through this object.
   */
  @NonNull
  public final LayoutAqiMapEntranceBinding aqiMapEntranceContent;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ConstraintLayout errorGroup;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final CardView flCardContent;

  @NonNull
  public final ImageView ivReLocate;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextureMapView mapView;

  /**
   * Also a nested binding; bind creates it from the view found under R.id.noNearLayout.
   */
  @NonNull
  public final LayoutAqiNoNearViewBinding noNearLayout;

  /**
   * Private, so instances exist only after bind has found all thirteen child views and built both
   * nested bindings.
   */
  private FragmentAqiMapBinding(@NonNull ConstraintLayout rootView, @NonNull AQICard aqiCard,
      @NonNull FrameLayout aqiMapEntrance,
      @NonNull LayoutAqiMapEntranceBinding aqiMapEntranceContent, @NonNull TextView btnRetry,
      @NonNull ConstraintLayout errorGroup, @NonNull TextView errorTips,
      @NonNull CardView flCardContent, @NonNull ImageView ivReLocate,
      @NonNull ConstraintLayout layoutContent, @NonNull LottieAnimationView lottie,
      @NonNull LottieAnimationView lottieView, @NonNull TextureMapView mapView,
      @NonNull LayoutAqiNoNearViewBinding noNearLayout) {
    this.rootView = rootView;
    this.aqiCard = aqiCard;
    this.aqiMapEntrance = aqiMapEntrance;
    this.aqiMapEntranceContent = aqiMapEntranceContent;
    this.btnRetry = btnRetry;
    this.errorGroup = errorGroup;
    this.errorTips = errorTips;
    this.flCardContent = flCardContent;
    this.ivReLocate = ivReLocate;
    this.layoutContent = layoutContent;
    this.lottie = lottie;
    this.lottieView = lottieView;
    this.mapView = mapView;
    this.noNearLayout = noNearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAqiMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added through
   * parent.addView. The root is inflated unattached and added afterwards so that bind receives the
   * inflated root rather than the parent.
   */
  @NonNull
  public static FragmentAqiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_aqi_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run aqiCard, aqiMapEntrance, aqiMapEntranceContent, btn_retry and onward to
   * noNearLayout. If errorTips is missing, the first five succeed, the entrance binding has
   * already been built, and the exception names errorTips.
   */
  @NonNull
  public static FragmentAqiMapBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aqiCard;
      AQICard aqiCard = ViewBindings.findChildViewById(rootView, id);
      if (aqiCard == null) {
        break missingId;
      }

      id = R.id.aqiMapEntrance;
      FrameLayout aqiMapEntrance = ViewBindings.findChildViewById(rootView, id);
      if (aqiMapEntrance == null) {
        break missingId;
      }

      // This view is fetched as a plain View, because it is handed to another binding's bind
      // rather than stored directly.
      id = R.id.aqiMapEntranceContent;
      View aqiMapEntranceContent = ViewBindings.findChildViewById(rootView, id);
      if (aqiMapEntranceContent == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never sees a null view. Any failure
      // inside it propagates out of this bind unchanged.
      LayoutAqiMapEntranceBinding binding_aqiMapEntranceContent = LayoutAqiMapEntranceBinding.bind(aqiMapEntranceContent);

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      ConstraintLayout errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.errorTips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.flCardContent;
      CardView flCardContent = ViewBindings.findChildViewById(rootView, id);
      if (flCardContent == null) {
        break missingId;
      }

      id = R.id.ivReLocate;
      ImageView ivReLocate = ViewBindings.findChildViewById(rootView, id);
      if (ivReLocate == null) {
        break missingId;
      }

      // No lookup is made here because the root itself is the content layout. A
      // non-ConstraintLayout root throws ClassCastException at this point.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.noNearLayout;
      View noNearLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNearLayout == null) {
        break missingId;
      }
      // The nested binding is built last, just before the constructor, so it exists only when
      // every earlier lookup has succeeded.
      LayoutAqiNoNearViewBinding binding_noNearLayout = LayoutAqiNoNearViewBinding.bind(noNearLayout);

      return new FragmentAqiMapBinding((ConstraintLayout) rootView, aqiCard, aqiMapEntrance,
          binding_aqiMapEntranceContent, btnRetry, errorGroup, errorTips, flCardContent, ivReLocate,
          layoutContent, lottie, lottieView, mapView, binding_noNearLayout);
    }
    // Reached only through a break, with id still holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
