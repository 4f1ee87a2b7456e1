/*
 * Binds the layout_model_setting layout: inflate builds the tree from that resource, optionally
 * adds it to a parent, and passes the root to bind. bind finds ten child views by id and passes
 * them, with the root, to the private constructor. The resulting object holds final references
 * that callers use instead of repeated lookups. bind returns only once every child is found and
 * the root casts to RCConstraintLayout, so no field of a returned binding is null.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.ExposureView;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;

public final class LayoutModelSettingBinding implements ViewBinding {
  @NonNull
  private final RCConstraintLayout rootView;

  @NonNull
  public final ExposureView exposure;

  @NonNull
  public final ImageView info;

  @NonNull
  public final ImageView ivModelLogo;

  @NonNull
  public final RCConstraintLayout modelContent;

  @NonNull
  public final RCConstraintLayout modelTag;

  @NonNull
  public final TextView modelTitle;

  /**
   * Typed as the colorcardview CardView, not the AndroidX class; a view with this id of another
   * class fails with ClassCastException in bind.
   */
  @NonNull
  public final CardView slideView;

  @NonNull
  public final TextView tvModelCaiyun;

  @NonNull
  public final TextView tvModelDefault;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View viewTyphoonPower;

  /**
   * Only bind calls this, with every reference already checked for null.
   */
  private LayoutModelSettingBinding(@NonNull RCConstraintLayout rootView,
      @NonNull ExposureView exposure, @NonNull ImageView info, @NonNull ImageView ivModelLogo,
      @NonNull RCConstraintLayout modelContent, @NonNull RCConstraintLayout modelTag,
      @NonNull TextView modelTitle, @NonNull CardView slideView, @NonNull TextView tvModelCaiyun,
      @NonNull TextView tvModelDefault, @NonNull View viewTyphoonPower) {
    this.rootView = rootView;
    this.exposure = exposure;
    this.info = info;
    this.ivModelLogo = ivModelLogo;
    this.modelContent = modelContent;
    this.modelTag = modelTag;
    this.modelTitle = modelTitle;
    this.slideView = slideView;
    this.tvModelCaiyun = tvModelCaiyun;
    this.tvModelDefault = tvModelDefault;
    this.viewTyphoonPower = viewTyphoonPower;
  }

  /**
   * Returns the root as RCConstraintLayout, the same class as modelContent and modelTag.
   */
  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, while a non-null parent still supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.layout_model_setting, parent, false);
    // parent must be non-null whenever attachToParent is true. The root is attached before bind
    // runs and stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelSettingBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // Lookups follow field order and stop at the first null. Example: if exposure is found but
    // info is not, id holds R.id.info at the break and the eight lookups after it never run.
    missingId: {
      id = R.id.exposure;
      ExposureView exposure = ViewBindings.findChildViewById(rootView, R.id.exposure);
      if (exposure == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.ivModelLogo;
      ImageView ivModelLogo = ViewBindings.findChildViewById(rootView, R.id.ivModelLogo);
      if (ivModelLogo == null) {
        break missingId;
      }

      id = R.id.modelContent;
      RCConstraintLayout modelContent = ViewBindings.findChildViewById(rootView, R.id.modelContent);
      if (modelContent == null) {
        break missingId;
      }

      id = R.id.modelTag;
      RCConstraintLayout modelTag = ViewBindings.findChildViewById(rootView, R.id.modelTag);
      if (modelTag == null) {
        break missingId;
      }

      id = R.id.modelTitle;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, R.id.modelTitle);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.slideView;
      CardView slideView = ViewBindings.findChildViewById(rootView, R.id.slideView);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tvModelCaiyun;
      TextView tvModelCaiyun = ViewBindings.findChildViewById(rootView, R.id.tvModelCaiyun);
      if (tvModelCaiyun == null) {
        break missingId;
      }

      id = R.id.tvModelDefault;
      TextView tvModelDefault = ViewBindings.findChildViewById(rootView, R.id.tvModelDefault);
      if (tvModelDefault == null) {
        break missingId;
      }

      id = R.id.viewTyphoonPower;
      View viewTyphoonPower = ViewBindings.findChildViewById(rootView, R.id.viewTyphoonPower);
      if (viewTyphoonPower == null) {
        break missingId;
      }

      // The root cast happens only here, after all ten children were found, so a root of another
      // class throws ClassCastException rather than the missing-view error.
      return new LayoutModelSettingBinding((RCConstraintLayout) rootView, exposure, info, ivModelLogo,
          modelContent, modelTag, modelTitle, slideView, tvModelCaiyun, tvModelDefault,
          viewTyphoonPower);
    }
    // getResourceName expands id into its package:type/entry form for the message, for example one
    // ending in id/info in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
