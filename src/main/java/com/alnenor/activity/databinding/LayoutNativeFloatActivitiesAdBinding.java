/*
 * Binds layout_native_float_activities_ad: inflate builds the tree from that resource, optionally
 * attaches it, and passes the root to bind. bind finds btnClose and imgAd by id and uses the root
 * itself as layoutFloatAd. Only two lookups can fail, and the binding is constructed only after
 * both succeed.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutNativeFloatActivitiesAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with id btn_close passes bind.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final ImageView imgAd;

  /**
   * Same object as the root, so layoutFloatAd and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout layoutFloatAd;

  private LayoutNativeFloatActivitiesAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnClose, @NonNull ImageView imgAd,
      @NonNull ConstraintLayout layoutFloatAd) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgAd = imgAd;
    this.layoutFloatAd = layoutFloatAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeFloatActivitiesAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeFloatActivitiesAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_float_activities_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeFloatActivitiesAdBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // Example: if btn_close is found but img_ad is not, id is R.id.img_ad at the break and the
    // message names img_ad.
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_ad;
      ImageView imgAd = ViewBindings.findChildViewById(rootView, R.id.img_ad);
      if (imgAd == null) {
        break missingId;
      }

      // No lookup here, because the root itself is this view and so cannot be reported missing; a
      // root that is not a ConstraintLayout throws ClassCastException on this cast.
      ConstraintLayout layoutFloatAd = (ConstraintLayout) rootView;

      return new LayoutNativeFloatActivitiesAdBinding((ConstraintLayout) rootView, btnClose, imgAd,
          layoutFloatAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
