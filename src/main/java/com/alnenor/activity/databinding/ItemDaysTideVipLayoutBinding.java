/*
 * Binds the VIP section of the tide day layout: arrows, a VIP tag, guide and see-more text, two
 * plain views and two ConstraintLayout Group helpers. Inflation passes the root to bind, which
 * looks up the nine child ids in declaration order. It builds the binding only when all nine are
 * found; otherwise it throws a NullPointerException naming the first missing id. A Group applies
 * its visibility to the views it references, so changing either Group field's visibility affects
 * those views too.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemDaysTideVipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoreArrow;

  @NonNull
  public final ImageView ivVipArrow;

  @NonNull
  public final ImageView ivVipTag;

  /**
   * Group is a ConstraintLayout helper with no drawing of its own; bind still finds it by id like
   * any child view.
   */
  @NonNull
  public final Group noVipGroup;

  @NonNull
  public final TextView tvVipGuide;

  @NonNull
  public final TextView tvVipSeeMore;

  @NonNull
  public final View viewIsVip;

  @NonNull
  public final View viewNoVip;

  @NonNull
  public final Group vipGroup;

  private ItemDaysTideVipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoreArrow, @NonNull ImageView ivVipArrow, @NonNull ImageView ivVipTag,
      @NonNull Group noVipGroup, @NonNull TextView tvVipGuide, @NonNull TextView tvVipSeeMore,
      @NonNull View viewIsVip, @NonNull View viewNoVip, @NonNull Group vipGroup) {
    this.rootView = rootView;
    this.ivMoreArrow = ivMoreArrow;
    this.ivVipArrow = ivVipArrow;
    this.ivVipTag = ivVipTag;
    this.noVipGroup = noVipGroup;
    this.tvVipGuide = tvVipGuide;
    this.tvVipSeeMore = tvVipSeeMore;
    this.viewIsVip = viewIsVip;
    this.viewNoVip = viewNoVip;
    this.vipGroup = vipGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaysTideVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaysTideVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attachment is separate because inflating
    // attached would return the parent, and bind needs the item root.
    View root = inflater.inflate(R.layout.item_days_tide_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaysTideVipLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivMoreArrow;
      ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.ivVipArrow;
      ImageView ivVipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVipArrow == null) {
        break missingId;
      }

      id = R.id.ivVipTag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      // Group lookups use the same generic search as the other views, so a view with this id that
      // is not a Group throws a ClassCastException at the assignment.
      id = R.id.noVipGroup;
      Group noVipGroup = ViewBindings.findChildViewById(rootView, id);
      if (noVipGroup == null) {
        break missingId;
      }

      id = R.id.tvVipGuide;
      TextView tvVipGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGuide == null) {
        break missingId;
      }

      id = R.id.tvVipSeeMore;
      TextView tvVipSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSeeMore == null) {
        break missingId;
      }

      id = R.id.viewIsVip;
      View viewIsVip = ViewBindings.findChildViewById(rootView, id);
      if (viewIsVip == null) {
        break missingId;
      }

      id = R.id.viewNoVip;
      View viewNoVip = ViewBindings.findChildViewById(rootView, id);
      if (viewNoVip == null) {
        break missingId;
      }

      id = R.id.vipGroup;
      Group vipGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipGroup == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order. Several arguments
      // share a type, so swapping two ImageViews or two Groups would still compile but bind the
      // wrong views.
      return new ItemDaysTideVipLayoutBinding((ConstraintLayout) rootView, ivMoreArrow, ivVipArrow,
          ivVipTag, noVipGroup, tvVipGuide, tvVipSeeMore, viewIsVip, viewNoVip, vipGroup);
    }
    // id holds the last id tried; for example, it is vipGroup when the eight earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
