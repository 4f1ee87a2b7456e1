/*
 * Looks up the views of the vip_center layout by resource ID and keeps them in final fields, so
 * callers reach each widget without their own findViewById calls. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated tree straight to bind. bind requires every listed view to be present and checks them in
 * a fixed order. It throws a NullPointerException naming the first absent ID, so no binding is
 * built with a null field. The included pro-VIP section is held as its own nested binding, and
 * none of the fields change after construction.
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
 * VIP中心页面布局绑定类
 * 用于绑定vip_center.xml布局中的所有UI组件。
 * 提供对VIP中心页面中所有视图元素的直接访问，包括按钮、文本、图片、列表等。
 */
public final class VipCenterBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the root it receives to
     * FrameLayout, so the layout's top element must be a FrameLayout or binding fails with a
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Several controls come in top and bottom variants: the protocol checkbox, the pay layout and
     * container, the opening text, the time tips and the protocol text. Each variant is a separate
     * view with its own ID, and this class does nothing to keep the two in step.
     */
    @NonNull
    public final CheckBox cbProtocalBottom; // 底部协议复选框

    @NonNull
    public final CheckBox cbProtocalTop; // 顶部协议复选框

    @NonNull
    public final ConstraintLayout clBottom; // 底部约束布局

    @NonNull
    public final ConstraintLayout clPayBottom; // 底部支付约束布局

    @NonNull
    public final ConstraintLayout clPayTop; // 顶部支付约束布局

    @NonNull
    public final ConstraintLayout clQuestionDes; // 问题描述约束布局

    @NonNull
    public final ConstraintLayout clTab; // 标签页约束布局

    @NonNull
    public final ConstraintLayout clVipEquityDes; // VIP权益描述约束布局

    @NonNull
    public final ConstraintLayout commonTitleLayout; // 通用标题布局

    @NonNull
    public final ImageButton commonTitlebarLeftbutton; // 通用标题栏左侧按钮

    @NonNull
    public final TextView commonTitlebarTextview; // 通用标题栏文本视图

    @NonNull
    public final ImageView headBgIv; // 头部背景图片

    @NonNull
    public final ImageView headBgIv2; // 头部背景图片2

    @NonNull
    public final ImageView headBgPro; // 专业版头部背景图片

    @NonNull
    public final ImageView ivActiviesBanner; // 活动横幅图片

    @NonNull
    public final ImageView ivQuestion; // 问题图片

    @NonNull
    public final ImageView ivQuestionTop; // 顶部问题图片

    @NonNull
    public final ImageView ivVipInfoManager; // VIP信息管理图片

    /**
     * Holds a nested binding, not a View. bind finds the include's root under layout_pro_vip and
     * hands it to LayoutProVipFeatureBinding.bind, so the views inside that section are reached
     * through this object.
     */
    @NonNull
    public final LayoutProVipFeatureBinding layoutProVip; // 专业版VIP特性布局

    @NonNull
    public final LinearLayout llPayContainerBottom; // 底部支付容器

    @NonNull
    public final LinearLayout llPayContainerTop; // 顶部支付容器

    @NonNull
    public final RecyclerView openingVipList; // 开通会员列表

    @NonNull
    public final RecyclerView rlVipEquityDes; // VIP权益描述列表

    @NonNull
    public final RecyclerView rvEquity; // 权益列表

    @NonNull
    public final RecyclerView rvQuestion; // 问题列表

    @NonNull
    public final TextView tvOpeningVipBottom; // 底部开通会员文本

    @NonNull
    public final TextView tvOpeningVipTop; // 顶部开通会员文本

    @NonNull
    public final TextView tvQuestionDesName; // 问题描述名称文本

    @NonNull
    public final TextView tvSvipPrivilege; // SVIP特权文本

    @NonNull
    public final TextView tvVipEquityName; // VIP权益名称文本

    @NonNull
    public final TextView tvVipPrivilege; // VIP特权文本

    @NonNull
    public final TextView tvVipProtocalBottom; // 底部VIP协议文本

    @NonNull
    public final TextView tvVipProtocalTop; // 顶部VIP协议文本

    @NonNull
    public final TextView tvVipShowMore; // VIP显示更多文本

    @NonNull
    public final TextView tvVipTimeTipsBottom; // 底部VIP时间提示文本

    @NonNull
    public final TextView tvVipTimeTipsTop; // 顶部VIP时间提示文本

    @NonNull
    public final ConstraintLayout vipCenterConstraint; // VIP中心约束布局

    @NonNull
    public final NestedScrollView vipCenterScrollview; // VIP中心滚动视图

    /**
     * Declared as a plain View, so widget-specific methods need a cast by the caller.
     */
    @NonNull
    public final View vipPrivilegeIndicator; // VIP特权指示器

    @NonNull
    public final ViewPager2 vipPrivilegeVp; // VIP特权ViewPager2

    /**
     * VipCenterBinding的构造函数
     * 
     * @param rootView 根视图
     * @param cbProtocalBottom 底部协议复选框
     * @param cbProtocalTop 顶部协议复选框
     * @param clBottom 底部约束布局
     * @param clPayBottom 底部支付约束布局
     * @param clPayTop 顶部支付约束布局
     * @param clQuestionDes 问题描述约束布局
     * @param clTab 标签页约束布局
     * @param clVipEquityDes VIP权益描述约束布局
     * @param commonTitleLayout 通用标题布局
     * @param commonTitlebarLeftbutton 通用标题栏左侧按钮
     * @param commonTitlebarTextview 通用标题栏文本视图
     * @param headBgIv 头部背景图片
     * @param headBgIv2 头部背景图片2
     * @param headBgPro 专业版头部背景图片
     * @param ivActiviesBanner 活动横幅图片
     * @param ivQuestion 问题图片
     * @param ivQuestionTop 顶部问题图片
     * @param ivVipInfoManager VIP信息管理图片
     * @param layoutProVip 专业版VIP特性布局
     * @param llPayContainerBottom 底部支付容器
     * @param llPayContainerTop 顶部支付容器
     * @param openingVipList 开通会员列表
     * @param rlVipEquityDes VIP权益描述列表
     * @param rvEquity 权益列表
     * @param rvQuestion 问题列表
     * @param tvOpeningVipBottom 底部开通会员文本
     * @param tvOpeningVipTop 顶部开通会员文本
     * @param tvQuestionDesName 问题描述名称文本
     * @param tvSvipPrivilege SVIP特权文本
     * @param tvVipEquityName VIP权益名称文本
     * @param tvVipPrivilege VIP特权文本
     * @param tvVipProtocalBottom 底部VIP协议文本
     * @param tvVipProtocalTop 顶部VIP协议文本
     * @param tvVipShowMore VIP显示更多文本
     * @param tvVipTimeTipsBottom 底部VIP时间提示文本
     * @param tvVipTimeTipsTop 顶部VIP时间提示文本
     * @param vipCenterConstraint VIP中心约束布局
     * @param vipCenterScrollview VIP中心滚动视图
     * @param vipPrivilegeIndicator VIP特权指示器
     * @param vipPrivilegeVp VIP特权ViewPager2
     */
    private VipCenterBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbProtocalBottom,
            @NonNull CheckBox cbProtocalTop, @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout clPayBottom, @NonNull ConstraintLayout clPayTop,
            @NonNull ConstraintLayout clQuestionDes, @NonNull ConstraintLayout clTab,
            @NonNull ConstraintLayout clVipEquityDes, @NonNull ConstraintLayout commonTitleLayout,
            @NonNull ImageButton commonTitlebarLeftbutton, @NonNull TextView commonTitlebarTextview,
            @NonNull ImageView headBgIv, @NonNull ImageView headBgIv2,
            @NonNull ImageView headBgPro, @NonNull ImageView ivActiviesBanner,
            @NonNull ImageView ivQuestion, @NonNull ImageView ivQuestionTop,
            @NonNull ImageView ivVipInfoManager, @NonNull LayoutProVipFeatureBinding layoutProVip,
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
        // Only bind calls this private constructor, and only after every lookup has returned
        // non-null. The constructor stores the references as given and checks nothing itself, so
        // the @NonNull promise on each field rests entirely on bind.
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
        this.headBgIv2 = headBgIv2;
        this.headBgPro = headBgPro;
        this.ivActiviesBanner = ivActiviesBanner;
        this.ivQuestion = ivQuestion;
        this.ivQuestionTop = ivQuestionTop;
        this.ivVipInfoManager = ivVipInfoManager;
        this.layoutProVip = layoutProVip;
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
        // Returns the same FrameLayout that bind received. Every view field was found beneath it,
        // so this is the view a caller attaches to show the whole page.
        return rootView;
    }

    /**
     * 从XML布局资源创建VipCenterBinding实例
     * 
     * @param layoutInflater LayoutInflater实例，用于解析布局
     * @return 绑定后的VipCenterBinding实例
     */
    @NonNull
    public static VipCenterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and attachToParent false. The inflated root therefore gets
        // no layout parameters from a parent and stays detached, and the caller must add it to a
        // hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    /**
     * 从XML布局资源创建VipCenterBinding实例
     * 
     * @param layoutInflater LayoutInflater实例，用于解析布局
     * @param parent 父ViewGroup
     * @param attachToParent 是否将布局附加到父视图
     * @return 绑定后的VipCenterBinding实例
     */
    @NonNull
    public static VipCenterBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when the caller asked to attach. A non-null parent is
        // still used to build layout parameters for the root. With false, inflate returns the
        // layout's own root instead of the parent, and that root is the view bind must receive.
        View root = layoutInflater.inflate(R.layout.vip_center, parent, false);
        // Attaching happens here, after inflation and before bind. When attachToParent is true,
        // parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so the same presence checks apply whether the views came
        // from fresh inflation or from an existing tree.
        return bind(root);
    }

    /**
     * 绑定已存在的View到VipCenterBinding实例
     * 
     * @param rootView 已存在的根视图
     * @return 绑定后的VipCenterBinding实例
     */
    @NonNull
    public static VipCenterBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Each failed lookup uses break missingId to jump straight past the end of this labeled
        // block to the error code below it; only the return at the block's end avoids that code.
        // id is reassigned just before each lookup, so after a break it holds the ID that failed.
        missingId: {
            // The order of checks is fixed, and the order decides which ID gets reported. If both
            // cl_tab and rv_equity are absent, the exception names cl_tab: its check comes first,
            // and the block is left before rv_equity is searched.
            id = R.id.cb_protocal_bottom;
            // findChildViewById searches beneath rootView and returns null when nothing there has
            // this ID. Its generic result is cast to the local variable's type. A view of some
            // other class under this ID therefore fails with a ClassCastException at this
            // assignment instead of being reported as missing.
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

            id = R.id.head_bg_iv2;
            ImageView headBgIv2 = ViewBindings.findChildViewById(rootView, id);
            if (headBgIv2 == null) {
                break missingId;
            }

            id = R.id.head_bg_pro;
            ImageView headBgPro = ViewBindings.findChildViewById(rootView, id);
            if (headBgPro == null) {
                break missingId;
            }

            id = R.id.iv_activies_banner;
            ImageView ivActiviesBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivActiviesBanner == null) {
                break missingId;
            }

            id = R.id.ivQuestion;
            ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.ivQuestionTop;
            ImageView ivQuestionTop = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestionTop == null) {
                break missingId;
            }

            id = R.id.ivVipInfoManager;
            ImageView ivVipInfoManager = ViewBindings.findChildViewById(rootView, id);
            if (ivVipInfoManager == null) {
                break missingId;
            }

            id = R.id.layout_pro_vip;
            // The include is searched as a plain View, because this method only checks that the
            // section is present; its inner views are left to the nested binding.
            View layoutProVip = ViewBindings.findChildViewById(rootView, id);
            if (layoutProVip == null) {
                break missingId;
            }
            // Runs only after the include root was found, and the constructor receives this
            // binding rather than the raw view. An exception thrown inside the nested bind leaves
            // this method directly, without reaching the missing-ID message below.
            LayoutProVipFeatureBinding binding_layoutProVip = LayoutProVipFeatureBinding.bind(layoutProVip);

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
            // With View as the target type, this check only tests presence: any widget class under
            // vip_privilege_indicator is accepted. The typed lookups differ, since there a view of
            // the wrong class throws a ClassCastException.
            View vipPrivilegeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vipPrivilegeIndicator == null) {
                break missingId;
            }

            id = R.id.vip_privilege_vp;
            ViewPager2 vipPrivilegeVp = ViewBindings.findChildViewById(rootView, id);
            if (vipPrivilegeVp == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is cast to FrameLayout here,
            // after all children were found. A root of another class therefore fails with a
            // ClassCastException at this point, not with the missing-ID message.
            return new VipCenterBinding((FrameLayout) rootView, cbProtocalBottom, cbProtocalTop,
                    clBottom, clPayBottom, clPayTop, clQuestionDes, clTab, clVipEquityDes,
                    commonTitleLayout, commonTitlebarLeftbutton, commonTitlebarTextview, headBgIv,
                    headBgIv2, headBgPro, ivActiviesBanner, ivQuestion, ivQuestionTop,
                    ivVipInfoManager, binding_layoutProVip, llPayContainerBottom, llPayContainerTop,
                    openingVipList, rlVipEquityDes, rvEquity, rvQuestion, tvOpeningVipBottom,
                    tvOpeningVipTop, tvQuestionDesName, tvSvipPrivilege, tvVipEquityName,
                    tvVipPrivilege, tvVipProtocalBottom, tvVipProtocalTop, tvVipShowMore,
                    tvVipTimeTipsBottom, tvVipTimeTipsTop, vipCenterConstraint, vipCenterScrollview,
                    vipPrivilegeIndicator, vipPrivilegeVp);
        }
        // Reached only through a break, with id naming the failed lookup. getResourceName turns
        // the numeric ID into its full name in package:type/entry form, so the message shows the
        // layout entry, such as the id entry cl_tab, and not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to catch it. A layout that lacks a
        // required view fails at binding time instead of producing a binding whose fields would be
        // null later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
