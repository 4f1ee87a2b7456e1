/*
 * Gives typed access to the views of the layout_40days_card layout: a detail button, a title, a
 * divider, a spacer, an arrow icon, a FrameLayout container and three trend rows. Each trend row
 * is wrapped in a Layout40daysTrendItemBinding of its own. inflate inflates the layout and passes
 * its root to bind. bind looks up each ID in turn, throws a NullPointerException that names the
 * first ID it cannot find, and otherwise builds the instance through the private constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class Layout40daysCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDetail;

  @NonNull
  public final View divider;

  /**
   * These three fields share one binding type but each is bound to a separate subtree, so the same
   * child IDs inside each row resolve independently per row.
   */
  @NonNull
  public final Layout40daysTrendItemBinding layoutHighTemperatureTrend;

  @NonNull
  public final Layout40daysTrendItemBinding layoutLowTemperatureTrend;

  @NonNull
  public final Layout40daysTrendItemBinding layoutPrecipitationTrend;

  @NonNull
  public final FrameLayout layoutTemperatureTrend;

  @NonNull
  public final ImageView rightArrowOfRank;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private Layout40daysCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDetail, @NonNull View divider,
      @NonNull Layout40daysTrendItemBinding layoutHighTemperatureTrend,
      @NonNull Layout40daysTrendItemBinding layoutLowTemperatureTrend,
      @NonNull Layout40daysTrendItemBinding layoutPrecipitationTrend,
      @NonNull FrameLayout layoutTemperatureTrend, @NonNull ImageView rightArrowOfRank,
      @NonNull Space topSpace, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.divider = divider;
    this.layoutHighTemperatureTrend = layoutHighTemperatureTrend;
    this.layoutLowTemperatureTrend = layoutLowTemperatureTrend;
    this.layoutPrecipitationTrend = layoutPrecipitationTrend;
    this.layoutTemperatureTrend = layoutTemperatureTrend;
    this.rightArrowOfRank = rightArrowOfRank;
    this.topSpace = topSpace;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout40daysCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout40daysCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. attachToRoot stays false so that inflate
    // returns this layout's root for bind, not the parent.
    View root = inflater.inflate(R.layout.layout_40days_card, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout40daysCardBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it still holds the failing ID for the message
    // below.
    int id;
    missingId: {
      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_high_temperature_trend;
      // Fetched as a plain View and wrapped on the next line; the nested bind searches only this
      // row's subtree.
      View layoutHighTemperatureTrend = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighTemperatureTrend == null) {
        break missingId;
      }
      Layout40daysTrendItemBinding binding_layoutHighTemperatureTrend = Layout40daysTrendItemBinding.bind(layoutHighTemperatureTrend);

      id = R.id.layout_low_temperature_trend;
      View layoutLowTemperatureTrend = ViewBindings.findChildViewById(rootView, id);
      if (layoutLowTemperatureTrend == null) {
        break missingId;
      }
      Layout40daysTrendItemBinding binding_layoutLowTemperatureTrend = Layout40daysTrendItemBinding.bind(layoutLowTemperatureTrend);

      id = R.id.layout_precipitation_trend;
      View layoutPrecipitationTrend = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrecipitationTrend == null) {
        break missingId;
      }
      Layout40daysTrendItemBinding binding_layoutPrecipitationTrend = Layout40daysTrendItemBinding.bind(layoutPrecipitationTrend);

      id = R.id.layout_temperature_trend;
      FrameLayout layoutTemperatureTrend = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemperatureTrend == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all lookups succeeded. The root passed to bind must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new Layout40daysCardBinding((ConstraintLayout) rootView, btnDetail, divider,
          binding_layoutHighTemperatureTrend, binding_layoutLowTemperatureTrend,
          binding_layoutPrecipitationTrend, layoutTemperatureTrend, rightArrowOfRank, topSpace,
          tvTitle);
    }
    // For example, if layout_precipitation_trend is absent, id still holds it when the break
    // happens, the message ends in ":id/layout_precipitation_trend", and the lookups after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
