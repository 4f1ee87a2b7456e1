/*
 * Builds a holder of typed references to the views of the vip_center_test_a layout, either by
 * inflating that layout or by wrapping a view tree that already exists. Both inflate overloads end
 * in bind, which looks up each required id under the root in a fixed order and calls the private
 * constructor only when every lookup succeeds. If any id is absent, bind throws instead of
 * returning, so a holder with a null field is never created. The returned object keeps no state
 * beyond these final references, so callers read views straight from its public fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.alnenor.activity.R;

/**
 * Holds 37 final view references plus the root, and all are filled from one successful bind call.
 */
public final class VipCenterTestABinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete FrameLayout type rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Several views come in top and bottom pairs (protocol check box, pay container, opening text,
   * time tips). Each member of a pair has its own id and field, so code that updates one copy
   * leaves the other unchanged.
   */
  @NonNull
  public final CheckBox cbProtocalBottom;

  @NonNull
  public final CheckBox cbProtocalTop;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPayBottom;

  @NonNull
  public final ConstraintLayout clPayTop;

  @NonNull
  public final ConstraintLayout clQuestionDes;

  @NonNull
  public final ConstraintLayout clTab;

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

  /**
   * Typed as plain View, so the lookup for this id accepts any view class in the layout. The typed
   * fields would instead fail at the assignment in bind if the layout used an incompatible class.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final LinearLayout llPayContainerBottom;

  @NonNull
  public final LinearLayout llPayContainerTop;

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
  public final ConstraintLayout vipCenterConstraint;

  @NonNull
  public final NestedScrollView vipCenterScrollview;

  @NonNull
  public final View vipPrivilegeIndicator;

  @NonNull
  public final ViewPager2 vipPrivilegeVp;

  /**
   * Private, so bind is the only way to get an instance. The argument order here must match the
   * call in bind exactly, because many arguments share a type and a swap would still compile.
   */
  private VipCenterTestABinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbProtocalBottom, @NonNull CheckBox cbProtocalTop,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clPayBottom,
      @NonNull ConstraintLayout clPayTop, @NonNull ConstraintLayout clQuestionDes,
      @NonNull ConstraintLayout clTab, @NonNull ConstraintLayout clVipEquityDes,
      @NonNull ConstraintLayout commonTitleLayout, @NonNull ImageButton commonTitlebarLeftbutton,
      @NonNull TextView commonTitlebarTextview, @NonNull ImageView headBgIv,
      @NonNull ImageView ivActiviesBanner, @NonNull View lineOne, @NonNull View lineTwo,
      @NonNull LinearLayout llPayContainerBottom, @NonNull LinearLayout llPayContainerTop,
      @NonNull RecyclerView openingVipList, @NonNull RecyclerView rlVipEquityDes,
      @NonNull RecyclerView rvEquity, @NonNull RecyclerView rvQuestion,
      @NonNull TextView tvOpeningVipBottom, @NonNull TextView tvOpeningVipTop,
      @NonNull TextView tvQuestionDesName, @NonNull TextView tvSvipPrivilege,
      @NonNull TextView tvVipEquityName, @NonNull TextView tvVipPrivilege,
      @NonNull TextView tvVipProtocalBottom, @NonNull TextView tvVipProtocalTop,
      @NonNull TextView tvVipShowMore, @NonNull TextView tvVipTimeTipsBottom,
      @NonNull TextView tvVipTimeTipsTop, @NonNull ConstraintLayout vipCenterConstraint,
      @NonNull NestedScrollView vipCenterScrollview, @NonNull View vipPrivilegeIndicator,
      @NonNull ViewPager2 vipPrivilegeVp) {
    this.rootView = rootView;
    this.cbProtocalBottom = cbProtocalBottom;
    this.cbProtocalTop = cbProtocalTop;
    this.clBottom = clBottom;
    this.clPayBottom = clPayBottom;
    this.clPayTop = clPayTop;
    this.clQuestionDes = clQuestionDes;
    this.clTab = clTab;
    this.clVipEquityDes = clVipEquityDes;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.commonTitlebarTextview = commonTitlebarTextview;
    this.headBgIv = headBgIv;
    this.ivActiviesBanner = ivActiviesBanner;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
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
    this.vipCenterConstraint = vipCenterConstraint;
    this.vipCenterScrollview = vipCenterScrollview;
    this.vipPrivilegeIndicator = vipPrivilegeIndicator;
    this.vipPrivilegeVp = vipPrivilegeVp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to resolve the XML root's layout_ attributes
   * against, so those attributes are ignored.
   */
  @NonNull
  public static VipCenterTestABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. attachToParent decides whether the new root is added to
   * parent.
   */
  @NonNull
  public static VipCenterTestABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
    // while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.vip_center_test_a, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent at this point, so an exception from bind leaves it attached.
    return bind(root);
  }

  /**
   * Resolves every required id under rootView in turn, then wraps the results. rootView has to be
   * the FrameLayout root of this layout.
   */
  @NonNull
  public static VipCenterTestABinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // The labeled block is the only exit path for a failed lookup: a break skips the return and
    // falls through to the throw after the block.
    missingId: {
      // Lookups run in this fixed order, which follows the field names. Only the first missing id
      // is reported: if both cl_pay_top and tv_vip_show_more are absent, the error names
      // cl_pay_top.
      id = R.id.cb_protocal_bottom;
      CheckBox cbProtocalBottom = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocalBottom == null) {
        break missingId;
      }

      id = R.id.cb_protocal_top;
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

      id = R.id.cl_tab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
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

      // This lookup and the one for line_two accept any View subclass.
      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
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

      id = R.id.vip_privilege_vp;
      ViewPager2 vipPrivilegeVp = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeVp == null) {
        break missingId;
      }

      // The cast runs only after all 37 lookups succeed. A rootView that is not a FrameLayout
      // therefore fails here with ClassCastException rather than with the missing-id error.
      return new VipCenterTestABinding((FrameLayout) rootView, cbProtocalBottom, cbProtocalTop,
          clBottom, clPayBottom, clPayTop, clQuestionDes, clTab, clVipEquityDes, commonTitleLayout,
          commonTitlebarLeftbutton, commonTitlebarTextview, headBgIv, ivActiviesBanner, lineOne,
          lineTwo, llPayContainerBottom, llPayContainerTop, openingVipList, rlVipEquityDes,
          rvEquity, rvQuestion, tvOpeningVipBottom, tvOpeningVipTop, tvQuestionDesName,
          tvSvipPrivilege, tvVipEquityName, tvVipPrivilege, tvVipProtocalBottom, tvVipProtocalTop,
          tvVipShowMore, tvVipTimeTipsBottom, tvVipTimeTipsTop, vipCenterConstraint,
          vipCenterScrollview, vipPrivilegeIndicator, vipPrivilegeVp);
    }
    // The local variable reuses the label's name, which is legal because Java keeps labels and
    // variables in separate namespaces. getResourceName returns the form package:id/entry, for
    // example ending in id/cl_pay_top.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message by concatenating the resolved resource name, so the error shows a
    // readable name instead of the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
