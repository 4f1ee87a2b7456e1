/*
 * Gives typed access to the views inside the drawer menu layout so callers can use them without
 * repeated id lookups. Both inflate overloads build the hierarchy from R.layout.drawer_menu_view
 * and pass its root to bind. bind looks up every required child by id in a fixed order and either
 * builds one immutable binding holding all of them or throws as soon as one is absent. Callers
 * must get an instance from inflate or bind before touching any field, and getRoot supplies the
 * view to place on screen.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;
import com.alnenor.view.RoundCornerImageView;
import com.youth.banner.Banner;

/**
 * Holds one final reference per required view. Fields, constructor parameters and the lookups in
 * bind all follow the same alphabetical order of ids, so adding or removing a view means changing
 * all three together.
 */
public final class DrawerMenuViewBinding implements ViewBinding {
  /**
   * The layout root, typed as LinearLayout because bind casts its argument to that class. It is
   * exposed only through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutMenuItem;

  @NonNull
  public final ImageView arrowFriendCard;

  @NonNull
  public final ImageButton backBt;

  @NonNull
  public final Banner bannerRenewalReminder;

  /**
   * A ConstraintLayout Barrier, whose position is derived from the views it references in the
   * layout, so it is read rather than moved directly.
   */
  @NonNull
  public final Barrier barrierTips;

  @NonNull
  public final ImageView btnNoti;

  @NonNull
  public final TextView exchangeMenuItem;

  @NonNull
  public final TextView friendCardMenuItem;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references in the
   * layout; this group and the three after it work the same way.
   */
  @NonNull
  public final Group groupFriendCard;

  @NonNull
  public final Group groupGoOpen;

  @NonNull
  public final Group groupProFeatureTips;

  @NonNull
  public final Group groupSecondaryVip;

  @NonNull
  public final TextView helpMenuItem;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View iconNotiUnread;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivBgShine;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFriendCard;

  @NonNull
  public final ImageView ivGoOpen;

  /**
   * Declared with a project view class, so the view inflated under this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivMainVipBg;

  @NonNull
  public final ImageView ivMainVipLabel;

  @NonNull
  public final ImageView ivMainVipLogo;

  @NonNull
  public final ImageView ivReminder;

  @NonNull
  public final ImageView ivShineLine;

  @NonNull
  public final ConstraintLayout layoutAd;

  @NonNull
  public final LinearLayout layoutRenewalReminder;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final View mainVipBg;

  @NonNull
  public final ConstraintLayout menuVipLayout;

  @NonNull
  public final TextView payMenuItem;

  @NonNull
  public final View secondaryVipBg;

  @NonNull
  public final TextView settingMenuItem;

  @NonNull
  public final TextView shareSvipMenuItem;

  @NonNull
  public final TextView suggestionMenuItem;

  @NonNull
  public final TextView supportMenuItem;

  @NonNull
  public final ImageView topBg;

  /**
   * Like ivMainVipBg, this field's declared class is a project type that the inflated view must
   * match for bind to succeed.
   */
  @NonNull
  public final CTextView tvCheckProFeature;

  @NonNull
  public final TextView tvGoOpen;

  @NonNull
  public final TextView tvMainVipExpireDate;

  @NonNull
  public final TextView tvNoVipTips;

  @NonNull
  public final TextView tvProLifetimeTips;

  @NonNull
  public final TextView tvSecondaryVipExpireDate;

  @NonNull
  public final TextView tvSecondaryVipTitle;

  @NonNull
  public final ImageView userAvator;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final ImageView vipIcon1;

  @NonNull
  public final ImageView vipIcon2;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * null-checked there. Many parameters share the TextView or ImageView type, so swapping two
   * positions in the call from bind compiles silently and binds the wrong views.
   */
  private DrawerMenuViewBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutMenuItem,
      @NonNull ImageView arrowFriendCard, @NonNull ImageButton backBt,
      @NonNull Banner bannerRenewalReminder, @NonNull Barrier barrierTips, @NonNull ImageView btnNoti,
      @NonNull TextView exchangeMenuItem, @NonNull TextView friendCardMenuItem,
      @NonNull Group groupFriendCard, @NonNull Group groupGoOpen,
      @NonNull Group groupProFeatureTips, @NonNull Group groupSecondaryVip,
      @NonNull TextView helpMenuItem, @NonNull View iconNotiUnread, @NonNull ImageView ivAd,
      @NonNull ImageView ivBgShine, @NonNull ImageView ivClose, @NonNull ImageView ivFriendCard,
      @NonNull ImageView ivGoOpen, @NonNull RoundCornerImageView ivMainVipBg,
      @NonNull ImageView ivMainVipLabel, @NonNull ImageView ivMainVipLogo,
      @NonNull ImageView ivReminder, @NonNull ImageView ivShineLine,
      @NonNull ConstraintLayout layoutAd, @NonNull LinearLayout layoutRenewalReminder,
      @NonNull TextView loginBtn, @NonNull TextView loginTips, @NonNull View mainVipBg,
      @NonNull ConstraintLayout menuVipLayout, @NonNull TextView payMenuItem,
      @NonNull View secondaryVipBg, @NonNull TextView settingMenuItem,
      @NonNull TextView shareSvipMenuItem, @NonNull TextView suggestionMenuItem,
      @NonNull TextView supportMenuItem, @NonNull ImageView topBg,
      @NonNull CTextView tvCheckProFeature, @NonNull TextView tvGoOpen,
      @NonNull TextView tvMainVipExpireDate, @NonNull TextView tvNoVipTips,
      @NonNull TextView tvProLifetimeTips, @NonNull TextView tvSecondaryVipExpireDate,
      @NonNull TextView tvSecondaryVipTitle, @NonNull ImageView userAvator,
      @NonNull TextView userNickname, @NonNull ImageView vipIcon1, @NonNull ImageView vipIcon2) {
    // Each argument is stored as given; the binding keeps references and does not copy views.
    this.rootView = rootView;
    this.aboutMenuItem = aboutMenuItem;
    this.arrowFriendCard = arrowFriendCard;
    this.backBt = backBt;
    this.bannerRenewalReminder = bannerRenewalReminder;
    this.barrierTips = barrierTips;
    this.btnNoti = btnNoti;
    this.exchangeMenuItem = exchangeMenuItem;
    this.friendCardMenuItem = friendCardMenuItem;
    this.groupFriendCard = groupFriendCard;
    this.groupGoOpen = groupGoOpen;
    this.groupProFeatureTips = groupProFeatureTips;
    this.groupSecondaryVip = groupSecondaryVip;
    this.helpMenuItem = helpMenuItem;
    this.iconNotiUnread = iconNotiUnread;
    this.ivAd = ivAd;
    this.ivBgShine = ivBgShine;
    this.ivClose = ivClose;
    this.ivFriendCard = ivFriendCard;
    this.ivGoOpen = ivGoOpen;
    this.ivMainVipBg = ivMainVipBg;
    this.ivMainVipLabel = ivMainVipLabel;
    this.ivMainVipLogo = ivMainVipLogo;
    this.ivReminder = ivReminder;
    this.ivShineLine = ivShineLine;
    this.layoutAd = layoutAd;
    this.layoutRenewalReminder = layoutRenewalReminder;
    this.loginBtn = loginBtn;
    this.loginTips = loginTips;
    this.mainVipBg = mainVipBg;
    this.menuVipLayout = menuVipLayout;
    this.payMenuItem = payMenuItem;
    this.secondaryVipBg = secondaryVipBg;
    this.settingMenuItem = settingMenuItem;
    this.shareSvipMenuItem = shareSvipMenuItem;
    this.suggestionMenuItem = suggestionMenuItem;
    this.supportMenuItem = supportMenuItem;
    this.topBg = topBg;
    this.tvCheckProFeature = tvCheckProFeature;
    this.tvGoOpen = tvGoOpen;
    this.tvMainVipExpireDate = tvMainVipExpireDate;
    this.tvNoVipTips = tvNoVipTips;
    this.tvProLifetimeTips = tvProLifetimeTips;
    this.tvSecondaryVipExpireDate = tvSecondaryVipExpireDate;
    this.tvSecondaryVipTitle = tvSecondaryVipTitle;
    this.userAvator = userAvator;
    this.userNickname = userNickname;
    this.vipIcon1 = vipIcon1;
    this.vipIcon2 = vipIcon2;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which the caller adds to a window or
   * parent when attachToParent was false.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters on the root are not
   * resolved against any container.
   */
  @NonNull
  public static DrawerMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used during inflation for the root's layout parameters.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DrawerMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches manually afterwards, so the inflater returns the
    // layout root itself rather than the parent. That root is what bind needs to cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.drawer_menu_view, parent, false);
    // Attaching happens before bind, so if a required view is missing the root has already been
    // added to the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses the same lookup and failure path as a caller binding an already inflated view.
    return bind(root);
  }

  /**
   * Works for any view whose hierarchy came from this layout, whether inflated here or by other
   * code. It runs 48 lookups and stops at the first one that finds nothing, so a layout missing
   * two views reports only the earlier one in this order.
   */
  @NonNull
  public static DrawerMenuViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is the only way out to the throw below. Every failed check breaks out with
    // id still holding the failing lookup's id, while success returns from inside the block. For
    // example, if about_menu_item is found but arrow_friend_card is not, id holds
    // R.id.arrow_friend_card at the break and no later lookup runs.
    missingId: {
      id = R.id.about_menu_item;
      // findChildViewById returns null when no view with this id is found under rootView. Its
      // generic result is cast to the variable's type at the assignment, so a view with the right
      // id but an incompatible class fails here with ClassCastException instead of reaching the
      // null check.
      TextView aboutMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutMenuItem == null) {
        break missingId;
      }

      id = R.id.arrow_friend_card;
      ImageView arrowFriendCard = ViewBindings.findChildViewById(rootView, id);
      if (arrowFriendCard == null) {
        break missingId;
      }

      id = R.id.back_bt;
      ImageButton backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.banner_renewal_reminder;
      // Banner comes from a third-party library, and the view in the layout under this id must be
      // that class for the assignment to succeed.
      Banner bannerRenewalReminder = ViewBindings.findChildViewById(rootView, id);
      if (bannerRenewalReminder == null) {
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

      id = R.id.exchange_menu_item;
      TextView exchangeMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (exchangeMenuItem == null) {
        break missingId;
      }

      id = R.id.friend_card_menu_item;
      TextView friendCardMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (friendCardMenuItem == null) {
        break missingId;
      }

      id = R.id.group_friend_card;
      Group groupFriendCard = ViewBindings.findChildViewById(rootView, id);
      if (groupFriendCard == null) {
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

      id = R.id.help_menu_item;
      TextView helpMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (helpMenuItem == null) {
        break missingId;
      }

      id = R.id.icon_noti_unread;
      View iconNotiUnread = ViewBindings.findChildViewById(rootView, id);
      if (iconNotiUnread == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_bg_shine;
      ImageView ivBgShine = ViewBindings.findChildViewById(rootView, id);
      if (ivBgShine == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_friend_card;
      ImageView ivFriendCard = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendCard == null) {
        break missingId;
      }

      id = R.id.iv_go_open;
      ImageView ivGoOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivGoOpen == null) {
        break missingId;
      }

      id = R.id.iv_main_vip_bg;
      // The assignment target fixes the expected class of the looked-up view, here
      // RoundCornerImageView, so changing this view's class in the layout requires changing this
      // variable, the field and the constructor parameter as well.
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

      id = R.id.iv_reminder;
      ImageView ivReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivReminder == null) {
        break missingId;
      }

      id = R.id.iv_shine_line;
      ImageView ivShineLine = ViewBindings.findChildViewById(rootView, id);
      if (ivShineLine == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      ConstraintLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_renewal_reminder;
      LinearLayout layoutRenewalReminder = ViewBindings.findChildViewById(rootView, id);
      if (layoutRenewalReminder == null) {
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
      // Because the variable is plain View, only the presence of this id is checked, not its
      // class.
      View mainVipBg = ViewBindings.findChildViewById(rootView, id);
      if (mainVipBg == null) {
        break missingId;
      }

      id = R.id.menu_vip_layout;
      ConstraintLayout menuVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuVipLayout == null) {
        break missingId;
      }

      id = R.id.pay_menu_item;
      TextView payMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (payMenuItem == null) {
        break missingId;
      }

      id = R.id.secondary_vip_bg;
      View secondaryVipBg = ViewBindings.findChildViewById(rootView, id);
      if (secondaryVipBg == null) {
        break missingId;
      }

      id = R.id.setting_menu_item;
      TextView settingMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (settingMenuItem == null) {
        break missingId;
      }

      id = R.id.share_svip_menu_item;
      TextView shareSvipMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (shareSvipMenuItem == null) {
        break missingId;
      }

      id = R.id.suggestion_menu_item;
      TextView suggestionMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (suggestionMenuItem == null) {
        break missingId;
      }

      id = R.id.support_menu_item;
      TextView supportMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (supportMenuItem == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_check_pro_feature;
      CTextView tvCheckProFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckProFeature == null) {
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

      id = R.id.tv_no_vip_tips;
      TextView tvNoVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVipTips == null) {
        break missingId;
      }

      id = R.id.tv_pro_lifetime_tips;
      TextView tvProLifetimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProLifetimeTips == null) {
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

      id = R.id.user_avator;
      ImageView userAvator = ViewBindings.findChildViewById(rootView, id);
      if (userAvator == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.vip_icon1;
      ImageView vipIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon1 == null) {
        break missingId;
      }

      id = R.id.vip_icon2;
      ImageView vipIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon2 == null) {
        // This is the last check, so reaching the constructor call means all 48 views were found.
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup succeeds, so a root of another
      // class with all children present fails here with ClassCastException rather than with the
      // missing-view message.
      return new DrawerMenuViewBinding((LinearLayout) rootView, aboutMenuItem, arrowFriendCard,
          backBt, bannerRenewalReminder, barrierTips, btnNoti, exchangeMenuItem, friendCardMenuItem,
          groupFriendCard, groupGoOpen, groupProFeatureTips, groupSecondaryVip, helpMenuItem,
          iconNotiUnread, ivAd, ivBgShine, ivClose, ivFriendCard, ivGoOpen, ivMainVipBg,
          ivMainVipLabel, ivMainVipLogo, ivReminder, ivShineLine, layoutAd, layoutRenewalReminder,
          loginBtn, loginTips, mainVipBg, menuVipLayout, payMenuItem, secondaryVipBg,
          settingMenuItem, shareSvipMenuItem, suggestionMenuItem, supportMenuItem, topBg,
          tvCheckProFeature, tvGoOpen, tvMainVipExpireDate, tvNoVipTips, tvProLifetimeTips,
          tvSecondaryVipExpireDate, tvSecondaryVipTitle, userAvator, userNickname, vipIcon1,
          vipIcon2);
    }
    // Reached only through a break, so id is the first lookup that found nothing. getResourceName
    // turns it into a readable name, so the message ends with something like id/back_bt instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type matches what a null dereference of that field would have raised, but it
    // carries the view's resource name so the broken layout is easy to locate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
