/*
 * Gives typed access to the four text views of the vip_money_recharge_item layout and to its
 * FrameLayout root. inflate builds the tree and hands the root to bind, which looks up the four
 * ids in order and either returns a binding or throws a NullPointerException naming the first id
 * not found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class VipMoneyRechargeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView exchangeTime;

  @NonNull
  public final TextView productTag;

  @NonNull
  public final TextView spendMoney;

  /**
   * Refers to the same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final FrameLayout vipCmoneyRechargeLayout;

  private VipMoneyRechargeItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView discountPrice, @NonNull TextView exchangeTime, @NonNull TextView productTag,
      @NonNull TextView spendMoney, @NonNull FrameLayout vipCmoneyRechargeLayout) {
    this.rootView = rootView;
    this.discountPrice = discountPrice;
    this.exchangeTime = exchangeTime;
    this.productTag = productTag;
    this.spendMoney = spendMoney;
    this.vipCmoneyRechargeLayout = vipCmoneyRechargeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMoneyRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMoneyRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives parent for layout parameters but does not attach here, so the returned root is the
    // item's own FrameLayout; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.vip_money_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMoneyRechargeItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.exchange_time;
      TextView exchangeTime = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTime == null) {
        break missingId;
      }

      id = R.id.product_tag;
      TextView productTag = ViewBindings.findChildViewById(rootView, id);
      if (productTag == null) {
        break missingId;
      }

      id = R.id.spend_money;
      TextView spendMoney = ViewBindings.findChildViewById(rootView, id);
      if (spendMoney == null) {
        break missingId;
      }

      // This is the root itself, taken with a cast rather than a lookup, since findChildViewById
      // searches only below the root.
      FrameLayout vipCmoneyRechargeLayout = (FrameLayout) rootView;

      return new VipMoneyRechargeItemBinding((FrameLayout) rootView, discountPrice, exchangeTime,
          productTag, spendMoney, vipCmoneyRechargeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
