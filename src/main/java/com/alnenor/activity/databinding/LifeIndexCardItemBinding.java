/*
 * Binds the life-index card item layout, whose ConstraintLayout root holds an ExposureView, an
 * image and two text views. inflate builds the tree, attaches it to a parent only when asked, and
 * passes the root to bind. bind exposes the root twice, once as the private root and again as
 * detailLayout, and finds the four children by ID. If any child is missing, bind throws instead of
 * returning a binding.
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

public final class LifeIndexCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child: it is the root itself, so detailLayout and getRoot() return the same
   * object.
   */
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

  private LifeIndexCardItemBinding(@NonNull ConstraintLayout rootView,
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
  public static LifeIndexCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and attaching happens below. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.life_index_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // detailLayout is taken by cast, not lookup, because it is the root. This cast runs before
      // any lookup, so a root that is not a ConstraintLayout throws ClassCastException before a
      // missing child could be reported.
      ConstraintLayout detailLayout = (ConstraintLayout) rootView;

      // exposureView is the first lookup, so a missing exposureView is reported even if the other
      // three are also absent.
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

      // rootView is passed both as root and as detailLayout, which is why the two fields are
      // always identical.
      return new LifeIndexCardItemBinding((ConstraintLayout) rootView, detailLayout, exposureView,
          ivImage, tvSubTitle, tvTitle);
    }
    // id holds the first ID not found, for example R.id.tvTitle when only tvTitle is missing, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
