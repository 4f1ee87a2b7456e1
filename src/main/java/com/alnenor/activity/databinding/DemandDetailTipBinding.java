/*
 * Binds the views of the demand_detail_tip layout, whose root is a RelativeLayout. The layout has
 * two TextViews, two CTextView views and a nested RelativeLayout with id tip. Inflation ends in
 * bind, which finds the five children by id in order and builds an instance with fixed fields. If
 * a child is missing, bind throws NullPointerException naming the first missing id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class DemandDetailTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView demandAmount;

  @NonNull
  public final TextView demandContent;

  @NonNull
  public final CTextView demandStatus;

  @NonNull
  public final CTextView payTipConfirm;

  /**
   * Unlike the weekdaily fields of the row bindings, tip is a separate child found by id, not the
   * root layout itself.
   */
  @NonNull
  public final RelativeLayout tip;

  private DemandDetailTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView demandAmount, @NonNull TextView demandContent,
      @NonNull CTextView demandStatus, @NonNull CTextView payTipConfirm,
      @NonNull RelativeLayout tip) {
    this.rootView = rootView;
    this.demandAmount = demandAmount;
    this.demandContent = demandContent;
    this.demandStatus = demandStatus;
    this.payTipConfirm = payTipConfirm;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemandDetailTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemandDetailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. With attachToParent true it is added by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.demand_detail_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemandDetailTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id searched for. If pay_tip_confirm
    // is absent, the message names it and tip is never searched.
    missingId: {
      id = R.id.demand_amount;
      TextView demandAmount = ViewBindings.findChildViewById(rootView, id);
      if (demandAmount == null) {
        break missingId;
      }

      id = R.id.demand_content;
      TextView demandContent = ViewBindings.findChildViewById(rootView, id);
      if (demandContent == null) {
        break missingId;
      }

      id = R.id.demand_status;
      CTextView demandStatus = ViewBindings.findChildViewById(rootView, id);
      if (demandStatus == null) {
        break missingId;
      }

      id = R.id.pay_tip_confirm;
      CTextView payTipConfirm = ViewBindings.findChildViewById(rootView, id);
      if (payTipConfirm == null) {
        break missingId;
      }

      id = R.id.tip;
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise this throws
      // ClassCastException after all five lookups have succeeded.
      return new DemandDetailTipBinding((RelativeLayout) rootView, demandAmount, demandContent,
          demandStatus, payTipConfirm, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
