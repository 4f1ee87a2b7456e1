/*
 * Holds direct references to the views of a banner ad item layout so callers skip repeated
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind finds the ad
 * frame and the two linear layouts by id in a fixed order, and it builds the binding only once all
 * three are found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemBannerAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llGradation;

  private ItemBannerAdLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
      @NonNull LinearLayout llBg, @NonNull LinearLayout llGradation) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.llBg = llBg;
    this.llGradation = llGradation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout parameters from a container and is
   * left unattached.
   */
  @NonNull
  public static ItemBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // happens separately because inflating with attachment returns the parent rather than the new
    // root, and bind could not use the parent.
    View root = inflater.inflate(R.layout.item_banner_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerAdLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_gradation;
      LinearLayout llGradation = ViewBindings.findChildViewById(rootView, id);
      if (llGradation == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemBannerAdLayoutBinding((ConstraintLayout) rootView, flAd, llBg, llGradation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
