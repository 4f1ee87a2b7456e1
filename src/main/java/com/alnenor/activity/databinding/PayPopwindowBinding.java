/*
 * Binds the views of the pay_popwindow layout, whose root is a RelativeLayout, to typed final
 * fields. inflate builds the tree from R.layout.pay_popwindow and hands the root to bind, or a
 * caller can pass an existing tree to bind directly. bind looks up all 18 child views in a fixed
 * order and creates the binding only when every one exists, so no public field is null. A missing
 * view stops the lookups at once and raises a NullPointerException naming its resource ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Only bind can construct an instance, because the constructor is private, and the fields are
 * final, so a binding always refers to the views found when it was bound.
 */
public final class PayPopwindowBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alipayChecked;

  @NonNull
  public final RelativeLayout alipayContent;

  @NonNull
  public final ImageView alipayLogo;

  @NonNull
  public final TextView aliyayText;

  @NonNull
  public final TextView moneySign;

  @NonNull
  public final TextView payAmount;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final RelativeLayout payWindowTop;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final RelativeLayout split;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleSplit;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView vipProtocal;

  @NonNull
  public final ImageView weixinChecked;

  @NonNull
  public final RelativeLayout weixinPayContent;

  @NonNull
  public final ImageView weixinPayLogo;

  @NonNull
  public final TextView weixinPayText;

  /**
   * Arguments arrive positionally from the single call in bind. Several parameters share a type,
   * such as the TextViews, so reordering them here without reordering that call would compile but
   * bind the wrong views.
   */
  private PayPopwindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alipayChecked,
      @NonNull RelativeLayout alipayContent, @NonNull ImageView alipayLogo,
      @NonNull TextView aliyayText, @NonNull TextView moneySign, @NonNull TextView payAmount,
      @NonNull TextView payBtn, @NonNull RelativeLayout payWindowTop,
      @NonNull RelativeLayout priceLayout, @NonNull RelativeLayout split, @NonNull TextView title,
      @NonNull RelativeLayout titleSplit, @NonNull TextView tvProductName,
      @NonNull TextView vipProtocal, @NonNull ImageView weixinChecked,
      @NonNull RelativeLayout weixinPayContent, @NonNull ImageView weixinPayLogo,
      @NonNull TextView weixinPayText) {
    this.rootView = rootView;
    this.alipayChecked = alipayChecked;
    this.alipayContent = alipayContent;
    this.alipayLogo = alipayLogo;
    this.aliyayText = aliyayText;
    this.moneySign = moneySign;
    this.payAmount = payAmount;
    this.payBtn = payBtn;
    this.payWindowTop = payWindowTop;
    this.priceLayout = priceLayout;
    this.split = split;
    this.title = title;
    this.titleSplit = titleSplit;
    this.tvProductName = tvProductName;
    this.vipProtocal = vipProtocal;
    this.weixinChecked = weixinChecked;
    this.weixinPayContent = weixinPayContent;
    this.weixinPayLogo = weixinPayLogo;
    this.weixinPayText = weixinPayText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is left unattached.
   */
  @NonNull
  public static PayPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static PayPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that it returns the layout root itself rather than parent;
    // parent only contributes layout params, and attaching, when requested, is done by the addView
    // call below.
    View root = inflater.inflate(R.layout.pay_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout and must contain every required ID among its children, or
   * bind throws.
   */
  @NonNull
  public static PayPopwindowBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block and skips construction; because the checks run in
    // order, only the first absent ID reaches the error. For example, if payBtn and title are both
    // absent, the message names payBtn.
    missingId: {
      id = R.id.alipay_checked;
      // The generic lookup casts its result to the variable's type, so a view with this ID but an
      // incompatible class fails with ClassCastException instead of the missing-view error.
      ImageView alipayChecked = ViewBindings.findChildViewById(rootView, id);
      if (alipayChecked == null) {
        break missingId;
      }

      id = R.id.alipay_content;
      RelativeLayout alipayContent = ViewBindings.findChildViewById(rootView, id);
      if (alipayContent == null) {
        break missingId;
      }

      id = R.id.alipay_logo;
      ImageView alipayLogo = ViewBindings.findChildViewById(rootView, id);
      if (alipayLogo == null) {
        break missingId;
      }

      id = R.id.aliyay_text;
      TextView aliyayText = ViewBindings.findChildViewById(rootView, id);
      if (aliyayText == null) {
        break missingId;
      }

      id = R.id.money_sign;
      TextView moneySign = ViewBindings.findChildViewById(rootView, id);
      if (moneySign == null) {
        break missingId;
      }

      id = R.id.pay_amount;
      TextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_window_top;
      RelativeLayout payWindowTop = ViewBindings.findChildViewById(rootView, id);
      if (payWindowTop == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.split;
      RelativeLayout split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_split;
      RelativeLayout titleSplit = ViewBindings.findChildViewById(rootView, id);
      if (titleSplit == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.vip_protocal;
      TextView vipProtocal = ViewBindings.findChildViewById(rootView, id);
      if (vipProtocal == null) {
        break missingId;
      }

      id = R.id.weixin_checked;
      ImageView weixinChecked = ViewBindings.findChildViewById(rootView, id);
      if (weixinChecked == null) {
        break missingId;
      }

      id = R.id.weixinPay_content;
      RelativeLayout weixinPayContent = ViewBindings.findChildViewById(rootView, id);
      if (weixinPayContent == null) {
        break missingId;
      }

      id = R.id.weixinPay_logo;
      ImageView weixinPayLogo = ViewBindings.findChildViewById(rootView, id);
      if (weixinPayLogo == null) {
        break missingId;
      }

      id = R.id.weixinPay_text;
      TextView weixinPayText = ViewBindings.findChildViewById(rootView, id);
      if (weixinPayText == null) {
        break missingId;
      }

      // Runs only when no lookup broke out of the block; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new PayPopwindowBinding((RelativeLayout) rootView, alipayChecked, alipayContent,
          alipayLogo, aliyayText, moneySign, payAmount, payBtn, payWindowTop, priceLayout, split,
          title, titleSplit, tvProductName, vipProtocal, weixinChecked, weixinPayContent,
          weixinPayLogo, weixinPayText);
    }
    // id holds the ID whose lookup returned null, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
