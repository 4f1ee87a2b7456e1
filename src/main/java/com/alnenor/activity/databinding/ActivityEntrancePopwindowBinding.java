/*
 * Binds the activity_entrance_popwindow layout: inflate inflates it and calls bind, which looks up
 * the two images, the llBtn container, the two SKU text views and the included pay agreement
 * layout. It then builds a binding whose fields never change. Any missing ID raises a
 * NullPointerException naming it, and the root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ActivityEntrancePopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView entranceImage;

  /**
   * Binding of the included pay agreement layout, not a View; its inner views are reached through
   * this object.
   */
  @NonNull
  public final LayoutPayAgreementBinding layoutPayAgreement;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvSkuBtn;

  @NonNull
  public final TextView tvSkuDes;

  /**
   * Private, so only bind creates instances; arguments must arrive in this parameter order.
   */
  private ActivityEntrancePopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView entranceImage,
      @NonNull LayoutPayAgreementBinding layoutPayAgreement, @NonNull LinearLayout llBtn,
      @NonNull TextView tvSkuBtn, @NonNull TextView tvSkuDes) {
    this.rootView = rootView;
    this.close = close;
    this.entranceImage = entranceImage;
    this.layoutPayAgreement = layoutPayAgreement;
    this.llBtn = llBtn;
    this.tvSkuBtn = tvSkuBtn;
    this.tvSkuDes = tvSkuDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntrancePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntrancePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False to the inflater so the layout's own root comes back, then an explicit addView when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_entrance_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntrancePopwindowBinding bind(@NonNull View rootView) {
    int id;
    // A break on any missing ID jumps past the return to the throw, with id still holding the ID
    // that failed.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.entrance_image;
      ImageView entranceImage = ViewBindings.findChildViewById(rootView, id);
      if (entranceImage == null) {
        break missingId;
      }

      id = R.id.layoutPayAgreement;
      View layoutPayAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAgreement == null) {
        break missingId;
      }
      // Built after the null check; its own bind may throw for a missing ID inside the included
      // layout.
      LayoutPayAgreementBinding binding_layoutPayAgreement = LayoutPayAgreementBinding.bind(layoutPayAgreement);

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tvSkuBtn;
      TextView tvSkuBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuBtn == null) {
        break missingId;
      }

      id = R.id.tvSkuDes;
      TextView tvSkuDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDes == null) {
        break missingId;
      }

      return new ActivityEntrancePopwindowBinding((ConstraintLayout) rootView, close, entranceImage,
          binding_layoutPayAgreement, llBtn, tvSkuBtn, tvSkuDes);
    }
    // Resolves the numeric ID to its resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
