/*
 * Gives typed access to the child views of the dialog_noti_reminder layout. inflate turns the
 * layout into a view tree and calls bind, which finds btn_close, btn_open_noti, tv_tips and
 * tv_title in that order. bind hands them, with the root, to the private constructor, and the
 * first one missing stops binding with a NullPointerException naming its id.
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

public final class DialogNotiReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnOpenNoti;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogNotiReminderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnOpenNoti, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpenNoti = btnOpenNoti;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotiReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotiReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached from the parent so bind receives this layout's own root; attaching happens
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_noti_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotiReminderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // No child is taken from the root itself; the root is cast to ConstraintLayout only when the
    // instance is built, after all lookups succeed.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_open_noti;
      TextView btnOpenNoti = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNoti == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNotiReminderBinding((ConstraintLayout) rootView, btnClose, btnOpenNoti,
          tvTips, tvTitle);
    }
    // Only reached through a break, so id is the first required view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
