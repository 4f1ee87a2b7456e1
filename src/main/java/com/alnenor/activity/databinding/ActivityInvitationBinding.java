/*
 * Binds the views of the activity_invitation layout, rooted in a ConstraintLayout, to typed final
 * fields. The inflate overloads create the layout and pass its root to bind. bind finds nine
 * children by id and hands them, with the root, to the private constructor. The first id not found
 * ends bind with a NullPointerException naming it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CWebView;

public final class ActivityInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout llShareCode;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareSinaweibo;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTitleBar;

  @NonNull
  public final CWebView webView;

  private ActivityInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout llShareCode,
      @NonNull LinearLayout shareQq, @NonNull LinearLayout shareSinaweibo,
      @NonNull LinearLayout shareWechat, @NonNull TextView tvInvitationCode,
      @NonNull TextView tvTitle, @NonNull View viewTitleBar, @NonNull CWebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.llShareCode = llShareCode;
    this.shareQq = shareQq;
    this.shareSinaweibo = shareSinaweibo;
    this.shareWechat = shareWechat;
    this.tvInvitationCode = tvInvitationCode;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so that the returned view is the layout root, not the
   * parent. It is attached afterwards only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must hold all nine ids among its descendants and be a ConstraintLayout. The cast
   * happens only after every lookup has succeeded, so a wrong root type shows up as a
   * ClassCastException rather than a missing-view error.
   */
  @NonNull
  public static ActivityInvitationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order here decides which id is reported. If btn_back and web_view are both missing,
      // the block is left at btn_back and only that name appears in the message.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll_share_code;
      LinearLayout llShareCode = ViewBindings.findChildViewById(rootView, id);
      if (llShareCode == null) {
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

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      // Assigned to plain View, so the lookup accepts whatever view class carries view_title_bar.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      CWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded.
      return new ActivityInvitationBinding((ConstraintLayout) rootView, btnBack, llShareCode,
          shareQq, shareSinaweibo, shareWechat, tvInvitationCode, tvTitle, viewTitleBar, webView);
    }
    // id still holds the failed lookup's resource id, which is turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
