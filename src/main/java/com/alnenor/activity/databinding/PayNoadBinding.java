/*
 * Binds the views of the pay_noad layout to typed final fields so callers reach them without
 * repeated lookups. An instance comes either from inflate, which builds the tree from
 * R.layout.pay_noad and passes its root to bind, or from calling bind directly on a tree that
 * already exists. bind looks up all 29 child views by ID in a fixed order and constructs the
 * binding only once every one is found, so every public field is non-null. The first absent view
 * ends the lookup with a NullPointerException naming its ID, and getRoot returns the LinearLayout
 * that bind received.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CHelpLineView;
import com.alnenor.view.CSendEdit;
import com.alnenor.view.CTextView;
import com.alnenor.view.WheelView;

public final class PayNoadBinding implements ViewBinding {
  /**
   * Holds the tree root passed to bind, cast to LinearLayout; it stays private and is reached
   * through getRoot, the accessor the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adCleanTip;

  @NonNull
  public final ImageView alipayChecked;

  @NonNull
  public final RelativeLayout alipayContent;

  @NonNull
  public final CHelpLineView alipayLine;

  @NonNull
  public final ImageView alipayLogo;

  @NonNull
  public final RelativeLayout alipayRow;

  @NonNull
  public final TextView aliyayText;

  @NonNull
  public final CSendEdit demandInput;

  @NonNull
  public final CTextView demandTip;

  @NonNull
  public final CHelpLineView line1;

  @NonNull
  public final CHelpLineView line2;

  @NonNull
  public final TextView paidCount;

  @NonNull
  public final RelativeLayout paidThanks;

  @NonNull
  public final TextView payCountTip;

  @NonNull
  public final TextView payNoadChoosePayType;

  @NonNull
  public final ScrollView payTypeScroll;

  @NonNull
  public final TextView showSponsorDetail;

  @NonNull
  public final TextView summaryPayText;

  @NonNull
  public final RelativeLayout userPaidInfo;

  @NonNull
  public final ImageView weixinChecked;

  @NonNull
  public final CHelpLineView weixinLine;

  @NonNull
  public final RelativeLayout weixinPayContent;

  @NonNull
  public final ImageView weixinPayLogo;

  @NonNull
  public final TextView weixinPayText;

  @NonNull
  public final RelativeLayout weixinpayRow;

  /**
   * Two separate IDs are involved here: wheel is the LinearLayout found under R.id.wheel, while
   * wheelView is the WheelView found under R.id.wheel_view, so edits to one lookup in bind do not
   * affect the other.
   */
  @NonNull
  public final LinearLayout wheel;

  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final RelativeLayout wordsLayout;

  @NonNull
  public final TextView wordsTip;

  /**
   * Parameter order must match the argument order of the single call in bind. Many parameters
   * share a type, such as the TextView and RelativeLayout ones, so swapping two of them would
   * still compile but would store the wrong view in a field.
   */
  private PayNoadBinding(@NonNull LinearLayout rootView, @NonNull TextView adCleanTip,
      @NonNull ImageView alipayChecked, @NonNull RelativeLayout alipayContent,
      @NonNull CHelpLineView alipayLine, @NonNull ImageView alipayLogo,
      @NonNull RelativeLayout alipayRow, @NonNull TextView aliyayText,
      @NonNull CSendEdit demandInput, @NonNull CTextView demandTip, @NonNull CHelpLineView line1,
      @NonNull CHelpLineView line2, @NonNull TextView paidCount, @NonNull RelativeLayout paidThanks,
      @NonNull TextView payCountTip, @NonNull TextView payNoadChoosePayType,
      @NonNull ScrollView payTypeScroll, @NonNull TextView showSponsorDetail,
      @NonNull TextView summaryPayText, @NonNull RelativeLayout userPaidInfo,
      @NonNull ImageView weixinChecked, @NonNull CHelpLineView weixinLine,
      @NonNull RelativeLayout weixinPayContent, @NonNull ImageView weixinPayLogo,
      @NonNull TextView weixinPayText, @NonNull RelativeLayout weixinpayRow,
      @NonNull LinearLayout wheel, @NonNull WheelView wheelView,
      @NonNull RelativeLayout wordsLayout, @NonNull TextView wordsTip) {
    this.rootView = rootView;
    this.adCleanTip = adCleanTip;
    this.alipayChecked = alipayChecked;
    this.alipayContent = alipayContent;
    this.alipayLine = alipayLine;
    this.alipayLogo = alipayLogo;
    this.alipayRow = alipayRow;
    this.aliyayText = aliyayText;
    this.demandInput = demandInput;
    this.demandTip = demandTip;
    this.line1 = line1;
    this.line2 = line2;
    this.paidCount = paidCount;
    this.paidThanks = paidThanks;
    this.payCountTip = payCountTip;
    this.payNoadChoosePayType = payNoadChoosePayType;
    this.payTypeScroll = payTypeScroll;
    this.showSponsorDetail = showSponsorDetail;
    this.summaryPayText = summaryPayText;
    this.userPaidInfo = userPaidInfo;
    this.weixinChecked = weixinChecked;
    this.weixinLine = weixinLine;
    this.weixinPayContent = weixinPayContent;
    this.weixinPayLogo = weixinPayLogo;
    this.weixinPayText = weixinPayText;
    this.weixinpayRow = weixinpayRow;
    this.wheel = wheel;
    this.wheelView = wheelView;
    this.wordsLayout = wordsLayout;
    this.wordsTip = wordsTip;
  }

  /**
   * Returns the same LinearLayout on every call, the one bind was given, and never re-inflates.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from any container, and it is not
   * attached anywhere.
   */
  @NonNull
  public static PayNoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag makes this method
   * call addView on parent.
   */
  @NonNull
  public static PayNoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. parent then only supplies layout params for the
    // root, and the returned view stays the layout root rather than parent, which is what bind
    // needs; attaching, if requested, happens separately below.
    View root = inflater.inflate(R.layout.pay_noad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose children carry the required IDs, whether it came from inflate or from
   * the caller, but rootView itself must be a LinearLayout because of the cast at construction.
   */
  @NonNull
  public static PayNoadBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, so the
    // code after the block runs only when a view is missing. Lookups run in this order and only
    // the first absent ID is reported: if both line1 and wordsTip are absent, the error names
    // line1.
    missingId: {
      id = R.id.ad_clean_tip;
      // findChildViewById is generic, so its result is cast to the declared variable type. A view
      // with this ID but of an unrelated class raises ClassCastException at this point rather than
      // the missing-view error below.
      TextView adCleanTip = ViewBindings.findChildViewById(rootView, id);
      if (adCleanTip == null) {
        break missingId;
      }

      id = R.id.alipay_checked;
      ImageView alipayChecked = ViewBindings.findChildViewById(rootView, id);
      if (alipayChecked == null) {
        break missingId;
      }

      id = R.id.alipay_content;
      RelativeLayout alipayContent = ViewBindings.findChildViewById(rootView, id);
      if (alipayContent == null) {
        break missingId;
      }

      id = R.id.alipay_line;
      CHelpLineView alipayLine = ViewBindings.findChildViewById(rootView, id);
      if (alipayLine == null) {
        break missingId;
      }

      id = R.id.alipay_logo;
      ImageView alipayLogo = ViewBindings.findChildViewById(rootView, id);
      if (alipayLogo == null) {
        break missingId;
      }

      id = R.id.alipay_row;
      RelativeLayout alipayRow = ViewBindings.findChildViewById(rootView, id);
      if (alipayRow == null) {
        break missingId;
      }

      id = R.id.aliyay_text;
      TextView aliyayText = ViewBindings.findChildViewById(rootView, id);
      if (aliyayText == null) {
        break missingId;
      }

      id = R.id.demand_input;
      CSendEdit demandInput = ViewBindings.findChildViewById(rootView, id);
      if (demandInput == null) {
        break missingId;
      }

      id = R.id.demand_tip;
      CTextView demandTip = ViewBindings.findChildViewById(rootView, id);
      if (demandTip == null) {
        break missingId;
      }

      id = R.id.line1;
      CHelpLineView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      CHelpLineView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.paid_count;
      TextView paidCount = ViewBindings.findChildViewById(rootView, id);
      if (paidCount == null) {
        break missingId;
      }

      id = R.id.paid_thanks;
      RelativeLayout paidThanks = ViewBindings.findChildViewById(rootView, id);
      if (paidThanks == null) {
        break missingId;
      }

      id = R.id.pay_count_tip;
      TextView payCountTip = ViewBindings.findChildViewById(rootView, id);
      if (payCountTip == null) {
        break missingId;
      }

      id = R.id.pay_noad_choose_pay_type;
      TextView payNoadChoosePayType = ViewBindings.findChildViewById(rootView, id);
      if (payNoadChoosePayType == null) {
        break missingId;
      }

      id = R.id.pay_type_scroll;
      ScrollView payTypeScroll = ViewBindings.findChildViewById(rootView, id);
      if (payTypeScroll == null) {
        break missingId;
      }

      id = R.id.show_sponsor_detail;
      TextView showSponsorDetail = ViewBindings.findChildViewById(rootView, id);
      if (showSponsorDetail == null) {
        break missingId;
      }

      id = R.id.summary_pay_text;
      TextView summaryPayText = ViewBindings.findChildViewById(rootView, id);
      if (summaryPayText == null) {
        break missingId;
      }

      id = R.id.user_paid_info;
      RelativeLayout userPaidInfo = ViewBindings.findChildViewById(rootView, id);
      if (userPaidInfo == null) {
        break missingId;
      }

      id = R.id.weixin_checked;
      ImageView weixinChecked = ViewBindings.findChildViewById(rootView, id);
      if (weixinChecked == null) {
        break missingId;
      }

      id = R.id.weixin_line;
      CHelpLineView weixinLine = ViewBindings.findChildViewById(rootView, id);
      if (weixinLine == null) {
        break missingId;
      }

      id = R.id.weixinPay_content;
      RelativeLayout weixinPayContent = ViewBindings.findChildViewById(rootView, id);
      if (weixinPayContent == null) {
        break missingId;
      }

      id = R.id.weixinPay_logo;
      ImageView weixinPayLogo = ViewBindings.findChildViewById(rootView, id);
      if (weixinPayLogo == null) {
        break missingId;
      }

      id = R.id.weixinPay_text;
      TextView weixinPayText = ViewBindings.findChildViewById(rootView, id);
      if (weixinPayText == null) {
        break missingId;
      }

      id = R.id.weixinpay_row;
      RelativeLayout weixinpayRow = ViewBindings.findChildViewById(rootView, id);
      if (weixinpayRow == null) {
        break missingId;
      }

      id = R.id.wheel;
      LinearLayout wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.words_layout;
      RelativeLayout wordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordsLayout == null) {
        break missingId;
      }

      id = R.id.words_tip;
      TextView wordsTip = ViewBindings.findChildViewById(rootView, id);
      if (wordsTip == null) {
        break missingId;
      }

      // Reached only after all lookups have succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new PayNoadBinding((LinearLayout) rootView, adCleanTip, alipayChecked, alipayContent,
          alipayLine, alipayLogo, alipayRow, aliyayText, demandInput, demandTip, line1, line2,
          paidCount, paidThanks, payCountTip, payNoadChoosePayType, payTypeScroll, showSponsorDetail,
          summaryPayText, userPaidInfo, weixinChecked, weixinLine, weixinPayContent, weixinPayLogo,
          weixinPayText, weixinpayRow, wheel, wheelView, wordsLayout, wordsTip);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null;
    // getResourceName turns it into a readable name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
