/*
 * Binds the activity_share_vip layout, whose root is a LinearLayout, to nineteen typed child
 * references. These cover a title bar, an input field, a friend list, several containers and
 * several text views. inflate builds the tree and passes its root to bind, which looks each child
 * up by id in the order the fields are declared and stops at the first miss. On success the
 * binding holds every reference, and on a miss it throws, so a caller never receives a partly
 * filled binding. The object stores views only and performs no setup on them.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ActivityShareVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout commonTitleLayout;

  @NonNull
  public final ImageButton commonTitlebarLeftbutton;

  @NonNull
  public final TextView commonTitlebarTextview;

  @NonNull
  public final EditText edInputCode;

  @NonNull
  public final LinearLayout inputInviteLayout;

  @NonNull
  public final TextView inviteRule;

  @NonNull
  public final LinearLayout llShareCode;

  @NonNull
  public final LinearLayout myFriendsCard;

  @NonNull
  public final TextView myInvitedInfo;

  @NonNull
  public final ImageView rightArrowOfRank;

  @NonNull
  public final RelativeLayout rlFriendRank;

  @NonNull
  public final RecyclerView rvMyFriends;

  @NonNull
  public final TextView shareLinkNoLogin;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareSinaweibo;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final TextView tvGetAward;

  @NonNull
  public final TextView tvInvitationaCode;

  @NonNull
  public final TextView tvUnloginHint;

  /**
   * Private so instances come only from bind, after all nineteen views have been found non-null.
   */
  private ActivityShareVipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commonTitleLayout, @NonNull ImageButton commonTitlebarLeftbutton,
      @NonNull TextView commonTitlebarTextview, @NonNull EditText edInputCode,
      @NonNull LinearLayout inputInviteLayout, @NonNull TextView inviteRule,
      @NonNull LinearLayout llShareCode, @NonNull LinearLayout myFriendsCard,
      @NonNull TextView myInvitedInfo, @NonNull ImageView rightArrowOfRank,
      @NonNull RelativeLayout rlFriendRank, @NonNull RecyclerView rvMyFriends,
      @NonNull TextView shareLinkNoLogin, @NonNull LinearLayout shareQq,
      @NonNull LinearLayout shareSinaweibo, @NonNull LinearLayout shareWechat,
      @NonNull TextView tvGetAward, @NonNull TextView tvInvitationaCode,
      @NonNull TextView tvUnloginHint) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.commonTitlebarTextview = commonTitlebarTextview;
    this.edInputCode = edInputCode;
    this.inputInviteLayout = inputInviteLayout;
    this.inviteRule = inviteRule;
    this.llShareCode = llShareCode;
    this.myFriendsCard = myFriendsCard;
    this.myInvitedInfo = myInvitedInfo;
    this.rightArrowOfRank = rightArrowOfRank;
    this.rlFriendRank = rlFriendRank;
    this.rvMyFriends = rvMyFriends;
    this.shareLinkNoLogin = shareLinkNoLogin;
    this.shareQq = shareQq;
    this.shareSinaweibo = shareSinaweibo;
    this.shareWechat = shareWechat;
    this.tvGetAward = tvGetAward;
    this.tvInvitationaCode = tvInvitationaCode;
    this.tvUnloginHint = tvUnloginHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityShareVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated LinearLayout itself; with true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_share_vip, parent, false);
    // Requires parent to be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareVipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Nineteen lookups run in declaration order; the first null breaks out with id still naming
    // that view, so only one missing view is reported per call even when several are absent.
    missingId: {
      id = R.id.common_title_layout;
      FrameLayout commonTitleLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ed_input_code;
      EditText edInputCode = ViewBindings.findChildViewById(rootView, id);
      if (edInputCode == null) {
        break missingId;
      }

      id = R.id.input_invite_layout;
      LinearLayout inputInviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputInviteLayout == null) {
        break missingId;
      }

      id = R.id.inviteRule;
      TextView inviteRule = ViewBindings.findChildViewById(rootView, id);
      if (inviteRule == null) {
        break missingId;
      }

      id = R.id.ll_share_code;
      LinearLayout llShareCode = ViewBindings.findChildViewById(rootView, id);
      if (llShareCode == null) {
        break missingId;
      }

      id = R.id.my_friends_card;
      LinearLayout myFriendsCard = ViewBindings.findChildViewById(rootView, id);
      if (myFriendsCard == null) {
        break missingId;
      }

      id = R.id.my_invited_info;
      TextView myInvitedInfo = ViewBindings.findChildViewById(rootView, id);
      if (myInvitedInfo == null) {
        break missingId;
      }

      id = R.id.right_arrow_of_rank;
      ImageView rightArrowOfRank = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowOfRank == null) {
        break missingId;
      }

      id = R.id.rl_friend_rank;
      RelativeLayout rlFriendRank = ViewBindings.findChildViewById(rootView, id);
      if (rlFriendRank == null) {
        break missingId;
      }

      id = R.id.rv_my_friends;
      // Resolved as a RecyclerView; an element with this id of another type fails the assignment
      // with a ClassCastException.
      RecyclerView rvMyFriends = ViewBindings.findChildViewById(rootView, id);
      if (rvMyFriends == null) {
        break missingId;
      }

      id = R.id.share_link_no_login;
      TextView shareLinkNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkNoLogin == null) {
        break missingId;
      }

      id = R.id.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_sinaweibo;
      LinearLayout shareSinaweibo = ViewBindings.findChildViewById(rootView, id);
      if (shareSinaweibo == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.tv_get_award;
      TextView tvGetAward = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAward == null) {
        break missingId;
      }

      id = R.id.tv_invitationa_code;
      TextView tvInvitationaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationaCode == null) {
        break missingId;
      }

      id = R.id.tv_unlogin_hint;
      TextView tvUnloginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUnloginHint == null) {
        break missingId;
      }

      // Constructed only after all nineteen lookups succeed; the cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActivityShareVipBinding((LinearLayout) rootView, commonTitleLayout,
          commonTitlebarLeftbutton, commonTitlebarTextview, edInputCode, inputInviteLayout,
          inviteRule, llShareCode, myFriendsCard, myInvitedInfo, rightArrowOfRank, rlFriendRank,
          rvMyFriends, shareLinkNoLogin, shareQq, shareSinaweibo, shareWechat, tvGetAward,
          tvInvitationaCode, tvUnloginHint);
    }
    // Looks up the readable resource name for the failed id, so the message names, for example,
    // tv_unlogin_hint instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with that name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
