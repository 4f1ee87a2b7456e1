/*
 * Binds the views of layout_map_layer_menu_test, rooted at a LinearLayout, to typed final fields
 * so callers need no lookups of their own. inflate builds the tree and passes its root to bind.
 * bind resolves each required child by id in a fixed order, then either constructs the binding or
 * throws naming the first missing id. The root is exposed both by getRoot and as mapLayerMenuTest,
 * and the two CardView fields use the com.alnenor.ui.colorcardview class, not the androidx one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;
import com.alnenor.business.home.map.selectionwindow.itemview.MapRightLayerItemViewV3;
import com.alnenor.ui.colorcardview.CardView;

public final class LayoutMapLayerMenuTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeedBackTest;

  @NonNull
  public final LottieAnimationView ivGuideAnimationTest;

  @NonNull
  public final MapRightLayerItemViewV3 layerMoreTest;

  /**
   * Same LinearLayout as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout mapLayerMenuTest;

  @NonNull
  public final CardView rightFeedBackTest;

  @NonNull
  public final CardView rightMenuTest;

  @NonNull
  public final RecyclerView rvRightMapMenu;

  @NonNull
  public final TextView tvFeedBackTest;

  /**
   * Typed as plain View, so any view class under R.id.viewRightMenuShadowTest satisfies the
   * lookup.
   */
  @NonNull
  public final View viewRightMenuShadowTest;

  /**
   * Only bind calls this, after every lookup returned non-null; rootView and mapLayerMenuTest get
   * the same object.
   */
  private LayoutMapLayerMenuTestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFeedBackTest, @NonNull LottieAnimationView ivGuideAnimationTest,
      @NonNull MapRightLayerItemViewV3 layerMoreTest, @NonNull LinearLayout mapLayerMenuTest,
      @NonNull CardView rightFeedBackTest, @NonNull CardView rightMenuTest,
      @NonNull RecyclerView rvRightMapMenu, @NonNull TextView tvFeedBackTest,
      @NonNull View viewRightMenuShadowTest) {
    this.rootView = rootView;
    this.ivFeedBackTest = ivFeedBackTest;
    this.ivGuideAnimationTest = ivGuideAnimationTest;
    this.layerMoreTest = layerMoreTest;
    this.mapLayerMenuTest = mapLayerMenuTest;
    this.rightFeedBackTest = rightFeedBackTest;
    this.rightMenuTest = rightMenuTest;
    this.rvRightMapMenu = rvRightMapMenu;
    this.tvFeedBackTest = tvFeedBackTest;
    this.viewRightMenuShadowTest = viewRightMenuShadowTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapLayerMenuTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapLayerMenuTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the separate addView runs only for attachToParent true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_layer_menu_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapLayerMenuTestBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on a null result the break leaves id naming that
    // child; with both ivFeedBackTest and rvRightMapMenu absent, ivFeedBackTest is reported since
    // it is checked first.
    missingId: {
      id = R.id.ivFeedBackTest;
      ImageView ivFeedBackTest = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedBackTest == null) {
        break missingId;
      }

      id = R.id.ivGuideAnimationTest;
      LottieAnimationView ivGuideAnimationTest = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideAnimationTest == null) {
        break missingId;
      }

      id = R.id.layerMoreTest;
      MapRightLayerItemViewV3 layerMoreTest = ViewBindings.findChildViewById(rootView, id);
      if (layerMoreTest == null) {
        break missingId;
      }

      // Cast instead of lookup because the root is this view; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout mapLayerMenuTest = (LinearLayout) rootView;

      id = R.id.rightFeedBackTest;
      CardView rightFeedBackTest = ViewBindings.findChildViewById(rootView, id);
      if (rightFeedBackTest == null) {
        break missingId;
      }

      id = R.id.rightMenuTest;
      CardView rightMenuTest = ViewBindings.findChildViewById(rootView, id);
      if (rightMenuTest == null) {
        break missingId;
      }

      id = R.id.rvRightMapMenu;
      RecyclerView rvRightMapMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvRightMapMenu == null) {
        break missingId;
      }

      id = R.id.tvFeedBackTest;
      TextView tvFeedBackTest = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBackTest == null) {
        break missingId;
      }

      id = R.id.viewRightMenuShadowTest;
      View viewRightMenuShadowTest = ViewBindings.findChildViewById(rootView, id);
      if (viewRightMenuShadowTest == null) {
        break missingId;
      }

      return new LayoutMapLayerMenuTestBinding((LinearLayout) rootView, ivFeedBackTest,
          ivGuideAnimationTest, layerMoreTest, mapLayerMenuTest, rightFeedBackTest, rightMenuTest,
          rvRightMapMenu, tvFeedBackTest, viewRightMenuShadowTest);
    }
    // getResourceName turns the stored id into a package:id/entry name, so the message ends in,
    // for example, id/tvFeedBackTest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
