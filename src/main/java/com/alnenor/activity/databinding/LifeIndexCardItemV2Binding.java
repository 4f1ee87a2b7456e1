/*
 * Wraps the life_index_card_item_v2 layout in an object with typed references to its ExposureView,
 * image and two text children. Both inflate overloads build the tree and hand its root to bind.
 * bind resolves every child by ID and either returns a complete binding or throws, naming the
 * first ID it could not find. getRoot returns the ConstraintLayout root for the caller to place on
 * screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.ExposureView;

public final class LifeIndexCardItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ExposureView exposureView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LifeIndexCardItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailLayout, @NonNull ExposureView exposureView,
      @NonNull ImageView ivImage, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.exposureView = exposureView;
    this.ivImage = ivImage;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexCardItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexCardItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with attach false, so the root still gets layout params from parent while
    // attaching is left to the addView below. attachToParent true with a null parent makes that
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.life_index_card_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexCardItemV2Binding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, since findChildViewById skips the view it is called
    // on. A root of another type throws ClassCastException here, before any ID is checked.
    ConstraintLayout detailLayout = (ConstraintLayout) rootView;

    int id;
    // Every step writes its ID into id before searching, so a break leaves id at the first missing
    // view. For example, if tvSubTitle is missing, exposureView and ivImage were found and the
    // message names tvSubTitle.
    missingId: {
      id = R.id.exposureView;
      ExposureView exposureView = ViewBindings.findChildViewById(rootView, id);
      if (exposureView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LifeIndexCardItemV2Binding((ConstraintLayout) rootView, detailLayout,
          exposureView, ivImage, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
