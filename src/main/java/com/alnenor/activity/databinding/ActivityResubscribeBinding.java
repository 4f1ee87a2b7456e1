/*
 * Binds the views of the activity_resubscribe layout to typed fields so callers reach them without
 * their own lookups. inflate builds the view tree and hands its root to bind. bind looks up eight
 * required children by id in a fixed order, then either returns a binding holding all of them or
 * throws naming the first one absent. The binding only holds references and sets no listeners or
 * state on the views.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.resubscribe.view.DiagonalLinesView;

public final class ActivityResubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocal;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final DiagonalLinesView tvPay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView tvVipContentDesc;

  @NonNull
  public final TextView tvVipProtocal;

  /**
   * Private so instances come only from bind, after every view has been found non-null.
   */
  private ActivityResubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbProtocal, @NonNull ImageView ivClose, @NonNull ImageView ivTips,
      @NonNull DiagonalLinesView tvPay, @NonNull TextView tvTitle, @NonNull TextView tvVipContent,
      @NonNull TextView tvVipContentDesc, @NonNull TextView tvVipProtocal) {
    this.rootView = rootView;
    this.cbProtocal = cbProtocal;
    this.ivClose = ivClose;
    this.ivTips = ivTips;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
    this.tvVipContent = tvVipContent;
    this.tvVipContentDesc = tvVipContentDesc;
    this.tvVipProtocal = tvVipProtocal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout's own root rather than parent; a
    // given parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_resubscribe, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResubscribeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Any lookup that finds nothing breaks out of this block, skipping the constructor with id
    // still set to the view that failed. Lookups run in field order, so if both iv_close and
    // tv_pay are absent, iv_close is the one reported.
    missingId: {
      id = R.id.cb_protocal;
      CheckBox cbProtocal = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocal == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      DiagonalLinesView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_content;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.tv_vip_content_desc;
      TextView tvVipContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContentDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_protocal;
      TextView tvVipProtocal = ViewBindings.findChildViewById(rootView, id);
      if (tvVipProtocal == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityResubscribeBinding((ConstraintLayout) rootView, cbProtocal, ivClose,
          ivTips, tvPay, tvTitle, tvVipContent, tvVipContentDesc, tvVipProtocal);
    }
    // Turns the numeric id into a readable name of the form package:id/entry, for example ending
    // in id/tv_title, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
