/*
 * Gives typed access to the nine child views of R.layout.humidity_view. Either inflate overload
 * creates the tree and delegates to bind. bind resolves the IDs in declaration order and returns a
 * binding only when all nine are found; otherwise it throws a NullPointerException naming the
 * first missing ID. The XML IDs are snake_case, such as card_daily_group, while the fields are
 * camelCase, so renaming an ID in the layout changes which R.id constant bind has to use.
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
import com.alnenor.view.HourlyRecyclerView;
import com.alnenor.view.HumidityPointerView;

/**
 * Typed references to the views of R.layout.humidity_view. humidityPointer is
 * com.alnenor.view.HumidityPointerView, which is not the same class as the pointer in
 * HumidityCardBinding, so the two cannot be swapped.
 */
public final class HumidityViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint-layout Group, which lets visibility be set on its referenced views together. It
   * is still a child View, so it is located and checked like the others.
   */
  @NonNull
  public final Group cardDailyGroup;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final HourlyRecyclerView hrlScroll;

  @NonNull
  public final HumidityPointerView humidityPointer;

  @NonNull
  public final ImageView ivCardTransBtn;

  @NonNull
  public final TextView tvCardDayType;

  @NonNull
  public final TextView tvCardHourType;

  @NonNull
  public final TextView tvCardMaxTempTip;

  @NonNull
  public final TextView tvCardMinTempTip;

  /**
   * Only reachable from bind, after each view has been confirmed non-null.
   */
  private HumidityViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group cardDailyGroup,
      @NonNull TextView cardTitle, @NonNull HourlyRecyclerView hrlScroll,
      @NonNull HumidityPointerView humidityPointer, @NonNull ImageView ivCardTransBtn,
      @NonNull TextView tvCardDayType, @NonNull TextView tvCardHourType,
      @NonNull TextView tvCardMaxTempTip, @NonNull TextView tvCardMinTempTip) {
    this.rootView = rootView;
    this.cardDailyGroup = cardDailyGroup;
    this.cardTitle = cardTitle;
    this.hrlScroll = hrlScroll;
    this.humidityPointer = humidityPointer;
    this.ivCardTransBtn = ivCardTransBtn;
    this.tvCardDayType = tvCardDayType;
    this.tvCardHourType = tvCardHourType;
    this.tvCardMaxTempTip = tvCardMaxTempTip;
    this.tvCardMinTempTip = tvCardMinTempTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HumidityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent without attaching. The root then gets no layout params
    // generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HumidityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned root is always the
    // layout's own root. Attaching is done afterwards by addView, which needs a non-null parent
    // whenever the flag is true.
    View root = inflater.inflate(R.layout.humidity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HumidityViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that failed.
    int id;
    // The labelled block gives one shared exit for all nine null checks. Reordering the lookups
    // changes which ID is reported when several are missing.
    missingId: {
      id = R.id.card_daily_group;
      Group cardDailyGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardDailyGroup == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.hrl_scroll;
      HourlyRecyclerView hrlScroll = ViewBindings.findChildViewById(rootView, id);
      if (hrlScroll == null) {
        break missingId;
      }

      id = R.id.humidity_pointer;
      HumidityPointerView humidityPointer = ViewBindings.findChildViewById(rootView, id);
      if (humidityPointer == null) {
        break missingId;
      }

      id = R.id.iv_card_trans_btn;
      ImageView ivCardTransBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCardTransBtn == null) {
        break missingId;
      }

      id = R.id.tv_card_day_type;
      TextView tvCardDayType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDayType == null) {
        break missingId;
      }

      id = R.id.tv_card_hour_type;
      TextView tvCardHourType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHourType == null) {
        break missingId;
      }

      id = R.id.tv_card_max_temp_tip;
      TextView tvCardMaxTempTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMaxTempTip == null) {
        break missingId;
      }

      id = R.id.tv_card_min_temp_tip;
      TextView tvCardMinTempTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMinTempTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than returning a binding.
      return new HumidityViewBinding((ConstraintLayout) rootView, cardDailyGroup, cardTitle,
          hrlScroll, humidityPointer, ivCardTransBtn, tvCardDayType, tvCardHourType,
          tvCardMaxTempTip, tvCardMinTempTip);
    }
    // Converts the failing ID to its readable resource name before throwing, so the message shows
    // the ID's name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
