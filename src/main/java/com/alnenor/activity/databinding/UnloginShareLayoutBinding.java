/*
 * Binds the unlogin_share_layout layout: a ConstraintLayout with a close ImageView and three
 * TextViews (title, action detail, invitation). The inflate overloads inflate the layout and
 * delegate to bind. bind looks up the four views in order and constructs the binding only when all
 * are present; otherwise it throws, naming the missing ID.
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

public final class UnloginShareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvActionDetail;

  @NonNull
  public final TextView tvGoInvitation;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Private; instances exist only through bind, after every argument was found non-null.
   */
  private UnloginShareLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvActionDetail, @NonNull TextView tvGoInvitation,
      @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvActionDetail = tvActionDetail;
    this.tvGoInvitation = tvGoInvitation;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnloginShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnloginShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView below does it only when asked, and it requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.unlogin_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnloginShareLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is iv_close, tv_action_detail, tv_go_invitation, tv_share_title. For
    // example, a layout without iv_close breaks at the first check, so the message names iv_close
    // whatever else is missing.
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

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all four
      // views were found.
      return new UnloginShareLayoutBinding((ConstraintLayout) rootView, ivClose, tvActionDetail,
          tvGoInvitation, tvShareTitle);
    }
    // Converts the failed numeric ID to its package:id/entry name for the message before throwing
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
