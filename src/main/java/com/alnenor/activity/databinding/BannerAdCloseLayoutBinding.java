/*
 * Exposes the four text views of banner_ad_close_layout, namely adClose, adQuality, closeAdTips
 * and goVip, under a ConstraintLayout root. Inflating hands the new view to bind, which finds each
 * child by ID. It returns a binding holding all four plus the root, or throws naming the first
 * missing ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class BannerAdCloseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adClose;

  @NonNull
  public final TextView adQuality;

  @NonNull
  public final TextView closeAdTips;

  @NonNull
  public final TextView goVip;

  private BannerAdCloseLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adClose,
      @NonNull TextView adQuality, @NonNull TextView closeAdTips, @NonNull TextView goVip) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adQuality = adQuality;
    this.closeAdTips = closeAdTips;
    this.goVip = goVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdCloseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attach false, so the result is detached and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAdCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root even when a parent is given; the
    // addView that follows is what attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_ad_close_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdCloseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still naming
    // that view. For example, a missing close_ad_tips breaks out after ad_close and ad_quality
    // were found, and go_vip is never looked up.
    missingId: {
      id = R.id.ad_close;
      TextView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_quality;
      TextView adQuality = ViewBindings.findChildViewById(rootView, id);
      if (adQuality == null) {
        break missingId;
      }

      id = R.id.close_ad_tips;
      TextView closeAdTips = ViewBindings.findChildViewById(rootView, id);
      if (closeAdTips == null) {
        break missingId;
      }

      id = R.id.go_vip;
      TextView goVip = ViewBindings.findChildViewById(rootView, id);
      if (goVip == null) {
        break missingId;
      }

      return new BannerAdCloseLayoutBinding((ConstraintLayout) rootView, adClose, adQuality,
          closeAdTips, goVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
