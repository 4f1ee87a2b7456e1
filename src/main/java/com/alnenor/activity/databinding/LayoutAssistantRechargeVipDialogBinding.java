/*
 * Binds three children of the layout_assistant_recharge_vip_dialog layout under a LinearLayout
 * root. inflate builds the tree with the inflater and passes it to bind. bind finds iv_close,
 * tv_title_second and tv_go_charge_vip in that order and only then calls the private constructor,
 * so a returned binding has all three fields set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnenor.activity.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds layout_assistant_recharge_vip_dialog: the assistant's "recharge VIP" dialog.
 */
public final class LayoutAssistantRechargeVipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitleSecond;

  @NonNull
  public final TextView tvGoChargeVip;

  private LayoutAssistantRechargeVipDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitleSecond, @NonNull TextView tvGoChargeVip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitleSecond = tvTitleSecond;
    this.tvGoChargeVip = tvGoChargeVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssistantRechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssistantRechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply while addView below
    // decides attachment. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_assistant_recharge_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssistantRechargeVipDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id at the missing ID and skips the
    // constructor. If iv_close and tv_title_second exist but tv_go_charge_vip does not, the thrown
    // message names tv_go_charge_vip.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      TextView tvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      id = R.id.tv_go_charge_vip;
      TextView tvGoChargeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoChargeVip == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutAssistantRechargeVipDialogBinding((LinearLayout) rootView, ivClose, tvTitleSecond, tvGoChargeVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
