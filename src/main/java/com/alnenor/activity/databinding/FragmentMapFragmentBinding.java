/*
 * Gives typed, non-null access to the views of the fragment_map_fragment layout, including a map
 * view, a bottom sheet, loading and permission views, a title bar and a ViewStub. Two entries come
 * from included layouts and are held as nested binding objects instead of bare views, built by
 * calling their own bind on the view found by ID. The inflate overloads inflate the layout and
 * pass its root to bind, which either returns a complete instance or throws with the name of the
 * first absent view. All fields are final and set once by the private constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.business.home.map.permissonview.MapPayTipsView;
import com.alnenor.container.home.view.BottomContainer;
import com.alnenor.view.BottomSheet;
import com.alnenor.view.MainLoadingView;
import com.alnenor.view.MainMapView;
import com.alnenor.view.MainTitleView;
import com.alnenor.view.MapPermissionPopView;
import com.alnenor.view.textview.DipProMediumTextView;

public final class FragmentMapFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as layoutContent, since bind takes both from
   * the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityEntranceCenter;

  @NonNull
  public final TextView activityEntranceCenterTv;

  /**
   * Holds a binding for an included layout rather than a view; bind wraps the view found under
   * R.id.aqiMapEntrance with LayoutAqiMapEntranceBinding.bind, so that layout's children are
   * reached through this object.
   */
  @NonNull
  public final LayoutAqiMapEntranceBinding aqiMapEntrance;

  @NonNull
  public final ImageView autoLocButtonNewStyleCenter;

  @NonNull
  public final BottomSheet bottomSheet;

  @NonNull
  public final DipProMediumTextView cardV3PauseTime;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivFlashSale;

  @NonNull
  public final ImageView ivSvipView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llContentInner;

  @NonNull
  public final MainLoadingView loadingLayout;

  @NonNull
  public final MainMapView mainMapView;

  /**
   * Captured while the stub is still in the hierarchy; ViewStub.inflate replaces the stub with its
   * layout, after which this field still points at the removed stub, so the inflated view has to
   * come from the inflate return value or its own lookup.
   */
  @NonNull
  public final ViewStub mapGuideLayoutStub;

  @NonNull
  public final MapPermissionPopView mapProgressPermissionPop;

  @NonNull
  public final BottomContainer mapScrollView;

  @NonNull
  public final MapPayTipsView mapTipsView;

  /**
   * Another included layout, held as the binding that BottomSheetMapTopLayoutBinding.bind returns
   * for the view with ID mapTopLayout.
   */
  @NonNull
  public final BottomSheetMapTopLayoutBinding mapTopLayout;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View passView;

  @NonNull
  public final MainTitleView titleBar;

  @NonNull
  public final CardView titleBarLayout;

  /**
   * Called only from bind, after every lookup and both nested binds have succeeded.
   */
  private FragmentMapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityEntranceCenter, @NonNull TextView activityEntranceCenterTv,
      @NonNull LayoutAqiMapEntranceBinding aqiMapEntrance,
      @NonNull ImageView autoLocButtonNewStyleCenter, @NonNull BottomSheet bottomSheet,
      @NonNull DipProMediumTextView cardV3PauseTime, @NonNull FrameLayout flContent,
      @NonNull ImageView ivFlashSale, @NonNull ImageView ivSvipView,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout llContent,
      @NonNull LinearLayout llContentInner, @NonNull MainLoadingView loadingLayout,
      @NonNull MainMapView mainMapView, @NonNull ViewStub mapGuideLayoutStub,
      @NonNull MapPermissionPopView mapProgressPermissionPop, @NonNull BottomContainer mapScrollView,
      @NonNull MapPayTipsView mapTipsView, @NonNull BottomSheetMapTopLayoutBinding mapTopLayout,
      @NonNull View passView, @NonNull MainTitleView titleBar, @NonNull CardView titleBarLayout) {
    this.rootView = rootView;
    this.activityEntranceCenter = activityEntranceCenter;
    this.activityEntranceCenterTv = activityEntranceCenterTv;
    this.aqiMapEntrance = aqiMapEntrance;
    this.autoLocButtonNewStyleCenter = autoLocButtonNewStyleCenter;
    this.bottomSheet = bottomSheet;
    this.cardV3PauseTime = cardV3PauseTime;
    this.flContent = flContent;
    this.ivFlashSale = ivFlashSale;
    this.ivSvipView = ivSvipView;
    this.layoutContent = layoutContent;
    this.llContent = llContent;
    this.llContentInner = llContentInner;
    this.loadingLayout = loadingLayout;
    this.mainMapView = mainMapView;
    this.mapGuideLayoutStub = mapGuideLayoutStub;
    this.mapProgressPermissionPop = mapProgressPermissionPop;
    this.mapScrollView = mapScrollView;
    this.mapTipsView = mapTipsView;
    this.mapTopLayout = mapTopLayout;
    this.passView = passView;
    this.titleBar = titleBar;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no container layout params.
   */
  @NonNull
  public static FragmentMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached by the inflater itself; when attachToParent is true the root is
   * added with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order and stops at the first one that returns null; because the
   * nested binds run in the middle of the sequence, any exception they raise propagates from that
   * point and the later lookups here never run.
   */
  @NonNull
  public static FragmentMapFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that after a break it holds the failing ID for the error
    // message.
    missingId: {
      id = R.id.activityEntranceCenter;
      ImageView activityEntranceCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityEntranceCenter == null) {
        break missingId;
      }

      id = R.id.activityEntranceCenterTv;
      TextView activityEntranceCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (activityEntranceCenterTv == null) {
        break missingId;
      }

      id = R.id.aqiMapEntrance;
      // Found as a plain View so the null check covers the included root before it is wrapped by
      // its own binding.
      View aqiMapEntrance = ViewBindings.findChildViewById(rootView, id);
      if (aqiMapEntrance == null) {
        break missingId;
      }
      // The nested binding, not the view, is what the constructor receives for aqiMapEntrance.
      LayoutAqiMapEntranceBinding binding_aqiMapEntrance = LayoutAqiMapEntranceBinding.bind(aqiMapEntrance);

      id = R.id.autoLocButtonNewStyleCenter;
      ImageView autoLocButtonNewStyleCenter = ViewBindings.findChildViewById(rootView, id);
      if (autoLocButtonNewStyleCenter == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      BottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cardV3PauseTime;
      DipProMediumTextView cardV3PauseTime = ViewBindings.findChildViewById(rootView, id);
      if (cardV3PauseTime == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivFlashSale;
      ImageView ivFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashSale == null) {
        break missingId;
      }

      id = R.id.ivSvipView;
      ImageView ivSvipView = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipView == null) {
        break missingId;
      }

      // The root itself is layoutContent, so there is no lookup; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llContentInner;
      LinearLayout llContentInner = ViewBindings.findChildViewById(rootView, id);
      if (llContentInner == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      MainLoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.mainMapView;
      MainMapView mainMapView = ViewBindings.findChildViewById(rootView, id);
      if (mainMapView == null) {
        break missingId;
      }

      id = R.id.mapGuideLayoutStub;
      // The stub can be found only while it is still in the hierarchy; inflating it removes it, so
      // binding a root whose stub was already inflated can fail here.
      ViewStub mapGuideLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (mapGuideLayoutStub == null) {
        break missingId;
      }

      id = R.id.map_progress_permission_pop;
      MapPermissionPopView mapProgressPermissionPop = ViewBindings.findChildViewById(rootView, id);
      if (mapProgressPermissionPop == null) {
        break missingId;
      }

      id = R.id.mapScrollView;
      BottomContainer mapScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mapScrollView == null) {
        break missingId;
      }

      id = R.id.mapTipsView;
      MapPayTipsView mapTipsView = ViewBindings.findChildViewById(rootView, id);
      if (mapTipsView == null) {
        break missingId;
      }

      id = R.id.mapTopLayout;
      View mapTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapTopLayout == null) {
        break missingId;
      }
      // As with aqiMapEntrance, the view is checked for null first and then wrapped, and the
      // constructor gets the nested binding.
      BottomSheetMapTopLayoutBinding binding_mapTopLayout = BottomSheetMapTopLayoutBinding.bind(mapTopLayout);

      id = R.id.passView;
      View passView = ViewBindings.findChildViewById(rootView, id);
      if (passView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MainTitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      CardView titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // Reached only when every view and both nested bindings were obtained; the root is cast
      // again for rootView.
      return new FragmentMapFragmentBinding((ConstraintLayout) rootView, activityEntranceCenter,
          activityEntranceCenterTv, binding_aqiMapEntrance, autoLocButtonNewStyleCenter, bottomSheet,
          cardV3PauseTime, flContent, ivFlashSale, ivSvipView, layoutContent, llContent,
          llContentInner, loadingLayout, mainMapView, mapGuideLayoutStub, mapProgressPermissionPop,
          mapScrollView, mapTipsView, binding_mapTopLayout, passView, titleBar, titleBarLayout);
    }
    // getResourceName turns the failing ID into a readable resource name, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
