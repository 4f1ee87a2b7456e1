/*
 * Binds the views of the bottom_sheet_layout resource to typed fields, so callers can reach each
 * card directly. Both inflate methods build the view tree and pass its root to bind. bind looks up
 * twenty-seven descendants by resource ID, one after another, and casts the root itself to
 * CardPackage. At the first lookup that returns null, bind stops and throws a NullPointerException
 * that names that ID, so it never returns a partly filled binding. An instance holds only these
 * final references and keeps no other state.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.business.cards.hour.HourlyCard;
import com.alnenor.container.cards.weeklycard.WeekWeatherCardNew;
import com.alnenor.container.histroy.HomeHistoryTempCard;
import com.alnenor.container.invite.InviteCardV2;
import com.alnenor.container.tide.view.WeekTideCard;
import com.alnenor.view.InvitationalCardContainer;
import com.alnenor.view.card.AQICard;
import com.alnenor.view.card.AdCard;
import com.alnenor.view.card.AlertDetailCard;
import com.alnenor.view.card.CardPackage;
import com.alnenor.view.card.EarthquakeCard;
import com.alnenor.view.card.BrineVoCardV2;
import com.alnenor.view.card.FunctionListCard;
import com.alnenor.view.card.GlowInfoCard;
import com.alnenor.view.card.HomeActivityCard;
import com.alnenor.view.card.LifeIndexCard;
import com.alnenor.view.card.MapRealTimeCard;
import com.alnenor.view.card.NewUserPromotionCard;
import com.alnenor.view.card.SolarCard;
import com.alnenor.view.card.SpecialtyCard;
import com.alnenor.view.card.ThreeDaysCard;
import com.alnenor.view.card.TyphoonListCard;
import com.alnenor.view.card.WeatherHourRainCard;
import com.alnenor.view.card.WindCard;

/**
 * Holds one final reference per bound view. The constructor is private, so an instance can only
 * come from inflate or bind.
 */
public final class BottomSheetLayoutBinding implements ViewBinding {
  /**
   * The layout's root. It is the same object stored in bottomLy and the one getRoot returns.
   */
  @NonNull
  private final CardPackage rootView;

  /**
   * The three ad slots are separate views with their own IDs. A layout that declares only one or
   * two of them fails in bind.
   */
  @NonNull
  public final AdCard adCard1;

  @NonNull
  public final AdCard adCard2;

  @NonNull
  public final AdCard adCard3;

  @NonNull
  public final AlertDetailCard alertDetailCard;

  @NonNull
  public final AQICard aqiCard;

  /**
   * This is not a separate child: bind stores the root view itself here, so it is identical to
   * rootView.
   */
  @NonNull
  public final CardPackage bottomLy;

  /**
   * A plain TextView rather than a card. The view under this ID must be a TextView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnCardOrder;

  @NonNull
  public final EarthquakeCard earthquakeCard;

  @NonNull
  public final BrineVoCardV2 brineVoCardV2;

  @NonNull
  public final FunctionListCard functionListCard;

  @NonNull
  public final GlowInfoCard glowInfoCard;

  @NonNull
  public final HomeHistoryTempCard historyTempCard;

  @NonNull
  public final WeatherHourRainCard hourRainCard;

  @NonNull
  public final InviteCardV2 invitationalShareCard;

  /**
   * The activity cards and the invitational container each have their own ID and lookup,
   * independent of the invitational share card above.
   */
  @NonNull
  public final HomeActivityCard layoutActivityCards;

  @NonNull
  public final InvitationalCardContainer layoutInvitationalCards;

  @NonNull
  public final LifeIndexCard lifeIndexCard;

  @NonNull
  public final HourlyCard mapHourlyCard;

  @NonNull
  public final NewUserPromotionCard newUserPromotionCard;

  @NonNull
  public final MapRealTimeCard realTimeCard;

  @NonNull
  public final SolarCard solarCard;

  @NonNull
  public final SpecialtyCard specialtyCard;

  /**
   * Holds the ViewStub itself, not the view it later inflates into. Once the stub inflates, it
   * removes itself from its parent, and this reference then points to a view outside the tree.
   */
  @NonNull
  public final ViewStub stubNotificationCard;

  @NonNull
  public final ThreeDaysCard threeDaysCard;

  @NonNull
  public final TyphoonListCard typhoonCardList;

  @NonNull
  public final WeekTideCard weekTideCard;

  @NonNull
  public final WeekWeatherCardNew weekWeatherCard;

  @NonNull
  public final WindCard windCard;

  /**
   * Only stores its arguments. It is reached only after every lookup in bind has succeeded.
   */
  private BottomSheetLayoutBinding(@NonNull CardPackage rootView, @NonNull AdCard adCard1,
      @NonNull AdCard adCard2, @NonNull AdCard adCard3, @NonNull AlertDetailCard alertDetailCard,
      @NonNull AQICard aqiCard, @NonNull CardPackage bottomLy, @NonNull TextView btnCardOrder,
      @NonNull EarthquakeCard earthquakeCard, @NonNull BrineVoCardV2 brineVoCardV2,
      @NonNull FunctionListCard functionListCard, @NonNull GlowInfoCard glowInfoCard,
      @NonNull HomeHistoryTempCard historyTempCard, @NonNull WeatherHourRainCard hourRainCard,
      @NonNull InviteCardV2 invitationalShareCard, @NonNull HomeActivityCard layoutActivityCards,
      @NonNull InvitationalCardContainer layoutInvitationalCards,
      @NonNull LifeIndexCard lifeIndexCard, @NonNull HourlyCard mapHourlyCard,
      @NonNull NewUserPromotionCard newUserPromotionCard, @NonNull MapRealTimeCard realTimeCard,
      @NonNull SolarCard solarCard, @NonNull SpecialtyCard specialtyCard,
      @NonNull ViewStub stubNotificationCard, @NonNull ThreeDaysCard threeDaysCard,
      @NonNull TyphoonListCard typhoonCardList, @NonNull WeekTideCard weekTideCard,
      @NonNull WeekWeatherCardNew weekWeatherCard, @NonNull WindCard windCard) {
    this.rootView = rootView;
    this.adCard1 = adCard1;
    this.adCard2 = adCard2;
    this.adCard3 = adCard3;
    this.alertDetailCard = alertDetailCard;
    this.aqiCard = aqiCard;
    this.bottomLy = bottomLy;
    this.btnCardOrder = btnCardOrder;
    this.earthquakeCard = earthquakeCard;
    this.brineVoCardV2 = brineVoCardV2;
    this.functionListCard = functionListCard;
    this.glowInfoCard = glowInfoCard;
    this.historyTempCard = historyTempCard;
    this.hourRainCard = hourRainCard;
    this.invitationalShareCard = invitationalShareCard;
    this.layoutActivityCards = layoutActivityCards;
    this.layoutInvitationalCards = layoutInvitationalCards;
    this.lifeIndexCard = lifeIndexCard;
    this.mapHourlyCard = mapHourlyCard;
    this.newUserPromotionCard = newUserPromotionCard;
    this.realTimeCard = realTimeCard;
    this.solarCard = solarCard;
    this.specialtyCard = specialtyCard;
    this.stubNotificationCard = stubNotificationCard;
    this.threeDaysCard = threeDaysCard;
    this.typhoonCardList = typhoonCardList;
    this.weekTideCard = weekTideCard;
    this.weekWeatherCard = weekWeatherCard;
    this.windCard = windCard;
  }

  /**
   * Required by ViewBinding. It returns the same object as bottomLy.
   */
  @Override
  @NonNull
  public CardPackage getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore get no container to produce
   * layout params, until a caller adds the root somewhere with its own params.
   */
  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from its layout_
    // attributes. attachToRoot is false so the call returns the root rather than the parent;
    // attaching, if requested, happens separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout. Lookups search only below rootView, so
   * rootView must be the layout's CardPackage root, or the cast further down throws
   * ClassCastException.
   */
  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A break leaves this labeled block before the return and falls through to the error path,
    // with id still set to the ID that failed. For example, if ad_card1 and ad_card2 exist but
    // ad_card3 does not, id equals R.id.ad_card3 at the break and the message names it. No later
    // view is checked, so only the first missing one is reported.
    missingId: {
      id = R.id.ad_card1;
      // findChildViewById is generic, and its result is cast to AdCard at this assignment. A view
      // with this ID but another type throws ClassCastException here instead of yielding null.
      AdCard adCard1 = ViewBindings.findChildViewById(rootView, id);
      if (adCard1 == null) {
        break missingId;
      }

      id = R.id.ad_card2;
      AdCard adCard2 = ViewBindings.findChildViewById(rootView, id);
      if (adCard2 == null) {
        break missingId;
      }

      id = R.id.ad_card3;
      AdCard adCard3 = ViewBindings.findChildViewById(rootView, id);
      if (adCard3 == null) {
        break missingId;
      }

      id = R.id.alertDetailCard;
      AlertDetailCard alertDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailCard == null) {
        break missingId;
      }

      id = R.id.aqiCard;
      AQICard aqiCard = ViewBindings.findChildViewById(rootView, id);
      if (aqiCard == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly. This throws ClassCastException if the
      // layout's root is not a CardPackage.
      CardPackage bottomLy = (CardPackage) rootView;

      id = R.id.btn_card_order;
      TextView btnCardOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCardOrder == null) {
        break missingId;
      }

      id = R.id.earthquake_card;
      EarthquakeCard earthquakeCard = ViewBindings.findChildViewById(rootView, id);
      if (earthquakeCard == null) {
        break missingId;
      }

      id = R.id.brineVoCardV2;
      BrineVoCardV2 brineVoCardV2 = ViewBindings.findChildViewById(rootView, id);
      if (brineVoCardV2 == null) {
        break missingId;
      }

      id = R.id.functionListCard;
      FunctionListCard functionListCard = ViewBindings.findChildViewById(rootView, id);
      if (functionListCard == null) {
        break missingId;
      }

      id = R.id.glowInfoCard;
      GlowInfoCard glowInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (glowInfoCard == null) {
        break missingId;
      }

      id = R.id.historyTempCard;
      HomeHistoryTempCard historyTempCard = ViewBindings.findChildViewById(rootView, id);
      if (historyTempCard == null) {
        break missingId;
      }

      id = R.id.hour_rain_card;
      WeatherHourRainCard hourRainCard = ViewBindings.findChildViewById(rootView, id);
      if (hourRainCard == null) {
        break missingId;
      }

      id = R.id.invitational_share_card;
      InviteCardV2 invitationalShareCard = ViewBindings.findChildViewById(rootView, id);
      if (invitationalShareCard == null) {
        break missingId;
      }

      id = R.id.layout_activity_cards;
      HomeActivityCard layoutActivityCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityCards == null) {
        break missingId;
      }

      id = R.id.layout_invitational_cards;
      InvitationalCardContainer layoutInvitationalCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvitationalCards == null) {
        break missingId;
      }

      id = R.id.life_index_card;
      LifeIndexCard lifeIndexCard = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexCard == null) {
        break missingId;
      }

      id = R.id.map_hourly_card;
      HourlyCard mapHourlyCard = ViewBindings.findChildViewById(rootView, id);
      if (mapHourlyCard == null) {
        break missingId;
      }

      id = R.id.new_user_promotion_card;
      NewUserPromotionCard newUserPromotionCard = ViewBindings.findChildViewById(rootView, id);
      if (newUserPromotionCard == null) {
        break missingId;
      }

      id = R.id.real_time_card;
      MapRealTimeCard realTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (realTimeCard == null) {
        break missingId;
      }

      id = R.id.solar_card;
      SolarCard solarCard = ViewBindings.findChildViewById(rootView, id);
      if (solarCard == null) {
        break missingId;
      }

      id = R.id.specialty_card;
      SpecialtyCard specialtyCard = ViewBindings.findChildViewById(rootView, id);
      if (specialtyCard == null) {
        break missingId;
      }

      id = R.id.stub_notification_card;
      // Found only while the stub is still in the tree. Binding after the stub has inflated would
      // find null here and throw.
      ViewStub stubNotificationCard = ViewBindings.findChildViewById(rootView, id);
      if (stubNotificationCard == null) {
        break missingId;
      }

      id = R.id.three_days_card;
      ThreeDaysCard threeDaysCard = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysCard == null) {
        break missingId;
      }

      id = R.id.typhoon_card_list;
      TyphoonListCard typhoonCardList = ViewBindings.findChildViewById(rootView, id);
      if (typhoonCardList == null) {
        break missingId;
      }

      id = R.id.weekTideCard;
      WeekTideCard weekTideCard = ViewBindings.findChildViewById(rootView, id);
      if (weekTideCard == null) {
        break missingId;
      }

      id = R.id.weekWeatherCard;
      WeekWeatherCardNew weekWeatherCard = ViewBindings.findChildViewById(rootView, id);
      if (weekWeatherCard == null) {
        break missingId;
      }

      id = R.id.wind_card;
      WindCard windCard = ViewBindings.findChildViewById(rootView, id);
      if (windCard == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned views. The root is passed twice, as
      // rootView and as bottomLy.
      return new BottomSheetLayoutBinding((CardPackage) rootView, adCard1, adCard2, adCard3,
          alertDetailCard, aqiCard, bottomLy, btnCardOrder, earthquakeCard, brineVoCardV2,
          functionListCard, glowInfoCard, historyTempCard, hourRainCard, invitationalShareCard,
          layoutActivityCards, layoutInvitationalCards, lifeIndexCard, mapHourlyCard, newUserPromotionCard,
          realTimeCard, solarCard, specialtyCard, stubNotificationCard, threeDaysCard, 
          typhoonCardList, weekTideCard, weekWeatherCard, windCard);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, for
    // example naming wind_card rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
