/*
 * Binds a view tree rooted in a RelativeLayout to typed fields. inflate builds the tree from
 * layout_jd_native_interstitial and hands its root to bind. bind looks up each required child by
 * id, wraps the ad tag child in its own nested binding, and calls the private constructor only
 * when every lookup succeeds. A missing child ends bind with a NullPointerException naming that
 * id's resource.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutJdNativeInterstitialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutJdAdTagBinding jadAdTag;

  @NonNull
  public final ImageView jadClose;

  @NonNull
  public final ImageView jadLogo;

  @NonNull
  public final ImageView jadNativeInsertAdImg;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout jadNativeInsertAdRoot;

  private LayoutJdNativeInterstitialBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutJdAdTagBinding jadAdTag, @NonNull ImageView jadClose,
      @NonNull ImageView jadLogo, @NonNull ImageView jadNativeInsertAdImg,
      @NonNull RelativeLayout jadNativeInsertAdRoot) {
    this.rootView = rootView;
    this.jadAdTag = jadAdTag;
    this.jadClose = jadClose;
    this.jadLogo = jadLogo;
    this.jadNativeInsertAdImg = jadNativeInsertAdImg;
    this.jadNativeInsertAdRoot = jadNativeInsertAdRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJdNativeInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJdNativeInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params without
    // adding it; the explicit addView follows, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_jd_native_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJdNativeInterstitialBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id
    int id;
    missingId: {
      id = R.id.jad_ad_tag;
      View jadAdTag = ViewBindings.findChildViewById(rootView, id);
      // If the tag view is absent, control leaves this if with id still set to jad_ad_tag, so the
      // exception below names it.
      if (jadAdTag != null) {
        // The tag child gets its own binding before the remaining lookups run.
        LayoutJdAdTagBinding binding_jadAdTag = LayoutJdAdTagBinding.bind(jadAdTag);
        id = R.id.jad_close;
        ImageView jadClose = ViewBindings.findChildViewById(rootView, id);
        if (jadClose == null) {
          break missingId;
        }

        id = R.id.jad_logo;
        ImageView jadLogo = ViewBindings.findChildViewById(rootView, id);
        if (jadLogo == null) {
          break missingId;
        }

        id = R.id.jad_native_insert_ad_img;
        ImageView jadNativeInsertAdImg = ViewBindings.findChildViewById(rootView, id);
        if (jadNativeInsertAdImg == null) {
          break missingId;
        }

        // Throws ClassCastException if the root is not a RelativeLayout; the root itself is never
        // searched for an id.
        RelativeLayout jadNativeInsertAdRoot = (RelativeLayout) rootView;

        return new LayoutJdNativeInterstitialBinding((RelativeLayout) rootView, binding_jadAdTag,
            jadClose, jadLogo, jadNativeInsertAdImg, jadNativeInsertAdRoot);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
