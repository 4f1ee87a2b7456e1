/*
 * Gives typed access to the views of the layout_40days_card_v2 layout. Either inflate overload
 * inflates that layout and passes its root to bind. bind looks up twelve required children by id
 * in a fixed order and wraps the clVip, layoutRainTrend and layoutTempTrend views in their own
 * bindings. It then builds the instance through the private constructor. The object only holds
 * final references, set once, to the tree bind received.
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
import com.alnenor.container.home.view.HomeHorizontalFrameLayout;
import com.alnenor.view.BrineVoCurveViewV2;

public final class Layout40daysCardV2Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDetail;

  @NonNull
  public final TextView btnDetailText;

  /**
   * A nested binding rather than a view; its root is the view found under the clVip id, and its
   * children are reached through its own fields.
   */
  @NonNull
  public final LayoutBrineVoVipBinding clVip;

  @NonNull
  public final HomeHorizontalFrameLayout container;

  @NonNull
  public final BrineVoCurveViewV2 curveView;

  @NonNull
  public final View divider;

  /**
   * Both trend fields use one binding class, and each searches only its own subtree. So iv_icon,
   * tv_days and tv_trend can appear in both without one lookup finding the other's view.
   */
  @NonNull
  public final Layout40daysTrendItemV2Binding layoutRainTrend;

  @NonNull
  public final Layout40daysTrendItemV2Binding layoutTempTrend;

  @NonNull
  public final ImageView rightArrowOfRank;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvTextView;

  @NonNull
  public final TextView tvTitle;

  private Layout40daysCardV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDetail, @NonNull TextView btnDetailText,
      @NonNull LayoutBrineVoVipBinding clVip, @NonNull HomeHorizontalFrameLayout container,
      @NonNull BrineVoCurveViewV2 curveView, @NonNull View divider,
      @NonNull Layout40daysTrendItemV2Binding layoutRainTrend,
      @NonNull Layout40daysTrendItemV2Binding layoutTempTrend, @NonNull ImageView rightArrowOfRank,
      @NonNull Space topSpace, @NonNull TextView tvTextView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnDetailText = btnDetailText;
    this.clVip = clVip;
    this.container = container;
    this.curveView = curveView;
    this.divider = divider;
    this.layoutRainTrend = layoutRainTrend;
    this.layoutTempTrend = layoutTempTrend;
    this.rightArrowOfRank = rightArrowOfRank;
    this.topSpace = topSpace;
    this.tvTextView = tvTextView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout40daysCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout40daysCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent still supplies layout params, and the
    // returned view stays the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_40days_card_v2, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout40daysCardV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and leaves the block at the first null. After the block,
    // id names the first missing view in this order; reaching the return means all were found.
    missingId: {
      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnDetailText;
      TextView btnDetailText = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailText == null) {
        break missingId;
      }

      id = R.id.clVip;
      View clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }
      LayoutBrineVoVipBinding binding_clVip = LayoutBrineVoVipBinding.bind(clVip);

      id = R.id.container;
      HomeHorizontalFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.curveView;
      BrineVoCurveViewV2 curveView = ViewBindings.findChildViewById(rootView, id);
      if (curveView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutRainTrend;
      View layoutRainTrend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRainTrend == null) {
        break missingId;
      }
      // This bind throws its own NullPointerException if the subtree lacks iv_icon, tv_days or
      // tv_trend, naming that inner id rather than a card id.
      Layout40daysTrendItemV2Binding binding_layoutRainTrend = Layout40daysTrendItemV2Binding.bind(layoutRainTrend);

      id = R.id.layoutTempTrend;
      View layoutTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempTrend == null) {
        break missingId;
      }
      Layout40daysTrendItemV2Binding binding_layoutTempTrend = Layout40daysTrendItemV2Binding.bind(layoutTempTrend);

      id = R.id.right_arrow_of_rank;
      ImageView rightArrowOfRank = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowOfRank == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvTextView;
      TextView tvTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvTextView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root raises
      // ClassCastException even when every child was found.
      return new Layout40daysCardV2Binding((ConstraintLayout) rootView, btnDetail, btnDetailText,
          binding_clVip, container, curveView, divider, binding_layoutRainTrend,
          binding_layoutTempTrend, rightArrowOfRank, topSpace, tvTextView, tvTitle);
    }
    // getResourceName turns the numeric id into a package:type/name string, so a missing divider
    // gives a message ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
