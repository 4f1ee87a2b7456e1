/*
 * Binds layout dialog_demand_detail to typed fields: the ConstraintLayout root, one plain View,
 * three ImageViews and five TextViews. The inflate overloads create the tree and pass its root to
 * bind, which resolves nine children in a fixed order. A binding is returned only if all nine were
 * found; otherwise the first missing one is reported by resource name in a NullPointerException.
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

public final class DialogDemandDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class under button_like; only View methods
   * are available without a cast.
   */
  @NonNull
  public final View buttonLike;

  @NonNull
  public final ImageView iconSponsor;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvDemandDetail;

  @NonNull
  public final TextView tvDemandTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvSponsorAmount;

  @NonNull
  public final TextView tvSponsoredTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogDemandDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonLike, @NonNull ImageView iconSponsor, @NonNull ImageView ivLike,
      @NonNull ImageView ivType, @NonNull TextView tvDemandDetail, @NonNull TextView tvDemandTitle,
      @NonNull TextView tvLike, @NonNull TextView tvSponsorAmount,
      @NonNull TextView tvSponsoredTitle) {
    this.rootView = rootView;
    this.buttonLike = buttonLike;
    this.iconSponsor = iconSponsor;
    this.ivLike = ivLike;
    this.ivType = ivType;
    this.tvDemandDetail = tvDemandDetail;
    this.tvDemandTitle = tvDemandTitle;
    this.tvLike = tvLike;
    this.tvSponsorAmount = tvSponsorAmount;
    this.tvSponsoredTitle = tvSponsoredTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static DialogDemandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false and attaches by addView instead, so attachToParent
   * true requires a non-null parent. With parent null, the root's own layout attributes have no
   * container to turn them into layout parameters.
   */
  @NonNull
  public static DialogDemandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_demand_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDemandDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so a break leaves id naming the missing view;
    // lookups stop at the first failure.
    missingId: {
      id = R.id.button_like;
      View buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.icon_sponsor;
      ImageView iconSponsor = ViewBindings.findChildViewById(rootView, id);
      if (iconSponsor == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // IDs such as ivType and tvDemandDetail are referenced exactly as named in R.id, so renaming
      // one in the layout breaks this reference at compile time.
      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvDemandDetail;
      TextView tvDemandDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDemandDetail == null) {
        break missingId;
      }

      id = R.id.tvDemandTitle;
      TextView tvDemandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDemandTitle == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvSponsorAmount;
      TextView tvSponsorAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorAmount == null) {
        break missingId;
      }

      id = R.id.tvSponsoredTitle;
      TextView tvSponsoredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsoredTitle == null) {
        break missingId;
      }

      return new DialogDemandDetailBinding((ConstraintLayout) rootView, buttonLike, iconSponsor,
          ivLike, ivType, tvDemandDetail, tvDemandTitle, tvLike, tvSponsorAmount, tvSponsoredTitle);
    }
    // getResourceName gives the full name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
