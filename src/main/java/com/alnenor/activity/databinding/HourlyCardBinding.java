/*
 * Binds the hourly_card layout into a container the caller already owns and exposes each of its
 * named views as a typed final field. Unlike an inflate that returns a fresh root, inflate here
 * adds the layout's views straight into parent and then runs bind on parent itself, so the
 * container becomes the binding's root. bind searches the root's descendants for every required id
 * in a fixed order, stops at the first one that is absent and reports it by resource name. The
 * private constructor stores the views only after all lookups succeed, so a built binding has no
 * null field.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.CTextView;
import com.alnenor.view.HourlyRecyclerView;
import com.alnenor.view.textview.DipProMediumTextView;

public final class HourlyCardBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * This card type comes from the app's own colorcardview package. The AndroidX CardView used for
   * hourlyListNowButton is written with its full name because both classes share the simple name
   * CardView.
   */
  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RCConstraintLayout compareLayout;

  @NonNull
  public final ConstraintLayout flDataPointer;

  @NonNull
  public final TextView hourlyCardAirTip;

  @NonNull
  public final TextView hourlyCardGust;

  @NonNull
  public final TextView hourlyCardMinTempTip;

  @NonNull
  public final TextView hourlyCardTitle;

  @NonNull
  public final TextView hourlyCardUvTip;

  @NonNull
  public final TextView hourlyCardWindTip;

  @NonNull
  public final LottieAnimationView hourlyHGuide;

  @NonNull
  public final HourlyRecyclerView hourlyHscroll;

  @NonNull
  public final androidx.cardview.widget.CardView hourlyListNowButton;

  @NonNull
  public final ImageView ivDesTag1;

  @NonNull
  public final ImageView ivDesTag2;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final LinearLayout leftMenu;

  @NonNull
  public final LinearLayout llExplain;

  @NonNull
  public final View llLinePointer;

  @NonNull
  public final FrameLayout llPointer;

  /**
   * A ConstraintLayout Group is a helper rather than a drawing view; changing its visibility
   * applies to the views it references inside the same ConstraintLayout.
   */
  @NonNull
  public final Group sunriseSunsetGroup;

  @NonNull
  public final RCConstraintLayout tempDateLayout;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final DipProMediumTextView tvCurrentTemp;

  @NonNull
  public final TextView tvDatePointer;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final CTextView tvSunrise;

  @NonNull
  public final CTextView tvSunset;

  @NonNull
  public final TextView tvTempMax;

  @NonNull
  public final TextView tvTempMin;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final View viewDateBac;

  @NonNull
  public final View viewForeGround;

  @NonNull
  public final View viewNewGuideTip;

  @NonNull
  public final View viewPointerBac;

  /**
   * Stores the views exactly as bind found them. It is private, so bind's checks are the only way
   * in, and the argument order must match the call in bind.
   */
  private HourlyCardBinding(@NonNull View rootView, @NonNull CardView cardInfo,
      @NonNull ConstraintLayout clTitle, @NonNull RCConstraintLayout compareLayout,
      @NonNull ConstraintLayout flDataPointer, @NonNull TextView hourlyCardAirTip,
      @NonNull TextView hourlyCardGust, @NonNull TextView hourlyCardMinTempTip,
      @NonNull TextView hourlyCardTitle, @NonNull TextView hourlyCardUvTip,
      @NonNull TextView hourlyCardWindTip, @NonNull LottieAnimationView hourlyHGuide,
      @NonNull HourlyRecyclerView hourlyHscroll,
      @NonNull androidx.cardview.widget.CardView hourlyListNowButton, @NonNull ImageView ivDesTag1,
      @NonNull ImageView ivDesTag2, @NonNull ImageView ivPointer, @NonNull LinearLayout leftMenu,
      @NonNull LinearLayout llExplain, @NonNull View llLinePointer,
      @NonNull FrameLayout llPointer, @NonNull Group sunriseSunsetGroup,
      @NonNull RCConstraintLayout tempDateLayout, @NonNull TextView tvCompare,
      @NonNull DipProMediumTextView tvCurrentTemp, @NonNull TextView tvDatePointer,
      @NonNull TextView tvInfo, @NonNull CTextView tvSunrise, @NonNull CTextView tvSunset,
      @NonNull TextView tvTempMax, @NonNull TextView tvTempMin, @NonNull TextView tvWeather,
      @NonNull View viewDateBac, @NonNull View viewForeGround, @NonNull View viewNewGuideTip,
      @NonNull View viewPointerBac) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.clTitle = clTitle;
    this.compareLayout = compareLayout;
    this.flDataPointer = flDataPointer;
    this.hourlyCardAirTip = hourlyCardAirTip;
    this.hourlyCardGust = hourlyCardGust;
    this.hourlyCardMinTempTip = hourlyCardMinTempTip;
    this.hourlyCardTitle = hourlyCardTitle;
    this.hourlyCardUvTip = hourlyCardUvTip;
    this.hourlyCardWindTip = hourlyCardWindTip;
    this.hourlyHGuide = hourlyHGuide;
    this.hourlyHscroll = hourlyHscroll;
    this.hourlyListNowButton = hourlyListNowButton;
    this.ivDesTag1 = ivDesTag1;
    this.ivDesTag2 = ivDesTag2;
    this.ivPointer = ivPointer;
    this.leftMenu = leftMenu;
    this.llExplain = llExplain;
    this.llLinePointer = llLinePointer;
    this.llPointer = llPointer;
    this.sunriseSunsetGroup = sunriseSunsetGroup;
    this.tempDateLayout = tempDateLayout;
    this.tvCompare = tvCompare;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvDatePointer = tvDatePointer;
    this.tvInfo = tvInfo;
    this.tvSunrise = tvSunrise;
    this.tvSunset = tvSunset;
    this.tvTempMax = tvTempMax;
    this.tvTempMin = tvTempMin;
    this.tvWeather = tvWeather;
    this.viewDateBac = viewDateBac;
    this.viewForeGround = viewForeGround;
    this.viewNewGuideTip = viewNewGuideTip;
    this.viewPointerBac = viewPointerBac;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind was given; after inflate that is the caller's container, so code that
    // moves getRoot() elsewhere moves the whole container, not just the card's views.
    return rootView;
  }

  /**
   * Takes no attach flag: the layout is always attached to parent.
   */
  @NonNull
  public static HourlyCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit check makes a null
    // parent fail at once, with a message naming it, before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; its return value is
    // not needed, since the lookups run on parent.
    inflater.inflate(R.layout.hourly_card, parent);
    // bind searches everything under parent, not just the views added here. Ids must therefore be
    // unique under parent, or a view parent already held may be found in place of the card's own.
    return bind(parent);
  }

  /**
   * Works on any root whose subtree holds all the required ids; it inflates nothing and keeps no
   * reference beyond the returned binding.
   */
  @NonNull
  public static HourlyCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Every view here is required, with no optional fields, so one absent id fails the whole bind.
    missingId: {
      // Each step sets id before its lookup, so after a break id still names the view that was not
      // found. The lookups run in field order, which decides which id gets reported when several
      // are missing.
      id = R.id.cardInfo;
      // The lookup returns the variable's declared type through an unchecked generic cast, so a
      // view of another class under this id fails with ClassCastException here rather than
      // yielding null.
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.compareLayout;
      RCConstraintLayout compareLayout = ViewBindings.findChildViewById(rootView, id);
      if (compareLayout == null) {
        break missingId;
      }

      id = R.id.flDataPointer;
      ConstraintLayout flDataPointer = ViewBindings.findChildViewById(rootView, id);
      if (flDataPointer == null) {
        break missingId;
      }

      id = R.id.hourlyCardAirTip;
      TextView hourlyCardAirTip = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardAirTip == null) {
        break missingId;
      }

      id = R.id.hourlyCardGust;
      TextView hourlyCardGust = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardGust == null) {
        break missingId;
      }

      id = R.id.hourlyCardMinTempTip;
      TextView hourlyCardMinTempTip = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardMinTempTip == null) {
        break missingId;
      }

      // Ids in the layout mix snake_case and camelCase; each field takes the camelCase form, so
      // hourly_card_title maps to hourlyCardTitle.
      id = R.id.hourly_card_title;
      TextView hourlyCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardTitle == null) {
        break missingId;
      }

      id = R.id.hourlyCardUvTip;
      TextView hourlyCardUvTip = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardUvTip == null) {
        break missingId;
      }

      id = R.id.hourlyCardWindTip;
      TextView hourlyCardWindTip = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardWindTip == null) {
        break missingId;
      }

      id = R.id.hourlyHGuide;
      LottieAnimationView hourlyHGuide = ViewBindings.findChildViewById(rootView, id);
      if (hourlyHGuide == null) {
        break missingId;
      }

      id = R.id.hourly_hscroll;
      HourlyRecyclerView hourlyHscroll = ViewBindings.findChildViewById(rootView, id);
      if (hourlyHscroll == null) {
        break missingId;
      }

      id = R.id.hourly_list_now_button;
      androidx.cardview.widget.CardView hourlyListNowButton = ViewBindings.findChildViewById(rootView, id);
      if (hourlyListNowButton == null) {
        break missingId;
      }

      id = R.id.ivDesTag1;
      ImageView ivDesTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesTag1 == null) {
        break missingId;
      }

      id = R.id.ivDesTag2;
      ImageView ivDesTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesTag2 == null) {
        break missingId;
      }

      id = R.id.ivPointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.leftMenu;
      LinearLayout leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.llExplain;
      LinearLayout llExplain = ViewBindings.findChildViewById(rootView, id);
      if (llExplain == null) {
        break missingId;
      }

      // llLinePointer is declared as plain View, so any view class under that id is accepted; only
      // the id's presence is checked.
      id = R.id.llLinePointer;
      View llLinePointer = ViewBindings.findChildViewById(rootView, id);
      if (llLinePointer == null) {
        break missingId;
      }

      id = R.id.llPointer;
      FrameLayout llPointer = ViewBindings.findChildViewById(rootView, id);
      if (llPointer == null) {
        break missingId;
      }

      id = R.id.sunrise_sunset_group;
      Group sunriseSunsetGroup = ViewBindings.findChildViewById(rootView, id);
      if (sunriseSunsetGroup == null) {
        break missingId;
      }

      id = R.id.tempDateLayout;
      RCConstraintLayout tempDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempDateLayout == null) {
        break missingId;
      }

      id = R.id.tvCompare;
      TextView tvCompare = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tvCurrentTemp;
      DipProMediumTextView tvCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tv_date_pointer;
      TextView tvDatePointer = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePointer == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_sunrise;
      CTextView tvSunrise = ViewBindings.findChildViewById(rootView, id);
      if (tvSunrise == null) {
        break missingId;
      }

      id = R.id.tv_sunset;
      CTextView tvSunset = ViewBindings.findChildViewById(rootView, id);
      if (tvSunset == null) {
        break missingId;
      }

      id = R.id.tvTempMax;
      TextView tvTempMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMax == null) {
        break missingId;
      }

      id = R.id.tvTempMin;
      TextView tvTempMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMin == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.viewDateBac;
      View viewDateBac = ViewBindings.findChildViewById(rootView, id);
      if (viewDateBac == null) {
        break missingId;
      }

      id = R.id.viewForeGround;
      View viewForeGround = ViewBindings.findChildViewById(rootView, id);
      if (viewForeGround == null) {
        break missingId;
      }

      id = R.id.viewNewGuideTip;
      View viewNewGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (viewNewGuideTip == null) {
        break missingId;
      }

      id = R.id.viewPointerBac;
      View viewPointerBac = ViewBindings.findChildViewById(rootView, id);
      if (viewPointerBac == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments follow the constructor's
      // parameter order, and since several share a type such as TextView or View, swapping two of
      // them would still compile.
      return new HourlyCardBinding(rootView, cardInfo, clTitle, compareLayout, flDataPointer,
          hourlyCardAirTip, hourlyCardGust, hourlyCardMinTempTip, hourlyCardTitle, hourlyCardUvTip,
          hourlyCardWindTip, hourlyHGuide, hourlyHscroll, hourlyListNowButton, ivDesTag1, ivDesTag2,
          ivPointer, leftMenu, llExplain, llLinePointer, llPointer, sunriseSunsetGroup,
          tempDateLayout, tvCompare, tvCurrentTemp, tvDatePointer, tvInfo, tvSunrise, tvSunset,
          tvTempMax, tvTempMin, tvWeather, viewDateBac, viewForeGround, viewNewGuideTip,
          viewPointerBac);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which layout id is absent rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
