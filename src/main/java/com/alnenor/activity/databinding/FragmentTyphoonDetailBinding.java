/*
 * Gives typed access to the views of the layout fragment_typhoon_detail, either by inflating that
 * layout or by wrapping a view tree that is already inflated. Both inflate overloads end in bind,
 * which looks up every required child by id in a fixed order. Four of those children are included
 * layouts, and each is wrapped in its own binding class rather than kept as a plain view. If every
 * lookup succeeds, the private constructor stores the results in final public fields. If any
 * lookup fails, bind throws, naming the first id that could not be found, so a partially filled
 * binding never exists.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.container.home.view.HomeMapContainer;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.MapLayerItem;
import com.alnenor.view.card.MapProgressCard;
import com.alnenor.view.title.CommonTitleBar;

public final class FragmentTyphoonDetailBinding implements ViewBinding {
  /**
   * The view bind was given, cast to CoordinatorLayout; getRoot hands back this same object, so
   * callers add or show it rather than a copy.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a view but the binding of an included layout; the views inside that layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final LayoutActivitiesUiBinding activities;

  @NonNull
  public final LayoutTyphoonDetailBottomMenuBinding botMenu;

  @NonNull
  public final LayoutTyphoonDetailDialogBinding bottomLayout;

  /**
   * The lookup result is assigned to this custom layout type, so if the layout declares a view of
   * another class under this id, bind fails with a ClassCastException instead of a missing-view
   * error.
   */
  @NonNull
  public final RCConstraintLayout cardModelView;

  @NonNull
  public final ConstraintLayout ccContent;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivLegendClose;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final MapLayerItem layoutItemRain;

  @NonNull
  public final MapLayerItem layoutItemWind;

  @NonNull
  public final ImageView layoutLegend1;

  @NonNull
  public final CardView layoutLegend2;

  @NonNull
  public final LayoutTyphoonLoadingLayoutBinding loadingLayout;

  @NonNull
  public final HomeMapContainer mapContainer;

  @NonNull
  public final MapProgressCard mapProgress;

  @NonNull
  public final TextView mapProgressTime;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerViewLegend;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final View viewDividerLegend;

  private FragmentTyphoonDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutActivitiesUiBinding activities,
      @NonNull LayoutTyphoonDetailBottomMenuBinding botMenu,
      @NonNull LayoutTyphoonDetailDialogBinding bottomLayout,
      @NonNull RCConstraintLayout cardModelView, @NonNull ConstraintLayout ccContent,
      @NonNull ImageView iv1, @NonNull ImageView ivLegendClose, @NonNull ImageView ivTag,
      @NonNull MapLayerItem layoutItemRain, @NonNull MapLayerItem layoutItemWind,
      @NonNull ImageView layoutLegend1, @NonNull CardView layoutLegend2,
      @NonNull LayoutTyphoonLoadingLayoutBinding loadingLayout,
      @NonNull HomeMapContainer mapContainer, @NonNull MapProgressCard mapProgress,
      @NonNull TextView mapProgressTime, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerViewLegend, @NonNull CommonTitleBar titleBar,
      @NonNull View viewDividerLegend) {
    // Only stores references. The constructor is private, so every instance comes from bind after
    // all twenty lookups have succeeded.
    this.rootView = rootView;
    this.activities = activities;
    this.botMenu = botMenu;
    this.bottomLayout = bottomLayout;
    this.cardModelView = cardModelView;
    this.ccContent = ccContent;
    this.iv1 = iv1;
    this.ivLegendClose = ivLegendClose;
    this.ivTag = ivTag;
    this.layoutItemRain = layoutItemRain;
    this.layoutItemWind = layoutItemWind;
    this.layoutLegend1 = layoutLegend1;
    this.layoutLegend2 = layoutLegend2;
    this.loadingLayout = loadingLayout;
    this.mapContainer = mapContainer;
    this.mapProgress = mapProgress;
    this.mapProgressTime = mapProgressTime;
    this.mapView = mapView;
    this.recyclerViewLegend = recyclerViewLegend;
    this.titleBar = titleBar;
    this.viewDividerLegend = viewDividerLegend;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the object passed to bind, so its type is always CoordinatorLayout, as fixed by the
    // cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentTyphoonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the inflated root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTyphoonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent is still used so the root gets layout
    // params fitting that parent. Attaching is then done by addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_typhoon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are resolved from the freshly inflated tree, so the binding matches the layout
    // exactly as inflated.
    return bind(root);
  }

  @NonNull
  public static FragmentTyphoonDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // holding that exact view's id. Because the order is fixed, only the first missing view is
    // ever reported, even if several are absent.
    missingId: {
      id = R.id.activities;
      View activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }
      // The child found under this id is handed to the included layout's binding class, which
      // resolves the views inside it; later lookups here run only after that call returns.
      LayoutActivitiesUiBinding binding_activities = LayoutActivitiesUiBinding.bind(activities);

      id = R.id.botMenu;
      View botMenu = ViewBindings.findChildViewById(rootView, id);
      if (botMenu == null) {
        break missingId;
      }
      LayoutTyphoonDetailBottomMenuBinding binding_botMenu = LayoutTyphoonDetailBottomMenuBinding.bind(botMenu);

      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      LayoutTyphoonDetailDialogBinding binding_bottomLayout = LayoutTyphoonDetailDialogBinding.bind(bottomLayout);

      id = R.id.cardModelView;
      // The typed lookup follows the same rule as the cardModelView field: a null result breaks
      // out, while a view of the wrong class fails on assignment.
      RCConstraintLayout cardModelView = ViewBindings.findChildViewById(rootView, id);
      if (cardModelView == null) {
        break missingId;
      }

      id = R.id.ccContent;
      ConstraintLayout ccContent = ViewBindings.findChildViewById(rootView, id);
      if (ccContent == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivLegendClose;
      ImageView ivLegendClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendClose == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.layoutItemRain;
      MapLayerItem layoutItemRain = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemRain == null) {
        break missingId;
      }

      id = R.id.layoutItemWind;
      MapLayerItem layoutItemWind = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemWind == null) {
        break missingId;
      }

      id = R.id.layoutLegend1;
      ImageView layoutLegend1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegend1 == null) {
        break missingId;
      }

      id = R.id.layoutLegend2;
      CardView layoutLegend2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegend2 == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same pattern as the other included layouts: the plain view is checked for null first and
      // only then wrapped in its own binding.
      LayoutTyphoonLoadingLayoutBinding binding_loadingLayout = LayoutTyphoonLoadingLayoutBinding.bind(loadingLayout);

      id = R.id.mapContainer;
      HomeMapContainer mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapProgress;
      MapProgressCard mapProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapProgress == null) {
        break missingId;
      }

      id = R.id.mapProgressTime;
      TextView mapProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (mapProgressTime == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerViewLegend;
      RecyclerView recyclerViewLegend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLegend == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewDividerLegend;
      View viewDividerLegend = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLegend == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The cast requires the root view itself
      // to be a CoordinatorLayout; any other root type fails here even though every child was
      // found.
      return new FragmentTyphoonDetailBinding((CoordinatorLayout) rootView, binding_activities,
          binding_botMenu, binding_bottomLayout, cardModelView, ccContent, iv1, ivLegendClose,
          ivTag, layoutItemRain, layoutItemWind, layoutLegend1, layoutLegend2,
          binding_loadingLayout, mapContainer, mapProgress, mapProgressTime, mapView,
          recyclerViewLegend, titleBar, viewDividerLegend);
    }
    // Reached only through a break. For example, if the first four views are found but ccContent
    // is not, id still holds R.id.ccContent, and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of either inflate overload receive it as well, with no
    // partial binding returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
