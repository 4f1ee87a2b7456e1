/*
 * Inflates the fragment_near_alert layout and holds typed references to its views, so callers
 * avoid repeated findViewById calls. Both inflate overloads end in bind. bind looks up twelve
 * child views by id in a fixed order and wraps the view with id switchLayout in its own
 * LayoutSwitchSettingTwoBinding before calling the private constructor. If any lookup returns
 * null, bind stops at that view and throws with its resource name, so an instance never holds a
 * null field. The layout root must be a ConstraintLayout because bind casts it before
 * constructing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.title.CommonTitleBar;

/**
 * Instances do not change after construction: every field is final and set once from views that
 * bind has already checked.
 */
public final class FragmentNearAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardFullScreen;

  /**
   * Typed as a plain View, so any view class carrying the cardFullScreen2 id satisfies the lookup.
   */
  @NonNull
  public final View cardFullScreen2;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flContent2;

  @NonNull
  public final FrameLayout flMapContent;

  @NonNull
  public final FrameLayout flSwitchLayout;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView log;

  @NonNull
  public final MapView mapView;

  /**
   * Holds a nested binding rather than a raw view; it is built from the view with id switchLayout,
   * so that view must be the root of the layout LayoutSwitchSettingTwoBinding expects.
   */
  @NonNull
  public final LayoutSwitchSettingTwoBinding switchLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only non-null arguments.
   */
  private FragmentNearAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardFullScreen, @NonNull View cardFullScreen2,
      @NonNull ConstraintLayout clBottom, @NonNull FrameLayout flContent2,
      @NonNull FrameLayout flMapContent, @NonNull FrameLayout flSwitchLayout,
      @NonNull ImageView ivFullScreen, @NonNull ImageView log, @NonNull MapView mapView,
      @NonNull LayoutSwitchSettingTwoBinding switchLayout, @NonNull CommonTitleBar titleBar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.cardFullScreen = cardFullScreen;
    this.cardFullScreen2 = cardFullScreen2;
    this.clBottom = clBottom;
    this.flContent2 = flContent2;
    this.flMapContent = flMapContent;
    this.flSwitchLayout = flSwitchLayout;
    this.ivFullScreen = ivFullScreen;
    this.log = log;
    this.mapView = mapView;
    this.switchLayout = switchLayout;
    this.titleBar = titleBar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentNearAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root itself; parent is
    // still passed so the root's layout params are created for that parent type.
    View root = inflater.inflate(R.layout.fragment_near_alert, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation, so a caller passing true must also pass a
      // non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown while the root
    // stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNearAlertBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with id still set
    // to the view that was not found; the block never falls through because it ends in a return.
    missingId: {
      id = R.id.cardFullScreen;
      CardView cardFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (cardFullScreen == null) {
        break missingId;
      }

      id = R.id.cardFullScreen2;
      View cardFullScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (cardFullScreen2 == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.flContent2;
      FrameLayout flContent2 = ViewBindings.findChildViewById(rootView, id);
      if (flContent2 == null) {
        break missingId;
      }

      id = R.id.flMapContent;
      FrameLayout flMapContent = ViewBindings.findChildViewById(rootView, id);
      if (flMapContent == null) {
        break missingId;
      }

      id = R.id.flSwitchLayout;
      FrameLayout flSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchLayout == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.log;
      ImageView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      View switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }
      // The nested bind runs before titleBar and viewPager2 are checked, so a problem inside the
      // included layout is reported ahead of a missing titleBar or viewPager2.
      LayoutSwitchSettingTwoBinding binding_switchLayout = LayoutSwitchSettingTwoBinding.bind(switchLayout);

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException even when every child was found.
      return new FragmentNearAlertBinding((ConstraintLayout) rootView, cardFullScreen,
          cardFullScreen2, clBottom, flContent2, flMapContent, flSwitchLayout, ivFullScreen, log,
          mapView, binding_switchLayout, titleBar, viewPager2);
    }
    // Turns the numeric id into its full resource name, of the form package:id/mapView when
    // mapView was the view not found, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, which leaves bind and both
    // inflate overloads uncaught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
