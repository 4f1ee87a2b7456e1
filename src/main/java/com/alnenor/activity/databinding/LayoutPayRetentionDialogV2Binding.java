/*
 * Exposes the views of layout_pay_retention_dialog_v2 as eighteen public fields over a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks up
 * seventeen children by id in a fixed order and reuses the root itself for clNewFeatureGuide, so
 * that field and getRoot return the same object. Any absent child stops construction with a
 * NullPointerException carrying that child's resource name. rccContent is typed as
 * RCConstraintLayout from the project's framework package, and the other children are plain
 * Android widgets or a bare View.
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
import com.alnenor.framework.view.RCConstraintLayout;

public final class LayoutPayRetentionDialogV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFullBg;

  /**
   * Not a looked-up child: bind assigns the root view here, so this is the same ConstraintLayout
   * instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clNewFeatureGuide;

  @NonNull
  public final ImageView ivBgB1;

  @NonNull
  public final ImageView ivBgF0;

  @NonNull
  public final ImageView ivBgF1;

  @NonNull
  public final ImageView ivBgFull;

  /**
   * The view under R.id.rccContent must be an RCConstraintLayout or a subclass. Otherwise the
   * assignment in bind throws ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final RCConstraintLayout rccContent;

  @NonNull
  public final TextView skuType;

  @NonNull
  public final ImageView svipDes;

  @NonNull
  public final TextView tvFirstPrice;

  @NonNull
  public final TextView tvFirstPriceDes;

  @NonNull
  public final TextView tvFirstUnit;

  @NonNull
  public final TextView tvGiveUp;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvSkuDes;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTimesUnit;

  /**
   * Declared as a plain View, so any widget type under R.id.viewBac1 satisfies the lookup.
   */
  @NonNull
  public final View viewBac1;

  private LayoutPayRetentionDialogV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFullBg, @NonNull ConstraintLayout clNewFeatureGuide,
      @NonNull ImageView ivBgB1, @NonNull ImageView ivBgF0, @NonNull ImageView ivBgF1,
      @NonNull ImageView ivBgFull, @NonNull RCConstraintLayout rccContent,
      @NonNull TextView skuType, @NonNull ImageView svipDes, @NonNull TextView tvFirstPrice,
      @NonNull TextView tvFirstPriceDes, @NonNull TextView tvFirstUnit, @NonNull TextView tvGiveUp,
      @NonNull TextView tvGoPay, @NonNull TextView tvSkuDes, @NonNull TextView tvTimes,
      @NonNull TextView tvTimesUnit, @NonNull View viewBac1) {
    this.rootView = rootView;
    this.clFullBg = clFullBg;
    this.clNewFeatureGuide = clNewFeatureGuide;
    this.ivBgB1 = ivBgB1;
    this.ivBgF0 = ivBgF0;
    this.ivBgF1 = ivBgF1;
    this.ivBgFull = ivBgFull;
    this.rccContent = rccContent;
    this.skuType = skuType;
    this.svipDes = svipDes;
    this.tvFirstPrice = tvFirstPrice;
    this.tvFirstPriceDes = tvFirstPriceDes;
    this.tvFirstUnit = tvFirstUnit;
    this.tvGiveUp = tvGiveUp;
    this.tvGoPay = tvGoPay;
    this.tvSkuDes = tvSkuDes;
    this.tvTimes = tvTimes;
    this.tvTimesUnit = tvTimesUnit;
    this.viewBac1 = viewBac1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayRetentionDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayRetentionDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and the explicit addView below attaches the root when
    // requested. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pay_retention_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayRetentionDialogV2Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is updated before each of the seventeen lookups, so a break leaves the failing id in it.
    // For example, if the first twelve lookups succeed and tv_go_pay is absent, id is
    // R.id.tv_go_pay and the message names it.
    missingId: {
      id = R.id.clFullBg;
      ConstraintLayout clFullBg = ViewBindings.findChildViewById(rootView, id);
      if (clFullBg == null) {
        break missingId;
      }

      // clNewFeatureGuide needs no lookup and can never be reported missing, because it is the
      // root view cast to ConstraintLayout. A root of another type throws ClassCastException here,
      // before any later lookup runs.
      ConstraintLayout clNewFeatureGuide = (ConstraintLayout) rootView;

      id = R.id.ivBgB1;
      ImageView ivBgB1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgB1 == null) {
        break missingId;
      }

      id = R.id.ivBgF0;
      ImageView ivBgF0 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgF0 == null) {
        break missingId;
      }

      id = R.id.ivBgF1;
      ImageView ivBgF1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgF1 == null) {
        break missingId;
      }

      id = R.id.ivBgFull;
      ImageView ivBgFull = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFull == null) {
        break missingId;
      }

      id = R.id.rccContent;
      RCConstraintLayout rccContent = ViewBindings.findChildViewById(rootView, id);
      if (rccContent == null) {
        break missingId;
      }

      id = R.id.skuType;
      TextView skuType = ViewBindings.findChildViewById(rootView, id);
      if (skuType == null) {
        break missingId;
      }

      id = R.id.svipDes;
      ImageView svipDes = ViewBindings.findChildViewById(rootView, id);
      if (svipDes == null) {
        break missingId;
      }

      id = R.id.tvFirstPrice;
      TextView tvFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPrice == null) {
        break missingId;
      }

      id = R.id.tvFirstPriceDes;
      TextView tvFirstPriceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPriceDes == null) {
        break missingId;
      }

      id = R.id.tvFirstUnit;
      TextView tvFirstUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstUnit == null) {
        break missingId;
      }

      // The ids tv_give_up, tv_go_pay, tv_times and tv_times_unit use underscores while their
      // fields are camelCase. When matching a field to the layout XML, search by the id shown
      // here.
      id = R.id.tv_give_up;
      TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_go_pay;
      TextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tvSkuDes;
      TextView tvSkuDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDes == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_times_unit;
      TextView tvTimesUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimesUnit == null) {
        break missingId;
      }

      id = R.id.viewBac1;
      View viewBac1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBac1 == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as clNewFeatureGuide.
      return new LayoutPayRetentionDialogV2Binding((ConstraintLayout) rootView, clFullBg,
          clNewFeatureGuide, ivBgB1, ivBgF0, ivBgF1, ivBgFull, rccContent, skuType, svipDes,
          tvFirstPrice, tvFirstPriceDes, tvFirstUnit, tvGiveUp, tvGoPay, tvSkuDes, tvTimes,
          tvTimesUnit, viewBac1);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
