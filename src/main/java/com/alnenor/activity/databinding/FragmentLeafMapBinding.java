/*
 * Holds typed, non-null references to the views of the fragment_leaf_map layout so callers can use
 * them without repeated lookups. A caller gets an instance from one of the inflate overloads,
 * which inflate the layout and hand its root to bind, or calls bind directly on a root that is
 * already inflated. bind resolves every required child by resource ID and either returns a fully
 * populated instance or throws, so a returned binding never holds a missing view. All fields are
 * final and set once by the private constructor.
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

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.container.leafmap.card.LeafMapProgressCard;
import com.alnenor.container.leafmap.view.LeafLoadAnimationView;
import com.alnenor.view.title.CommonTitleBar;

public final class FragmentLeafMapBinding implements ViewBinding {
  /**
   * Root returned by getRoot; in this layout it is the same object as layoutContent, because bind
   * takes both from the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ConstraintLayout clAdBanner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutError;

  /**
   * Comes from the resource ID layout_error, a different ID from the one behind layoutError, and
   * is a ConstraintLayout Group rather than a container, so renaming either ID in the layout
   * affects only its own field.
   */
  @NonNull
  public final Group layoutError1;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final LeafLoadAnimationView leafLoadAnimationView;

  @NonNull
  public final LeafMapProgressCard leafMapProgressCard;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvMapMessage;

  @NonNull
  public final TextView tvTitle;

  private FragmentLeafMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLocate,
      @NonNull TextView btnRetry, @NonNull ConstraintLayout clAdBanner,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivBanner,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutError,
      @NonNull Group layoutError1, @NonNull ConstraintLayout layoutFilter,
      @NonNull LeafLoadAnimationView leafLoadAnimationView,
      @NonNull LeafMapProgressCard leafMapProgressCard, @NonNull MapView mapView,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvErrorTips,
      @NonNull TextView tvMapMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLocate = btnLocate;
    this.btnRetry = btnRetry;
    this.clAdBanner = clAdBanner;
    this.contentLayout = contentLayout;
    this.ivBanner = ivBanner;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.layoutError1 = layoutError1;
    this.layoutFilter = layoutFilter;
    this.leafLoadAnimationView = leafLoadAnimationView;
    this.leafMapProgressCard = leafMapProgressCard;
    this.mapView = mapView;
    this.titleBar = titleBar;
    this.tvErrorTips = tvErrorTips;
    this.tvMapMessage = tvMapMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentLeafMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * itself when attachToParent is true; in that case parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentLeafMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_leaf_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labeled block; the first lookup that
   * returns null breaks out and skips the constructor call, so only the first absent view is
   * reported.
   */
  @NonNull
  public static FragmentLeafMapBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it still holds the ID that
    // failed; for example, if btnRetry is absent, id equals R.id.btnRetry and the error names that
    // resource.
    missingId: {
      id = R.id.btnLocate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.clAdBanner;
      ConstraintLayout clAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (clAdBanner == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // No lookup here because the root itself is layoutContent; the cast throws
      // ClassCastException if the root is not a ConstraintLayout, before any later lookup runs.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layoutError;
      ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_error;
      Group layoutError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutError1 == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      ConstraintLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.leafLoadAnimationView;
      LeafLoadAnimationView leafLoadAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (leafLoadAnimationView == null) {
        break missingId;
      }

      id = R.id.leafMapProgressCard;
      LeafMapProgressCard leafMapProgressCard = ViewBindings.findChildViewById(rootView, id);
      if (leafMapProgressCard == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvErrorTips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tvMapMessage;
      TextView tvMapMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast again for the
      // private rootView field.
      return new FragmentLeafMapBinding((ConstraintLayout) rootView, btnLocate, btnRetry, clAdBanner,
          contentLayout, ivBanner, layoutContent, layoutError, layoutError1, layoutFilter,
          leafLoadAnimationView, leafMapProgressCard, mapView, titleBar, tvErrorTips, tvMapMessage,
          tvTitle);
    }
    // getResourceName turns the failing ID into its full resource name for the error text, and
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
