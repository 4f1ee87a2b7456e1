/*
 * Inflates or binds the layout R.layout.layout_cancel_auto_renewal and keeps typed references to
 * its RCConstraintLayout root and fourteen child views: two ImageViews and twelve TextViews. Both
 * inflate overloads end in bind, and bind can also be called on a view that is already inflated.
 * bind looks up each child by id once, so callers read the final fields instead of calling
 * findViewById again. The constructor is private, so every instance comes from bind, and a single
 * missing child makes the whole bind fail with a NullPointerException.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

public final class LayoutCancelAutoRenewalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it is given to RCConstraintLayout, so this
   * field always holds that type.
   */
  @NonNull
  private final RCConstraintLayout rootView;

  /**
   * Each public view field below is set once, from the R.id of the same name looked up in bind,
   * and is final, so it can never be reassigned.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivViptype;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvNextTimeTitle;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvVipType;

  /**
   * Private, so only bind builds instances, and bind has already confirmed that every argument is
   * non-null.
   */
  private LayoutCancelAutoRenewalBinding(@NonNull RCConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivViptype, @NonNull TextView tvManager,
      @NonNull TextView tvMoney, @NonNull TextView tvMoneyTitle, @NonNull TextView tvNextTime,
      @NonNull TextView tvNextTimeTitle, @NonNull TextView tvPay, @NonNull TextView tvPayType,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTitle, @NonNull TextView tvType,
      @NonNull TextView tvTypeTitle, @NonNull TextView tvVipType) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivViptype = ivViptype;
    this.tvManager = tvManager;
    this.tvMoney = tvMoney;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvNextTime = tvNextTime;
    this.tvNextTimeTitle = tvNextTimeTitle;
    this.tvPay = tvPay;
    this.tvPayType = tvPayType;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvType = tvType;
    this.tvTypeTitle = tvTypeTitle;
    this.tvVipType = tvVipType;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelAutoRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout attributes are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelAutoRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container. attachToRoot is
    // always false so that inflate returns the layout root itself rather than parent, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_cancel_auto_renewal, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelAutoRenewalBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this labeled block with id still holding the id
    // that failed. Reaching the return inside means all fourteen views were found.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the first in
      // this order is reported, for example ivArrow before tvMoney.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivViptype;
      ImageView ivViptype = ViewBindings.findChildViewById(rootView, id);
      if (ivViptype == null) {
        break missingId;
      }

      id = R.id.tvManager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoneyTitle;
      TextView tvMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tvNextTime;
      TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tvNextTimeTitle;
      TextView tvNextTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvVipType;
      TextView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      // If rootView is not an RCConstraintLayout, this cast throws ClassCastException, for example
      // when bind is handed another layout that happens to contain the same ids.
      return new LayoutCancelAutoRenewalBinding((RCConstraintLayout) rootView, ivArrow, ivViptype,
          tvManager, tvMoney, tvMoneyTitle, tvNextTime, tvNextTimeTitle, tvPay, tvPayType, tvTime,
          tvTimeTitle, tvType, tvTypeTitle, tvVipType);
    }
    // Reached only through a break. getResourceName turns the integer id into a readable name of
    // the form package:id/tvPay, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so the layout file must keep every id that
    // the fields above expect.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
