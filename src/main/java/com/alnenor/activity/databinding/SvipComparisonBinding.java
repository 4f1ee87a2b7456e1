/*
 * Gives typed access to the views of the svip_comparison layout, so callers need not look up each
 * one by id. A caller gets an instance from one of the two inflate methods, which inflate the
 * layout and hand its root to bind, or calls bind directly on a root that is already inflated.
 * bind looks up every listed id under the root and throws at the first one it does not find.
 * Otherwise it passes all the views to the private constructor, which stores them in final fields.
 * The instance holds no other state, and getRoot returns the root LinearLayout that a caller puts
 * on screen.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

/**
 * Each public field is resolved once in bind and never reassigned, so a reference stays valid only
 * for the hierarchy it came from; binding a fresh root gives a separate instance whose fields
 * point at new views.
 */
public final class SvipComparisonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its type
   * is LinearLayout because bind casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Check and cross image pairs exist for six rows (assistant, noad, rain, remind, satellite,
   * weather map), and bind requires both halves of each pair, so code that shows one and hides the
   * other can rely on neither being null.
   */
  @NonNull
  public final ImageView assistantCheckSign;

  @NonNull
  public final ImageView assistantCrossSign;

  /**
   * Its checked state is neither read nor set in this class.
   */
  @NonNull
  public final CheckBox cbProtocal;

  @NonNull
  public final ConstraintLayout commonTitleLayout;

  @NonNull
  public final ImageButton commonTitlebarLeftbutton;

  @NonNull
  public final TextView commonTitlebarTextview;

  @NonNull
  public final TextView equityComparisonBt;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references, so visibility set on a member individually can be overridden the next time the
   * group's visibility is set.
   */
  @NonNull
  public final Group equityComparisonGroup;

  @NonNull
  public final TextView equityDetailsBt;

  @NonNull
  public final CTextView goVipCenterTv;

  @NonNull
  public final ImageView ivActiviesBanner;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView noadCheckSign;

  @NonNull
  public final ImageView noadCrossSign;

  @NonNull
  public final TextView openingVip;

  /**
   * A RecyclerView shows no items until it has both a LayoutManager and an adapter, and neither is
   * set in this class.
   */
  @NonNull
  public final RecyclerView openingVipList;

  @NonNull
  public final TextView ordinaryUser;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * rightDetailsBg and svipUserBg.
   */
  @NonNull
  public final View ordinaryUserBg;

  @NonNull
  public final ImageView rainCheckSign;

  @NonNull
  public final ImageView rainCrossSign;

  @NonNull
  public final ImageView remindCheckSign;

  @NonNull
  public final ImageView remindCrossSign;

  @NonNull
  public final View rightDetailsBg;

  @NonNull
  public final ImageView rightDetailsCheckBg;

  @NonNull
  public final TextView rightDetailsDescribe;

  @NonNull
  public final Group rightDetailsGroup;

  @NonNull
  public final ImageView rightDetailsIv;

  @NonNull
  public final TextView rightDetailsTittle;

  @NonNull
  public final ImageView satelliteCheckSign;

  @NonNull
  public final ImageView satelliteCrossSign;

  @NonNull
  public final TextView svipRightsName;

  @NonNull
  public final TextView svipRightsSatellite;

  @NonNull
  public final TextView svipRightsWeatherMap;

  @NonNull
  public final CTextView svipUser;

  @NonNull
  public final View svipUserBg;

  @NonNull
  public final ConstraintLayout vipCenterConstraint;

  @NonNull
  public final NestedScrollView vipCenterScrollview;

  @NonNull
  public final TextView vipProtocal;

  @NonNull
  public final TextView vipRightsNoad;

  @NonNull
  public final TextView vipRightsRain;

  @NonNull
  public final TextView vipRightsRemind;

  @NonNull
  public final TextView vipRightsSmartAssistant;

  @NonNull
  public final ImageView weatherMapCheckSign;

  @NonNull
  public final ImageView weatherMapCrossSign;

  /**
   * Private, so bind is the only way to build an instance and every argument has passed its null
   * check before it is stored. Many parameters share a type, so swapping two of them in the call
   * in bind would still compile and would silently attach a field to the wrong view.
   */
  private SvipComparisonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView assistantCheckSign, @NonNull ImageView assistantCrossSign,
      @NonNull CheckBox cbProtocal, @NonNull ConstraintLayout commonTitleLayout,
      @NonNull ImageButton commonTitlebarLeftbutton, @NonNull TextView commonTitlebarTextview,
      @NonNull TextView equityComparisonBt, @NonNull Group equityComparisonGroup,
      @NonNull TextView equityDetailsBt, @NonNull CTextView goVipCenterTv,
      @NonNull ImageView ivActiviesBanner, @NonNull ImageView ivQuestion,
      @NonNull ImageView noadCheckSign, @NonNull ImageView noadCrossSign,
      @NonNull TextView openingVip, @NonNull RecyclerView openingVipList,
      @NonNull TextView ordinaryUser, @NonNull View ordinaryUserBg, @NonNull ImageView rainCheckSign,
      @NonNull ImageView rainCrossSign, @NonNull ImageView remindCheckSign,
      @NonNull ImageView remindCrossSign, @NonNull View rightDetailsBg,
      @NonNull ImageView rightDetailsCheckBg, @NonNull TextView rightDetailsDescribe,
      @NonNull Group rightDetailsGroup, @NonNull ImageView rightDetailsIv,
      @NonNull TextView rightDetailsTittle, @NonNull ImageView satelliteCheckSign,
      @NonNull ImageView satelliteCrossSign, @NonNull TextView svipRightsName,
      @NonNull TextView svipRightsSatellite, @NonNull TextView svipRightsWeatherMap,
      @NonNull CTextView svipUser, @NonNull View svipUserBg,
      @NonNull ConstraintLayout vipCenterConstraint, @NonNull NestedScrollView vipCenterScrollview,
      @NonNull TextView vipProtocal, @NonNull TextView vipRightsNoad,
      @NonNull TextView vipRightsRain, @NonNull TextView vipRightsRemind,
      @NonNull TextView vipRightsSmartAssistant, @NonNull ImageView weatherMapCheckSign,
      @NonNull ImageView weatherMapCrossSign) {
    // Stores references only and changes no view, so state such as visibility and text stays as
    // the layout declared it.
    this.rootView = rootView;
    this.assistantCheckSign = assistantCheckSign;
    this.assistantCrossSign = assistantCrossSign;
    this.cbProtocal = cbProtocal;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.commonTitlebarTextview = commonTitlebarTextview;
    this.equityComparisonBt = equityComparisonBt;
    this.equityComparisonGroup = equityComparisonGroup;
    this.equityDetailsBt = equityDetailsBt;
    this.goVipCenterTv = goVipCenterTv;
    this.ivActiviesBanner = ivActiviesBanner;
    this.ivQuestion = ivQuestion;
    this.noadCheckSign = noadCheckSign;
    this.noadCrossSign = noadCrossSign;
    this.openingVip = openingVip;
    this.openingVipList = openingVipList;
    this.ordinaryUser = ordinaryUser;
    this.ordinaryUserBg = ordinaryUserBg;
    this.rainCheckSign = rainCheckSign;
    this.rainCrossSign = rainCrossSign;
    this.remindCheckSign = remindCheckSign;
    this.remindCrossSign = remindCrossSign;
    this.rightDetailsBg = rightDetailsBg;
    this.rightDetailsCheckBg = rightDetailsCheckBg;
    this.rightDetailsDescribe = rightDetailsDescribe;
    this.rightDetailsGroup = rightDetailsGroup;
    this.rightDetailsIv = rightDetailsIv;
    this.rightDetailsTittle = rightDetailsTittle;
    this.satelliteCheckSign = satelliteCheckSign;
    this.satelliteCrossSign = satelliteCrossSign;
    this.svipRightsName = svipRightsName;
    this.svipRightsSatellite = svipRightsSatellite;
    this.svipRightsWeatherMap = svipRightsWeatherMap;
    this.svipUser = svipUser;
    this.svipUserBg = svipUserBg;
    this.vipCenterConstraint = vipCenterConstraint;
    this.vipCenterScrollview = vipCenterScrollview;
    this.vipProtocal = vipProtocal;
    this.vipRightsNoad = vipRightsNoad;
    this.vipRightsRain = vipRightsRain;
    this.vipRightsRemind = vipRightsRemind;
    this.vipRightsSmartAssistant = vipRightsSmartAssistant;
    this.weatherMapCheckSign = weatherMapCheckSign;
    this.weatherMapCrossSign = weatherMapCrossSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvipComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvipComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot: the inflater still uses parent to build LayoutParams
    // for the root, but returns the inflated root itself rather than parent, and that root is what
    // bind needs to search.
    View root = inflater.inflate(R.layout.svip_comparison, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same attached result as letting the inflater attach,
      // while root keeps pointing at the layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvipComparisonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below names the first missing view.
    int id;
    // The labeled block gives every check one shared exit: a break skips the return and lands on
    // the code after the block, where id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.assistant_check_sign;
      // findChildViewById searches the root's children, so the root itself is never matched, and a
      // view that is not found yields null instead of an exception. If the root is not a
      // ViewGroup, this first lookup already returns null.
      ImageView assistantCheckSign = ViewBindings.findChildViewById(rootView, id);
      if (assistantCheckSign == null) {
        break missingId;
      }

      id = R.id.assistant_cross_sign;
      ImageView assistantCrossSign = ViewBindings.findChildViewById(rootView, id);
      if (assistantCrossSign == null) {
        break missingId;
      }

      id = R.id.cb_protocal;
      CheckBox cbProtocal = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocal == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      ConstraintLayout commonTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.common_titlebar_leftbutton;
      ImageButton commonTitlebarLeftbutton = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarLeftbutton == null) {
        break missingId;
      }

      id = R.id.common_titlebar_textview;
      TextView commonTitlebarTextview = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarTextview == null) {
        break missingId;
      }

      id = R.id.equity_comparison_bt;
      TextView equityComparisonBt = ViewBindings.findChildViewById(rootView, id);
      if (equityComparisonBt == null) {
        break missingId;
      }

      id = R.id.equity_comparison_group;
      Group equityComparisonGroup = ViewBindings.findChildViewById(rootView, id);
      if (equityComparisonGroup == null) {
        break missingId;
      }

      id = R.id.equity_details_bt;
      TextView equityDetailsBt = ViewBindings.findChildViewById(rootView, id);
      if (equityDetailsBt == null) {
        break missingId;
      }

      id = R.id.go_vip_center_tv;
      CTextView goVipCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (goVipCenterTv == null) {
        break missingId;
      }

      id = R.id.iv_activies_banner;
      ImageView ivActiviesBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivActiviesBanner == null) {
        break missingId;
      }

      // This id is camelCase unlike its neighbours, so its R.id name is ivQuestion; renaming it in
      // the layout means changing this lookup as well.
      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.noad_check_sign;
      ImageView noadCheckSign = ViewBindings.findChildViewById(rootView, id);
      if (noadCheckSign == null) {
        break missingId;
      }

      id = R.id.noad_cross_sign;
      ImageView noadCrossSign = ViewBindings.findChildViewById(rootView, id);
      if (noadCrossSign == null) {
        break missingId;
      }

      id = R.id.opening_vip;
      TextView openingVip = ViewBindings.findChildViewById(rootView, id);
      if (openingVip == null) {
        break missingId;
      }

      id = R.id.opening_vip_list;
      RecyclerView openingVipList = ViewBindings.findChildViewById(rootView, id);
      if (openingVipList == null) {
        break missingId;
      }

      id = R.id.ordinary_user;
      TextView ordinaryUser = ViewBindings.findChildViewById(rootView, id);
      if (ordinaryUser == null) {
        break missingId;
      }

      id = R.id.ordinary_user_bg;
      View ordinaryUserBg = ViewBindings.findChildViewById(rootView, id);
      if (ordinaryUserBg == null) {
        break missingId;
      }

      id = R.id.rain_check_sign;
      ImageView rainCheckSign = ViewBindings.findChildViewById(rootView, id);
      if (rainCheckSign == null) {
        break missingId;
      }

      id = R.id.rain_cross_sign;
      ImageView rainCrossSign = ViewBindings.findChildViewById(rootView, id);
      if (rainCrossSign == null) {
        break missingId;
      }

      id = R.id.remind_check_sign;
      ImageView remindCheckSign = ViewBindings.findChildViewById(rootView, id);
      if (remindCheckSign == null) {
        break missingId;
      }

      id = R.id.remind_cross_sign;
      ImageView remindCrossSign = ViewBindings.findChildViewById(rootView, id);
      if (remindCrossSign == null) {
        break missingId;
      }

      id = R.id.right_details_bg;
      View rightDetailsBg = ViewBindings.findChildViewById(rootView, id);
      if (rightDetailsBg == null) {
        break missingId;
      }

      id = R.id.right_details_check_bg;
      ImageView rightDetailsCheckBg = ViewBindings.findChildViewById(rootView, id);
      if (rightDetailsCheckBg == null) {
        break missingId;
      }

      id = R.id.right_details_describe;
      TextView rightDetailsDescribe = ViewBindings.findChildViewById(rootView, id);
      if (rightDetailsDescribe == null) {
        break missingId;
      }

      id = R.id.right_details_group;
      Group rightDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightDetailsGroup == null) {
        break missingId;
      }

      id = R.id.right_details_iv;
      ImageView rightDetailsIv = ViewBindings.findChildViewById(rootView, id);
      if (rightDetailsIv == null) {
        break missingId;
      }

      id = R.id.right_details_tittle;
      TextView rightDetailsTittle = ViewBindings.findChildViewById(rootView, id);
      if (rightDetailsTittle == null) {
        break missingId;
      }

      id = R.id.satellite_check_sign;
      ImageView satelliteCheckSign = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCheckSign == null) {
        break missingId;
      }

      id = R.id.satellite_cross_sign;
      ImageView satelliteCrossSign = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCrossSign == null) {
        break missingId;
      }

      id = R.id.svip_rights_name;
      TextView svipRightsName = ViewBindings.findChildViewById(rootView, id);
      if (svipRightsName == null) {
        break missingId;
      }

      id = R.id.svip_rights_satellite;
      TextView svipRightsSatellite = ViewBindings.findChildViewById(rootView, id);
      if (svipRightsSatellite == null) {
        break missingId;
      }

      id = R.id.svip_rights_weather_map;
      TextView svipRightsWeatherMap = ViewBindings.findChildViewById(rootView, id);
      if (svipRightsWeatherMap == null) {
        break missingId;
      }

      id = R.id.svip_user;
      CTextView svipUser = ViewBindings.findChildViewById(rootView, id);
      if (svipUser == null) {
        break missingId;
      }

      id = R.id.svip_user_bg;
      View svipUserBg = ViewBindings.findChildViewById(rootView, id);
      if (svipUserBg == null) {
        break missingId;
      }

      id = R.id.vip_center_constraint;
      ConstraintLayout vipCenterConstraint = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterConstraint == null) {
        break missingId;
      }

      id = R.id.vip_center_scrollview;
      NestedScrollView vipCenterScrollview = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterScrollview == null) {
        break missingId;
      }

      id = R.id.vip_protocal;
      TextView vipProtocal = ViewBindings.findChildViewById(rootView, id);
      if (vipProtocal == null) {
        break missingId;
      }

      id = R.id.vip_rights_noad;
      TextView vipRightsNoad = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsNoad == null) {
        break missingId;
      }

      id = R.id.vip_rights_rain;
      TextView vipRightsRain = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsRain == null) {
        break missingId;
      }

      id = R.id.vip_rights_remind;
      TextView vipRightsRemind = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsRemind == null) {
        break missingId;
      }

      id = R.id.vip_rights_smart_assistant;
      TextView vipRightsSmartAssistant = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsSmartAssistant == null) {
        break missingId;
      }

      id = R.id.weather_map_check_sign;
      ImageView weatherMapCheckSign = ViewBindings.findChildViewById(rootView, id);
      if (weatherMapCheckSign == null) {
        break missingId;
      }

      id = R.id.weather_map_cross_sign;
      ImageView weatherMapCrossSign = ViewBindings.findChildViewById(rootView, id);
      if (weatherMapCrossSign == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new SvipComparisonBinding((LinearLayout) rootView, assistantCheckSign,
          assistantCrossSign, cbProtocal, commonTitleLayout, commonTitlebarLeftbutton,
          commonTitlebarTextview, equityComparisonBt, equityComparisonGroup, equityDetailsBt,
          goVipCenterTv, ivActiviesBanner, ivQuestion, noadCheckSign, noadCrossSign, openingVip,
          openingVipList, ordinaryUser, ordinaryUserBg, rainCheckSign, rainCrossSign,
          remindCheckSign, remindCrossSign, rightDetailsBg, rightDetailsCheckBg,
          rightDetailsDescribe, rightDetailsGroup, rightDetailsIv, rightDetailsTittle,
          satelliteCheckSign, satelliteCrossSign, svipRightsName, svipRightsSatellite,
          svipRightsWeatherMap, svipUser, svipUserBg, vipCenterConstraint, vipCenterScrollview,
          vipProtocal, vipRightsNoad, vipRightsRain, vipRightsRemind, vipRightsSmartAssistant,
          weatherMapCheckSign, weatherMapCrossSign);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing ivQuestion, for example, gives a name ending in
    // id/ivQuestion instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout lacks a view which a field is declared to hold; no partial binding
    // is returned, so callers never see an instance with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
