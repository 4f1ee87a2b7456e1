/*
 * Inflates or binds R.layout.layout_cancel_auto_renewal_detail and exposes its RCConstraintLayout
 * root along with fifteen children: fourteen TextViews and one plain View, viewDivider1. Both
 * inflate paths pass the new root to bind. bind resolves every child by id in a fixed order, stops
 * at the first one it cannot find, and throws a NullPointerException that names it. Otherwise bind
 * hands all of them to the private constructor, so a binding exists only when the whole set of
 * views was found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

public final class LayoutCancelAutoRenewalDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It always holds an RCConstraintLayout because bind casts the view it
   * receives to that type.
   */
  @NonNull
  private final RCConstraintLayout rootView;

  /**
   * The view fields are assigned once in the constructor from the lookups in bind, and the id name
   * matches each field name.
   */
  @NonNull
  public final TextView tvClose;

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
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeDes;

  @NonNull
  public final TextView tvTypeDes1;

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * Declared as a plain View, so an element of any view type carrying the viewDivider1 id
   * satisfies the lookup.
   */
  @NonNull
  public final View viewDivider1;

  /**
   * Reachable only from bind, which has already ensured that none of these arguments is null.
   */
  private LayoutCancelAutoRenewalDetailBinding(@NonNull RCConstraintLayout rootView,
      @NonNull TextView tvClose, @NonNull TextView tvMoney, @NonNull TextView tvMoneyTitle,
      @NonNull TextView tvNextTime, @NonNull TextView tvNextTimeTitle, @NonNull TextView tvPay,
      @NonNull TextView tvPayType, @NonNull TextView tvStatus, @NonNull TextView tvStatusDes,
      @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull TextView tvTypeDes,
      @NonNull TextView tvTypeDes1, @NonNull TextView tvTypeTitle, @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvMoney = tvMoney;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvNextTime = tvNextTime;
    this.tvNextTimeTitle = tvNextTimeTitle;
    this.tvPay = tvPay;
    this.tvPayType = tvPayType;
    this.tvStatus = tvStatus;
    this.tvStatusDes = tvStatusDes;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvTypeDes = tvTypeDes;
    this.tvTypeDes1 = tvTypeDes1;
    this.tvTypeTitle = tvTypeTitle;
    this.viewDivider1 = viewDivider1;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelAutoRenewalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelAutoRenewalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root and not parent.
    // parent is still passed so that the root's layout params match that container.
    View root = inflater.inflate(R.layout.layout_cancel_auto_renewal_detail, parent, false);
    // With attachToParent true and parent null, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelAutoRenewalDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return to the error code below, with id left set to the id
    // that was missing.
    missingId: {
      // Lookups follow this fixed order, so with both tvClose and tvStatus missing, only tvClose
      // is reported.
      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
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

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusDes;
      TextView tvStatusDes = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDes == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeDes;
      TextView tvTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDes == null) {
        break missingId;
      }

      id = R.id.tvTypeDes1;
      TextView tvTypeDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDes1 == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider1;
      // Typed as View, so this lookup only checks that the id is present and places no constraint
      // on the view's class.
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // If the passed root is not an RCConstraintLayout, this cast throws ClassCastException even
      // though every child was found.
      return new LayoutCancelAutoRenewalDetailBinding((RCConstraintLayout) rootView, tvClose,
          tvMoney, tvMoneyTitle, tvNextTime, tvNextTimeTitle, tvPay, tvPayType, tvStatus,
          tvStatusDes, tvTime, tvType, tvTypeDes, tvTypeDes1, tvTypeTitle, viewDivider1);
    }
    // getResourceName maps the failed integer id to a name such as package:id/tvStatusDes, which
    // is then placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Adding, removing or renaming an id in the layout without matching this lookup list makes
    // every bind of that layout fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
