/*
 * Holds typed references to the seven required children of layout_glow_info_card under its
 * ConstraintLayout root. Callers obtain an instance only through inflate, which inflates the
 * layout and delegates to bind, or by calling bind on an existing tree. bind looks up each child
 * in field order inside one labeled block, tracking the ID in progress. The first missing child
 * ends the lookup and is reported by its resource name in a NullPointerException.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutGlowInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout under ID btn_detail. Although named as a button, its type here is LinearLayout,
   * and bind requires exactly that.
   */
  @NonNull
  public final LinearLayout btnDetail;

  /**
   * Plain View, so any view type with ID divider satisfies it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView glowDes;

  @NonNull
  public final ImageView rightArrowOfRank;

  /**
   * A Space with ID top_space. It must exist for binding to succeed, even though it holds no
   * content.
   */
  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all seven children already confirmed non-null.
   */
  private LayoutGlowInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDetail, @NonNull View divider, @NonNull TextView glowDes,
      @NonNull ImageView rightArrowOfRank, @NonNull Space topSpace, @NonNull TextView tvDes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.divider = divider;
    this.glowDes = glowDes;
    this.rightArrowOfRank = rightArrowOfRank;
    this.topSpace = topSpace;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout that holds all seven bound children.
    return rootView;
  }

  @NonNull
  public static LayoutGlowInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlowInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the addView below attaches only on request, and that call needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_glow_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlowInfoCardBinding bind(@NonNull View rootView) {
    // ID of the view being looked up, reported if that view is missing
    int id;
    // Seven lookups run in field order, from btn_detail to tvTitle. For example, a layout without
    // top_space passes the first four, breaks with id equal to R.id.top_space, and never searches
    // tvDes or tvTitle.
    missingId: {
      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, R.id.btn_detail);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.glowDes;
      TextView glowDes = ViewBindings.findChildViewById(rootView, R.id.glowDes);
      if (glowDes == null) {
        break missingId;
      }

      id = R.id.right_arrow_of_rank;
      // Unlike the camelCase tvDes and tvTitle lookups, this field is bound from the snake_case ID
      // right_arrow_of_rank.
      ImageView rightArrowOfRank = ViewBindings.findChildViewById(rootView, R.id.right_arrow_of_rank);
      if (rightArrowOfRank == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, R.id.top_space);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, R.id.tvDes);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast after all children are found, so a wrong root type surfaces only once
      // every child lookup has passed.
      return new LayoutGlowInfoCardBinding((ConstraintLayout) rootView, btnDetail, divider, glowDes,
          rightArrowOfRank, topSpace, tvDes, tvTitle);
    }
    // id holds the failed ID, and getResourceName renders it as package:id/entry for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
