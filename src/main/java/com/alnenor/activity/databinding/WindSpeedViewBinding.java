/*
 * Gives typed access to the views of the wind_speed_view card: the titles, the speed and direction
 * texts, the min/max and wind tips, a daily Group, an hourly scroller and a wind pointer. Both
 * inflate paths always end in bind, which looks up every required child in a fixed order against
 * the given root. bind returns a holder only when all lookups succeed; otherwise it throws a
 * NullPointerException naming the first absent id. The root is cast to ConstraintLayout only at
 * the very end, so getRoot always returns that layout.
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
import com.alnenor.view.CTextView;
import com.alnenor.view.HourlyRecyclerView;
import com.alnenor.view.WindPointer;

public final class WindSpeedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView speedCard15d;

  @NonNull
  public final TextView speedCard1d;

  /**
   * This ConstraintLayout Group is looked up by id like any ordinary child and is required, so a
   * layout without it cannot be bound at all.
   */
  @NonNull
  public final Group speedCardDailyGroup;

  @NonNull
  public final TextView speedCardMaxTempTip;

  @NonNull
  public final TextView speedCardMinTempTip;

  @NonNull
  public final TextView speedCardPointSpeed;

  /**
   * The app's own CTextView type. The lookup result is assigned to it with no instanceof test, so
   * a different view class under this id fails with ClassCastException instead of being reported
   * as missing.
   */
  @NonNull
  public final CTextView speedCardPointSpeedDirection;

  @NonNull
  public final TextView speedCardPointSpeedUnit;

  @NonNull
  public final TextView speedCardTitle;

  @NonNull
  public final ImageView speedCardTransBtn;

  @NonNull
  public final TextView speedCardWindTip;

  /**
   * An app-defined scroller. bind only finds it and calls none of its methods, so any adapter or
   * data setup is left to whoever uses this binding.
   */
  @NonNull
  public final HourlyRecyclerView speedHscroll;

  @NonNull
  public final WindPointer speedWeatherPointer;

  private WindSpeedViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView speedCard15d,
      @NonNull TextView speedCard1d, @NonNull Group speedCardDailyGroup,
      @NonNull TextView speedCardMaxTempTip, @NonNull TextView speedCardMinTempTip,
      @NonNull TextView speedCardPointSpeed,
      @NonNull CTextView speedCardPointSpeedDirection,
      @NonNull TextView speedCardPointSpeedUnit, @NonNull TextView speedCardTitle,
      @NonNull ImageView speedCardTransBtn, @NonNull TextView speedCardWindTip,
      @NonNull HourlyRecyclerView speedHscroll, @NonNull WindPointer speedWeatherPointer) {
    this.rootView = rootView;
    this.speedCard15d = speedCard15d;
    this.speedCard1d = speedCard1d;
    this.speedCardDailyGroup = speedCardDailyGroup;
    this.speedCardMaxTempTip = speedCardMaxTempTip;
    this.speedCardMinTempTip = speedCardMinTempTip;
    this.speedCardPointSpeed = speedCardPointSpeed;
    this.speedCardPointSpeedDirection = speedCardPointSpeedDirection;
    this.speedCardPointSpeedUnit = speedCardPointSpeedUnit;
    this.speedCardTitle = speedCardTitle;
    this.speedCardTransBtn = speedCardTransBtn;
    this.speedCardWindTip = speedCardWindTip;
    this.speedHscroll = speedHscroll;
    this.speedWeatherPointer = speedWeatherPointer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindSpeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // resolved against a container and the caller must add the view wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindSpeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, and attaching happens only through the explicit
    // addView below. A null parent combined with attachToParent set to true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.wind_speed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindSpeedViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break reports exactly the first child that is
    // absent in this order. For example, if both speed_card_title and speed_hscroll are absent,
    // only speed_card_title is named.
    missingId: {
      id = R.id.speed_card_15d;
      TextView speedCard15d = ViewBindings.findChildViewById(rootView, id);
      if (speedCard15d == null) {
        break missingId;
      }

      id = R.id.speed_card_1d;
      TextView speedCard1d = ViewBindings.findChildViewById(rootView, id);
      if (speedCard1d == null) {
        break missingId;
      }

      id = R.id.speed_card_daily_group;
      // The Group is found among the root's children by id just like a visible view; it gets no
      // separate handling.
      Group speedCardDailyGroup = ViewBindings.findChildViewById(rootView, id);
      if (speedCardDailyGroup == null) {
        break missingId;
      }

      id = R.id.speed_card_max_temp_tip;
      TextView speedCardMaxTempTip = ViewBindings.findChildViewById(rootView, id);
      if (speedCardMaxTempTip == null) {
        break missingId;
      }

      id = R.id.speed_card_min_temp_tip;
      TextView speedCardMinTempTip = ViewBindings.findChildViewById(rootView, id);
      if (speedCardMinTempTip == null) {
        break missingId;
      }

      id = R.id.speed_card_point_speed;
      TextView speedCardPointSpeed = ViewBindings.findChildViewById(rootView, id);
      if (speedCardPointSpeed == null) {
        break missingId;
      }

      id = R.id.speed_card_point_speed_direction;
      // If the view under this id is not a CTextView, the implicit cast on assignment throws
      // ClassCastException, which escapes bind without going through the missing-id message.
      CTextView speedCardPointSpeedDirection = ViewBindings.findChildViewById(rootView, id);
      if (speedCardPointSpeedDirection == null) {
        break missingId;
      }

      id = R.id.speed_card_point_speed_unit;
      TextView speedCardPointSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedCardPointSpeedUnit == null) {
        break missingId;
      }

      id = R.id.speed_card_title;
      TextView speedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedCardTitle == null) {
        break missingId;
      }

      id = R.id.speed_card_trans_btn;
      ImageView speedCardTransBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedCardTransBtn == null) {
        break missingId;
      }

      id = R.id.speed_card_wind_tip;
      TextView speedCardWindTip = ViewBindings.findChildViewById(rootView, id);
      if (speedCardWindTip == null) {
        break missingId;
      }

      id = R.id.speed_hscroll;
      HourlyRecyclerView speedHscroll = ViewBindings.findChildViewById(rootView, id);
      if (speedHscroll == null) {
        break missingId;
      }

      id = R.id.speed_weather_pointer;
      // This is the last required lookup. Reaching the return below means all thirteen children
      // were found.
      WindPointer speedWeatherPointer = ViewBindings.findChildViewById(rootView, id);
      if (speedWeatherPointer == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast to ConstraintLayout here,
      // so a root of another type fails with ClassCastException only after all child checks have
      // passed.
      return new WindSpeedViewBinding((ConstraintLayout) rootView, speedCard15d, speedCard1d,
          speedCardDailyGroup, speedCardMaxTempTip, speedCardMinTempTip, speedCardPointSpeed,
          speedCardPointSpeedDirection, speedCardPointSpeedUnit, speedCardTitle, speedCardTransBtn,
          speedCardWindTip, speedHscroll, speedWeatherPointer);
    }
    // Resolves the recorded id to its package:type/entry name so the message shows a readable id
    // instead of a number. This runs only after a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
