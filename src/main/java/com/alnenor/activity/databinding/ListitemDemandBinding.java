/*
 * Exposes the views of the listitem_demand layout: a like control, two dividers, a sponsor icon, a
 * DemandRankView and three text views, all under a ConstraintLayout root. Inflation flows through
 * the three-argument inflate into bind. bind looks up nine children by id and constructs the
 * binding only if every one is found. Any missing child ends in a NullPointerException naming that
 * child, so a layout edit that drops or renames an id surfaces when the item is first bound, not
 * later.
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
import com.alnenor.view.DemandRankView;

public final class ListitemDemandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for this id without affecting the
   * binding.
   */
  @NonNull
  public final View buttonLikeDelegate;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivSponsor;

  /**
   * The custom rank view. Its declared class in the layout must be DemandRankView or a subclass,
   * or the assignment at lookup fails.
   */
  @NonNull
  public final DemandRankView rankView;

  @NonNull
  public final TextView tvDemand;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvSponsorAmount;

  private ListitemDemandBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonLikeDelegate, @NonNull View dividerHorizontal,
      @NonNull View dividerVertical, @NonNull ImageView ivLike, @NonNull ImageView ivSponsor,
      @NonNull DemandRankView rankView, @NonNull TextView tvDemand, @NonNull TextView tvLike,
      @NonNull TextView tvSponsorAmount) {
    this.rootView = rootView;
    this.buttonLikeDelegate = buttonLikeDelegate;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.ivLike = ivLike;
    this.ivSponsor = ivSponsor;
    this.rankView = rankView;
    this.tvDemand = tvDemand;
    this.tvLike = tvLike;
    this.tvSponsorAmount = tvSponsorAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemDemandBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. Suitable when the caller attaches the root
    // itself or never adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets parent supply layout params while the item root is returned.
    // An explicit addView follows only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemDemandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order. The first child that cannot be found breaks out with id
    // still set to it, and the remaining children are not checked.
    missingId: {
      id = R.id.buttonLikeDelegate;
      View buttonLikeDelegate = ViewBindings.findChildViewById(rootView, id);
      if (buttonLikeDelegate == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivSponsor;
      ImageView ivSponsor = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsor == null) {
        break missingId;
      }

      id = R.id.rankView;
      // The generic lookup returns whatever view has this id, typed as DemandRankView by
      // assignment. A view of another class under this id throws a ClassCastException here rather
      // than taking the missing-view path.
      DemandRankView rankView = ViewBindings.findChildViewById(rootView, id);
      if (rankView == null) {
        break missingId;
      }

      id = R.id.tvDemand;
      TextView tvDemand = ViewBindings.findChildViewById(rootView, id);
      if (tvDemand == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvSponsorAmount;
      TextView tvSponsorAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorAmount == null) {
        break missingId;
      }

      // Reached only when all nine children exist. The root must be a ConstraintLayout for this
      // cast to pass.
      return new ListitemDemandBinding((ConstraintLayout) rootView, buttonLikeDelegate,
          dividerHorizontal, dividerVertical, ivLike, ivSponsor, rankView, tvDemand, tvLike,
          tvSponsorAmount);
    }
    // Builds the failure message from the resource name of whichever id was last assigned before
    // the break. For example, a missing tvLike yields a message ending in the resource name of
    // R.id.tvLike.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
