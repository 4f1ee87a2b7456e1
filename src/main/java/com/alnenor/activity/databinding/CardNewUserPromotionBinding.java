/*
 * Binds the views of the new user promotion card so callers get typed, non-null references to its
 * buttons, checkbox, close icon and text views. Creation runs through one path: either inflate
 * overload inflates R.layout.card_new_user_promotion and calls bind, which resolves fourteen child
 * ids in a fixed order and builds the binding through the private constructor. The references are
 * final, so one binding always points at the same view tree. If any id is not found under the
 * root, binding fails with a NullPointerException carrying that id's resource name instead of
 * returning a binding with gaps.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.CTextView;

public final class CardNewUserPromotionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; the public fields below are all
   * descendants found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnView;

  @NonNull
  public final CheckBox cbProtocal;

  @NonNull
  public final ImageView iconCloseButton;

  @NonNull
  public final TextView ivTag;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final CTextView tvExclusive;

  @NonNull
  public final CTextView tvForecast;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvPromotionTips;

  @NonNull
  public final CTextView tvRealtimeRain;

  @NonNull
  public final CTextView tvReminder;

  @NonNull
  public final CTextView tvSatellite;

  /**
   * A ConstraintLayout found by id beneath the root, so it is a different view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final TextView vipProtocal;

  /**
   * Private so that bind is the only way in; by the time this runs every argument has passed its
   * null check.
   */
  private CardNewUserPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnView, @NonNull CheckBox cbProtocal, @NonNull ImageView iconCloseButton,
      @NonNull TextView ivTag, @NonNull TextView tvBuy, @NonNull CTextView tvExclusive,
      @NonNull CTextView tvForecast, @NonNull TextView tvPromotion,
      @NonNull TextView tvPromotionTips, @NonNull CTextView tvRealtimeRain,
      @NonNull CTextView tvReminder, @NonNull CTextView tvSatellite,
      @NonNull ConstraintLayout vipLayout, @NonNull TextView vipProtocal) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.cbProtocal = cbProtocal;
    this.iconCloseButton = iconCloseButton;
    this.ivTag = ivTag;
    this.tvBuy = tvBuy;
    this.tvExclusive = tvExclusive;
    this.tvForecast = tvForecast;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTips = tvPromotionTips;
    this.tvRealtimeRain = tvRealtimeRain;
    this.tvReminder = tvReminder;
    this.tvSatellite = tvSatellite;
    this.vipLayout = vipLayout;
    this.vipProtocal = vipProtocal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNewUserPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, leaving placement of the returned root entirely to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNewUserPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment false and then calling addView gives the same result as letting
    // the inflater attach. It also keeps root as the inflated view itself rather than the parent.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_new_user_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNewUserPromotionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked from btn_view down to vip_protocal. For example, if tv_forecast is absent,
      // the seven views before it are found, the remaining ones are skipped, and the message names
      // tv_forecast.
      id = R.id.btn_view;
      CardView btnView = ViewBindings.findChildViewById(rootView, R.id.btn_view);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.cb_protocal;
      CheckBox cbProtocal = ViewBindings.findChildViewById(rootView, R.id.cb_protocal);
      if (cbProtocal == null) {
        break missingId;
      }

      id = R.id.icon_close_button;
      ImageView iconCloseButton = ViewBindings.findChildViewById(rootView, R.id.icon_close_button);
      if (iconCloseButton == null) {
        break missingId;
      }

      id = R.id.ivTag;
      TextView ivTag = ViewBindings.findChildViewById(rootView, R.id.ivTag);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, R.id.tvBuy);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_exclusive;
      CTextView tvExclusive = ViewBindings.findChildViewById(rootView, R.id.tv_exclusive);
      if (tvExclusive == null) {
        break missingId;
      }

      id = R.id.tv_forecast;
      CTextView tvForecast = ViewBindings.findChildViewById(rootView, R.id.tv_forecast);
      if (tvForecast == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, R.id.tv_promotion);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_promotion_tips;
      TextView tvPromotionTips = ViewBindings.findChildViewById(rootView, R.id.tv_promotion_tips);
      if (tvPromotionTips == null) {
        break missingId;
      }

      id = R.id.tv_realtime_rain;
      CTextView tvRealtimeRain = ViewBindings.findChildViewById(rootView, R.id.tv_realtime_rain);
      if (tvRealtimeRain == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      CTextView tvReminder = ViewBindings.findChildViewById(rootView, R.id.tv_reminder);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_satellite;
      CTextView tvSatellite = ViewBindings.findChildViewById(rootView, R.id.tv_satellite);
      if (tvSatellite == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, R.id.vipLayout);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_protocal;
      TextView vipProtocal = ViewBindings.findChildViewById(rootView, R.id.vip_protocal);
      if (vipProtocal == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new CardNewUserPromotionBinding((ConstraintLayout) rootView, btnView, cbProtocal,
          iconCloseButton, ivTag, tvBuy, tvExclusive, tvForecast, tvPromotion, tvPromotionTips,
          tvRealtimeRain, tvReminder, tvSatellite, vipLayout, vipProtocal);
    }
    // id still holds the value set just before the failed lookup, which lets the message name the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
