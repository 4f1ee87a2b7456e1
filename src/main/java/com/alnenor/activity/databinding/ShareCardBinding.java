/*
 * Holds typed references to the views of the share_card layout, whose root must be a
 * ConstraintLayout. Both inflate overloads create the layout and hand its root to bind. bind looks
 * up eleven child views by id and builds the binding through the private constructor, so every
 * instance has all of its fields set. If a child is absent, bind aborts with a
 * NullPointerException that names the first id it could not find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class ShareCardBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed through getRoot; every public field
   * below is one of its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvActionDetail;

  @NonNull
  public final TextView tvGoInvitation;

  @NonNull
  public final TextView tvInvitationCount;

  @NonNull
  public final TextView tvInvitationRank;

  @NonNull
  public final TextView tvInvitationRankOutstrip;

  @NonNull
  public final TextView tvInvitationRanktitle;

  @NonNull
  public final TextView tvInvitationSucc;

  @NonNull
  public final TextView tvMyShareCodeTitle;

  /**
   * Declared as CTextView, so the view with id tv_share_title must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CTextView tvShareTitle;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments is null.
   */
  private ShareCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvActionDetail, @NonNull TextView tvGoInvitation,
      @NonNull TextView tvInvitationCount, @NonNull TextView tvInvitationRank,
      @NonNull TextView tvInvitationRankOutstrip, @NonNull TextView tvInvitationRanktitle,
      @NonNull TextView tvInvitationSucc, @NonNull TextView tvMyShareCodeTitle,
      @NonNull CTextView tvShareTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvActionDetail = tvActionDetail;
    this.tvGoInvitation = tvGoInvitation;
    this.tvInvitationCount = tvInvitationCount;
    this.tvInvitationRank = tvInvitationRank;
    this.tvInvitationRankOutstrip = tvInvitationRankOutstrip;
    this.tvInvitationRanktitle = tvInvitationRanktitle;
    this.tvInvitationSucc = tvInvitationSucc;
    this.tvMyShareCodeTitle = tvMyShareCodeTitle;
    this.tvShareTitle = tvShareTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created without a container's layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; parent, if given, only supplies
    // layout parameters. Attaching is done by hand below so that bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.share_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent
      .addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first absent view.
    int id;
    // Each break leaves this labeled block, skips the remaining lookups and lands on the exception
    // below; only a run that finds every view reaches the return.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_action_detail;
      TextView tvActionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDetail == null) {
        break missingId;
      }

      id = R.id.tv_go_invitation;
      TextView tvGoInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvGoInvitation == null) {
        break missingId;
      }

      id = R.id.tv_invitation_count;
      TextView tvInvitationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCount == null) {
        break missingId;
      }

      id = R.id.tv_invitation_rank;
      TextView tvInvitationRank = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationRank == null) {
        break missingId;
      }

      id = R.id.tv_invitation_rank_outstrip;
      TextView tvInvitationRankOutstrip = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationRankOutstrip == null) {
        break missingId;
      }

      id = R.id.tv_invitation_ranktitle;
      TextView tvInvitationRanktitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationRanktitle == null) {
        break missingId;
      }

      id = R.id.tv_invitation_succ;
      TextView tvInvitationSucc = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationSucc == null) {
        break missingId;
      }

      id = R.id.tv_my_share_code_title;
      TextView tvMyShareCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyShareCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      CTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ShareCardBinding((ConstraintLayout) rootView, ivClose, tvActionDetail,
          tvGoInvitation, tvInvitationCount, tvInvitationRank, tvInvitationRankOutstrip,
          tvInvitationRanktitle, tvInvitationSucc, tvMyShareCodeTitle, tvShareTitle, vLine);
    }
    // Example: if iv_close is found but tv_action_detail is not, id still holds
    // R.id.tv_action_detail, and the message ends with a name of the form
    // package:id/tv_action_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
