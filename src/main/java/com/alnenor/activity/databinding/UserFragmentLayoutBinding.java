/*
 * Gives typed access to the views of the user_fragment_layout resource, whose root must be a
 * LinearLayout, so screen code can use fields instead of repeated id lookups. Both inflate
 * overloads build the view tree from that resource and pass its root to bind. bind finds each
 * required child by id, wraps the three included sub-layouts in their own binding objects, and
 * hands everything to the private constructor. A binding is created only after all lookups
 * succeed, so no field of a returned binding is null. A layout edit that drops or renames one of
 * these ids makes bind throw instead of producing a partial binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;
import com.alnenor.view.RoundCornerImageView;
import com.youth.banner.Banner;

public final class UserFragmentLayoutBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept so getRoot can return it. bind casts the view it receives
   * to LinearLayout when building, so a root of any other class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Carousel view from the com.youth.banner library. This class only locates it and configures
   * nothing on it, so any setup belongs to the code that holds the binding.
   */
  @NonNull
  public final Banner activityBanner;

  @NonNull
  public final ImageButton backBt;

  /**
   * A ConstraintLayout Barrier is a helper that places itself against the views it references and
   * draws nothing itself.
   */
  @NonNull
  public final Barrier barrierTips;

  @NonNull
  public final ImageView btnNoti;

  @NonNull
  public final ConstraintLayout clCouponContainer;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clMoreServices;

  @NonNull
  public final ConstraintLayout clNoti;

  @NonNull
  public final ConstraintLayout clRewardPlan;

  /**
   * Declared as a FrameLayout even though its name starts with cl. The assignment in bind uses
   * this type, so the layout must use that class for cl_top.
   */
  @NonNull
  public final FrameLayout clTop;

  @NonNull
  public final ConstraintLayout clUnLoginUser;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * ConstraintLayout Group: its visibility is applied to every view it references, so the views of
   * group_go_open can be shown or hidden through this one field.
   */
  @NonNull
  public final Group groupGoOpen;

  /**
   * Also a Group. Because the group pushes its own visibility onto its members, setting visibility
   * on one member directly can be overridden the next time the group updates.
   */
  @NonNull
  public final Group groupProFeatureTips;

  @NonNull
  public final Group groupSecondaryVip;

  @NonNull
  public final ImageView ivActiviesBanner;

  @NonNull
  public final ImageView ivBgShine;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivFriendCardMenuItem;

  @NonNull
  public final ImageView ivGoOpen;

  /**
   * Declared as a FrameLayout even though the name starts with iv, so code must treat it as a
   * container rather than an ImageView.
   */
  @NonNull
  public final FrameLayout ivGreenArrow;

  @NonNull
  public final ImageView ivIconTips;

  /**
   * RoundCornerImageView is a project view class. The binding only stores the instance found under
   * iv_main_vip_bg.
   */
  @NonNull
  public final RoundCornerImageView ivMainVipBg;

  @NonNull
  public final ImageView ivMainVipLabel;

  @NonNull
  public final ImageView ivMainVipLogo;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShareSvipMenuItem;

  @NonNull
  public final ImageView ivShineLine;

  @NonNull
  public final ImageView ivUesrLabel;

  @NonNull
  public final ImageView ivUserGender;

  @NonNull
  public final ImageView ivUserPay;

  /**
   * Not a View but the binding object of an included layout, created in bind from the view whose
   * id is layoutFind. Reach the include's inner views through this object.
   */
  @NonNull
  public final LayoutMineFindBinding layoutFind;

  /**
   * Nested binding for the include with id layoutSignIn, built the same way as layoutFind.
   */
  @NonNull
  public final LayoutSignInBinding layoutSignIn;

  @NonNull
  public final LinearLayout llFriendCardMenuItem;

  @NonNull
  public final LinearLayout llPerfectionTips;

  @NonNull
  public final LinearLayout llShareSvipMenuItem;

  /**
   * Despite the ll prefix this is a ConstraintLayout, and bind looks it up with that class.
   */
  @NonNull
  public final ConstraintLayout llUserGender;

  @NonNull
  public final LinearLayout llUserPay;

  @NonNull
  public final LinearLayout llVsTwo;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginTips;

  /**
   * Typed as a plain View, so only View methods such as background or visibility can be used
   * without a cast.
   */
  @NonNull
  public final View mainVipBg;

  @NonNull
  public final ConstraintLayout menuVipLayout;

  /**
   * Nested binding for the include with id modelSettingContent. Only this object is kept, not the
   * raw include view.
   */
  @NonNull
  public final LayoutModelSettingBinding modelSettingContent;

  @NonNull
  public final NestedScrollView nestScrollView;

  /**
   * Found here but not configured: a RecyclerView shows no items until code gives it an adapter
   * and a layout manager.
   */
  @NonNull
  public final RecyclerView rvMoreServices;

  /**
   * Plain View like mainVipBg. No subclass behaviour is reachable through this field.
   */
  @NonNull
  public final View secondaryVipBg;

  @NonNull
  public final TextView shareSvipMenuItem;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvChargeCouponDesc;

  /**
   * CTextView is a project class. The assignment in bind casts the found view to it, so the layout
   * must declare that class for tv_check_pro_feature.
   */
  @NonNull
  public final CTextView tvCheckProFeature;

  @NonNull
  public final TextView tvCouponUse;

  @NonNull
  public final TextView tvGoOpen;

  @NonNull
  public final TextView tvMainVipExpireDate;

  @NonNull
  public final TextView tvMoreServices;

  @NonNull
  public final TextView tvNoVipTips;

  @NonNull
  public final TextView tvNotiUnreadCount;

  @NonNull
  public final TextView tvPerfectionTips;

  @NonNull
  public final TextView tvProLifetimeTips;

  @NonNull
  public final TextView tvRewardPlan;

  @NonNull
  public final TextView tvSecondaryVipExpireDate;

  @NonNull
  public final TextView tvSecondaryVipTitle;

  @NonNull
  public final TextView tvUserAvatorAuditStatus;

  @NonNull
  public final TextView tvUserInfoAuditStatus;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final ImageView userAvator;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final TextView userPayMenuItem;

  @NonNull
  public final TextView userTogetherTime;

  /**
   * Private, so bind is the only path here that creates a binding, and it calls this only after
   * every lookup returned non-null. The argument list in bind must follow this parameter order
   * exactly. Many neighbouring parameters share the type TextView or ImageView, so a swap would
   * still compile and silently wire the wrong views to fields.
   */
  private UserFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull Banner activityBanner,
      @NonNull ImageButton backBt, @NonNull Barrier barrierTips, @NonNull ImageView btnNoti,
      @NonNull ConstraintLayout clCouponContainer, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clMoreServices, @NonNull ConstraintLayout clNoti,
      @NonNull ConstraintLayout clRewardPlan, @NonNull FrameLayout clTop,
      @NonNull ConstraintLayout clUnLoginUser, @NonNull ConstraintLayout clUserInfo,
      @NonNull Group groupGoOpen, @NonNull Group groupProFeatureTips,
      @NonNull Group groupSecondaryVip, @NonNull ImageView ivActiviesBanner,
      @NonNull ImageView ivBgShine, @NonNull ImageView ivCoupon,
      @NonNull ImageView ivFriendCardMenuItem, @NonNull ImageView ivGoOpen,
      @NonNull FrameLayout ivGreenArrow, @NonNull ImageView ivIconTips,
      @NonNull RoundCornerImageView ivMainVipBg, @NonNull ImageView ivMainVipLabel,
      @NonNull ImageView ivMainVipLogo, @NonNull ImageView ivSetting,
      @NonNull ImageView ivShareSvipMenuItem, @NonNull ImageView ivShineLine,
      @NonNull ImageView ivUesrLabel, @NonNull ImageView ivUserGender,
      @NonNull ImageView ivUserPay, @NonNull LayoutMineFindBinding layoutFind,
      @NonNull LayoutSignInBinding layoutSignIn, @NonNull LinearLayout llFriendCardMenuItem,
      @NonNull LinearLayout llPerfectionTips, @NonNull LinearLayout llShareSvipMenuItem,
      @NonNull ConstraintLayout llUserGender, @NonNull LinearLayout llUserPay,
      @NonNull LinearLayout llVsTwo, @NonNull TextView loginBtn, @NonNull TextView loginTips,
      @NonNull View mainVipBg, @NonNull ConstraintLayout menuVipLayout,
      @NonNull LayoutModelSettingBinding modelSettingContent,
      @NonNull NestedScrollView nestScrollView, @NonNull RecyclerView rvMoreServices,
      @NonNull View secondaryVipBg, @NonNull TextView shareSvipMenuItem, @NonNull ImageView topBg,
      @NonNull TextView tvChargeCouponDesc, @NonNull CTextView tvCheckProFeature,
      @NonNull TextView tvCouponUse, @NonNull TextView tvGoOpen,
      @NonNull TextView tvMainVipExpireDate, @NonNull TextView tvMoreServices,
      @NonNull TextView tvNoVipTips, @NonNull TextView tvNotiUnreadCount,
      @NonNull TextView tvPerfectionTips, @NonNull TextView tvProLifetimeTips,
      @NonNull TextView tvRewardPlan, @NonNull TextView tvSecondaryVipExpireDate,
      @NonNull TextView tvSecondaryVipTitle, @NonNull TextView tvUserAvatorAuditStatus,
      @NonNull TextView tvUserInfoAuditStatus, @NonNull TextView userAddress,
      @NonNull ImageView userAvator, @NonNull TextView userNickName,
      @NonNull TextView userPayMenuItem, @NonNull TextView userTogetherTime) {
    // Plain field copies with no checks of their own. The non-null guarantee comes entirely from
    // bind.
    this.rootView = rootView;
    this.activityBanner = activityBanner;
    this.backBt = backBt;
    this.barrierTips = barrierTips;
    this.btnNoti = btnNoti;
    this.clCouponContainer = clCouponContainer;
    this.clHead = clHead;
    this.clMoreServices = clMoreServices;
    this.clNoti = clNoti;
    this.clRewardPlan = clRewardPlan;
    this.clTop = clTop;
    this.clUnLoginUser = clUnLoginUser;
    this.clUserInfo = clUserInfo;
    this.groupGoOpen = groupGoOpen;
    this.groupProFeatureTips = groupProFeatureTips;
    this.groupSecondaryVip = groupSecondaryVip;
    this.ivActiviesBanner = ivActiviesBanner;
    this.ivBgShine = ivBgShine;
    this.ivCoupon = ivCoupon;
    this.ivFriendCardMenuItem = ivFriendCardMenuItem;
    this.ivGoOpen = ivGoOpen;
    this.ivGreenArrow = ivGreenArrow;
    this.ivIconTips = ivIconTips;
    this.ivMainVipBg = ivMainVipBg;
    this.ivMainVipLabel = ivMainVipLabel;
    this.ivMainVipLogo = ivMainVipLogo;
    this.ivSetting = ivSetting;
    this.ivShareSvipMenuItem = ivShareSvipMenuItem;
    this.ivShineLine = ivShineLine;
    this.ivUesrLabel = ivUesrLabel;
    this.ivUserGender = ivUserGender;
    this.ivUserPay = ivUserPay;
    this.layoutFind = layoutFind;
    this.layoutSignIn = layoutSignIn;
    this.llFriendCardMenuItem = llFriendCardMenuItem;
    this.llPerfectionTips = llPerfectionTips;
    this.llShareSvipMenuItem = llShareSvipMenuItem;
    this.llUserGender = llUserGender;
    this.llUserPay = llUserPay;
    this.llVsTwo = llVsTwo;
    this.loginBtn = loginBtn;
    this.loginTips = loginTips;
    this.mainVipBg = mainVipBg;
    this.menuVipLayout = menuVipLayout;
    this.modelSettingContent = modelSettingContent;
    this.nestScrollView = nestScrollView;
    this.rvMoreServices = rvMoreServices;
    this.secondaryVipBg = secondaryVipBg;
    this.shareSvipMenuItem = shareSvipMenuItem;
    this.topBg = topBg;
    this.tvChargeCouponDesc = tvChargeCouponDesc;
    this.tvCheckProFeature = tvCheckProFeature;
    this.tvCouponUse = tvCouponUse;
    this.tvGoOpen = tvGoOpen;
    this.tvMainVipExpireDate = tvMainVipExpireDate;
    this.tvMoreServices = tvMoreServices;
    this.tvNoVipTips = tvNoVipTips;
    this.tvNotiUnreadCount = tvNotiUnreadCount;
    this.tvPerfectionTips = tvPerfectionTips;
    this.tvProLifetimeTips = tvProLifetimeTips;
    this.tvRewardPlan = tvRewardPlan;
    this.tvSecondaryVipExpireDate = tvSecondaryVipExpireDate;
    this.tvSecondaryVipTitle = tvSecondaryVipTitle;
    this.tvUserAvatorAuditStatus = tvUserAvatorAuditStatus;
    this.tvUserInfoAuditStatus = tvUserInfoAuditStatus;
    this.userAddress = userAddress;
    this.userAvator = userAvator;
    this.userNickName = userNickName;
    this.userPayMenuItem = userPayMenuItem;
    this.userTogetherTime = userTogetherTime;
  }

  /**
   * Satisfies the ViewBinding contract. Every call returns the same LinearLayout instance that was
   * passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the inflater has no container to build the root's layout
    // params from. The caller must also add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Lets a container supply layout params for the root while separately choosing whether the root
   * is attached to it.
   */
  @NonNull
  public static UserFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent rather
    // than the inflated root, and bind needs the root. A non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.user_fragment_layout, parent, false);
    // Attaching is done by hand after inflation. A true flag requires a non-null parent, because
    // with a null parent the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the root of the returned object may already have a parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from the inflate methods, as long as its root
   * is a LinearLayout and it contains every id checked below.
   */
  @NonNull
  public static UserFragmentLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first one missing is reported by its resource name.
    int id;
    // Labelled block. A failed lookup leaves it with break, which skips the constructor call and
    // falls through to the throw after the block. Success returns from inside, so the code after
    // the block runs only on failure.
    missingId: {
      // id is set before each search so that, at a break, it still holds the id that was not
      // found. For example, if R.id.btn_noti is absent, the three checks before it pass, id equals
      // R.id.btn_noti at the break, and the error message names that entry.
      id = R.id.activityBanner;
      // findChildViewById searches below rootView and returns null when nothing there has the id.
      // Its generic result is cast on assignment, so a view of a different class under this id
      // throws ClassCastException instead of reaching the null check.
      Banner activityBanner = ViewBindings.findChildViewById(rootView, id);
      if (activityBanner == null) {
        break missingId;
      }

      // Removing a view from the layout means removing its lookup here, its constructor parameter
      // and its field together. If only the lookup is left, bind throws on every inflate.
      id = R.id.back_bt;
      ImageButton backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.barrier_tips;
      Barrier barrierTips = ViewBindings.findChildViewById(rootView, id);
      if (barrierTips == null) {
        break missingId;
      }

      id = R.id.btn_noti;
      ImageView btnNoti = ViewBindings.findChildViewById(rootView, id);
      if (btnNoti == null) {
        break missingId;
      }

      id = R.id.cl_coupon_container;
      ConstraintLayout clCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCouponContainer == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_more_services;
      ConstraintLayout clMoreServices = ViewBindings.findChildViewById(rootView, id);
      if (clMoreServices == null) {
        break missingId;
      }

      id = R.id.cl_noti;
      ConstraintLayout clNoti = ViewBindings.findChildViewById(rootView, id);
      if (clNoti == null) {
        break missingId;
      }

      id = R.id.cl_reward_plan;
      ConstraintLayout clRewardPlan = ViewBindings.findChildViewById(rootView, id);
      if (clRewardPlan == null) {
        break missingId;
      }

      // The declared type in each assignment must match the class used in the layout; here cl_top
      // is fetched as a FrameLayout.
      id = R.id.cl_top;
      FrameLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_un_login_user;
      ConstraintLayout clUnLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (clUnLoginUser == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.group_go_open;
      Group groupGoOpen = ViewBindings.findChildViewById(rootView, id);
      if (groupGoOpen == null) {
        break missingId;
      }

      id = R.id.group_pro_feature_tips;
      Group groupProFeatureTips = ViewBindings.findChildViewById(rootView, id);
      if (groupProFeatureTips == null) {
        break missingId;
      }

      id = R.id.group_secondary_vip;
      Group groupSecondaryVip = ViewBindings.findChildViewById(rootView, id);
      if (groupSecondaryVip == null) {
        break missingId;
      }

      id = R.id.iv_activies_banner;
      ImageView ivActiviesBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivActiviesBanner == null) {
        break missingId;
      }

      id = R.id.iv_bg_shine;
      ImageView ivBgShine = ViewBindings.findChildViewById(rootView, id);
      if (ivBgShine == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_friend_card_menu_item;
      ImageView ivFriendCardMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendCardMenuItem == null) {
        break missingId;
      }

      id = R.id.iv_go_open;
      ImageView ivGoOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivGoOpen == null) {
        break missingId;
      }

      id = R.id.iv_green_arrow;
      FrameLayout ivGreenArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon_tips;
      ImageView ivIconTips = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTips == null) {
        break missingId;
      }

      id = R.id.iv_main_vip_bg;
      RoundCornerImageView ivMainVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainVipBg == null) {
        break missingId;
      }

      id = R.id.iv_main_vip_label;
      ImageView ivMainVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivMainVipLabel == null) {
        break missingId;
      }

      id = R.id.iv_main_vip_logo;
      ImageView ivMainVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMainVipLogo == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_share_svip_menu_item;
      ImageView ivShareSvipMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (ivShareSvipMenuItem == null) {
        break missingId;
      }

      id = R.id.iv_shine_line;
      ImageView ivShineLine = ViewBindings.findChildViewById(rootView, id);
      if (ivShineLine == null) {
        break missingId;
      }

      id = R.id.iv_uesr_label;
      ImageView ivUesrLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivUesrLabel == null) {
        break missingId;
      }

      id = R.id.iv_user_gender;
      ImageView ivUserGender = ViewBindings.findChildViewById(rootView, id);
      if (ivUserGender == null) {
        break missingId;
      }

      id = R.id.iv_user_pay;
      ImageView ivUserPay = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPay == null) {
        break missingId;
      }

      // layoutFind is the id of an include. It is fetched as a plain View because the nested
      // binding class, not this one, knows the include's inner views.
      id = R.id.layoutFind;
      View layoutFind = ViewBindings.findChildViewById(rootView, id);
      if (layoutFind == null) {
        break missingId;
      }
      // The nested bind runs at this point, between lookups, so anything it raises surfaces before
      // the later ids here are checked. The break above covers only the include's own id.
      LayoutMineFindBinding binding_layoutFind = LayoutMineFindBinding.bind(layoutFind);

      id = R.id.layoutSignIn;
      View layoutSignIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignIn == null) {
        break missingId;
      }
      // Same include handling as layoutFind: the plain view goes to the nested binding's bind and
      // only the resulting object is passed to the constructor.
      LayoutSignInBinding binding_layoutSignIn = LayoutSignInBinding.bind(layoutSignIn);

      id = R.id.ll_friend_card_menu_item;
      LinearLayout llFriendCardMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (llFriendCardMenuItem == null) {
        break missingId;
      }

      id = R.id.ll_perfection_tips;
      LinearLayout llPerfectionTips = ViewBindings.findChildViewById(rootView, id);
      if (llPerfectionTips == null) {
        break missingId;
      }

      id = R.id.ll_share_svip_menu_item;
      LinearLayout llShareSvipMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (llShareSvipMenuItem == null) {
        break missingId;
      }

      id = R.id.ll_user_gender;
      ConstraintLayout llUserGender = ViewBindings.findChildViewById(rootView, id);
      if (llUserGender == null) {
        break missingId;
      }

      id = R.id.ll_user_pay;
      LinearLayout llUserPay = ViewBindings.findChildViewById(rootView, id);
      if (llUserPay == null) {
        break missingId;
      }

      id = R.id.ll_vs_two;
      LinearLayout llVsTwo = ViewBindings.findChildViewById(rootView, id);
      if (llVsTwo == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_tips;
      TextView loginTips = ViewBindings.findChildViewById(rootView, id);
      if (loginTips == null) {
        break missingId;
      }

      id = R.id.main_vip_bg;
      View mainVipBg = ViewBindings.findChildViewById(rootView, id);
      if (mainVipBg == null) {
        break missingId;
      }

      id = R.id.menu_vip_layout;
      ConstraintLayout menuVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuVipLayout == null) {
        break missingId;
      }

      id = R.id.modelSettingContent;
      View modelSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (modelSettingContent == null) {
        break missingId;
      }
      // Third and last include. As with the other two, the raw view is discarded after the nested
      // binding is created from it.
      LayoutModelSettingBinding binding_modelSettingContent = LayoutModelSettingBinding.bind(modelSettingContent);

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.rv_more_services;
      RecyclerView rvMoreServices = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreServices == null) {
        break missingId;
      }

      id = R.id.secondary_vip_bg;
      View secondaryVipBg = ViewBindings.findChildViewById(rootView, id);
      if (secondaryVipBg == null) {
        break missingId;
      }

      id = R.id.share_svip_menu_item;
      TextView shareSvipMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (shareSvipMenuItem == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_charge_coupon_desc;
      TextView tvChargeCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_check_pro_feature;
      CTextView tvCheckProFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckProFeature == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use;
      TextView tvCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUse == null) {
        break missingId;
      }

      id = R.id.tv_go_open;
      TextView tvGoOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOpen == null) {
        break missingId;
      }

      id = R.id.tv_main_vip_expire_date;
      TextView tvMainVipExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMainVipExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_more_services;
      TextView tvMoreServices = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreServices == null) {
        break missingId;
      }

      id = R.id.tv_no_vip_tips;
      TextView tvNoVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVipTips == null) {
        break missingId;
      }

      id = R.id.tv_noti_unread_count;
      TextView tvNotiUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_perfection_tips;
      TextView tvPerfectionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfectionTips == null) {
        break missingId;
      }

      id = R.id.tv_pro_lifetime_tips;
      TextView tvProLifetimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProLifetimeTips == null) {
        break missingId;
      }

      id = R.id.tv_reward_plan;
      TextView tvRewardPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPlan == null) {
        break missingId;
      }

      id = R.id.tv_secondary_vip_expire_date;
      TextView tvSecondaryVipExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryVipExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_secondary_vip_title;
      TextView tvSecondaryVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_avator_audit_status;
      TextView tvUserAvatorAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAvatorAuditStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_info_audit_status;
      TextView tvUserInfoAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoAuditStatus == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_avator;
      ImageView userAvator = ViewBindings.findChildViewById(rootView, id);
      if (userAvator == null) {
        break missingId;
      }

      id = R.id.user_nick_name;
      TextView userNickName = ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      id = R.id.user_pay_menu_item;
      TextView userPayMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (userPayMenuItem == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every id above was found under rootView.
      id = R.id.user_together_time;
      TextView userTogetherTime = ViewBindings.findChildViewById(rootView, id);
      if (userTogetherTime == null) {
        break missingId;
      }

      // The cast assumes the caller passed this layout's root. Arguments go in exactly the
      // constructor's parameter order, with the three nested bindings in place of their raw
      // include views.
      return new UserFragmentLayoutBinding((LinearLayout) rootView, activityBanner, backBt,
          barrierTips, btnNoti, clCouponContainer, clHead, clMoreServices, clNoti, clRewardPlan,
          clTop, clUnLoginUser, clUserInfo, groupGoOpen, groupProFeatureTips, groupSecondaryVip,
          ivActiviesBanner, ivBgShine, ivCoupon, ivFriendCardMenuItem, ivGoOpen, ivGreenArrow,
          ivIconTips, ivMainVipBg, ivMainVipLabel, ivMainVipLogo, ivSetting, ivShareSvipMenuItem,
          ivShineLine, ivUesrLabel, ivUserGender, ivUserPay, binding_layoutFind, binding_layoutSignIn,
          llFriendCardMenuItem, llPerfectionTips, llShareSvipMenuItem, llUserGender, llUserPay,
          llVsTwo, loginBtn, loginTips, mainVipBg, menuVipLayout, binding_modelSettingContent,
          nestScrollView, rvMoreServices, secondaryVipBg, shareSvipMenuItem, topBg,
          tvChargeCouponDesc, tvCheckProFeature, tvCouponUse, tvGoOpen, tvMainVipExpireDate,
          tvMoreServices, tvNoVipTips, tvNotiUnreadCount, tvPerfectionTips, tvProLifetimeTips,
          tvRewardPlan, tvSecondaryVipExpireDate, tvSecondaryVipTitle, tvUserAvatorAuditStatus,
          tvUserInfoAuditStatus, userAddress, userAvator, userNickName, userPayMenuItem,
          userTogetherTime);
    }
    // Reached only through a break. getResourceName turns the integer id into a package:type/entry
    // string, and it throws Resources.NotFoundException itself if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch by type must
    // catch that. The message carries the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
