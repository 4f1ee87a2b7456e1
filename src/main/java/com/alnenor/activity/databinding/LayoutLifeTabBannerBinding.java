/*
 * Gives typed access to a layout with a Banner and an AddressIndicator under a ConstraintLayout
 * root. inflate creates the views and passes the root to bind, which resolves both children by id,
 * banner first, and throws a NullPointerException with the resource name of whichever is missing
 * first.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AddressIndicator;
import com.youth.banner.Banner;

public final class LayoutLifeTabBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * The binding only holds this reference; nothing here connects it to banner.
   */
  @NonNull
  public final AddressIndicator indicator;

  private LayoutLifeTabBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull AddressIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeTabBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added via parent.addView, so parent must be non-null
   * in that case.
   */
  @NonNull
  public static LayoutLifeTabBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_life_tab_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeTabBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Checked only after banner is found, so when both are missing the message names banner.
      id = R.id.indicator;
      AddressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new LayoutLifeTabBannerBinding((ConstraintLayout) rootView, banner, indicator);
    }
    // Uses the id assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
