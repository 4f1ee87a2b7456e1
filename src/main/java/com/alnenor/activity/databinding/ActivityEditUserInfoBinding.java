/*
 * Holds typed references to the views of the activity_edit_user_info layout, so callers read
 * fields instead of searching the hierarchy themselves. Instances come only from bind, which both
 * inflate overloads call after inflating the layout. bind looks up each ID in a fixed order under
 * the given root and wraps the common_title_bar include in its own CommonTitleBarNewBinding. It
 * then hands every result to the private constructor. The first ID not found stops the lookup and
 * raises a NullPointerException naming that ID, so every field of a returned binding is non-null.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Fields are final and set once by the constructor, so a binding never queries the hierarchy
 * again; if views are later replaced, its references still point at the old ones.
 */
public final class ActivityEditUserInfoBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot; bind casts the passed
   * view to ConstraintLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCompletedPercent;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ConstraintLayout clPercent;

  /**
   * Not a View but the binding of the included title bar, built by CommonTitleBarNewBinding.bind
   * on the view found under common_title_bar; its inner views are reached through this object.
   */
  @NonNull
  public final CommonTitleBarNewBinding commonTitleBar;

  /**
   * The only EditText among the fields; all the others are typed as containers, images, text views
   * or plain views.
   */
  @NonNull
  public final EditText etNickName;

  @NonNull
  public final FrameLayout flLoadingBg;

  @NonNull
  public final ImageView ivHeadPicture;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final LinearLayout llPercent;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayComplete;

  @NonNull
  public final TextView tvBirthdayLabel;

  @NonNull
  public final TextView tvCompletePercent;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderComplete;

  @NonNull
  public final TextView tvGenderLabel;

  @NonNull
  public final TextView tvGetSvipTips;

  @NonNull
  public final TextView tvHeadPictureAuditStatus;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvIndustryComplete;

  @NonNull
  public final TextView tvIndustryLabel;

  @NonNull
  public final TextView tvInterestAttention;

  @NonNull
  public final TextView tvInterestAttentionComplete;

  @NonNull
  public final TextView tvInterestAttentionLabel;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvLocationAddressComplete;

  @NonNull
  public final TextView tvLocationLabel;

  @NonNull
  public final TextView tvNickNameAuditStatus;

  @NonNull
  public final TextView tvNickNameLabel;

  @NonNull
  public final TextView tvNickNameTips;

  /**
   * tvPercent1 through tvPercent5 are five separate fields, each bound to its own ID rather than
   * held in an array, so code that walks them must name all five.
   */
  @NonNull
  public final TextView tvPercent1;

  @NonNull
  public final TextView tvPercent2;

  @NonNull
  public final TextView tvPercent3;

  @NonNull
  public final TextView tvPercent4;

  @NonNull
  public final TextView tvPercent5;

  /**
   * The five vlewLine fields are typed as plain View, so only View methods such as setVisibility
   * apply to them without a cast.
   */
  @NonNull
  public final View vlewLineFive;

  @NonNull
  public final View vlewLineFour;

  @NonNull
  public final View vlewLineOne;

  @NonNull
  public final View vlewLineThree;

  @NonNull
  public final View vlewLineTwo;

  /**
   * Private so that a binding is built only by bind after every lookup has succeeded; the argument
   * order in bind's return must match this parameter order, since many parameters share a type and
   * a swap would still compile.
   */
  private ActivityEditUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCompletedPercent, @NonNull ConstraintLayout clLoading,
      @NonNull ConstraintLayout clPercent, @NonNull CommonTitleBarNewBinding commonTitleBar,
      @NonNull EditText etNickName, @NonNull FrameLayout flLoadingBg,
      @NonNull ImageView ivHeadPicture, @NonNull ImageView ivIcon, @NonNull ImageView ivLoading,
      @NonNull ImageView ivTakePicture, @NonNull LinearLayout llPercent,
      @NonNull TextView tvBirthday, @NonNull TextView tvBirthdayComplete,
      @NonNull TextView tvBirthdayLabel, @NonNull TextView tvCompletePercent,
      @NonNull TextView tvGender, @NonNull TextView tvGenderComplete,
      @NonNull TextView tvGenderLabel, @NonNull TextView tvGetSvipTips,
      @NonNull TextView tvHeadPictureAuditStatus, @NonNull TextView tvIndustry,
      @NonNull TextView tvIndustryComplete, @NonNull TextView tvIndustryLabel,
      @NonNull TextView tvInterestAttention, @NonNull TextView tvInterestAttentionComplete,
      @NonNull TextView tvInterestAttentionLabel, @NonNull TextView tvLocationAddress,
      @NonNull TextView tvLocationAddressComplete, @NonNull TextView tvLocationLabel,
      @NonNull TextView tvNickNameAuditStatus, @NonNull TextView tvNickNameLabel,
      @NonNull TextView tvNickNameTips, @NonNull TextView tvPercent1, @NonNull TextView tvPercent2,
      @NonNull TextView tvPercent3, @NonNull TextView tvPercent4, @NonNull TextView tvPercent5,
      @NonNull View vlewLineFive, @NonNull View vlewLineFour, @NonNull View vlewLineOne,
      @NonNull View vlewLineThree, @NonNull View vlewLineTwo) {
    // Stores each reference as passed, with no null check; the non-null guarantee comes entirely
    // from the checks in bind.
    this.rootView = rootView;
    this.clCompletedPercent = clCompletedPercent;
    this.clLoading = clLoading;
    this.clPercent = clPercent;
    this.commonTitleBar = commonTitleBar;
    this.etNickName = etNickName;
    this.flLoadingBg = flLoadingBg;
    this.ivHeadPicture = ivHeadPicture;
    this.ivIcon = ivIcon;
    this.ivLoading = ivLoading;
    this.ivTakePicture = ivTakePicture;
    this.llPercent = llPercent;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayComplete = tvBirthdayComplete;
    this.tvBirthdayLabel = tvBirthdayLabel;
    this.tvCompletePercent = tvCompletePercent;
    this.tvGender = tvGender;
    this.tvGenderComplete = tvGenderComplete;
    this.tvGenderLabel = tvGenderLabel;
    this.tvGetSvipTips = tvGetSvipTips;
    this.tvHeadPictureAuditStatus = tvHeadPictureAuditStatus;
    this.tvIndustry = tvIndustry;
    this.tvIndustryComplete = tvIndustryComplete;
    this.tvIndustryLabel = tvIndustryLabel;
    this.tvInterestAttention = tvInterestAttention;
    this.tvInterestAttentionComplete = tvInterestAttentionComplete;
    this.tvInterestAttentionLabel = tvInterestAttentionLabel;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationAddressComplete = tvLocationAddressComplete;
    this.tvLocationLabel = tvLocationLabel;
    this.tvNickNameAuditStatus = tvNickNameAuditStatus;
    this.tvNickNameLabel = tvNickNameLabel;
    this.tvNickNameTips = tvNickNameTips;
    this.tvPercent1 = tvPercent1;
    this.tvPercent2 = tvPercent2;
    this.tvPercent3 = tvPercent3;
    this.tvPercent4 = tvPercent4;
    this.tvPercent5 = tvPercent5;
    this.vlewLineFive = vlewLineFive;
    this.vlewLineFour = vlewLineFour;
    this.vlewLineOne = vlewLineOne;
    this.vlewLineThree = vlewLineThree;
    this.vlewLineTwo = vlewLineTwo;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that was passed to bind, not a copy or a new lookup.
    return rootView;
  }

  /**
   * Overload for when there is no parent, as when building an activity's content view; with a null
   * parent the inflater does not turn the root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so inflate returns the layout's own root
    // rather than the parent; a non-null parent still supplies LayoutParams for that root, and
    // attachment is then done by hand below.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an ID is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any hierarchy, not just one from inflate, as long as its root is a ConstraintLayout
   * holding all these IDs; lookups follow the constructor's field order.
   */
  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the view that was
    // missing, which is how the error message knows which one failed.
    int id;
    // Labeled block: any break leaves it and falls through to the throw below, while success
    // leaves only through the return at its end.
    missingId: {
      id = R.id.cl_completed_percent;
      // findChildViewById searches the descendants of rootView, not rootView itself; the result is
      // cast to the local's type by generic inference, so a view of another class under this ID
      // throws ClassCastException.
      ConstraintLayout clCompletedPercent = ViewBindings.findChildViewById(rootView, id);
      // Example: if cl_completed_percent is absent, id still equals R.id.cl_completed_percent, the
      // break skips every later lookup, and the exception names that ID.
      if (clCompletedPercent == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.cl_percent;
      ConstraintLayout clPercent = ViewBindings.findChildViewById(rootView, id);
      if (clPercent == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      // Looked up as a plain View because the included layout is wrapped in its own binding class
      // just below.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Wrapped only after the null check; CommonTitleBarNewBinding.bind then checks its own child
      // IDs and may throw with an ID from the title bar layout rather than one from this list.
      CommonTitleBarNewBinding binding_commonTitleBar = CommonTitleBarNewBinding.bind(commonTitleBar);

      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.fl_loading_bg;
      FrameLayout flLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (flLoadingBg == null) {
        break missingId;
      }

      id = R.id.iv_head_picture;
      ImageView ivHeadPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPicture == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_take_picture;
      ImageView ivTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePicture == null) {
        break missingId;
      }

      id = R.id.ll_percent;
      LinearLayout llPercent = ViewBindings.findChildViewById(rootView, id);
      if (llPercent == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_complete;
      TextView tvBirthdayComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayComplete == null) {
        break missingId;
      }

      id = R.id.tv_birthday_label;
      TextView tvBirthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.tv_complete_percent;
      TextView tvCompletePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletePercent == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_complete;
      TextView tvGenderComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderComplete == null) {
        break missingId;
      }

      id = R.id.tv_gender_label;
      TextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tv_get_svip_tips;
      TextView tvGetSvipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSvipTips == null) {
        break missingId;
      }

      id = R.id.tv_head_picture_audit_status;
      TextView tvHeadPictureAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadPictureAuditStatus == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_industry_complete;
      TextView tvIndustryComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryComplete == null) {
        break missingId;
      }

      id = R.id.tv_industry_label;
      TextView tvIndustryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryLabel == null) {
        break missingId;
      }

      id = R.id.tv_interest_attention;
      TextView tvInterestAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestAttention == null) {
        break missingId;
      }

      id = R.id.tv_interest_attention_complete;
      TextView tvInterestAttentionComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestAttentionComplete == null) {
        break missingId;
      }

      id = R.id.tv_interest_attention_label;
      TextView tvInterestAttentionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestAttentionLabel == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_address_complete;
      TextView tvLocationAddressComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddressComplete == null) {
        break missingId;
      }

      id = R.id.tv_location_label;
      TextView tvLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLabel == null) {
        break missingId;
      }

      id = R.id.tv_nick_name__audit_status;
      TextView tvNickNameAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameAuditStatus == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_label;
      TextView tvNickNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_tips;
      TextView tvNickNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameTips == null) {
        break missingId;
      }

      // Each of the five percent views is checked on its own; the first one absent ends the
      // lookup, and the ones after it are never searched.
      id = R.id.tv_percent1;
      TextView tvPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent1 == null) {
        break missingId;
      }

      id = R.id.tv_percent2;
      TextView tvPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent2 == null) {
        break missingId;
      }

      id = R.id.tv_percent3;
      TextView tvPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent3 == null) {
        break missingId;
      }

      id = R.id.tv_percent4;
      TextView tvPercent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent4 == null) {
        break missingId;
      }

      id = R.id.tv_percent5;
      TextView tvPercent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent5 == null) {
        break missingId;
      }

      id = R.id.vlew_line_five;
      View vlewLineFive = ViewBindings.findChildViewById(rootView, id);
      if (vlewLineFive == null) {
        break missingId;
      }

      id = R.id.vlew_line_four;
      View vlewLineFour = ViewBindings.findChildViewById(rootView, id);
      if (vlewLineFour == null) {
        break missingId;
      }

      id = R.id.vlew_line_one;
      View vlewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (vlewLineOne == null) {
        break missingId;
      }

      id = R.id.vlew_line_three;
      View vlewLineThree = ViewBindings.findChildViewById(rootView, id);
      if (vlewLineThree == null) {
        break missingId;
      }

      // Last lookup; passing this check means every ID in the list was found.
      id = R.id.vlew_line_two;
      View vlewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (vlewLineTwo == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups, so a root that is not a
      // ConstraintLayout passes every check and then throws ClassCastException here.
      return new ActivityEditUserInfoBinding((ConstraintLayout) rootView, clCompletedPercent,
          clLoading, clPercent, binding_commonTitleBar, etNickName, flLoadingBg, ivHeadPicture,
          ivIcon, ivLoading, ivTakePicture, llPercent, tvBirthday, tvBirthdayComplete,
          tvBirthdayLabel, tvCompletePercent, tvGender, tvGenderComplete, tvGenderLabel,
          tvGetSvipTips, tvHeadPictureAuditStatus, tvIndustry, tvIndustryComplete, tvIndustryLabel,
          tvInterestAttention, tvInterestAttentionComplete, tvInterestAttentionLabel,
          tvLocationAddress, tvLocationAddressComplete, tvLocationLabel, tvNickNameAuditStatus,
          tvNickNameLabel, tvNickNameTips, tvPercent1, tvPercent2, tvPercent3, tvPercent4,
          tvPercent5, vlewLineFive, vlewLineFour, vlewLineOne, vlewLineThree, vlewLineTwo);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if the ID is
    // not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; the message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
