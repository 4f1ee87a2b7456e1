/*
 * Gives typed access to the views of the vip_center_test_b layout, with one final field per
 * required id and the root held as a FrameLayout. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind looks up every id below the root in a fixed order
 * and, if all are found, passes them to the private constructor. The first id that is absent stops
 * the lookup and is named in a NullPointerException. A binding holds nothing but these references
 * into one view tree.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class VipCenterTestBBinding implements ViewBinding {
  /**
   * The view that bind received, cast to FrameLayout; a caller that inflated without attaching
   * adds this view to its hierarchy itself.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is final and set once in the constructor, and bind only calls the
   * constructor after each lookup returned non-null, so no field of a built binding is null.
   */
  @NonNull
  public final CheckBox cbProtocalBottom;

  @NonNull
  public final CheckBox cbProtocalTop;

  /**
   * Several views come in Top and Bottom pairs (checkboxes, pay layouts, containers, time tips,
   * protocol and opening texts); each half of a pair is a separate view with its own id, so
   * setting one leaves the other unchanged.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPayBottom;

  @NonNull
  public final ConstraintLayout clPayTop;

  @NonNull
  public final ConstraintLayout clQuestionDes;

  @NonNull
  public final ConstraintLayout clUnLoginUser;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout clUserVipStatus;

  @NonNull
  public final ConstraintLayout clVipEquityDes;

  @NonNull
  public final ConstraintLayout commonTitleLayout;

  @NonNull
  public final ImageButton commonTitlebarLeftbutton;

  @NonNull
  public final TextView commonTitlebarTextview;

  @NonNull
  public final ImageView headBgIv;

  @NonNull
  public final ImageView ivActiviesBanner;

  @NonNull
  public final ImageView ivUserLabelOne;

  @NonNull
  public final ImageView ivUserLabelTwo;

  @NonNull
  public final LinearLayout llPayContainerBottom;

  @NonNull
  public final LinearLayout llPayContainerTop;

  /**
   * The four RecyclerViews come back from bind with nothing set on them; the caller has to attach
   * a layout manager and an adapter before any items show.
   */
  @NonNull
  public final RecyclerView openingVipList;

  @NonNull
  public final RecyclerView rlVipEquityDes;

  @NonNull
  public final RecyclerView rvEquity;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvOpeningVipBottom;

  @NonNull
  public final TextView tvOpeningVipTop;

  @NonNull
  public final TextView tvQuestionDesName;

  @NonNull
  public final TextView tvSvipPrivilege;

  @NonNull
  public final TextView tvVipEquityName;

  @NonNull
  public final TextView tvVipPrivilege;

  @NonNull
  public final TextView tvVipProtocalBottom;

  @NonNull
  public final TextView tvVipProtocalTop;

  @NonNull
  public final TextView tvVipShowMore;

  @NonNull
  public final TextView tvVipTimeTipsBottom;

  @NonNull
  public final TextView tvVipTimeTipsTop;

  @NonNull
  public final ImageView userAvator;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userVipDes;

  @NonNull
  public final ConstraintLayout vipCenterConstraint;

  @NonNull
  public final NestedScrollView vipCenterScrollview;

  /**
   * Bound as a plain View, so only View methods are available here without a cast, and the lookup
   * in bind accepts any widget type under this id.
   */
  @NonNull
  public final View vipPrivilegeIndicator;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * parameter order must stay in step with the argument order of the call at the end of bind when
   * a view is added or removed.
   */
  private VipCenterTestBBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbProtocalBottom, @NonNull CheckBox cbProtocalTop,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clPayBottom,
      @NonNull ConstraintLayout clPayTop, @NonNull ConstraintLayout clQuestionDes,
      @NonNull ConstraintLayout clUnLoginUser, @NonNull ConstraintLayout clUserInfo,
      @NonNull ConstraintLayout clUserVipStatus, @NonNull ConstraintLayout clVipEquityDes,
      @NonNull ConstraintLayout commonTitleLayout, @NonNull ImageButton commonTitlebarLeftbutton,
      @NonNull TextView commonTitlebarTextview, @NonNull ImageView headBgIv,
      @NonNull ImageView ivActiviesBanner, @NonNull ImageView ivUserLabelOne,
      @NonNull ImageView ivUserLabelTwo, @NonNull LinearLayout llPayContainerBottom,
      @NonNull LinearLayout llPayContainerTop, @NonNull RecyclerView openingVipList,
      @NonNull RecyclerView rlVipEquityDes, @NonNull RecyclerView rvEquity,
      @NonNull RecyclerView rvQuestion, @NonNull TextView tvOpeningVipBottom,
      @NonNull TextView tvOpeningVipTop, @NonNull TextView tvQuestionDesName,
      @NonNull TextView tvSvipPrivilege, @NonNull TextView tvVipEquityName,
      @NonNull TextView tvVipPrivilege, @NonNull TextView tvVipProtocalBottom,
      @NonNull TextView tvVipProtocalTop, @NonNull TextView tvVipShowMore,
      @NonNull TextView tvVipTimeTipsBottom, @NonNull TextView tvVipTimeTipsTop,
      @NonNull ImageView userAvator, @NonNull TextView userName, @NonNull TextView userVipDes,
      @NonNull ConstraintLayout vipCenterConstraint, @NonNull NestedScrollView vipCenterScrollview,
      @NonNull View vipPrivilegeIndicator) {
    // Plain assignments with no checks or copies; the fields point into the live view tree, so
    // changes made through them show in the displayed layout.
    this.rootView = rootView;
    this.cbProtocalBottom = cbProtocalBottom;
    this.cbProtocalTop = cbProtocalTop;
    this.clBottom = clBottom;
    this.clPayBottom = clPayBottom;
    this.clPayTop = clPayTop;
    this.clQuestionDes = clQuestionDes;
    this.clUnLoginUser = clUnLoginUser;
    this.clUserInfo = clUserInfo;
    this.clUserVipStatus = clUserVipStatus;
    this.clVipEquityDes = clVipEquityDes;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.commonTitlebarTextview = commonTitlebarTextview;
    this.headBgIv = headBgIv;
    this.ivActiviesBanner = ivActiviesBanner;
    this.ivUserLabelOne = ivUserLabelOne;
    this.ivUserLabelTwo = ivUserLabelTwo;
    this.llPayContainerBottom = llPayContainerBottom;
    this.llPayContainerTop = llPayContainerTop;
    this.openingVipList = openingVipList;
    this.rlVipEquityDes = rlVipEquityDes;
    this.rvEquity = rvEquity;
    this.rvQuestion = rvQuestion;
    this.tvOpeningVipBottom = tvOpeningVipBottom;
    this.tvOpeningVipTop = tvOpeningVipTop;
    this.tvQuestionDesName = tvQuestionDesName;
    this.tvSvipPrivilege = tvSvipPrivilege;
    this.tvVipEquityName = tvVipEquityName;
    this.tvVipPrivilege = tvVipPrivilege;
    this.tvVipProtocalBottom = tvVipProtocalBottom;
    this.tvVipProtocalTop = tvVipProtocalTop;
    this.tvVipShowMore = tvVipShowMore;
    this.tvVipTimeTipsBottom = tvVipTimeTipsBottom;
    this.tvVipTimeTipsTop = tvVipTimeTipsTop;
    this.userAvator = userAvator;
    this.userName = userName;
    this.userVipDes = userVipDes;
    this.vipCenterConstraint = vipCenterConstraint;
    this.vipCenterScrollview = vipCenterScrollview;
    this.vipPrivilegeIndicator = vipPrivilegeIndicator;
  }

  /**
   * Returns the same FrameLayout object on every call, the one passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters against, so the root's
   * layout attributes from the file are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static VipCenterTestBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly;
   * with attachToParent false, parent may be null.
   */
  @NonNull
  public static VipCenterTestBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater build layout parameters from parent
    // without adding the view; with true, the inflater would return parent instead of the layout's
    // own root, which bind needs.
    View root = inflater.inflate(R.layout.vip_center_test_b, parent, false);
    // Adding after inflation appends the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere too, as long as every required id is among its descendants;
   * a root of another ViewGroup type that holds them all still fails, with ClassCastException at
   * the cast in the final return.
   */
  @NonNull
  public static VipCenterTestBBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // that just failed. Example: if cl_bottom and user_name are both absent, only cl_bottom is
    // reported, because it is looked up first.
    missingId: {
      id = R.id.cb_protocal_bottom;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns the first match in child order when an id occurs more than once.
      CheckBox cbProtocalBottom = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocalBottom == null) {
        break missingId;
      }

      id = R.id.cb_protocal_top;
      // The result is cast to the declared widget type at this assignment, so a view of another
      // type under this id throws ClassCastException rather than breaking out.
      CheckBox cbProtocalTop = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocalTop == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_pay_bottom;
      ConstraintLayout clPayBottom = ViewBindings.findChildViewById(rootView, id);
      if (clPayBottom == null) {
        break missingId;
      }

      id = R.id.cl_pay_top;
      ConstraintLayout clPayTop = ViewBindings.findChildViewById(rootView, id);
      if (clPayTop == null) {
        break missingId;
      }

      id = R.id.cl_question_des;
      ConstraintLayout clQuestionDes = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionDes == null) {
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

      id = R.id.cl_user_vip_status;
      ConstraintLayout clUserVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (clUserVipStatus == null) {
        break missingId;
      }

      id = R.id.cl_vip_equity_des;
      ConstraintLayout clVipEquityDes = ViewBindings.findChildViewById(rootView, id);
      if (clVipEquityDes == null) {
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

      id = R.id.head_bg_iv;
      ImageView headBgIv = ViewBindings.findChildViewById(rootView, id);
      if (headBgIv == null) {
        break missingId;
      }

      id = R.id.iv_activies_banner;
      ImageView ivActiviesBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivActiviesBanner == null) {
        break missingId;
      }

      id = R.id.iv_user_label_one;
      ImageView ivUserLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLabelOne == null) {
        break missingId;
      }

      id = R.id.iv_user_label_two;
      ImageView ivUserLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLabelTwo == null) {
        break missingId;
      }

      id = R.id.ll_pay_container_bottom;
      LinearLayout llPayContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (llPayContainerBottom == null) {
        break missingId;
      }

      id = R.id.ll_pay_container_top;
      LinearLayout llPayContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (llPayContainerTop == null) {
        break missingId;
      }

      id = R.id.opening_vip_list;
      RecyclerView openingVipList = ViewBindings.findChildViewById(rootView, id);
      if (openingVipList == null) {
        break missingId;
      }

      id = R.id.rl_vip_equity_des;
      RecyclerView rlVipEquityDes = ViewBindings.findChildViewById(rootView, id);
      if (rlVipEquityDes == null) {
        break missingId;
      }

      id = R.id.rv_equity;
      RecyclerView rvEquity = ViewBindings.findChildViewById(rootView, id);
      if (rvEquity == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_opening_vip_bottom;
      TextView tvOpeningVipBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningVipBottom == null) {
        break missingId;
      }

      id = R.id.tv_opening_vip_top;
      TextView tvOpeningVipTop = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningVipTop == null) {
        break missingId;
      }

      id = R.id.tv_question_des_name;
      TextView tvQuestionDesName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDesName == null) {
        break missingId;
      }

      id = R.id.tv_svip_privilege;
      TextView tvSvipPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_vip_equity_name;
      TextView tvVipEquityName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEquityName == null) {
        break missingId;
      }

      id = R.id.tv_vip_privilege;
      TextView tvVipPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_vip_protocal_bottom;
      TextView tvVipProtocalBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvVipProtocalBottom == null) {
        break missingId;
      }

      id = R.id.tv_vip_protocal_top;
      TextView tvVipProtocalTop = ViewBindings.findChildViewById(rootView, id);
      if (tvVipProtocalTop == null) {
        break missingId;
      }

      id = R.id.tv_vip_show_more;
      TextView tvVipShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVipShowMore == null) {
        break missingId;
      }

      id = R.id.tv_vip_time_tips_bottom;
      TextView tvVipTimeTipsBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTimeTipsBottom == null) {
        break missingId;
      }

      id = R.id.tv_vip_time_tips_top;
      TextView tvVipTimeTipsTop = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTimeTipsTop == null) {
        break missingId;
      }

      id = R.id.user_avator;
      ImageView userAvator = ViewBindings.findChildViewById(rootView, id);
      if (userAvator == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_vip_des;
      TextView userVipDes = ViewBindings.findChildViewById(rootView, id);
      if (userVipDes == null) {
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

      id = R.id.vip_privilege_indicator;
      View vipPrivilegeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeIndicator == null) {
        break missingId;
      }

      // Reached only if every lookup above returned non-null; this cast is the only type check on
      // the root.
      return new VipCenterTestBBinding((FrameLayout) rootView, cbProtocalBottom, cbProtocalTop,
          clBottom, clPayBottom, clPayTop, clQuestionDes, clUnLoginUser, clUserInfo, clUserVipStatus,
          clVipEquityDes, commonTitleLayout, commonTitlebarLeftbutton, commonTitlebarTextview,
          headBgIv, ivActiviesBanner, ivUserLabelOne, ivUserLabelTwo, llPayContainerBottom,
          llPayContainerTop, openingVipList, rlVipEquityDes, rvEquity, rvQuestion,
          tvOpeningVipBottom, tvOpeningVipTop, tvQuestionDesName, tvSvipPrivilege, tvVipEquityName,
          tvVipPrivilege, tvVipProtocalBottom, tvVipProtocalTop, tvVipShowMore, tvVipTimeTipsBottom,
          tvVipTimeTipsTop, userAvator, userName, userVipDes, vipCenterConstraint,
          vipCenterScrollview, vipPrivilegeIndicator);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and of both inflate overloads
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
